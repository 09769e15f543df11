/*
 * Runs when the interstitial shown after a multi-photo restore is closed: it opens the restore
 * result screen with the callback's list, empties the shared interstitial slot, then asks the
 * activity to load a fresh ad.
 */
package com.valriria.file.video.photo.recovery.ui.activity.photo;

import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;

import interstitial.InterstitialCallback;

class AdClosedCallback extends InterstitialCallback {
    final ResultCallback resultCallback;

    AdClosedCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onAdClosed() {
        resultCallback.photosScreenActivity.openRestoreResult(resultCallback.list);
        ConstantIdAds.mInterAll = null;
        resultCallback.photosScreenActivity.showInterstitialAd();
    }
}
