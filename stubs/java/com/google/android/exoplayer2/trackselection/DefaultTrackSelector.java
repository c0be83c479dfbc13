/*
 * Stand-in for ExoPlayer 2.10's DefaultTrackSelector (com.google.android.exoplayer2.trackselection),
 * written for this project from its callers. A player/renderer is not rebuilt: no tracks are chosen.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
