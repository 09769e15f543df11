package storage;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Creating one asks the media scanner to scan the file, so a restored or deleted file shows up
 * (or disappears) in the media store.
 */
public class MediaScanner {
    public MediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
