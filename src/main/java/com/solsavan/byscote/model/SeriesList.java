/*
 * Serializable, Gson-mapped description of one series, used as a grid item and passed into the
 * episode screen. Several Java names differ from the JSON keys they read. landscape_image reads
 * "image", img_src reads "portrait_image", and series_name reads "name_bu". Code that calls
 * getSeries_name therefore gets the name_bu value, while getName_en returns the "name_en" value.
 * Every field is a String, so the object can go through Java serialization without extra handling.
 */
package com.solsavan.byscote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeriesList implements Serializable {
    /**
     * Changing an annotation string changes which key fills the field. Renaming a field does not
     * affect parsing.
     */
    @SerializedName("image")
    String landscape_image;
    @SerializedName("portrait_image")
    String img_src;
    @SerializedName("name_bu")
    String series_name;
    @SerializedName("name_en")
    String name_en;
    @SerializedName("series_id")
    String series_id;
    @SerializedName("description_en_list")
    String description_en_list;
    @SerializedName("category_id")
    String category_id;
    /**
     * is_paid and type are kept as raw strings; nothing here parses them into a boolean or an
     * enum.
     */
    @SerializedName("is_paid")
    String is_paid;
    @SerializedName("type")
    String type;

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    /**
     * Gson can create instances through this constructor. Keys missing from the payload leave
     * their fields null.
     */
    public SeriesList() {
    }

    /**
     * This constructor does not set name_en or category_id, so both stay null unless their setters
     * are called.
     */
    public SeriesList(String img_src, String series_name, String series_id, String description_en_list, String landscape_image, String is_paid, String type) {
        this.img_src = img_src;
        this.series_name = series_name;
        this.series_id = series_id;
        this.description_en_list = description_en_list;
        this.landscape_image = landscape_image;
        this.is_paid = is_paid;
        this.type = type;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getDescription_en_list() {
        return description_en_list;
    }

    public void setDescription_en_list(String description_en_list) {
        this.description_en_list = description_en_list;
    }

    public String getLandscape_image() {
        return landscape_image;
    }

    public void setLandscape_image(String landscape_image) {
        this.landscape_image = landscape_image;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
