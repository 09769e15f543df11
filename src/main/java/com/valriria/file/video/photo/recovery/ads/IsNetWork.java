/*
 * Reports whether the device has a connected Wi-Fi or mobile network by scanning every network
 * that ConnectivityManager reports. The non-splash variant also requires NetworkUtil's own check
 * to pass.
 */
package com.valriria.file.video.photo.recovery.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ads.sapp.util.NetworkUtil;

public class IsNetWork {
    public static boolean haveNetworkConnection(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        // getAllNetworkInfo lists networks whether connected or not, so the loop checks each
        // entry's connection state.
        NetworkInfo[] netInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            // Type names are compared ignoring case, and a flag set to true is never reset by
            // later entries.
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        // Short-circuit: NetworkUtil.isNetworkConnected runs only when a WIFI or MOBILE network is
        // connected.
        return (haveConnectedWifi || haveConnectedMobile) && NetworkUtil.isNetworkConnected(context);
    }

    /**
     * Same scan as above, but without the NetworkUtil.isNetworkConnected condition.
     */
    public static boolean haveNetworkConnectionSplash(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        NetworkInfo[] netInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        // An empty network array leaves both flags false, so the result is false.
        return haveConnectedWifi || haveConnectedMobile;
    }
}
