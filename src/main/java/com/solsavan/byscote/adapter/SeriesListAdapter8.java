/*
 * Binds a list of SeriesList items to RecyclerView rows and shows at most ten of them. Each bind
 * loads the item's image with Picasso, sets its title, and shows a premium badge only when the
 * item's type is "premium". getItemCount caps the row count, so onBindViewHolder only gets
 * positions below ten even when the list is longer. The adapter keeps the passed list by reference
 * and reads it on every bind, so changes to it show once the adapter is notified.
 */
package com.solsavan.byscote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.R;
import com.solsavan.byscote.model.SeriesList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SeriesListAdapter8 extends RecyclerView.Adapter<SeriesListAdapter8.PersonViewHolder> {

    Context context;
    List<SeriesList> seriesList_Items;

    List<SeriesList> newList;//copy of the items

    PersonViewHolder pvh;

    /**
     * Row cap used by getItemCount.
     */
    private final int limit =10;


    public SeriesListAdapter8(Context context, List<SeriesList> seriesList_Items) {

        this.context        = context;
        this.seriesList_Items   = seriesList_Items;


        // Filled once with the items present at construction, so items added to the passed list
        // later do not reach it.
        this.newList = new ArrayList<>();
        newList.addAll(seriesList_Items);


    }


    @Override
    public int getItemCount() {

        // Gives the smaller of the list size and the limit: 25 items show 10 rows, 4 items show 4,
        // and an empty list shows none.
        if(seriesList_Items.size()>limit){
            return limit;
        }else {
            return seriesList_Items.size();
        }
    }



    @NonNull
    @Override
    public SeriesListAdapter8.PersonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.series_list_item, viewGroup, false);
        // Also kept in a field, and each call overwrites it, so it holds only the most recently
        // created holder.
        pvh = new SeriesListAdapter8.PersonViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesListAdapter8.PersonViewHolder personViewHolder, int i) {


        Picasso.get().load(seriesList_Items.get(i).getImg_src()).into(personViewHolder.img_series);

        personViewHolder.tv_series_title.setText(seriesList_Items.get(i).getSeries_name());

        // equals is called on the type, so every item needs a non-null type; any other value,
        // including a different letter case, hides the badge.
        if(seriesList_Items.get(i).getType().equals("premium")){
            personViewHolder.img_premium.setVisibility(View.VISIBLE);

        }else{
            // Set in both branches because a recycled holder keeps the visibility from its
            // previous item; GONE also frees the badge's space.
            personViewHolder.img_premium.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Looks up the three row views once per holder, so binding does not search the layout again.
     */
    public static class PersonViewHolder extends RecyclerView.ViewHolder {

        TextView  tv_series_title;

        ImageView img_series,img_premium;

        PersonViewHolder(View itemView) {
            super(itemView);

            tv_series_title      = itemView.findViewById(R.id.tv_series_title);
            img_series =  itemView.findViewById(R.id.img_series);
            img_premium =  itemView.findViewById(R.id.premium_image);

        }
    }
}
