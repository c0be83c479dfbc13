/*
 * Plays an HLS stream, whose address comes from the launching intent's "movie_url" extra, in a
 * landscape ExoPlayer view that keeps the screen on. onCreate reads the address, wires a button
 * that cycles the view's resize mode, then builds the player, so the view must be found before the
 * player is attached. The media source fetches its data through a factory supplied by the
 * application object. Pause and resume toggle playWhenReady. Back press and destroy both release
 * the player and null the field, so any later lifecycle call skips it.
 */
package com.solsavan.byscote.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.R;

public class OfflinePlayerActivity extends Activity {
    SimpleExoPlayer exoPlayer;
    PlayerView playerView;
    /**
     * Replaced in onCreate by the intent extra before anything reads it.
     */
    public String uri="https://cf101.streaming.example/My_Run/index.m3u8";
    ImageButton btn_click;
    /**
     * Holds the step the next click applies, from 1 to 5; starting at 1 makes the first click
     * select FILL.
     */
    int resizeStep=1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uri = getIntent().getStringExtra("movie_url");
        setContentView(R.layout.activity_offline_player);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playerView = findViewById(R.id.video_view);
        btn_click = findViewById(R.id.btn_resixe);
        // each click switches to the next resize mode
        btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cycle is 1 FILL, 2 ZOOM, 3 FIXED_WIDTH, 4 FIT, 5 FIXED_HEIGHT, then back to
                // 1. For example, after three clicks resizeStep is 4 and the view shows
                // FIXED_WIDTH.
                if (resizeStep == 1) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    resizeStep = 2;
                } else if (resizeStep == 2) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    resizeStep = 3;
                } else if (resizeStep == 3) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    resizeStep = 4;
                } else if (resizeStep == 4) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    resizeStep = 5;
                } else if (resizeStep == 5) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    resizeStep = 1;
                }
            }
        });
        initalizePlayer();

    }


    private void initalizePlayer() {
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();

        // Adaptive selection uses the meter's bandwidth estimates to switch between the stream's
        // variant bitrates during playback.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(OfflinePlayerActivity.this, new DefaultTrackSelector(videoTrackSelectionFactory), new DefaultLoadControl());

        playerView.setPlayer(exoPlayer);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        HlsMediaSource hlsMediaSource = buildMediaSource(Uri.parse(uri));
        // Arguments are resetPosition false and resetState true, so prepared state from any
        // earlier source is cleared.
        exoPlayer.prepare(hlsMediaSource, false, true);
        exoPlayer.setPlayWhenReady(true);
    }


    private HlsMediaSource buildMediaSource(Uri uri) {
        final DefaultHttpDataSourceFactory dataFactory = new
                DefaultHttpDataSourceFactory(
                Util.getUserAgent(this, "ByscoteApp"), null);
        dataFactory.setDefaultRequestProperty("Cookie", "");

        // The HLS source loads both playlists and segments through the application's factory,
        // given an empty cookie string.
        DataSource.Factory mediaDataSourceFactory = buildDataSourceFactory("");
        HlsMediaSource.Factory hlsMediaSourceFactory =
                new HlsMediaSource.Factory(mediaDataSourceFactory);

        return hlsMediaSourceFactory.createMediaSource(uri);

    }

    /**
     * Casts the Application to ByscoteApp, which fails if the app runs under another application
     * class.
     */
    private DataSource.Factory buildDataSourceFactory(String cookie) {
        return ((ByscoteApp) OfflinePlayerActivity.this.getApplication()).buildDataSourceFactory(cookie);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is hidden and goes on when it shows again.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releasePlayer();
    }

    /**
     * Null-guarded, so a release from onBackPressed followed by onDestroy runs only once; nulling
     * the field also stops onPause and onResume from touching a released player.
     */
    private void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;

        }
    }
}
