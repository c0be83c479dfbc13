/*
 * Holds app-wide static values; the main activity reads cookie_url as the address of its
 * playback-cookie request.
 */
package com.solsavan.byscote;

public class Constant {
    public static String BASE_URL = "https://videoapp.example/api/";

    public static String APP_NAME = "Byscote";
    public static String ACTION_BROWSE = "browse";
    public static String LABEL_EPISODE = "Episode Page";
    public static String PAGE_EPINSODE = "Episode Page";
    public static String category_movie = "movie";
    public static String cookie_url = "https://videoapp.example/test42?json=1";

    public static int EXPIRE_DATE = 7;
}
