/*
 * Stand-in for ExoPlayer 2.10's HlsMediaSource (com.google.android.exoplayer2.source.hls), written
 * for this project from its callers: an HLS address and the DataSource.Factory its requests go
 * through. A player/renderer is not rebuilt; SimpleExoPlayer only loads the playlist.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class HlsMediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Fetches the playlist text through a new data source of the factory. */
    public String loadPlaylist() throws IOException {
        return new String(Util.readToEnd(dataSourceFactory.createDataSource(), uri), StandardCharsets.UTF_8);
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }
}
