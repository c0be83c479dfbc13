/*
 * A plain Room row with one getter and setter per column, through which Room reads and writes the
 * package-private fields. id is an Integer, so a new row can leave it null and autoGenerate
 * assigns the key on insert. downloadProgerss, createtime and isCompleteDownload are primitives,
 * so an unset row reads as 0, 0 and false.
 */
package com.solsavan.byscote.roomEntity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity of one downloaded (or downloading) episode, found by its movie_url. createtime is
 * the download's start in milliseconds; downloads expire Constant.EXPIRE_DATE days after it.
 */
@Entity
public class DownloadedMovie {
    @PrimaryKey(autoGenerate = true)
    Integer id;
    String series_id;
    String img_src;
    String series_name;
    String description_en_list;
    String landscape_image;
    String category_id;
    /**
     * Holds the same URL text that DownloadTracker uses as the download request id, so a row and a
     * tracked download can be matched by string equality.
     */
    String movie_url;
    int downloadProgerss;
    /**
     * Used for expiry: a row expires at createtime + EXPIRE_DATE × 86,400,000 ms. For example,
     * with 3 days that is createtime + 259,200,000.
     */
    long createtime;
    /**
     * false for a row that stands for a download still running. A row can exist before the file is
     * complete.
     */
    boolean isCompleteDownload;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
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

    public String getMovie_url() {
        return movie_url;
    }

    public void setMovie_url(String movie_url) {
        this.movie_url = movie_url;
    }

    public int getDownloadProgerss() {
        return downloadProgerss;
    }

    public void setDownloadProgerss(int downloadProgerss) {
        this.downloadProgerss = downloadProgerss;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public boolean isCompleteDownload() {
        return isCompleteDownload;
    }

    public void setCompleteDownload(boolean completeDownload) {
        isCompleteDownload = completeDownload;
    }
}
