/*
 * Stand-in for ExoPlayer 2.10's RenderersFactory (com.google.android.exoplayer2), written for this
 * project from its callers. A player/renderer is not rebuilt: this is a type only.
 */
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
