package com.solsavan.byscote.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One shared analytics helper: the user id, the screens shown and the item events.
 */
public class FirebaseUtil {
    private static FirebaseUtil objInstance;
    private FirebaseAnalytics firebaseAnalytics;

    private FirebaseUtil(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static synchronized FirebaseUtil getObjInstance(Context context) {
        if (objInstance == null) {
            objInstance = new FirebaseUtil(context);
        }
        return objInstance;
    }

    /**
     * The id may be null while no user has logged in yet.
     */
    public void setFirebaseUerID(String userId) {
        firebaseAnalytics.setUserId(userId);
    }

    public void setTrackScreen(Activity activity, String screenName) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    /**
     * Logs the event under its name with the item's id and name.
     */
    public void setLogEvents(String id, String name, String event) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        firebaseAnalytics.logEvent(event, bundle);
    }
}
