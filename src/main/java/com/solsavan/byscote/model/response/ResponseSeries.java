/*
 * Maps a series list reply; unlike the all-movies page, isdue is a boolean here, so a missing key
 * reads as false.
 */
package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsavan.byscote.model.SeriesList;

import java.util.ArrayList;

public class ResponseSeries {

    @SerializedName("list")
    public ArrayList<SeriesList> list;

    @SerializedName("status")
    public String status;

    @SerializedName("isdue")
    public boolean isdue;
}
