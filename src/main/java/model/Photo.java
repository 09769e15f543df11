package model;

/**
 * A photo found by the scan: its path, last-modified time and size in bytes.
 */
public class Photo {
    private final String path;
    private final long date;
    private final long size;
    private boolean selected;

    public Photo(String path, long date, int size) {
        this.path = path;
        this.date = date;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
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
