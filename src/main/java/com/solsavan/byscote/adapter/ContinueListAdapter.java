/*
 * Lists partly watched titles, each row showing a poster, the title and a horizontal bar filled to
 * the stored percentage. RecyclerView inflates rows in onCreateViewHolder, PersonViewHolder caches
 * their three views, and onBindViewHolder fills one row per position from the list given to the
 * constructor.
 */
package com.solsavan.byscote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.solsavan.byscote.R;
import com.solsavan.byscote.model.ContinueList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ContinueListAdapter extends RecyclerView.Adapter<ContinueListAdapter.PersonViewHolder>{
    Context context;
    List<ContinueList> seriesList_Items;
    /**
     * Copy of the items taken at construction; later changes to seriesList_Items do not reach it.
     */
    List<ContinueList> newList;
    PersonViewHolder pvh;
    public ContinueListAdapter(Context context, List<ContinueList> seriesList_Items) {
        this.context = context;
        this.seriesList_Items = seriesList_Items;
        newList = new ArrayList<>();
        newList.addAll(seriesList_Items);
    }
    @Override
    public int getItemCount() {
        // Counts the constructor's list itself, not the copy.
        return seriesList_Items.size();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.continue_list_item, viewGroup, false);
        pvh = new PersonViewHolder(v);
        return pvh;
    }
    @Override
    public void onBindViewHolder(PersonViewHolder holder, int i) {

        Picasso.get().load(seriesList_Items.get(i).getImg_src()).into(holder.img_series);
        holder.tv_series_title.setText(seriesList_Items.get(i).getSeries_name());
        // The maximum is set to 100 before the progress, so the stored value is read as a
        // percentage: "45" fills 45 of 100.
        holder.animate_progress_bar.setMax(100);
        // The percentage arrives as text; a value that is not a whole number, such as "45.5",
        // makes Integer.parseInt throw NumberFormatException during binding.
        holder.animate_progress_bar.setProgress(Integer.parseInt(seriesList_Items.get(i).getPercentage()));

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView tv_series_title;
        ImageView img_series;
        AnimateHorizontalProgressBar animate_progress_bar;

        PersonViewHolder(View itemView) {
            super(itemView);
            animate_progress_bar = itemView.findViewById(R.id.animate_progress_bar);
            tv_series_title = itemView.findViewById(R.id.tv_series_title);
            img_series = itemView.findViewById(R.id.img_series);

        }
    }

}
