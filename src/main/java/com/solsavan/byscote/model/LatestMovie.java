/*
 * Gson-mapped record for one latest-movie item, holding a series id, a name_bu, a portrait image,
 * a description, and an image, all as strings. Some Java names differ from their JSON keys.
 * seriesId reads "series_id" and desceirptonEnList reads "description_en_list", so renaming those
 * fields leaves parsing unchanged, but editing an annotation string changes which key is read.
 */
package com.solsavan.byscote.model;

import com.google.gson.annotations.SerializedName;

public class LatestMovie {
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("name_bu")
    public String name_bu;

    public String getName_bu() {
        return name_bu;
    }

    public void setName_bu(String name_bu) {
        this.name_bu = name_bu;
    }

    public String getProtrait_image() {
        return protrait_image;
    }

    public void setProtrait_image(String protrait_image) {
        this.protrait_image = protrait_image;
    }

    /**
     * The key is spelled "protrait_image" and must match the payload exactly, or the field stays
     * null.
     */
    @SerializedName("protrait_image")
    public String protrait_image;

    @SerializedName("description_en_list")
    public String desceirptonEnList;
    @SerializedName("image")
    public String image;

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getDesceirptonEnList() {
        return desceirptonEnList;
    }

    public void setDesceirptonEnList(String desceirptonEnList) {
        this.desceirptonEnList = desceirptonEnList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
