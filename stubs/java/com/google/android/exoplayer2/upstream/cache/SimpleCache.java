/*
 * Stand-in for ExoPlayer 2.10's SimpleCache (com.google.android.exoplayer2.upstream.cache), written
 * for this project from its callers: the download store, one file per cached address (key) in the
 * given folder.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SimpleCache {

    private final File cacheDir;

    public SimpleCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** The file holding key's data, or null when key is not cached. */
    public File getCachedFile(String key) {
        File file = fileFor(key);
        return file.isFile() ? file : null;
    }

    public void put(String key, byte[] data) throws IOException {
        cacheDir.mkdirs();
        File temp = new File(cacheDir, fileFor(key).getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        }
        if (!temp.renameTo(fileFor(key))) {
            throw new IOException("Cannot store " + key);
        }
    }

    public void remove(String key) {
        fileFor(key).delete();
    }

    private File fileFor(String key) {
        return new File(cacheDir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
