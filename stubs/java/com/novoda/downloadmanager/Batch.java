/*
 * Stand-in for Batch of com.novoda:download-manager (not served from Maven Central). The app only
 * names it as a field type, so it has no members.
 */
package com.novoda.downloadmanager;

public class Batch {
}
