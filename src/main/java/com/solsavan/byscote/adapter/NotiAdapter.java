/*
 * Shows notifications, each row with an image, a title and a message, taken from the NotiData list
 * passed to the constructor. RecyclerView inflates noti_list_item rows in onCreateViewHolder, and
 * PersonViewHolder caches the three views. onBindViewHolder fills them for one position.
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
import com.solsavan.byscote.model.NotiData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NotiAdapter extends RecyclerView.Adapter<NotiAdapter.PersonViewHolder> {
    Context context;
    /**
     * Held by reference; getItemCount and binding both read this list.
     */
    List<NotiData> notisList_Items;
    List<NotiData> newList;
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the last row created.
     */
    PersonViewHolder pvh;
    public NotiAdapter(Context context, List<NotiData> notisList_Items) {
        this.context = context;
        this.notisList_Items = notisList_Items;
        newList = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return notisList_Items.size();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.noti_list_item, viewGroup, false);
        pvh = new PersonViewHolder(v);
        return pvh;
    }
    @Override
    public void onBindViewHolder(PersonViewHolder holder, int i) {

        // The image comes from the notification's own URL and loads asynchronously, while the
        // title and message below are set at once.
        Picasso.get().load(notisList_Items.get(i).getImage_url()).into(holder.img_series);
        holder.tv_noti_title.setText(notisList_Items.get(i).getTitle());
        holder.tv_noti_message.setText(notisList_Items.get(i).getMessage());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView tv_noti_title,tv_noti_message;
        ImageView img_series;

        /**
         * Views are looked up once here, so binding a recycled row only sets values.
         */
        PersonViewHolder(View itemView) {
            super(itemView);

            tv_noti_title = itemView.findViewById(R.id.tv_noti_title);
            tv_noti_message = itemView.findViewById(R.id.tv_noti_message);
            img_series = itemView.findViewById(R.id.img_series);

        }
    }

}
