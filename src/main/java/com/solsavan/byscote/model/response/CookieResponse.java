/*
 * Wraps the cookie set found under the JSON key "cookies"; if the key is absent the field stays
 * null.
 */
package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;

public class CookieResponse {
    @SerializedName("cookies")
    public Cookies cookies;

    public Cookies getCookies() {
        return cookies;
    }

    public void setCookies(Cookies cookies) {
        this.cookies = cookies;
    }
}
