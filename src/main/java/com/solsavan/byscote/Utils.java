package com.solsavan.byscote;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Utils {

    /**
     * The same change the activities make in their setlocal: the activity's Resources take the
     * new locale in place, so only resources looked up afterwards use it.
     */
    public static void setLocale(String lang, Activity activity) {
        Locale locale = new Locale(lang);
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
    }
}
