package com.solsavan.byscote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.solsavan.byscote.fragments.EpisodeFragmentmvp;
import com.solsavan.byscote.model.SeriesList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 7: playing from the episode page. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /** Opens the episode page of a series the way the lists do, and waits until it has loaded. */
    static View openEpisodePage(ByscoteMainActivity main, String seriesId, String categoryId, String name) {
        SeriesList series = new SeriesList(null, name, seriesId, "", null, "false", "premium");
        series.setCategory_id(categoryId);
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFrame, EpisodeFragmentmvp.newInstance(series)).addToBackStack("Seasons").commit();
        MainScreen.waitFor(() -> main.findViewById(R.id.txt_title) != null
                && name.equals(((TextView) main.findViewById(R.id.txt_title)).getText().toString()));
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrame).getView();
    }

    @Test
    public void episodePagePlaysTheStreamWithItsCookieAndReleasesOnFinish() {
        ByscoteMainActivity main = MainScreen.login("Player Test");
        View page = openEpisodePage(main, "S101", "C100", "Night Run");

        page.findViewById(R.id.video_icon).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        SimpleExoPlayer player = controller.get().player;
        // The stream host refuses the playlist without the CloudFront cookie.
        MainScreen.waitFor(() -> player.getPlaybackState() == SimpleExoPlayer.STATE_READY);

        controller.pause().stop().destroy();
        assertNull(controller.get().player);
        assertEquals(SimpleExoPlayer.STATE_IDLE, player.getPlaybackState());
    }
}
