package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of ipinfo.io. Only "org" is read: the network number and name, e.g. "AS64500 Name".
 */
public class WifiResponse {

    @SerializedName("org")
    public String org;

    public String getOrg() {
        return org;
    }
}
