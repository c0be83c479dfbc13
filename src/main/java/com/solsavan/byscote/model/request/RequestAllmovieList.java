package com.solsavan.byscote.model.request;

import com.google.gson.annotations.SerializedName;

public class RequestAllmovieList {

    @SerializedName("user_id")
    String user_id;

    /**
     * Sent as a JSON number; the first page is 1.
     */
    @SerializedName("page_number")
    int page_number;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }
}
