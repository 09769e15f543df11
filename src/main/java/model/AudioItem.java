package model;

/**
 * An audio file found by the scan: its path, last-modified time and size in bytes.
 */
public class AudioItem {
    private final String path;
    private final long lastModified;
    private final long size;
    private boolean selected;

    public AudioItem(String path, long lastModified, int size) {
        this.path = path;
        this.lastModified = lastModified;
        this.size = size;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
