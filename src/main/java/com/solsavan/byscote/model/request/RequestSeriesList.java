/*
 * Request body for a category's series: Gson writes user_id and category_id under JSON keys of the
 * same names, as set through the setters.
 */
package com.solsavan.byscote.model.request;

import com.google.gson.annotations.SerializedName;

public class RequestSeriesList {

    @SerializedName("user_id")
    String user_id;

    @SerializedName("category_id")
    String category_id;

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }
}
