/*
 * Gson fills every field from one flat JSON object whose keys match the annotations. status and
 * message are public, while the user record is package-private and read through getters. Every
 * value stays a string, dates and amounts included, so nothing is parsed or checked here.
 */
package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login_api: the status and the user record that the login screen hands on to
 * ByscoteMainActivity as extras of the same names.
 */
public class ResponseUserData {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("uid")
    String uid;

    /**
     * Handed on as the "user_id" extra. In the login test it reads "1001", and the main screen
     * then holds it in ByscoteMainActivity.user_id.
     */
    @SerializedName("user_id")
    String user_id;

    @SerializedName("user_name")
    String user_name;

    @SerializedName("creation_date")
    String creation_date;

    @SerializedName("email")
    String email;

    @SerializedName("phone")
    String phone;

    @SerializedName("amount")
    String amount;

    /**
     * last_paid_date, expiry_date and pay_date arrive as text in whatever form the server sends,
     * and no date arithmetic is done on them here.
     */
    @SerializedName("last_paid_date")
    String last_paid_date;

    @SerializedName("expiry_date")
    String expiry_date;

    @SerializedName("pay_date")
    String pay_date;

    /**
     * The login test requires the "deviceid" extra to be non-empty.
     */
    @SerializedName("deviceid")
    String deviceid;

    @SerializedName("uuid")
    String uuid;

    /**
     * One string, not a list: in the login test it reads "telenor,ooredoo", and any splitting is
     * left to the reader.
     */
    @SerializedName("phonebill_option")
    String phonebill_option;

    /**
     * In the login test it reads "unpaid".
     */
    @SerializedName("pay_status")
    String pay_status;

    @SerializedName("show")
    String show;

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAmount() {
        return amount;
    }

    public String getLast_paid_date() {
        return last_paid_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getPay_date() {
        return pay_date;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPhonebill_option() {
        return phonebill_option;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getShow() {
        return show;
    }
}
