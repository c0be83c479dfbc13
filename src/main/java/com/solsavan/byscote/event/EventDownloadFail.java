package com.solsavan.byscote.event;

/**
 * Posted when a download fails; the message is shown to the user as it is.
 */
public class EventDownloadFail {

    private String message;

    public EventDownloadFail(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
