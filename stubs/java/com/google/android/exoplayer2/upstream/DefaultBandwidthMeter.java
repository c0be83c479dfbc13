/*
 * Stand-in for ExoPlayer 2.10's DefaultBandwidthMeter (com.google.android.exoplayer2.upstream),
 * written for this project from its callers. A player/renderer is not rebuilt: it measures nothing.
 */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
