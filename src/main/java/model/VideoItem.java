package model;

import java.io.Serializable;

/**
 * A video found by the scan. Serializable, since it is passed to the detail screen as an extra.
 * duration is the text FileUtils.formatDuration gives.
 */
public class VideoItem implements Serializable {
    private final String path;
    private final long lastModified;
    private final long size;
    private final String duration;
    private boolean selected;

    public VideoItem(String path, long lastModified, long size, String extension, String duration) {
        this.path = path;
        this.lastModified = lastModified;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
