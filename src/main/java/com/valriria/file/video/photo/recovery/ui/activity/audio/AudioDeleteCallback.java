/*
 * Reacts to the end of an AudioRestoreTask started by AudioScreenActivity.startRestore. An empty
 * message counts as success and leads to the restore result screen, sometimes only after an
 * interstitial ad whose close callback, InterAdCloseCallback, opens the same screen. The message
 * Er1 sends the user back to the home screen instead. In every case the adapter's selection is
 * cleared and the list redrawn at the end.
 */
package com.valriria.file.video.photo.recovery.ui.activity.audio;

import android.content.Intent;

import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import java.util.ArrayList;

import interstitial.InterstitialAdManager;
import app.restore.AudioRestoreTask;

/**
 * Holds the activity to navigate from and the list whose size the result screen reports.
 */
class AudioDeleteCallback implements AudioRestoreTask.OnResultListener {
    final AudioScreenActivity activity;
    final ArrayList items;

    AudioDeleteCallback(AudioScreenActivity activity, ArrayList list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public void onResult(String message) {
        if (message.isEmpty()) {
            // A single item goes straight to the result screen, skipping the ad path and its
            // counter.
            if (this.items.size() == 1) {
                this.activity.openResultScreen(this.items);
            } else if (IsNetWork.haveNetworkConnection(this.activity) && ConstantIdAds.listIDAdsInterAll.size() != 0) {
                // The shared counter rises once per multi-item success with network and ad ids
                // present; an ad is tried only when the new value, as text, is found in inter_all,
                // e.g. counter 3 with inter_all containing "3".
                ConstantRemote.countInterAll++;
                if (!ConstantRemote.show_inter_all || !ConstantRemote.inter_all.contains(String.valueOf(ConstantRemote.countInterAll))) {
                    this.activity.openResultScreen(this.items);
                } else {
                    try {
                        // Without a loaded ad, or when showing it throws, the result screen opens
                        // at once so the flow still goes on.
                        if (ConstantIdAds.mInterAll != null) {
                            InterstitialAdManager.getInstance().showInterstitial(this.activity, ConstantIdAds.mInterAll, new InterAdCloseCallback(this), true);
                        } else {
                            this.activity.openResultScreen(this.items);
                        }
                    } catch (Exception e) {
                        this.activity.openResultScreen(this.items);
                    }
                }
            } else {
                this.activity.openResultScreen(this.items);
            }
        } else if (message.equals("Er1")) {
            Intent intent = new Intent(this.activity.getApplicationContext(), HomeScreenActivity.class);
            // Intent.FLAG_ACTIVITY_CLEAR_TOP drops activities above the existing home screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }
        // Runs for every message, including ones other than empty and Er1, which reach only this
        // reset.
        this.activity.adapter.clearSelection();
        this.activity.adapter.notifyDataSetChanged();
    }
}
