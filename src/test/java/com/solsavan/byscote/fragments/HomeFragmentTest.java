/*
 * Checks that each Home entry opens its own screen on top of Home and that Back returns to Home.
 * Continue and Latest both open SeriesListFragment and are told apart by the category_id argument.
 * back requires exactly one back-stack entry before popping, so each entry must push exactly one
 * level and the previous Back must have removed it.
 */
package com.solsavan.byscote.fragments;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void eachEntryOpensItsScreenAndBackReturnsHome() {
        ByscoteMainActivity main = Steps.login("Home Visitor");
        Steps.waitShown(main, HomeFragment.class);

        main.findViewById(R.id.txt_categories).performClick();
        Steps.waitShown(main, CategoryFragment.class);
        back(main);

        main.findViewById(R.id.txt_continue).performClick();
        Fragment series = Steps.waitShown(main, SeriesListFragment.class);
        assertEquals("continue", series.getArguments().getString("category_id"));
        assertEquals("Continue Watching", series.getArguments().getString("category_title"));
        back(main);

        main.findViewById(R.id.txt_latest).performClick();
        series = Steps.waitShown(main, SeriesListFragment.class);
        assertEquals("latest", series.getArguments().getString("category_id"));
        back(main);

        main.findViewById(R.id.txt_all_movies).performClick();
        Steps.waitShown(main, ViewAllMovieFragmentmvp.class);
        back(main);
    }

    private static void back(ByscoteMainActivity main) {
        // One entry means the screen was pushed once over Home; a screen left over from an earlier
        // step would make this two and fail here.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        Steps.waitShown(main, HomeFragment.class);
    }
}
