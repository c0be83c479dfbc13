/*
 * Stand-in for ExoPlayer 2.10's DefaultLoadControl (com.google.android.exoplayer2), written for
 * this project from its callers. A player/renderer is not rebuilt: there is no buffering to control.
 */
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
