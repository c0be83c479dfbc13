/*
 * Tests the download controls on an episode page. In the first test the overlay makes the user
 * paid and allowed to play. Tapping download must show the progress view and store a Room row. The
 * service commands are then delivered in the order sent: init, add, pause and resume, with the
 * manager's paused flag checked after each of the last two. The test ends when progress reaches
 * 100, checking the ring, the completed view and the stored series name. The second test sends
 * progress for another URL while the page loads and checks that the page keeps its download
 * button. The overlay file is deleted after each test.
 */
package com.solsavan.byscote.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.Room;

import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.Steps;
import com.solsavan.byscote.R;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.exoplayer2.offline.DownloadService;
import com.solsavan.byscote.Util.MyListDatabase;
import com.solsavan.byscote.event.EventDownloadProgress;
import com.solsavan.byscote.roomDao.DownloadedMovieDao;
import com.solsavan.byscote.roomEntity.DownloadedMovie;
import com.solsavan.byscote.service.DemoDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paid user downloads an episode from its page, with a pause and a resume. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeDownloadTest {

    /**
     * The stream URL of episode E1011, the one opened by openPage(main, 0, 0), used as the row's
     * key.
     */
    private static final String MOVIE_URL = "https://cf101.media.example/S101/E1011/index.m3u8";

    @After
    public void dropOverlay() {
        // Deleting the overlay keeps the paid user's fields from reaching later tests.
        Steps.OVERLAY.delete();
    }

    /** Delivers the command last sent to the download service, as Android would. */
    private static void deliverToService(String action) {
        // Takes the oldest recorded service start, so the calls below check the commands one by
        // one in the order they were sent.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DemoDownloadService.class.getName(), command.getComponent().getClassName());
        assertEquals(action, command.getAction());
        // Robolectric does not run started services, so the command is delivered by hand, with
        // flags 0 and startId 1.
        Robolectric.buildService(DemoDownloadService.class, command).create().startCommand(0, 1);
    }

    @Test
    public void downloadShowsProgressStoresItAndObeysPauseAndResume() throws Exception {
        ByscoteMainActivity main = Steps.login("Download Test");
        // An empty networks string gives an empty networks array in the overlay.
        Steps.overlay("\"is_paid\":\"true\",\"is_play\":\"true\"", "");
        View page = EpisodeFragmentmvpTest.openPage(main, 0, 0).getView();
        ByscoteApp app = (ByscoteApp) RuntimeEnvironment.getApplication();
        DownloadedMovieDao dao = Room.databaseBuilder(app, MyListDatabase.class, "mylist_db")
                .allowMainThreadQueries().build().downloadedMovieDao();
        CircleProgressBar ring = page.findViewById(R.id.line_progress);

        page.findViewById(R.id.btDownload).performClick();
        View progress = page.findViewById(R.id.downloadProgressView);
        // The row is inserted when the download starts, not when it finishes.
        Steps.waitFor(() -> progress.getVisibility() == View.VISIBLE && dao.getDownloadedMovieById(MOVIE_URL) != null);
        deliverToService(DownloadService.ACTION_INIT);
        // The download is only added once the service handles this command.
        deliverToService(DownloadService.ACTION_ADD_DOWNLOAD);

        // Tapping progress pauses: the resume view shows now, and the pause command is delivered
        // next.
        progress.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.resumeDownloadView).getVisibility());
        deliverToService(DownloadService.ACTION_PAUSE_DOWNLOADS);
        assertTrue(app.getDownloadManager().getDownloadsPaused());
        // Runs the posted UI updates before the resume button is tapped.
        shadowOf(getMainLooper()).idle();
        page.findViewById(R.id.ivResume).performClick();
        deliverToService(DownloadService.ACTION_RESUME_DOWNLOADS);
        assertFalse(app.getDownloadManager().getDownloadsPaused());

        // Stored progress reaching 100 is the sign that the download finished.
        Steps.waitFor(() -> dao.getDownloadedMovieById(MOVIE_URL).getDownloadProgerss() == 100);
        assertEquals(100, ring.getProgress());
        ViewGroup complete = page.findViewById(R.id.downloadCompleteView);
        assertEquals(View.VISIBLE, complete.getVisibility());
        // The first child of the completed view carries the downloaded label.
        assertEquals(app.getString(R.string.str_downloaded), ((TextView) complete.getChildAt(0)).getText().toString());
        DownloadedMovie stored = dao.getDownloadedMovieById(MOVIE_URL);
        assertEquals("Night Run", stored.getSeries_name());
    }

    @Test
    public void anotherDownloadsProgressLeavesThisEpisodeAsItIs() {
        ByscoteMainActivity main = Steps.login("Other Download");
        String other = "https://cf101.media.example/S103/E1031/index.m3u8";
        DownloadedMovieDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyListDatabase.class, "mylist_db")
                .allowMainThreadQueries().build().downloadedMovieDao();
        DownloadedMovie movie = new DownloadedMovie();
        movie.setMovie_url(other);
        // The row holds only the URL, so its progress starts at the default.
        dao.insertMovie(movie);
        main.findViewById(R.id.txt_categories).performClick();
        Steps.tap(Steps.waitShown(main, CategoryFragment.class).getView().findViewById(R.id.recycler_category_pop_up), 0);
        Steps.tap(Steps.waitShown(main, SeriesListFragment.class).getView().findViewById(R.id.recycler_view), 0);
        // The other download reports while this page is still loading, and is stored; then it ends.
        new Handler(getMainLooper()).post(() -> EventBus.getDefault().post(new EventDownloadProgress(50, other)));
        View page = EpisodeFragmentmvpTest.loaded(main).getView();
        // The event's progress of 50 is written to the other URL's row.
        Steps.waitFor(() -> dao.getDownloadedMovieById(other).getDownloadProgerss() == 50);
        // Posted on the main thread without a handler, so it is handled before the checks below.
        EventBus.getDefault().post(new EventDownloadProgress(100, other));
        // Progress 100 for another URL shows no completed view on this page, and the download
        // button stays.
        assertEquals(View.GONE, page.findViewById(R.id.downloadCompleteView).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dowloadview).getVisibility());
    }
}
