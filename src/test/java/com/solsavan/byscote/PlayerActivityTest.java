package com.solsavan.byscote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: the player loads the stream it is started for, with its cookie. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void watchNowLoadsTheStreamWithItsCookieAndFinishReleasesThePlayer() {
        ByscoteMainActivity main = MainScreen.login("Player Test");
        MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_now).performClick();
        MainScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();

        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        SimpleExoPlayer player = controller.get().player;
        // The stream host refuses the playlist without the CloudFront cookie.
        MainScreen.waitFor(() -> player.getPlaybackState() == SimpleExoPlayer.STATE_READY);

        controller.pause().stop().destroy();
        assertNull(controller.get().player);
        assertEquals(SimpleExoPlayer.STATE_IDLE, player.getPlaybackState());
    }
}
