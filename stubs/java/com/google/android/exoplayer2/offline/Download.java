/*
 * Stand-in for ExoPlayer 2.10's Download (com.google.android.exoplayer2.offline), written for this
 * project from its callers: one state of a download as DownloadManager reports it.
 */
package com.google.android.exoplayer2.offline;

public final class Download {

    public static final int STATE_QUEUED = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_COMPLETED = 2;
    public static final int STATE_FAILED = 3;

    public final DownloadRequest request;
    public final int state;
    private final float percentDownloaded;

    Download(DownloadRequest request, int state, float percentDownloaded) {
        this.request = request;
        this.state = state;
        this.percentDownloaded = percentDownloaded;
    }

    public float getPercentDownloaded() {
        return percentDownloaded;
    }
}
