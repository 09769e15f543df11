/*
 * Receives the result of a restore task and decides what follows. An empty result counts as
 * success. A single photo opens the result screen at once, while more photos pass through an ad
 * gate that may show the interstitial held in ConstantIdAds.mInterAll. In that case
 * AdClosedCallback opens the result screen when the ad closes. The result "Er1" returns to
 * HomeScreenActivity, and in every case the selection is cleared and the list redrawn.
 */
package com.valriria.file.video.photo.recovery.ui.activity.photo;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import java.util.ArrayList;

import interstitial.InterstitialAdManager;
import photo.restore.FileRestoreTask;

class ResultCallback implements FileRestoreTask.ResultListener {
    final PhotosScreenActivity photosScreenActivity;
    /**
     * Only its size reaches the result screen.
     */
    final ArrayList list;

    ResultCallback(PhotosScreenActivity photosScreenActivity, ArrayList list) {
        this.photosScreenActivity = photosScreenActivity;
        this.list = list;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResult(String result) {

        if (result.isEmpty()) {
            if (list.size() == 1) {
                photosScreenActivity.openRestoreResult(list);
            } else {
                if (IsNetWork.haveNetworkConnection(photosScreenActivity)) {
                    if (ConstantIdAds.listIDAdsInterAll.size() != 0) {
                        // The counter rises on each multi-photo success that reaches here. For
                        // example, it goes from 2 to 3, and the ad shows only if inter_all
                        // contains "3".
                        ConstantRemote.countInterAll++;
                        if (ConstantRemote.show_inter_all && ConstantRemote.inter_all.contains(ConstantRemote.countInterAll + "")) {
                            try {
                                if (ConstantIdAds.mInterAll != null) {
                                    // With an ad ready, the result screen waits for
                                    // AdClosedCallback. If no ad is loaded or showing it throws,
                                    // the screen opens right away.
                                    InterstitialAdManager.getInstance().showInterstitial(photosScreenActivity, ConstantIdAds.mInterAll, new AdClosedCallback(this), true);
                                } else {
                                    photosScreenActivity.openRestoreResult(list);
                                }
                            } catch (Exception e) {
                                photosScreenActivity.openRestoreResult(list);
                            }
                        } else {
                            photosScreenActivity.openRestoreResult(list);
                        }
                    } else {
                        photosScreenActivity.openRestoreResult(list);
                    }
                } else {
                    photosScreenActivity.openRestoreResult(list);
                }
            }
        } else if (result.equals("Er1")) {
            Intent intent = new Intent(photosScreenActivity.getApplicationContext(), HomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photosScreenActivity.startActivity(intent);
        }
        photosScreenActivity.photoAdapter.clearSelection();
        photosScreenActivity.photoAdapter.notifyDataSetChanged();
    }
}
