/*
 * Binds a list of SeriesList items to pager_list_item rows, each showing the series name and an
 * image loaded by Picasso. The row count follows the size of the list passed to the constructor,
 * which is kept as given, so later changes to it by the caller show up only when the adapter is
 * notified. No click handling is set up.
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

public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.PersonViewHolder>{

    PersonViewHolder pvh;
    List<SeriesList> seriesList_Items;
    List<SeriesList> newList;
    Context context;



    public PagerAdapter(Context context, List<SeriesList> seriesList_Items){
        this.context = context;
        // The bound list is the caller's own object; newList below holds a separate snapshot taken
        // at construction.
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
        View rowLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pager_list_item, viewGroup, false);
        pvh = new PersonViewHolder(rowLayout);
        return  pvh;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder pvh, int i) {

        pvh.tv_series_title.setText(seriesList_Items.get(i).getSeries_name());
        Picasso.get().load(seriesList_Items.get(i).getImg_src()).into(pvh.img_series);
        pvh.tv_series_title.setText(seriesList_Items.get(i).getSeries_name());
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }


    public static class PersonViewHolder extends RecyclerView.ViewHolder {

        TextView tv_series_title;
        ImageView img_series;

        /**
         * Looks up the title and image views once, so binding does not search the layout again.
         */
        PersonViewHolder(View v) {
            super(v);
            tv_series_title = v.findViewById(R.id.tv_series_title);
            img_series = v.findViewById(R.id.img_series);

        }
    }
}
