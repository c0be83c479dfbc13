/*
 * Collects a user's profile to send as JSON: the caller creates it empty and fills fields one by
 * one through setters. There are no getters and the fields are package-private, so outside this
 * package only Gson reads the values back, reading fields directly and writing each under its
 * annotated key. Any field never set stays null.
 */
package com.solsavan.byscote.model.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserData {

    @SerializedName("id")
    String id;

    @SerializedName("first_name")
    String first_name;

    @SerializedName("last_name")
    String last_name;

    @SerializedName("email")
    String email;

    @SerializedName("gender")
    String gender;

    /**
     * The age range travels as two separate strings, a lower and an upper bound, with no check
     * that the minimum is at most the maximum.
     */
    @SerializedName("min_agerange")
    String min_agerange;

    @SerializedName("max_agerange")
    String max_agerange;

    @SerializedName("uid")
    String uid;


    @SerializedName("androidid")
    String androidid;

    @SerializedName("source")
    String source;


    public RequestUserData(){

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMin_agerange(String min_agerange) {
        this.min_agerange = min_agerange;
    }

    public void setMax_agerange(String max_agerange) {
        this.max_agerange = max_agerange;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setSource(String source){
        this.source = source;
    }
}
