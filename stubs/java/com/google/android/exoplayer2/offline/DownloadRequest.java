/*
 * Stand-in for ExoPlayer 2.10's DownloadRequest (com.google.android.exoplayer2.offline), written for
 * this project from its callers: what to download (the stream's address) under which id.
 */
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public final class DownloadRequest {

    public final String id;
    public final Uri uri;

    public DownloadRequest(String id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }
}
