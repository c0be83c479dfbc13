package com.solsavan.byscote.model;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of the movie_episode reply. video_filename is the address of its stream.
 */
public class Episode {

    @SerializedName("episode_id")
    public String episodeId;

    @SerializedName("video_filename")
    public String videoFilename;

    /**
     * "premium" marks a paid episode.
     */
    @SerializedName("type")
    public String type;

    /**
     * Received as the text "true" or "false".
     */
    @SerializedName("is_paid")
    public String is_paid;

    public String getEpisodeId() {
        return episodeId;
    }

    public String getVideoFilename() {
        return videoFilename;
    }

    public String getType() {
        return type;
    }

    public String getIs_paid() {
        return is_paid;
    }
}
