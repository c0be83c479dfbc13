/*
 * Gson target for the episode list reply: the episodes under "list", a status string and is_play.
 * All are kept exactly as received.
 */
package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsavan.byscote.model.Episode;

import java.util.ArrayList;

public class ResponseEpisodeList {

    @SerializedName("list")
    public ArrayList<Episode> episodeList;

    @SerializedName("status")
    public String status;

    /**
     * Received as the text "true" or "false".
     */
    @SerializedName("is_play")
    public String isPlay;

    public ArrayList<Episode> getEpisodeList() {
        return episodeList;
    }

    /**
     * Returns the raw text, so a check must compare it to "true" or "false" rather than read a
     * boolean.
     */
    public String getIsPlay() {
        return isPlay;
    }
}
