/*
 * Builds the JSON body for logging one user event. The constructor needs only the user id and
 * fills every other field except value with fixed defaults: app name, build version, movie
 * category, browse action, episode label and source "app".
 */
package com.solsavan.byscote.model.request;

import com.google.gson.annotations.SerializedName;
import com.solsavan.byscote.Constant;
import com.solsavan.byscote.Util.BuildUtil;

public class ReqestLogEvent {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("appname")
    public String appName;

    @SerializedName("version")
    public String version;

    @SerializedName("category")
    public String category;

    @SerializedName("action")
    public String action;

    @SerializedName("label")
    public String label;

    /**
     * The constructor does not set this, so it stays null until assigned; with Gson's default
     * settings a null field is left out of the JSON.
     */
    @SerializedName("value")
    public String value;

    @SerializedName("source")
    public String source;


    public ReqestLogEvent(String userId){
        this.userId = userId;
        appName = Constant.APP_NAME;
        version = BuildUtil.getVersion();
        category = Constant.category_movie;
        this.action = Constant.ACTION_BROWSE;
        this.label = Constant.LABEL_EPISODE;
        this.source = "app";

    }


}
