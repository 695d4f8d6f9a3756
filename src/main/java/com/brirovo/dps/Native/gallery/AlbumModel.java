/*
 * Holds one album's fields as strings; AlbumAdapter reads the title, cover URL, description and
 * album id from it. Fields are package-private, so code in this package can also set them
 * directly. Each getter returns whatever was last set, or null if nothing was.
 */
package com.brirovo.dps.Native.gallery;

public class AlbumModel {
    public int getId() {
        return id;
    }
    /**
     * id is public and has no setter, so it is assigned by direct field access; it stays 0 if
     * never assigned.
     */
    public int id;
    String mm_date;
    String mm_body;
    String cover_thumbnail;
    String album_nid;
    String student_nid;
    String timestamp;
    String mm_tittle;
    public String getMm_tittle() {
        return mm_tittle;
    }

    public void setMm_tittle(String mm_tittle) {
        this.mm_tittle = mm_tittle;
    }


    public String getMm_date() {
        return mm_date;
    }

    public void setMm_date(String mm_date) {
        this.mm_date = mm_date;
    }

    public String getMm_body() {
        return mm_body;
    }

    public void setMm_body(String mm_body) {
        this.mm_body = mm_body;
    }


    public String getCover_thumbnail() {
        return cover_thumbnail;
    }

    public void setCover_thumbnail(String cover_thumbnail) {
        this.cover_thumbnail = cover_thumbnail;
    }

    public String getAlbum_nid() {
        return album_nid;
    }

    public void setAlbum_nid(String album_nid) {
        this.album_nid = album_nid;
    }

    public String getStudent_nid() {
        return student_nid;
    }

    public void setStudent_nid(String student_nid) {
        this.student_nid = student_nid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
