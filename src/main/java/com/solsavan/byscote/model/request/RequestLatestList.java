/*
 * Request body with only user_id, which Gson writes under the JSON key of the same name.
 */
package com.solsavan.byscote.model.request;

import com.google.gson.annotations.SerializedName;

public class RequestLatestList {

    @SerializedName("user_id")
    String user_id;

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }
}
