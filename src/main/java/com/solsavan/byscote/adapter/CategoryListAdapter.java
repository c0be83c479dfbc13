/*
 * Binds each CategoryList in the supplied list to one row of category_list_item, loading the image
 * from its URL with Picasso and setting the name as text. The adapter keeps the caller's list
 * itself, so row positions are indices into that list and the row count follows its size.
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
import com.solsavan.byscote.model.CategoryList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Category rows of an image and a name. Taps are handled by the list's touch listener.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.PersonViewHolder> {
    Context context;
    ArrayList<CategoryList> categoryList_Items;
    /**
     * Points only at the most recently created holder, because each onCreateViewHolder call
     * replaces it.
     */
    PersonViewHolder pvh;

    public CategoryListAdapter(Context context, ArrayList<CategoryList> categoryList_Items) {
        this.context = context;
        this.categoryList_Items = categoryList_Items;
    }

    @Override
    public int getItemCount() {
        return categoryList_Items.size();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_list_item, viewGroup, false);
        pvh = new PersonViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int i) {
        // Picasso loads asynchronously; rebinding a recycled holder starts a new load into the
        // same ImageView, and Picasso drops the earlier request for that view.
        Picasso.get().load(categoryList_Items.get(i).getCategory_image()).into(holder.img_category);
        holder.txt_category.setText(categoryList_Items.get(i).getCategory_name());
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        ImageView img_category;
        TextView txt_category;

        PersonViewHolder(View itemView) {
            super(itemView);
            img_category = itemView.findViewById(R.id.img_category);
            txt_category = itemView.findViewById(R.id.txt_category);
        }
    }
}
