/*
 * Maps one series record from JSON, with names and descriptions in two languages, several image
 * links and display settings. Every field is a String, including duration, weight and status, so
 * any number arrives as text and must be parsed by whoever uses it.
 */
package com.solsavan.byscote.model.request;

import com.google.gson.annotations.SerializedName;

public class Series {

    @SerializedName("series_id")
    public String series_id;

    @SerializedName("name_bu")
    public String nameBu;

    @SerializedName("name_en")
    public String nameEg;

    @SerializedName("description_bu")
    public String descriptionBu;

    @SerializedName("description_en")
    public String descriptonEn;

    @SerializedName("description_bu_list")
    public String descriptionBulist;

    @SerializedName("description_en_list")
    public String descriptionEnlist;

    @SerializedName("image")
    public String image;

    @SerializedName("portrait_image")
    public String portraitImage;

    @SerializedName("slide_image")
    public String slideImage;

    @SerializedName("duration")
    public String duration;

    @SerializedName("weight")
    public String weight;

    @SerializedName("slideshow")
    public String slideShow;

    /**
     * The JSON key here is "slideBu", in a different style from "slide_en"; the annotation, not
     * the field name, decides the key.
     */
    @SerializedName("slideBu")
    public String slideBu;

    @SerializedName("slide_en")
    public String slideEn;

    @SerializedName("status")
    public String status;
}
