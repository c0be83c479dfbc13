/*
 * Compares an old and a new list of DownloadedMovie for DiffUtil by series name alone. The same
 * field decides both whether two positions hold the same item and whether its content changed. Two
 * entries with equal names therefore count as unchanged even if their other fields differ.
 */
package com.solsavan.byscote.diffutillcallback;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.solsavan.byscote.roomEntity.DownloadedMovie;

import java.util.ArrayList;

public class DownloadMovieDiffUtil extends DiffUtil.Callback
{

    private ArrayList<DownloadedMovie> mnewDownloadMovie;
    private ArrayList<DownloadedMovie> mOldDownloadMovie;

    /**
     * The new list comes first, then the old one.
     */
    public DownloadMovieDiffUtil(ArrayList<DownloadedMovie> mnewDownloadMovie, ArrayList<DownloadedMovie> mOldDownloadMovie) {
        this.mnewDownloadMovie = mnewDownloadMovie;
        this.mOldDownloadMovie = mOldDownloadMovie;
    }

    @Override
    public int getOldListSize() {
        return mOldDownloadMovie.size();
    }

    @Override
    public int getNewListSize() {
        return mnewDownloadMovie.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // equals is called on the new item's name, so names in the new list must be non-null.
        return mnewDownloadMovie.get(newItemPosition).getSeries_name().equals(mOldDownloadMovie.get(oldItemPosition).getSeries_name());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mnewDownloadMovie.get(newItemPosition).getSeries_name().equals(mOldDownloadMovie.get(oldItemPosition).getSeries_name());
    }

    /**
     * No payload is built, so DiffUtil falls back to its default for changed items.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
       //you can return particular field for changed item.

        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
