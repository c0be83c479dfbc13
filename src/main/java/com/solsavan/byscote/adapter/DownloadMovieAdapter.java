/*
 * Shows downloaded movies as rows of a poster and a title, read from the DownloadedMovie list
 * given to the constructor. RecyclerView inflates each row in onCreateViewHolder, and
 * PersonViewHolder looks up the image and text views once. onBindViewHolder then fills them for
 * one position. The rows have no click handling.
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
import com.solsavan.byscote.Util.MyListDatabase;
import com.solsavan.byscote.model.MyListData;
import com.solsavan.byscote.roomEntity.DownloadedMovie;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DownloadMovieAdapter extends RecyclerView.Adapter<DownloadMovieAdapter.PersonViewHolder> {
    Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear once the RecyclerView is
     * told to refresh.
     */
    List<DownloadedMovie> myList_Items;
    List<DownloadedMovie> newList;
    List<MyListData> mylistdata;
    private static final String DATABASE_NAME = "mylist_db";
    private MyListDatabase myListDatabase;
    /**
     * Replaced by each onCreateViewHolder call, so it refers only to the last row created.
     */
    PersonViewHolder pvh;
    DownloadMovieAdapter downloadMovieAdapter;
    public DownloadMovieAdapter(Context context, List<DownloadedMovie> myList_Items) {
        this.context = context;
        this.myList_Items = myList_Items;
        newList = new ArrayList<>();

    }
    @Override
    public int getItemCount() {
        return myList_Items.size();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_movie_items, viewGroup, false);
        pvh = new PersonViewHolder(v);
        return pvh;
    }
    @Override
    public void onBindViewHolder(PersonViewHolder holder, int i) {

        // Picasso fetches the image asynchronously; the title on the next line is set without
        // waiting for it.
        Picasso.get().load(myList_Items.get(i).getImg_src()).into(holder.mylist_image);
        holder.mylist_text.setText(myList_Items.get(i).getSeries_name());

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView mylist_text;
        ImageView mylist_image;

        /**
         * Views are looked up once per holder, so rebinding a recycled row needs no further
         * lookups.
         */
        PersonViewHolder(View itemView) {
            super(itemView);
            mylist_image = itemView.findViewById(R.id.mylist_img);
            mylist_text = itemView.findViewById(R.id.mylist_txt);

        }
    }

}
