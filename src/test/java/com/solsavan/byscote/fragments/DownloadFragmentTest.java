/*
 * Tests the Downloads tab and the offline player. The test first really downloads one episode
 * through the app's download tracker and service, with the app cookie set from a cookie reply. It
 * then stores two rows in Room, one made now and one eight days old. Opening the tab must drop the
 * old row and show the new one with its expiry. Next it plays that row offline, checking that
 * pause holds the position and that the resize button toggles. Finally it deletes rows, reloads,
 * and follows the empty state's search card back to Home.
 */
package com.solsavan.byscote.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.solsavan.byscote.Activity.OfflinePlayerActivity;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.RestClient.RestClient;
import com.solsavan.byscote.Steps;
import com.solsavan.byscote.Util.TimeUtil;
import com.solsavan.byscote.Util.MyListDatabase;
import com.solsavan.byscote.model.response.Cookies;
import com.solsavan.byscote.roomDao.DownloadedMovieDao;
import com.solsavan.byscote.roomEntity.DownloadedMovie;
import com.solsavan.byscote.service.DemoDownloadService;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Downloads tab and the offline player it opens. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {

    /**
     * Only this URL is downloaded for real; its row is the one kept.
     */
    private static final String KEPT = "https://cf101.media.example/S103/E1031/index.m3u8";
    /**
     * Never downloaded; its row is only the one made too old.
     */
    private static final String EXPIRED = "https://cf101.media.example/S201/E2011/index.m3u8";

    /**
     * Builds a table row for a URL with a name and a creation time in ms, marked at progress 100.
     */
    private static DownloadedMovie movie(String url, String name, long createtime) {
        DownloadedMovie movie = new DownloadedMovie();
        movie.setMovie_url(url);
        movie.setSeries_name(name);
        movie.setCreatetime(createtime);
        movie.setDownloadProgerss(100);
        return movie;
    }

    @Test
    public void listsDownloadsDropsExpiredPlaysOfflineAndDeletes() {
        ByscoteMainActivity main = Steps.login("Downloads Test");
        ByscoteApp app = (ByscoteApp) RuntimeEnvironment.getApplication();
        // One episode is really downloaded (with a cookie of the stream host) before the tab opens.
        Cookies cookies = RestClient.getInstance(true).getApiServices().getCookie().blockingFirst().getCookies();
        // The four cookie fields go into one string of name=value pairs joined by semicolons.
        app.setCookieValue("mockey=" + cookies.getMockey() + ";CloudFront-Policy=" + cookies.getCloudFrontPolicy()
                + ";CloudFront-Signature=" + cookies.getCloudFrontSignature()
                + ";CloudFront-Key-Pair-Id=" + cookies.getCloudFrontKeyPairId());
        // This only records a start of the download service; nothing downloads until the command
        // is delivered below.
        app.getDownloadTracker().toggleDownload(main.getSupportFragmentManager(), KEPT, Uri.parse(KEPT), "m3u8",
                app.buildRenderersFactory(false));
        // Robolectric does not run started services, so the recorded intent is passed to a service
        // built by hand, with flags 0 and startId 1.
        Robolectric.buildService(DemoDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Steps.waitFor(() -> app.getDownloadTracker().isDownloaded(Uri.parse(KEPT)));
        // Opens the Room database named mylist_db with main-thread queries allowed, so the test
        // can read and write rows directly.
        DownloadedMovieDao dao = Room.databaseBuilder(app, MyListDatabase.class, "mylist_db")
                .allowMainThreadQueries().build().downloadedMovieDao();
        dao.insertMovie(movie(KEPT, "Blue Hour", TimeUtil.getCurrentTime()));
        // Created 8 days ago, against the row made now that shows "Expire In 7 Days", so this one
        // is past expiry.
        dao.insertMovie(movie(EXPIRED, "Old Road", TimeUtil.getCurrentTime() - TimeUnit.DAYS.toMillis(8)));

        main.findViewById(R.id.download).performClick();
        Steps.waitShown(main, DownloadFragment.class);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Waits for both the old row's deletion and a list of exactly one row.
        Steps.waitFor(() -> dao.getDownloadedMovieById(EXPIRED) == null && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Blue Hour", ((TextView) row.findViewById(R.id.mylist_txt)).getText().toString());
        assertEquals("Expire In 7 Days", ((TextView) row.findViewById(R.id.tvExpire)).getText().toString());

        row.findViewById(R.id.mylist_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OfflinePlayerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<OfflinePlayerActivity> controller = Robolectric.buildActivity(OfflinePlayerActivity.class, intent).setup();
        OfflinePlayerActivity player = controller.get();
        PlayerView view = player.findViewById(R.id.video_view);
        // No cookie is sent: the playlist comes from the download.
        Steps.waitFor(() -> view.getPlayer().getPlaybackState() == SimpleExoPlayer.STATE_READY);
        // Playback stands still while the player is hidden, and goes on when it shows again.
        controller.pause();
        // Position is taken after pausing, so the 5 s idle that follows must leave it unchanged.
        long at = view.getPlayer().getCurrentPosition();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(at, view.getPlayer().getCurrentPosition());
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After resuming, 5 s of looper time moves playback on by exactly 5000 ms.
        assertEquals(at + 5000, view.getPlayer().getCurrentPosition());
        // The button toggles: the first press gives FILL and the second ZOOM.
        player.findViewById(R.id.btn_resixe).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, view.getResizeMode());
        player.findViewById(R.id.btn_resixe).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, view.getResizeMode());

        // Deleting the only row empties the list, which brings up the search card.
        list.getChildAt(0).findViewById(R.id.ivClose).performClick();
        View search = main.findViewById(R.id.card_search_mylist);
        Steps.waitFor(() -> search.getVisibility() == View.VISIBLE);
        // The row is gone from the table at once.
        assertNull(dao.getDownloadedMovieById(KEPT));
        // Removing the download from the tracker happens later, so it is polled.
        Steps.waitFor(() -> !app.getDownloadTracker().isDownloaded(Uri.parse(KEPT)));

        // A reload that finds a download again shows the list again.
        dao.insertMovie(movie(KEPT, "Blue Hour", TimeUtil.getCurrentTime()));
        ((DownloadFragment) Steps.shown(main)).presenter.loadDownloadMovie();
        // The reload finds the reinserted row, and the list is shown again with one row.
        Steps.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.ivClose).performClick();
        Steps.waitFor(() -> search.getVisibility() == View.VISIBLE);
        // The search card on the empty screen leads to Home.
        search.performClick();
        Steps.waitShown(main, HomeFragment.class);
        // The bottom navigation also moves to Home, not only the fragment shown.
        assertEquals(R.id.navigation_home, ByscoteMainActivity.navigation.getSelectedItemId());
    }
}
