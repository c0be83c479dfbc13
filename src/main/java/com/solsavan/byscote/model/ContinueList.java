/*
 * Plain holder for one resume-watching entry: a series' images, name, id and description, plus an
 * episode, its video file name, and progress values. The constructor sets all nine String fields
 * together, and each field has a getter and setter. There is no no-argument constructor and no
 * JSON key mapping, so every field keeps its Java name.
 */
package com.solsavan.byscote.model;

public class ContinueList {
    String img_src;
    String series_name;
    String series_id;
    String description_en_list;
    String landscape_image;
    /**
     * Progress is kept as text. Nothing here parses or range-checks it, so whatever format the
     * caller passes is stored unchanged.
     */
    String percentage;
    String current_time;
    String episode_id;
    String video_filename;

    /**
     * The arguments are nine positional Strings. Swapping two of them, such as percentage and
     * current_time, still compiles, so callers must match this exact order.
     */
    public ContinueList(String img_src, String series_name, String series_id, String description_en_list, String landscape_image, String percentage, String current_time, String episode_id, String video_filename) {
        this.img_src = img_src;
        this.series_name = series_name;
        this.series_id = series_id;
        this.description_en_list = description_en_list;
        this.landscape_image = landscape_image;
        this.percentage = percentage;
        this.current_time = current_time;
        this.episode_id = episode_id;
        this.video_filename = video_filename;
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

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getVideo_filename() {
        return video_filename;
    }

    public void setVideo_filename(String video_filename) {
        this.video_filename = video_filename;
    }
}
