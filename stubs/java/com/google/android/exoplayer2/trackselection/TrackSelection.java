/*
 * Stand-in for ExoPlayer 2.10's TrackSelection (com.google.android.exoplayer2.trackselection),
 * written for this project from its callers. A player/renderer is not rebuilt: types only.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
