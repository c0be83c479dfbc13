/*
 * Tests the Categories screen and the Continue watching items. The first test reopens Categories
 * to check that no new Volley dispatcher threads appear, then follows a category to its series
 * grid and a series to its episode page, checking the ids passed at each step. The second forges
 * the token and expects an empty category list with no adapter. The third checks that leaving
 * before the cookie reply starts no player, and that a later tap starts PlayerActivity with the
 * item's episode, time and cookie fields as extras.
 */
package com.solsavan.byscote.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.PlayerActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Steps;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /**
     * Counts every live thread in the JVM that is a Volley NetworkDispatcher; a new request queue
     * would start more of them.
     */
    private static long networkDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void categoryOpensItsSeriesAndASeriesOpensItsPage() {
        ByscoteMainActivity main = Steps.login("Category Browser");
        main.findViewById(R.id.txt_categories).performClick();
        Steps.waitShown(main, CategoryFragment.class);
        // Opening the screen again starts no more request threads.
        long dispatchers = networkDispatchers();
        main.onBackPressed();
        Steps.waitShown(main, HomeFragment.class);
        main.findViewById(R.id.txt_categories).performClick();
        CategoryFragment categories = Steps.waitShown(main, CategoryFragment.class);
        // Equal counts show the reopened screen started no more dispatcher threads.
        assertEquals(dispatchers, networkDispatchers());
        RecyclerView list = categories.getView().findViewById(R.id.recycler_category_pop_up);
        // Rows follow the reply's order: row 0 is Action and row 1 is Drama.
        assertEquals("Action", ((TextView) Steps.row(list, 0).findViewById(R.id.txt_category)).getText().toString());
        assertEquals("Drama", ((TextView) Steps.row(list, 1).findViewById(R.id.txt_category)).getText().toString());

        // Row 1, Drama, should pass category C200 on to the series list.
        Steps.tap(list, 1);
        SeriesListFragment series = Steps.waitShown(main, SeriesListFragment.class);
        assertEquals("C200", series.getArguments().getString("category_id"));
        assertEquals("Drama", ((TextView) series.getView().findViewById(R.id.tv_category_title)).getText().toString());
        RecyclerView grid = series.getView().findViewById(R.id.recycler_view);
        assertEquals("Rain Letters", ((TextView) Steps.row(grid, 0).findViewById(R.id.tv_series_title)).getText().toString());
        assertEquals("The Tea House", ((TextView) Steps.row(grid, 1).findViewById(R.id.tv_series_title)).getText().toString());

        // Row 1 of the grid is The Tea House, whose page must carry series S202 in C200.
        Steps.tap(grid, 1);
        EpisodeFragmentmvp page = Steps.waitShown(main, EpisodeFragmentmvp.class);
        assertEquals("S202", page.getSeries().getSeries_id());
        assertEquals("C200", page.getSeries().getCategory_id());
    }

    @Test
    public void aWrongTokenGetsNoCategories() {
        ByscoteMainActivity main = Steps.login("Token Forger");
        // Clearing the static list first makes the wait below pass only once this screen's reply
        // has been handled.
        CategoryFragment.Categories_List = null;
        // The static token is replaced after login, so the category request carries a token the
        // server rejects.
        ByscoteMainActivity.token = "forged";
        main.findViewById(R.id.txt_categories).performClick();
        CategoryFragment categories = Steps.waitShown(main, CategoryFragment.class);
        Steps.waitFor(() -> CategoryFragment.Categories_List != null);

        assertTrue(CategoryFragment.Categories_List.isEmpty());
        // An empty reply leaves the list without any adapter rather than with an empty one.
        assertNull(((RecyclerView) categories.getView().findViewById(R.id.recycler_category_pop_up)).getAdapter());
    }

    @Test
    public void continueItemPlaysFromWhereTheUserStopped() {
        ByscoteMainActivity main = Steps.login("Ann Lee", "ann@example.org");
        main.findViewById(R.id.txt_continue).performClick();
        // Leaving before the cookie reply opens no player.
        BooleanSupplier answered = Steps.replied(main, "test42");
        Steps.tap(Steps.waitShown(main, SeriesListFragment.class).getView().findViewById(R.id.recycler_view), 1);
        // Going back before the reply arrives, so that its handler runs after the list has closed.
        main.onBackPressed();
        Steps.waitFor(answered);
        // Even after the reply has been delivered, no activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());

        Steps.waitShown(main, HomeFragment.class).getView().findViewById(R.id.txt_continue).performClick();
        SeriesListFragment series = Steps.waitShown(main, SeriesListFragment.class);
        RecyclerView grid = series.getView().findViewById(R.id.recycler_view);
        // Row 1 of Continue watching again, this time left open until the player starts.
        Steps.tap(grid, 1);
        Steps.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("E2011", player.getStringExtra("episode_id"));
        // The resume time, in seconds and as a string, comes from the item.
        assertEquals("24", player.getStringExtra("current_time"));
        assertEquals("false", player.getStringExtra("is_play"));
        // The cookie fields are only checked for presence; the key pair id is compared exactly.
        assertNotNull(player.getStringExtra("mockey"));
        assertNotNull(player.getStringExtra("policy"));
        assertNotNull(player.getStringExtra("signature"));
        assertEquals("KSTUBPAIR0001", player.getStringExtra("key_pair_id"));
    }
}
