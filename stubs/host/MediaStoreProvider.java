package host;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's media provider (authority "media"), which is part of the OS and
 * absent under Robolectric. It knows files by path: a query with "_data=?" on any external
 * collection gives an existing file's _id (ids are handed out per path on demand), a delete by uri
 * deletes that file, and MediaStore.createDeleteRequest gets a PendingIntent. The system's part of
 * that request, the user granting it, is played by a test through {@link #grantLastDeleteRequest()}.
 * Register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {
    /** Known paths; a path's id is its index + 1. */
    private static final List<String> paths = new ArrayList<>();
    private static List<Uri> lastDeleteRequest = new ArrayList<>();

    @Override
    public boolean onCreate() {
        paths.clear();
        lastDeleteRequest = new ArrayList<>();
        return true;
    }

    /** The app only selects by "_data" with the path as the one argument. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        String path = selectionArgs[0];
        if (new File(path).exists()) {
            if (!paths.contains(path)) paths.add(path);
            cursor.addRow(new Object[]{paths.indexOf(path) + 1L});
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return deleteFile(uri);
    }

    private static int deleteFile(Uri uri) {
        int index = (int) ContentUris.parseId(uri) - 1;
        return index >= 0 && index < paths.size() && new File(paths.get(index)).delete() ? 1 : 0;
    }

    /** MediaStore.createDeleteRequest: remembers the uris and answers with a PendingIntent. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ClipData clip = extras.getParcelable("clip_data", ClipData.class);
        lastDeleteRequest = new ArrayList<>();
        for (int i = 0; i < clip.getItemCount(); i++) {
            lastDeleteRequest.add(clip.getItemAt(i).getUri());
        }
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** Plays the system on the user's grant: deletes the uris of the last delete request and returns them. */
    public static List<Uri> grantLastDeleteRequest() {
        List<Uri> uris = lastDeleteRequest;
        lastDeleteRequest = new ArrayList<>();
        for (Uri uri : uris) {
            deleteFile(uri);
        }
        return uris;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
