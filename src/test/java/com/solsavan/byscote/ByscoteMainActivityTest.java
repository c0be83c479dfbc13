/*
 * Runs the app from login against the stub backend through Steps. The first test opens the main
 * screen's popup, whose Watch Now must start PlayerActivity with the CloudFront cookie extras and
 * a stream that reaches the ready state. The second walks the bottom navigation tabs.
 * Steps.waitFor waits on each condition because the screens load and switch asynchronously.
 */
package com.solsavan.byscote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.solsavan.byscote.fragments.DownloadFragment;
import com.solsavan.byscote.fragments.HomeFragment;
import com.solsavan.byscote.fragments.MenuFragment;
import com.solsavan.byscote.fragments.MyListFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ByscoteMainActivityTest {

    @Test
    public void popupShowsOneEntryAndWatchNowPlaysItsStreamWithTheCookie() {
        ByscoteMainActivity main = Steps.login("Popup Viewer");
        // The popup appears only after the main screen's data arrives, hence the wait instead of
        // an immediate check.
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        String title = ((TextView) popup.findViewById(R.id.pop_up_title)).getText().toString();
        // Either of two titles may come up, so the title serves as the failure message and later
        // decides the expected episode id.
        assertTrue(title, Arrays.asList("Wrong Number", "Night Run").contains(title));

        popup.findViewById(R.id.btn_watch_now).performClick();
        Steps.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // Only the presence of the three cookie values is checked, while the key pair id must be
        // the stub's fixed one.
        assertNotNull(player.getStringExtra("mockey"));
        assertNotNull(player.getStringExtra("policy"));
        assertNotNull(player.getStringExtra("signature"));
        assertEquals("KSTUBPAIR0001", player.getStringExtra("key_pair_id"));
        assertTrue(player.getStringExtra("video_name").endsWith(".m3u8"));
        // Night Run must give E1011 and Wrong Number E3011.
        assertEquals(title.equals("Night Run") ? "E1011" : "E3011", player.getStringExtra("episode_id"));
        // Playback starts from 0, and is_play is passed on as the text "false".
        assertEquals("0", player.getStringExtra("current_time"));
        assertEquals("false", player.getStringExtra("is_play"));

        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, player).setup();
        SimpleExoPlayer exoPlayer = controller.get().player;
        // The stream host refuses the playlist without the CloudFront cookie.
        Steps.waitFor(() -> exoPlayer.getPlaybackState() == SimpleExoPlayer.STATE_READY);
        // Tearing down must release the player: the field is cleared and the old instance drops
        // back to idle.
        controller.pause().stop().destroy();
        assertNull(controller.get().player);
        assertEquals(SimpleExoPlayer.STATE_IDLE, exoPlayer.getPlaybackState());
    }

    @Test
    public void bottomNavigationOpensEachTab() {
        ByscoteMainActivity main = Steps.login("Tab Walker");
        // Home is the tab shown right after login.
        assertTrue(Steps.shown(main) instanceof HomeFragment);

        // Each tap is followed by a wait because the fragment switch does not happen at once.
        main.findViewById(R.id.navigation_menu).performClick();
        Steps.waitShown(main, MenuFragment.class);
        main.findViewById(R.id.download).performClick();
        Steps.waitShown(main, DownloadFragment.class);
        main.findViewById(R.id.navigation_list).performClick();
        MyListFragment myList = Steps.waitShown(main, MyListFragment.class);
        // My List gets its title as the fragment argument "category_title".
        assertEquals("My List", myList.getArguments().getString("category_title"));
        main.findViewById(R.id.navigation_home).performClick();
        Steps.waitShown(main, HomeFragment.class);
        assertFalse(main.isFinishing());
    }
}
