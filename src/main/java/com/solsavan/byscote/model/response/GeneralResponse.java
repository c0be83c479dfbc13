/*
 * Carries a status and a message string; the message key is capitalised "Response".
 */
package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;

public class GeneralResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("Response")
    public String response;
}
