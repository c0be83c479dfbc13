/*
 * Binds SeriesList items to series_list_item rows with a poster, a title and a premium badge that
 * shows only when the item's type is exactly "premium". Every item of the constructor's list is
 * shown, and that list is held as the same object, not a copy. No tap handling is attached.
 */
package com.solsavan.byscote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.R;
import com.solsavan.byscote.model.SeriesList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SeriesListAdapter3 extends RecyclerView.Adapter<SeriesListAdapter3.PersonViewHolder>{

    PersonViewHolder pvh;
    List<SeriesList> seriesList_Items;
    List<SeriesList> newList;
    Context context;

    public SeriesListAdapter3(Context context, List<SeriesList> seriesList_Items){
        this.context = context;
        this.seriesList_Items = seriesList_Items;
        this.newList = new ArrayList<>();
        this.newList.addAll(seriesList_Items);
    }

    @Override
    public int getItemCount() {
        return seriesList_Items.size();
    }


    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rowLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.series_list_item, viewGroup, false);
        pvh = new PersonViewHolder(rowLayout);
        return  pvh;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder pvh, int i) {

        Picasso.get().load(seriesList_Items.get(i).getImg_src()).into(pvh.img_series);
        pvh.tv_series_title.setText(seriesList_Items.get(i).getSeries_name());
        // The comparison is exact and case-sensitive, so "Premium" hides the badge; both branches
        // are needed because recycled holders keep the last visibility, and a null type throws.
        if(seriesList_Items.get(i).getType().equals("premium")){
            pvh.img_premium.setVisibility(View.VISIBLE);
        }else {
            pvh.img_premium.setVisibility(View.GONE);
        }

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }


    public static class PersonViewHolder extends RecyclerView.ViewHolder {

        TextView tv_series_title;
        ImageView img_series;
        ImageView img_premium;

        /**
         * Looks up all three views once per holder; binding then only sets their contents.
         */
        PersonViewHolder(View v) {
            super(v);
            tv_series_title = v.findViewById(R.id.tv_series_title);
            img_series = v.findViewById(R.id.img_series);
            img_premium = v.findViewById(R.id.premium_image);

        }
    }
}
