/*
 * Request body for an episode list: Gson writes series_id and user_id under JSON keys of the same
 * names, as set through the two setters.
 */
package com.solsavan.byscote.model.request;

import com.google.gson.annotations.SerializedName;

public class RequestEpisodeList {

    @SerializedName("series_id")
    String series_id;

    @SerializedName("user_id")
    String user_id;

    public void setSeriesId(String series_id) {
        this.series_id = series_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }
}
