/*
 * Stand-in for ExoPlayer 2.10's DownloadManager (com.google.android.exoplayer2.offline), written
 * for this project from its callers. One download at a time, on a background thread: it fetches
 * the HLS playlist (and the playlists it names) and then each segment through the upstream
 * DataSource.Factory into the SimpleCache, and reports each step (progress, completion, failure)
 * and removals to its listeners on the main thread. pauseDownloads() holds the work before the
 * next segment until resumeDownloads(). Downloads are known for the life of the process only.
 */
package com.google.android.exoplayer2.offline;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class DownloadManager {

    public interface Listener {

        default void onDownloadChanged(DownloadManager downloadManager, Download download) {
        }

        default void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        }
    }

    private static final String TAG = "DownloadManager";

    private final SimpleCache cache;
    private final DataSource.Factory upstreamFactory;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Download> downloads = new ConcurrentHashMap<>();
    private final Map<String, List<String>> cachedKeys = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    private boolean downloadsPaused;

    public DownloadManager(Context context, SimpleCache cache, DataSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Queues the request unless a download of that id is known and has not failed. */
    public void addDownload(final DownloadRequest request) {
        Download known = downloads.get(request.id);
        if (known != null && known.state != Download.STATE_FAILED) {
            return;
        }
        final Download queued = new Download(request, Download.STATE_QUEUED, 0);
        downloads.put(request.id, queued);
        notifyChanged(queued);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(queued);
            }
        });
    }

    /** Stops the download of that id, deletes what it stored and reports the removal. */
    public void removeDownload(final String id) {
        final Download removed = downloads.remove(id);
        if (removed == null) {
            return;
        }
        synchronized (this) {
            notifyAll();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> keys = cachedKeys.remove(id);
                if (keys != null) {
                    for (String key : keys) {
                        cache.remove(key);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Listener listener : listeners) {
                            listener.onDownloadRemoved(DownloadManager.this, removed);
                        }
                    }
                });
            }
        });
    }

    public synchronized void pauseDownloads() {
        downloadsPaused = true;
    }

    public synchronized void resumeDownloads() {
        downloadsPaused = false;
        notifyAll();
    }

    public synchronized boolean getDownloadsPaused() {
        return downloadsPaused;
    }

    private void download(Download queued) {
        DownloadRequest request = queued.request;
        List<String> keys = new ArrayList<>();
        cachedKeys.put(request.id, keys);
        try {
            List<Uri> segments = new ArrayList<>();
            fetchPlaylist(request.uri, keys, segments);
            for (int i = 0; i < segments.size(); i++) {
                if (!awaitTurn(queued)) {
                    return;
                }
                update(queued, Download.STATE_DOWNLOADING, 100f * i / segments.size());
                fetch(segments.get(i), keys);
            }
            update(queued, Download.STATE_COMPLETED, 100f);
        } catch (IOException | InterruptedException e) {
            Log.d(TAG, "download failed: " + e.getMessage());
            update(queued, Download.STATE_FAILED, 0);
        }
    }

    /** Waits while downloads are paused; false once the download was removed. */
    private synchronized boolean awaitTurn(Download queued) throws InterruptedException {
        while (downloadsPaused && downloads.get(queued.request.id) == queued) {
            wait();
        }
        return downloads.get(queued.request.id) == queued;
    }

    private byte[] fetch(Uri uri, List<String> keys) throws IOException {
        byte[] data = Util.readToEnd(upstreamFactory.createDataSource(), uri);
        cache.put(uri.toString(), data);
        keys.add(uri.toString());
        return data;
    }

    /** Stores the playlist and collects its segments; a line naming another .m3u8 is fetched as a playlist. */
    private void fetchPlaylist(Uri uri, List<String> keys, List<Uri> segments) throws IOException {
        String playlist = new String(fetch(uri, keys), StandardCharsets.UTF_8);
        if (!playlist.startsWith("#EXTM3U")) {
            throw new IOException("Not an HLS playlist: " + uri);
        }
        for (String line : playlist.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            Uri item = Uri.parse(URI.create(uri.toString()).resolve(line).toString());
            if (item.getPath() != null && item.getPath().endsWith(".m3u8")) {
                fetchPlaylist(item, keys, segments);
            } else {
                segments.add(item);
            }
        }
    }

    private void update(Download queued, int state, float percent) {
        if (downloads.get(queued.request.id) != queued) {
            return;
        }
        notifyChanged(new Download(queued.request, state, percent));
    }

    private void notifyChanged(final Download download) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onDownloadChanged(DownloadManager.this, download);
                }
            }
        });
    }
}
