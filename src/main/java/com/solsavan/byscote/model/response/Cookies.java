/*
 * Gson fills four strings that are read only through plain getters. Three JSON keys contain
 * hyphens, so they cannot match a Java field name without the explicit key.
 */
package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The CloudFront cookie values found under "cookies" in the cookie reply.
 */
public class Cookies {

    @SerializedName("mockey")
    public String mockey;

    /**
     * The key must be spelled exactly as the reply sends it, hyphens and capitals included, or
     * Gson leaves the field null.
     */
    @SerializedName("CloudFront-Policy")
    public String cloudFrontPolicy;

    @SerializedName("CloudFront-Signature")
    public String cloudFrontSignature;

    @SerializedName("CloudFront-Key-Pair-Id")
    public String cloudFrontKeyPairId;

    public String getMockey() {
        return mockey;
    }

    public String getCloudFrontPolicy() {
        return cloudFrontPolicy;
    }

    public String getCloudFrontSignature() {
        return cloudFrontSignature;
    }

    public String getCloudFrontKeyPairId() {
        return cloudFrontKeyPairId;
    }
}
