/*
 * Shows the user's saved list as rows of a poster and a title, taken from the MyListData list
 * given to the constructor. RecyclerView inflates mylist_item rows in onCreateViewHolder, and
 * PersonViewHolder caches the image and text views. onBindViewHolder fills them for one position.
 * The rows carry no click handling.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.PersonViewHolder> {
    Context context;
    /**
     * Held by reference, so edits the caller makes show up after the RecyclerView is asked to
     * refresh.
     */
    List<MyListData> myList_Items;
    List<MyListData> newList;
    List<MyListData> mylistdata;
    private static final String DATABASE_NAME = "mylist_db";
    private MyListDatabase myListDatabase;
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the most recent row.
     */
    PersonViewHolder pvh;
    MyListAdapter myListAdapter;
    public MyListAdapter(Context context, List<MyListData> myList_Items) {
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
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mylist_item, viewGroup, false);
        pvh = new PersonViewHolder(v);
        return pvh;
    }
    @Override
    public void onBindViewHolder(PersonViewHolder holder, int i) {

        // Picasso loads the image asynchronously, so the title may appear before the poster.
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
         * The view ids match those used for downloaded-movie rows, so both row layouts must define
         * mylist_img and mylist_txt.
         */
        PersonViewHolder(View itemView) {
            super(itemView);
            mylist_image = itemView.findViewById(R.id.mylist_img);
            mylist_text = itemView.findViewById(R.id.mylist_txt);

        }
    }

}
