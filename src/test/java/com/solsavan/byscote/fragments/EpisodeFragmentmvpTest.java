/*
 * Robolectric tests that take the main activity to a series page and check what it shows and what
 * it starts. openPage goes Home, Categories, a category row, then a series row, and hands off to
 * loaded. loaded waits until the page's title is non-empty, so no assertion runs against a page
 * still fetching its data. One test checks the page's text, its similar-series list, the player
 * intent and moving to a similar series. One toggles the My List button, and one follows a
 * download into pay-per-view. MyListFragmentTest and ViewAllMovieFragmentmvpTest reuse openPage
 * and loaded.
 */
package com.solsavan.byscote.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.PlayerActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EpisodeFragmentmvpTest {

    /** Home, Categories, the category at categoryRow, the series at seriesRow: its loaded page. */
    public static EpisodeFragmentmvp openPage(ByscoteMainActivity main, int categoryRow, int seriesRow) {
        // Each tap is followed by waitShown, so the next findViewById runs on the fragment the tap
        // brought up, not the one it replaced.
        main.findViewById(R.id.txt_categories).performClick();
        CategoryFragment categories = Steps.waitShown(main, CategoryFragment.class);
        Steps.tap(categories.getView().findViewById(R.id.recycler_category_pop_up), categoryRow);
        SeriesListFragment series = Steps.waitShown(main, SeriesListFragment.class);
        Steps.tap(series.getView().findViewById(R.id.recycler_view), seriesRow);
        return loaded(main);
    }

    static EpisodeFragmentmvp loaded(ByscoteMainActivity main) {
        EpisodeFragmentmvp page = Steps.waitShown(main, EpisodeFragmentmvp.class);
        // An empty title means the series data has not arrived yet; waiting on it means every
        // caller's later assertions see the filled page.
        Steps.waitFor(() -> ((TextView) page.getView().findViewById(R.id.txt_title)).getText().length() > 0);
        return page;
    }

    @Test
    public void pageShowsTheSeriesItsSimilarSeriesAndPlays() {
        ByscoteMainActivity main = Steps.login("Episode Watcher");
        EpisodeFragmentmvp page = openPage(main, 0, 0);
        View root = page.getView();
        assertEquals("Night Run", ((TextView) root.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("A courier races across the city before dawn.",
                ((TextView) root.findViewById(R.id.txt_description)).getText().toString());
        // This first series shows the premium marker, and the similar series checked at the end
        // shows GONE, so both states are covered.
        assertEquals(View.VISIBLE, root.findViewById(R.id.premium_image).getVisibility());
        RecyclerView similar = root.findViewById(R.id.recycler_view);
        // Row 1, not row 0, is asserted here, and the same row is tapped further down to move to
        // another series.
        assertEquals("Iron Harbour", ((TextView) Steps.row(similar, 1).findViewById(R.id.tv_series_title)).getText().toString());

        root.findViewById(R.id.video_icon).performClick();
        // getNextStartedActivity gives the intent the video icon's click started; if nothing was
        // started it is null and the getComponent call fails the test.
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("E1011", player.getStringExtra("episode_id"));
        // Only the playlist suffix of video_name is fixed, and mockey, policy and signature need
        // only be present; the key pair id and is_play are compared as exact strings.
        assertTrue(player.getStringExtra("video_name").endsWith(".m3u8"));
        assertNotNull(player.getStringExtra("mockey"));
        assertNotNull(player.getStringExtra("policy"));
        assertNotNull(player.getStringExtra("signature"));
        assertEquals("KSTUBPAIR0001", player.getStringExtra("key_pair_id"));
        assertEquals("false", player.getStringExtra("is_play"));

        Steps.row(similar, 1).findViewById(R.id.series_layout).performClick();
        // Tapping a similar series replaces the shown fragment; waiting for a different instance
        // keeps loaded from returning this same page.
        Steps.waitFor(() -> Steps.shown(main) != page);
        View other = loaded(main).getView();
        assertEquals("Iron Harbour", ((TextView) other.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.premium_image).getVisibility());
    }

    @Test
    public void listButtonAddsTheSeriesAndASecondTapRemovesIt() {
        ByscoteMainActivity main = Steps.login("List Keeper");
        ImageView button = openPage(main, 0, 0).getView().findViewById(R.id.img_mylist);

        button.performClick();
        // The drawable's resource id follows the saved state: ic_done after the first tap, ic_add
        // after the second; waiting instead of asserting at once lets an asynchronous update land.
        Steps.waitFor(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_done);
        button.performClick();
        Steps.waitFor(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_add);
    }

    @Test
    public void downloadOfAnUnpaidEpisodeOffersPayPerView() throws Exception {
        ByscoteMainActivity main = Steps.login("Pay Per Viewer");
        EpisodeFragmentmvp page = openPage(main, 1, 0);

        page.getView().findViewById(R.id.btDownload).performClick();
        // Waiting also for btn_ok inside the latest dialog makes sure it is the prompt raised by
        // the download tap that gets clicked.
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        PayperviewFragmentmvp pay = Steps.waitShown(main, PayperviewFragmentmvp.class);
        // The pay-per-view screen gets the series id of category row 1's first series through its
        // arguments.
        assertEquals("S201", pay.getArguments().getString("series_id"));
        ImageView qr = pay.getView().findViewById(R.id.img_ez_qr);
        // A non-null bitmap shows the QR image was generated when the screen was built.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // The key is the MD5 of all the text's bytes, in 32 hex digits.
        assertEquals("025b0c45fe709083af4ddb434fd39aa2", pay.presenter.loadHmacMDS("YOUR_SALT_PREFIX\u100122YOUR_SALT_SUFFIX"));
    }
}
