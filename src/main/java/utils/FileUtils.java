package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import adapters.AudioHistoryAdapter;
import app.media.fragments.AudioListFragment;

/**
 * File paths and the size and duration texts shown in the lists.
 */
public final class FileUtils {
    /** The restore folder name under the public Downloads folder. */
    public static String getFolderPath(Context context, String name) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/" + name;
    }

    /** The folder's entries; empty, never null, when it is missing or cannot be listed. */
    public static File[] listFiles(String dir) {
        File[] files = new File(dir).listFiles();
        return files == null ? new File[0] : files;
    }

    /** E.g. 1,234,567 gives "1.2 MB". */
    public static String formatSize(long size) {
        return AudioListFragment.formatSize(size);
    }

    /** The last path segment. */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** "mm:ss", or "hh:mm:ss" from an hour up. */
    public static String formatDuration(long ms) {
        return AudioHistoryAdapter.formatDuration(ms);
    }
}
