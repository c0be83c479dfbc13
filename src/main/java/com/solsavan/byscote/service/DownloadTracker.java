/*
 * Registers itself as the manager's listener on construction and mirrors each reported download
 * into a map keyed by the content Uri. isDownloaded and toggleDownload answer from that map
 * instead of querying the manager. Entries come only from onDownloadChanged and leave only through
 * onDownloadRemoved, so the map knows a download only after the manager has reported a change for
 * it.
 */
package com.solsavan.byscote.service;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.solsavan.byscote.event.EventDownloadFail;
import com.solsavan.byscote.event.EventDownloadProgress;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Starts downloads through DemoDownloadService and removes them, keyed by the movie URL, and posts
 * their progress (EventDownloadProgress) and failures (EventDownloadFail) on the EventBus.
 */
public class DownloadTracker implements DownloadManager.Listener {

    private static final String TAG = "DownloadTracker";

    private final Context context;
    private final DownloadManager downloadManager;
    /**
     * Keyed by request.uri, while the request id is the URL string. For downloads started here,
     * both come from the same Uri.
     */
    private final HashMap<Uri, Download> downloads = new HashMap<>();

    public DownloadTracker(Context context, DownloadManager downloadManager) {
        // Keeps the application context, so the service can still be sent commands after the
        // screen that built the tracker is gone.
        this.context = context.getApplicationContext();
        this.downloadManager = downloadManager;
        downloadManager.addListener(this);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Only a completed download counts. A queued, running or failed one returns false, and so does
     * a Uri the map has never seen.
     */
    public boolean isDownloaded(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state == Download.STATE_COMPLETED;
    }

    /**
     * Removes the download of uri if there is one, otherwise starts it. The download id is the
     * movie URL.
     */
    public void toggleDownload(FragmentManager fragmentManager, String name, Uri uri, String extension, RenderersFactory renderersFactory) {
        Download download = downloads.get(uri);
        // A failed download takes the start branch, so toggling it re-adds it. Any other known
        // state, a running download included, is removed.
        if (download != null && download.state != Download.STATE_FAILED) {
            downloadManager.removeDownload(download.request.id);
        } else {
            Log.d(TAG, "start download " + name + " (" + extension + ")");
            // Sent with foreground false. The request id is uri.toString(), which is why downloads
            // are identified by their URL.
            DownloadService.sendAddDownload(context, DemoDownloadService.class, new DownloadRequest(uri.toString(), uri), false);
        }
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download) {
        // Stored before any event is posted, so a subscriber calling isDownloaded already sees the
        // new state.
        downloads.put(download.request.uri, download);
        // A failure posts a fixed message with no id. Queued changes post nothing. Every other
        // state, completed included, posts the current percentage together with the URL id.
        if (download.state == Download.STATE_FAILED) {
            EventBus.getDefault().post(new EventDownloadFail("Download failed"));
        } else if (download.state != Download.STATE_QUEUED) {
            EventBus.getDefault().post(new EventDownloadProgress(download.getPercentDownloaded(), download.request.id));
        }
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        // Dropping the entry makes isDownloaded false and lets the next toggle start a fresh
        // download.
        downloads.remove(download.request.uri);
    }
}
