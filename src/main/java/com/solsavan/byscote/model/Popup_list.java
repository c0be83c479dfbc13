/*
 * Holds one popup entry as twelve String fields. These are a generic title and description,
 * episoid_id and series_id, name and description pairs for en and bu, a portrait image, a video
 * file name, an image, and a status. Every field has a getter and setter. The only constructor
 * takes all twelve values, so there is no way to build a partly filled instance without passing
 * nulls. No JSON key annotations are present, so any mapping from a payload relies on the field
 * names exactly as spelled.
 */
package com.solsavan.byscote.model;

public class Popup_list {
    /**
     * The fields are package-private and declared in one statement. Their order here matches the
     * constructor's parameter order.
     */
    String title,description,episoid_id,series_id,name_en,name_bu,description_en,description_bu,portrait_image,video_file_name,image,status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEpisoid_id() {
        return episoid_id;
    }

    public void setEpisoid_id(String episoid_id) {
        this.episoid_id = episoid_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_bu() {
        return name_bu;
    }

    public void setName_bu(String name_bu) {
        this.name_bu = name_bu;
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getDescription_bu() {
        return description_bu;
    }

    public void setDescription_bu(String description_bu) {
        this.description_bu = description_bu;
    }

    public String getPortrait_image() {
        return portrait_image;
    }

    public void setPortrait_image(String portrait_image) {
        this.portrait_image = portrait_image;
    }

    public String getVideo_file_name() {
        return video_file_name;
    }

    public void setVideo_file_name(String video_file_name) {
        this.video_file_name = video_file_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * status is kept as raw text; nothing in this class interprets or validates its value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Twelve positional Strings of the same type: swapping any two, such as name_en and name_bu,
     * still compiles. Callers must follow this exact order.
     */
    public Popup_list(String title, String description, String episoid_id, String series_id, String name_en, String name_bu, String description_en, String description_bu, String portrait_image, String video_file_name, String image, String status) {
        this.title = title;
        this.description = description;
        this.episoid_id = episoid_id;
        this.series_id = series_id;
        this.name_en = name_en;
        this.name_bu = name_bu;
        this.description_en = description_en;
        this.description_bu = description_bu;
        this.portrait_image = portrait_image;
        this.video_file_name = video_file_name;
        this.image = image;
        this.status = status;
    }
}
