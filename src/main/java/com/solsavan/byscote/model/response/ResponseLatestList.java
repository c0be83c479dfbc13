/*
 * Gson target for the latest-titles reply: LatestMovie entries under "list" and the reply's status
 * text.
 */
package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsavan.byscote.model.LatestMovie;

import java.util.ArrayList;

public class ResponseLatestList {

    @SerializedName("list")
    public ArrayList<LatestMovie> list;

    @SerializedName("status")
    public String status;
}
