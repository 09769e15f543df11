package models;

/**
 * A restored audio file listed in the history. type picks the row layout (0 = an audio row).
 */
public class AudioFile {
    public String path;
    public long size;
    public long duration;
    public String name;
    public String sizeText;
    public long lastModified;
    public boolean playing;
    public int type;
}
