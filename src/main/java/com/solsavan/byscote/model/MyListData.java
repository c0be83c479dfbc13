/*
 * Room entity storing one saved series per row, with its images, name, description and category.
 * Room derives the table name from the class name and the column names from the field names.
 * Renaming the class or any field therefore changes the stored schema. The fields are
 * package-private, so Room reaches them through the getters and setters below.
 */
package com.solsavan.byscote.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MyListData {
    /**
     * The primary key is series_id, so the table holds at most one row per series. It is declared
     * non-null, so it must be set before a row is written.
     */
    @NonNull
    @PrimaryKey
    String series_id;
    String img_src;
    String series_name;
    String description_en_list;
    String landscape_image;
    /**
     * Stored as plain text; nothing here checks it against any category list.
     */
    String category_id;
    @NonNull
    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(@NonNull String series_id) {
        this.series_id = series_id;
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
}
