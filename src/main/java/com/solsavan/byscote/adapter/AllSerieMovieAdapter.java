/*
 * Shows series entries as rows of a poster image and a title, and passes the tapped entry to a
 * registered callback. The adapter keeps the caller's list by reference. updateData can append to
 * that list later, and setOnSerieClick supplies the callback. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in PersonViewHolder, then
 * onBindViewHolder to fill that row for one position.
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

public class AllSerieMovieAdapter extends RecyclerView.Adapter<AllSerieMovieAdapter.PersonViewHolder> {
    Context context;
    /**
     * Backing list shared with the caller; counting, binding and updateData all use this same
     * object.
     */
    ArrayList<SeriesList> seriesList_Items;
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the last row created.
     */
    PersonViewHolder pvh;
    onSerieItemClickListener onSerieItemClickListener;

    public AllSerieMovieAdapter(Context context, ArrayList<SeriesList> seriesList_Items) {
        this.context = context;
        this.seriesList_Items = seriesList_Items;
    }
    @Override
    public int getItemCount() {
        return seriesList_Items.size();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_all_movie_items, viewGroup, false);
        pvh = new PersonViewHolder(v);
        return pvh;
    }
    @Override
    public void onBindViewHolder(PersonViewHolder holder, int i) {
            Picasso.get().load(seriesList_Items.get(i).getImg_src()).into(holder.img_series);
            holder.tv_series_title.setText(seriesList_Items.get(i).getSeries_name());
            // The handler captures i from this bind, so a tap reports the entry that was at that
            // position when the row was last bound.
            holder.img_series.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnSerieClick must have been called before a tap; the callback receives
                    // the whole SeriesList entry.
                    onSerieItemClickListener.onSerieItemClick(seriesList_Items.get(i));
                }
            });


    }

    public void updateData(ArrayList<SeriesList> items)
    {
        // Appends rather than replaces: 20 entries plus 10 passed in gives 30 for getItemCount,
        // and the caller's list grows too since it is the same object.
        seriesList_Items.addAll(items);
        notifyDataSetChanged();
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView tv_series_title;
        ImageView img_series,img_permium;

        PersonViewHolder(View itemView) {
            super(itemView);
            tv_series_title = itemView.findViewById(R.id.tv_all_series_title);
            img_series = itemView.findViewById(R.id.img_all_series);
        }
    }

    public interface onSerieItemClickListener {
        void onSerieItemClick(SeriesList serieItemId);
    }

    public void setOnSerieClick(onSerieItemClickListener listener)
    {
     this.onSerieItemClickListener = listener;
    }

}
