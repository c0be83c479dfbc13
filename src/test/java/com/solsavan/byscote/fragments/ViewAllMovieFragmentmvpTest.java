/*
 * Drives the All Movies grid: the first page gives nine items and dragging to the end loads one
 * more. The tenth item then opens its series, and Back rebuilds the grid from its first page. A
 * failed first page must still hide the loading view. dropOverlay deletes Steps.OVERLAY after the
 * test.
 */
package com.solsavan.byscote.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Steps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewAllMovieFragmentmvpTest {

    @After
    public void dropOverlay() {
        Steps.OVERLAY.delete();
    }

    @Test
    public void draggingToTheEndLoadsTheNextPageATapOpensTheSeriesAndBackShowsTheFirstPage() throws Exception {
        ByscoteMainActivity main = Steps.login("Movie Lister");
        main.findViewById(R.id.txt_all_movies).performClick();
        ViewAllMovieFragmentmvp all = Steps.waitShown(main, ViewAllMovieFragmentmvp.class);
        RecyclerView grid = all.getView().findViewById(R.id.recycler_view);
        Steps.waitFor(() -> grid.getAdapter().getItemCount() == 9);

        Steps.row(grid, 0);
        Steps.dragUp(grid);
        Steps.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        Steps.dragUp(grid);

        // Position 9 is the tenth item, the one the next page added; its image, not the row, is
        // the tap target.
        Steps.row(grid, 9).findViewById(R.id.img_all_series).performClick();
        EpisodeFragmentmvp page = EpisodeFragmentmvpTest.loaded(main);
        assertEquals("S303", page.getSeries().getSeries_id());

        main.onBackPressed();
        all = Steps.waitShown(main, ViewAllMovieFragmentmvp.class);
        RecyclerView again = all.getView().findViewById(R.id.recycler_view);
        // Nine again after Back: the grid reloads its first page rather than keeping the ten items
        // it had.
        Steps.waitFor(() -> again.getAdapter().getItemCount() == 9);

        // A failed first page ends the loading view.
        Steps.fail("mymv_watch_all");
        main.onBackPressed();
        Steps.waitShown(main, HomeFragment.class).getView().findViewById(R.id.txt_all_movies).performClick();
        View loading = Steps.waitShown(main, ViewAllMovieFragmentmvp.class).getLoadingView();
        Steps.waitFor(() -> loading.getVisibility() == View.GONE);
    }
}
