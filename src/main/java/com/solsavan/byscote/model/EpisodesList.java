package com.solsavan.byscote.model;

/**
 * One episode as the episode list reply gives it. episode_name holds the episode's video file
 * name, the address the player opens.
 */
public class EpisodesList {
    String img_path;
    String name;
    String season_id;
    String description;
    String episode_name;
    String episode_id;

    public EpisodesList(String img_path, String name, String season_id, String description, String episode_name, String episode_id) {
        this.img_path = img_path;
        this.name = name;
        this.season_id = season_id;
        this.description = description;
        this.episode_name = episode_name;
        this.episode_id = episode_id;
    }

    public String getEpisode_name() {
        return episode_name;
    }
}
