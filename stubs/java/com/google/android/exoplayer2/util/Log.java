/*
 * Stand-in for ExoPlayer 2.10's Log (com.google.android.exoplayer2.util), written for this project
 * from its callers: hands the message to android.util.Log.
 */
package com.google.android.exoplayer2.util;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
