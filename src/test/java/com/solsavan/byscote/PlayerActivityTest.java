/*
 * Checks that leaving the player saves where the user stopped and that Continue watching plays
 * from there. The test logs in, taps the video icon on the first episode page, lets 20 seconds of
 * looper time pass while playing, pauses for 10 more, then closes the player and waits for the
 * update reply. It then opens Continue watching from Home and checks the single saved item, its
 * episode and its time. The play helper runs twice, each time after a click that starts
 * PlayerActivity, and each time it consumes that start.
 */
package com.solsavan.byscote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.solsavan.byscote.fragments.EpisodeFragmentmvpTest;
import com.solsavan.byscote.fragments.HomeFragment;
import com.solsavan.byscote.fragments.SeriesListFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The player records where the user stopped, and Continue watching resumes there. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /** Starts the player the screen asked for and waits until its stream is ready. */
    private static ActivityController<PlayerActivity> play(ByscoteMainActivity main) {
        // The click may start the player only after a reply arrives, so this polls until a start
        // is recorded; peek leaves the intent in place.
        Steps.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Taking the intent removes it, so the second call to play sees only the start from the
        // later tap.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric records started activities without running them, so the test builds the
        // player from the intent; setup takes it through create, start and resume.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        SimpleExoPlayer player = controller.get().player;
        // Waiting for STATE_READY means the looper time idled below is counted from a prepared
        // stream.
        Steps.waitFor(() -> player.getPlaybackState() == SimpleExoPlayer.STATE_READY);
        return controller;
    }

    @Test
    public void leavingThePlayerAddsTheEpisodeToContinueWatchingWhichResumesThere() {
        ByscoteMainActivity main = Steps.login("Resume Watcher");
        EpisodeFragmentmvpTest.openPage(main, 0, 0).getView().findViewById(R.id.video_icon).performClick();
        ActivityController<PlayerActivity> watched = play(main);
        // Advancing the main looper clock 20 s lets the player advance 20 s of playback.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The time paused in the background does not count as watched.
        watched.pause();
        // Ten paused seconds, which the saved time of "20" below must leave out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        watched.stop().destroy();
        // Passing this wait shows that the app logged under this tag, after closing the player.
        Steps.waitFor(() -> !ShadowLog.getLogsForTag("Edit continue response").isEmpty());

        main.findViewById(R.id.navigation_home).performClick();
        Steps.waitShown(main, HomeFragment.class).getView().findViewById(R.id.txt_continue).performClick();
        RecyclerView list = Steps.waitShown(main, SeriesListFragment.class).getView().findViewById(R.id.recycler_view);
        // Waits for row 0 to be laid out, so the list has been filled before its count is checked.
        Steps.row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("E1011", SeriesListFragment.Series_List_Continue.get(0).getEpisode_id());
        // Time is kept as a string of seconds: 20 played seconds, without the 10 paused.
        assertEquals("20", SeriesListFragment.Series_List_Continue.get(0).getCurrent_time());

        Steps.tap(list, 0);
        // The saved "20" seconds resumes at 20 × 1000 = 20 000 ms.
        assertEquals(20_000, play(main).get().player.getCurrentPosition());
    }
}
