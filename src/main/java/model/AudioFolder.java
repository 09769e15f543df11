/*
 * Groups audio items under one folder path with a timestamp. The fields start null or zero and are
 * filled through setters, and getAudioList returns the list itself, so changes made to it show in
 * the folder.
 */
package model;

import java.util.ArrayList;

/**
 * A folder holding audio files, with the folder's last-modified time.
 */
public class AudioFolder {
    private String path;
    private long lastModified;
    private ArrayList<AudioItem> audioList;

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

    public ArrayList<AudioItem> getAudioList() {
        return audioList;
    }

    public void setAudioList(ArrayList<AudioItem> audioList) {
        this.audioList = audioList;
    }
}
