/*
 * Stand-in for ExoPlayer 2.10's SimpleExoPlayer (com.google.android.exoplayer2), written for this
 * project from its callers. A player/renderer is not rebuilt: prepare() fetches the HLS playlist
 * through the media source's DataSource.Factory (so its request headers, e.g. the cookie, are
 * sent) on a background thread, and the playback state becomes STATE_READY on the main thread
 * when a playlist arrived, or goes back to STATE_IDLE when the fetch failed. The position moves
 * with the clock from STATE_READY on while playWhenReady is set, starting where seekTo put it.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.util.Log;

import java.io.IOException;

public class SimpleExoPlayer {

    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_READY = 2;

    private static final String TAG = "SimpleExoPlayer";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private HlsMediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSince = -1;

    SimpleExoPlayer() {
    }

    public void prepare(HlsMediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(final HlsMediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        playbackState = STATE_BUFFERING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int state;
                try {
                    state = mediaSource.loadPlaylist().startsWith("#EXTM3U") ? STATE_READY : STATE_IDLE;
                } catch (IOException e) {
                    Log.d(TAG, "playlist load failed: " + e.getMessage());
                    state = STATE_IDLE;
                }
                final int newState = state;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SimpleExoPlayer.this.mediaSource == mediaSource) {
                            playbackState = newState;
                            if (newState == STATE_READY && playWhenReady) {
                                playingSince = SystemClock.elapsedRealtime();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        playingSince = playWhenReady && playbackState == STATE_READY ? SystemClock.elapsedRealtime() : -1;
        this.playWhenReady = playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        if (playingSince >= 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    public long getCurrentPosition() {
        return positionMs + (playingSince >= 0 ? SystemClock.elapsedRealtime() - playingSince : 0);
    }

    public void release() {
        mediaSource = null;
        playbackState = STATE_IDLE;
        playingSince = -1;
    }
}
