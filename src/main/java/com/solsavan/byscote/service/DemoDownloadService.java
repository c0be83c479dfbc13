package com.solsavan.byscote.service;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.solsavan.byscote.ByscoteApp;

/**
 * The download service: the pause and resume commands sent to it act on the app's DownloadManager.
 */
public class DemoDownloadService extends DownloadService {

    @Override
    protected DownloadManager getDownloadManager() {
        return ((ByscoteApp) getApplication()).getDownloadManager();
    }
}
