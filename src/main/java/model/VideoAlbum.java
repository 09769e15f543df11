/*
 * Groups the videos of one folder path with a timestamp. Every field is filled through its setter,
 * so a new instance has a null path, a null list and a zero time until then.
 */
package model;

import java.util.ArrayList;

/**
 * A folder holding videos, with the folder's last-modified time.
 */
public class VideoAlbum {
    private String path;
    private long lastModified;
    private ArrayList<VideoItem> videos;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoItem> videos) {
        this.videos = videos;
    }
}
