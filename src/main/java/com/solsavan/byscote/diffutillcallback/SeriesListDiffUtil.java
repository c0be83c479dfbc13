/*
 * Compares two SeriesList lists for DiffUtil. The series id decides whether two positions hold the
 * same series, and the series name decides whether that series changed. DiffUtil asks about
 * contents only for pairs that match by id, so a renamed series with the same id shows as a change
 * instead of a removal plus an insertion.
 */
package com.solsavan.byscote.diffutillcallback;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.solsavan.byscote.model.SeriesList;

import java.util.ArrayList;

public class SeriesListDiffUtil extends DiffUtil.Callback {

   private ArrayList<SeriesList> newSeiresList;
   private ArrayList<SeriesList> oldSerieslist;

    /**
     * The new list comes first and the old list second, the reverse of the size getters' order.
     */
    public SeriesListDiffUtil(ArrayList<SeriesList> newSeiresList, ArrayList<SeriesList> oldSerieslist) {
        this.newSeiresList = newSeiresList;
        this.oldSerieslist = oldSerieslist;
    }

    @Override
    public int getOldListSize() {
        return oldSerieslist.size();
    }

    @Override
    public int getNewListSize() {
        return newSeiresList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // equals is called on the new item's id, so ids in the new list must be non-null.
        return newSeiresList.get(newItemPosition).getSeries_id().equals(oldSerieslist.get(oldItemPosition).getSeries_id());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        // Only the name counts as content, so other field changes on a matching id are not
        // reported.
        return newSeiresList.get(newItemPosition).getSeries_name().equals(oldSerieslist.get(oldItemPosition).getSeries_name());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        //you can return particular field for changed item.

        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
