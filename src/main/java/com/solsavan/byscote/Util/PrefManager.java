package com.solsavan.byscote.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences: the first-launch flag, the chosen language code ("eng",
 * "en" for Zawgyi, "uni") and the language screen's radio key ("en", "zaw", "uni").
 */
public class PrefManager {
    private static final String PREF_NAME = "byscote_pref";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String FIRST_TIME_LANGUAGE = "FirstTimeLanguage";
    private static final String FIRST_TIME_RADIO_BUTTON = "FirstTimeRadioButton";

    SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until setFirstTimeLaunch(false) is called.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    /**
     * "" until a language is stored.
     */
    public String getFirstTimeLanguage() {
        return pref.getString(FIRST_TIME_LANGUAGE, "");
    }

    public void setFirstTimeLanguage(String language) {
        pref.edit().putString(FIRST_TIME_LANGUAGE, language).apply();
    }

    /**
     * "" until a radio key is stored.
     */
    public String getFirstTimeRadioButton() {
        return pref.getString(FIRST_TIME_RADIO_BUTTON, "");
    }

    public void setFirstTimeRadioButton(String radioButton) {
        pref.edit().putString(FIRST_TIME_RADIO_BUTTON, radioButton).apply();
    }
}
