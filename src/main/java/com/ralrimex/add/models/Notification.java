/*
 * Notification stored in Realm under its id, holding a title, a date kept as plain text and a read
 * flag. All fields are mutable through setters, and toString prints them for debugging.
 */
package com.ralrimex.add.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Notification extends RealmObject {
    /**
     * Realm primary key, so storing another notification with the same id replaces the stored row.
     */
    @PrimaryKey
    private long id;
    private String title;
    /**
     * The date stays in text form; nothing here parses or checks its format.
     */
    private String date;
    private boolean isRead;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public Notification (){}

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public boolean isRead() {
        return isRead;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Setter for the isRead field; the accessor pair is isRead and setRead.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", isRead=" + isRead +
                '}';
    }
}
