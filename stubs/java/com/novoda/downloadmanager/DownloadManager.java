/*
 * Stand-in for DownloadManager of com.novoda:download-manager (not served from Maven Central). The
 * app only names it as a field type, so it has no members.
 */
package com.novoda.downloadmanager;

public interface DownloadManager {
}
