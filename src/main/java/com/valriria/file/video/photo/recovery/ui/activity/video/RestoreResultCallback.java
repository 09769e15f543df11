/*
 * Handles the message a RestoreTask reports when it finishes. An empty message leads to the
 * restore result screen, sometimes after an interstitial whose closing is handled by
 * RestoreAdCallback, which reads this object's activity and list. "Er1" opens the video album
 * screen instead. Whatever the message, the adapter's selection is cleared and the list redrawn.
 */
package com.valriria.file.video.photo.recovery.ui.activity.video;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;

import java.util.ArrayList;

import interstitial.InterstitialAdManager;

import task.RestoreTask;

class RestoreResultCallback implements RestoreTask.ResultListener {
    final VideoScreenActivity activity;
    final ArrayList list;

    RestoreResultCallback(VideoScreenActivity videoScreenActivity, ArrayList list) {
        this.activity = videoScreenActivity;
        this.list = list;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onResult(String message) {

        if (message.isEmpty()) {
            // A single item opens the results at once with no ad; two or more items go through the
            // network and ad checks below.
            if (list.size() == 1) {
                this.activity.openRestoreResult(this.list);
            } else if (IsNetWork.haveNetworkConnection(activity)) {
                if (ConstantIdAds.listIDAdsInterAll.size() != 0) {
                    // The counter is static and grows on each eligible restore, so ad frequency is
                    // counted across calls and screens.
                    ConstantRemote.countInterAll += 1;
                    // The ad shows only if the remote switch is on and inter_all contains the
                    // counter's decimal text, e.g. counter 3 needs "3".
                    if (ConstantRemote.show_inter_all && ConstantRemote.inter_all.contains(String.valueOf(ConstantRemote.countInterAll))) {
                        try {
                            // No loaded ad, a failed show or any failed check all fall back to
                            // opening the results directly.
                            if (ConstantIdAds.mInterAll != null) {
                                InterstitialAdManager.getInstance().showInterstitial(activity, ConstantIdAds.mInterAll, new RestoreAdCallback(this), true);
                            } else {
                                this.activity.openRestoreResult(this.list);
                            }
                        } catch (Exception e) {
                            this.activity.openRestoreResult(this.list);
                        }
                    } else {
                        this.activity.openRestoreResult(this.list);
                    }
                } else {
                    this.activity.openRestoreResult(this.list);
                }
            } else {
                this.activity.openRestoreResult(this.list);
            }

        } else if (message.equals("Er1")) {
            Intent intent=new Intent(this.activity.getApplicationContext(), AlbumVideoScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }

        // Runs for every message, including non-empty ones other than "Er1", which otherwise do
        // nothing.
        this.activity.adapter.clearSelection();
        this.activity.adapter.notifyDataSetChanged();
    }
}
