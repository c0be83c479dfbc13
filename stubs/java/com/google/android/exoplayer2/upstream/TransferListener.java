/*
 * Stand-in for ExoPlayer 2.10's TransferListener (com.google.android.exoplayer2.upstream), written
 * for this project from its callers, which pass none: a type only.
 */
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
