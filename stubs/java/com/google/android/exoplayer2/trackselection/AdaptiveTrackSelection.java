/*
 * Stand-in for ExoPlayer 2.10's AdaptiveTrackSelection (com.google.android.exoplayer2.trackselection),
 * written for this project from its callers. A player/renderer is not rebuilt: no tracks are chosen.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection implements TrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {

        public Factory() {
        }

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
