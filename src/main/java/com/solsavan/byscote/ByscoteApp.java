package com.solsavan.byscote;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.solsavan.byscote.service.DownloadTracker;

import java.io.File;

/**
 * The application: sets up the Facebook SDK, the request queue, and the player's data sources and
 * downloads. Stream requests carry the CloudFront cookie; downloads use the cookie last given to
 * setCookieValue.
 */
public class ByscoteApp extends Application {

    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";

    private volatile String cookieValue = "";
    private SimpleCache downloadCache;
    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Downloaded parts of a stream are read from the download cache, the rest from the network
     * with the given cookie.
     */
    public DataSource.Factory buildDataSourceFactory(String cookie) {
        return new CacheDataSourceFactory(getDownloadCache(), buildHttpDataSourceFactory(cookie));
    }

    private DefaultHttpDataSourceFactory buildHttpDataSourceFactory(String cookie) {
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "ByscoteApp"), null);
        dataSourceFactory.setDefaultRequestProperty("Cookie", cookie);
        return dataSourceFactory;
    }

    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        return new DefaultRenderersFactory(this);
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    /** The one Volley queue of the app, so its threads start once and not on every request. */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            // Each download request is made with the cookie current at that moment.
            downloadManager = new DownloadManager(this, getDownloadCache(), new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return buildHttpDataSourceFactory(cookieValue).createDataSource();
                }
            });
            downloadTracker = new DownloadTracker(this, downloadManager);
        }
    }

    private synchronized SimpleCache getDownloadCache() {
        if (downloadCache == null) {
            downloadCache = new SimpleCache(new File(getFilesDir(), DOWNLOAD_CONTENT_DIRECTORY));
        }
        return downloadCache;
    }
}
