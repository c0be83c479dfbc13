/*
 * Stand-in for ExoPlayer 2.10's DownloadService (com.google.android.exoplayer2.offline), written
 * for this project from its callers: a Service that receives start, add, pause and resume commands
 * as intents and applies them to the subclass's DownloadManager. It posts no notifications.
 */
package com.google.android.exoplayer2.offline;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

/**
 * Each static send call becomes a service intent, and onStartCommand applies its action to the
 * subclass's DownloadManager; a null intent counts as init, and init or unknown actions only fetch
 * the manager before returning START_STICKY.
 */
public abstract class DownloadService extends Service {

    public static final String ACTION_INIT = "com.google.android.exoplayer2.offline.action.INIT";
    public static final String ACTION_ADD_DOWNLOAD = "com.google.android.exoplayer2.offline.action.ADD_DOWNLOAD";
    public static final String ACTION_PAUSE_DOWNLOADS = "com.google.android.exoplayer2.offline.action.PAUSE_DOWNLOADS";
    public static final String ACTION_RESUME_DOWNLOADS = "com.google.android.exoplayer2.offline.action.RESUME_DOWNLOADS";

    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static final String KEY_CONTENT_URI = "content_uri";

    public static void start(Context context, Class<? extends DownloadService> clazz) {
        startService(context, new Intent(context, clazz).setAction(ACTION_INIT), false);
    }

    public static void startForeground(Context context, Class<? extends DownloadService> clazz) {
        startService(context, new Intent(context, clazz).setAction(ACTION_INIT), true);
    }

    public static void sendAddDownload(Context context, Class<? extends DownloadService> clazz,
                                       DownloadRequest request, boolean foreground) {
        startService(context, new Intent(context, clazz).setAction(ACTION_ADD_DOWNLOAD)
                .putExtra(KEY_DOWNLOAD_ID, request.id).putExtra(KEY_CONTENT_URI, request.uri), foreground);
    }

    public static void sendPauseDownloads(Context context, Class<? extends DownloadService> clazz, boolean foreground) {
        startService(context, new Intent(context, clazz).setAction(ACTION_PAUSE_DOWNLOADS), foreground);
    }

    public static void sendResumeDownloads(Context context, Class<? extends DownloadService> clazz, boolean foreground) {
        startService(context, new Intent(context, clazz).setAction(ACTION_RESUME_DOWNLOADS), foreground);
    }

    private static void startService(Context context, Intent intent, boolean foreground) {
        if (foreground && Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    protected abstract DownloadManager getDownloadManager();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager downloadManager = getDownloadManager();
        String action = intent == null ? ACTION_INIT : intent.getAction();
        if (ACTION_ADD_DOWNLOAD.equals(action)) {
            Uri uri = intent.getParcelableExtra(KEY_CONTENT_URI);
            downloadManager.addDownload(new DownloadRequest(intent.getStringExtra(KEY_DOWNLOAD_ID), uri));
        } else if (ACTION_PAUSE_DOWNLOADS.equals(action)) {
            downloadManager.pauseDownloads();
        } else if (ACTION_RESUME_DOWNLOADS.equals(action)) {
            downloadManager.resumeDownloads();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gives null in this stub, unlike ExoPlayer, whose DownloadService throws
        // UnsupportedOperationException from onBind.
        return null;
    }
}
