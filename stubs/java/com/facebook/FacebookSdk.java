/*
 * Stand-in for FacebookSdk of com.facebook.android:facebook-android-sdk, a sign-in and ads SDK
 * that is not rebuilt here. It only keeps the application context it is initialised with, which
 * the app reads back through getApplicationContext().
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Null until sdkInitialize has run.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
