/*
 * Shows a text-only list in which each row has a name and a location. RecyclerView inflates
 * ez_list_item rows through onCreateViewHolder, PersonViewHolder caches the two text views, and
 * onBindViewHolder fills them for one position from the list passed to the constructor.
 */
package com.solsavan.byscote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.R;
import com.solsavan.byscote.model.EZList;

import java.util.ArrayList;
import java.util.List;

public class EZListAdapter extends RecyclerView.Adapter<EZListAdapter.PersonViewHolder> {
    Context context;
    List<EZList> shopsList_Items;
    List<EZList> newList;
    PersonViewHolder pvh;
    public EZListAdapter(Context context, List<EZList> shopsList_Items) {
        this.context = context;
        this.shopsList_Items = shopsList_Items;
        newList = new ArrayList<>();
        // Copy of the items at construction time; later changes to shopsList_Items are not
        // reflected here.
        newList.addAll(shopsList_Items);
    }
    @Override
    public int getItemCount() {
        // The row count follows the constructor's list, not the copy.
        return shopsList_Items.size();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ez_list_item, viewGroup, false);
        pvh = new PersonViewHolder(v);
        return pvh;
    }
    @Override
    public void onBindViewHolder(PersonViewHolder holder, int i) {

            // Each row only sets text, so binding needs no image loading.
            holder.tv_name.setText(shopsList_Items.get(i).getName());
            holder.tv_location.setText(shopsList_Items.get(i).getLocation());

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_location;

        PersonViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_location = itemView.findViewById(R.id.tv_location);

        }
    }

}
