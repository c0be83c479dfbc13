package com.solsavan.byscote.fragments;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewAllMovieFragmentmvpTest {

    /** A short screen, so that the first page of three series fills it and can be dragged. */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void draggingToTheEndLoadsTheNextPageAndATapOpensTheSeries() {
        ByscoteMainActivity main = Steps.login("Movie Lister");
        main.findViewById(R.id.txt_all_movies).performClick();
        ViewAllMovieFragmentmvp all = Steps.waitShown(main, ViewAllMovieFragmentmvp.class);
        RecyclerView grid = all.getView().findViewById(R.id.recycler_view);
        Steps.waitFor(() -> grid.getAdapter().getItemCount() == 3);

        Steps.row(grid, 0);
        Steps.dragUp(grid);
        Steps.waitFor(() -> grid.getAdapter().getItemCount() == 6);

        Steps.row(grid, 4).findViewById(R.id.img_all_series).performClick();
        EpisodeFragmentmvp page = Steps.waitShown(main, EpisodeFragmentmvp.class);
        assertEquals("S202", page.getSeries().getSeries_id());
    }
}
