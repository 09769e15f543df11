/*
 * Holds one folder of scanned photos: its path, a timestamp and the photo list. All three are set
 * through setters after construction, so each is null or zero until then.
 */
package model;

import java.util.ArrayList;

/**
 * A folder holding photos, with the folder's last-modified time.
 */
public class Album {
    private String path;
    private long date;
    private ArrayList<Photo> photos;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }
}
