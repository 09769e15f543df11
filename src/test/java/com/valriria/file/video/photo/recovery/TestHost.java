package com.valriria.file.video.photo.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;

import host.MediaStoreProvider;

/** The host's part that Robolectric lacks, shared by the launcher and the tests. */
public final class TestHost {
    private TestHost() {
    }

    /** Registers the media-provider stand-in as the OS would have it. */
    public static void registerMediaProvider() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * One storage volume, as on a device: the public Download folder lies under the external
     * storage directory (Robolectric keeps them apart). FileProvider's roots, which it keeps across
     * tests, are read again. Returns that root.
     */
    public static File setStorage() {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.addExternalDir(root.getPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        return root;
    }

    /** The all-files-access switch of the system settings. */
    public static void setAllFilesAccess(Context context, boolean granted) {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Gives the device a WIFI and a MOBILE entry, WIFI connected or not. Robolectric's own entries
     * have no type name, which IsNetWork reads.
     */
    public static void setNetwork(Context context, boolean connected) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        String[] names = {"MOBILE", "WIFI"};
        NetworkInfo wifi = null;
        for (int type = 0; type < 2; type++) {
            boolean up = connected && type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, up);
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(manager).setNetworkInfo(type, info);
            if (type == ConnectivityManager.TYPE_WIFI) {
                wifi = info;
            }
        }
        shadowOf(manager).setActiveNetworkInfo(connected ? wifi : null);
    }
}
