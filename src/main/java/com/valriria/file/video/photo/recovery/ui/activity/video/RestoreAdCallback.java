/*
 * Once the interstitial shown after a multi-item restore is closed, opens the restore result
 * screen, then empties the shared interstitial slot and asks the activity to load a new one.
 */
package com.valriria.file.video.photo.recovery.ui.activity.video;

import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;

import interstitial.InterstitialCallback;

class RestoreAdCallback extends InterstitialCallback {
    final RestoreResultCallback callback;

    RestoreAdCallback(RestoreResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        callback.activity.openRestoreResult(callback.list);

        ConstantIdAds.mInterAll = null;
        callback.activity.loadInterstitialAd();
    }
}
