/*
 * Stand-in for ExoPlayer 2.10's DataSource (com.google.android.exoplayer2.upstream), written for
 * this project from its callers: a source of the bytes at a Uri, made by a Factory.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the data at uri; the stream is valid until close(). */
    InputStream open(Uri uri) throws IOException;

    void close() throws IOException;
}
