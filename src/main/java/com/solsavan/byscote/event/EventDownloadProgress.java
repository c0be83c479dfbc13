/*
 * Carries a download's progress value together with the id of the download it belongs to. The
 * progress can be updated after creation, but the id stays fixed.
 */
package com.solsavan.byscote.event;

public class EventDownloadProgress {

    private float prgresss;
    private String downloadId;


    public EventDownloadProgress(float prgresss, String downloadId) {
        this.prgresss = prgresss;
        this.downloadId = downloadId;
    }




    public void setPrgresss(float prgresss) {
        this.prgresss = prgresss;
    }

    public float getPrgresss() {
        return prgresss;
    }

    public String getDownloadId() {
        return downloadId;
    }
}
