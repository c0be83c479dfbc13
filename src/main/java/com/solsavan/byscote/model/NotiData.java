package com.solsavan.byscote.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity of one notification: image, title and message. The table name defaults to the
 * class name.
 */
@Entity
public class NotiData {
    @PrimaryKey(autoGenerate = true)
    public int id;
    String image_url;
    String title;
    String message;

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
