/*
 * Goes on with the success flow once the interstitial shown by AudioDeleteCallback is done: it
 * opens the restore result screen, empties the shared ad slot and has the activity load the next
 * ad.
 */
package com.valriria.file.video.photo.recovery.ui.activity.audio;

import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;

import interstitial.InterstitialCallback;

class InterAdCloseCallback extends InterstitialCallback {
    final AudioDeleteCallback deleteCallback;

    InterAdCloseCallback(AudioDeleteCallback callback) {
        deleteCallback = callback;
    }

    @Override
    public void onNextAction() {
        deleteCallback.activity.openResultScreen(deleteCallback.items);
        // Clearing the slot first lets loadInterstitial pass its null check and load a new ad.
        ConstantIdAds.mInterAll = null;
        deleteCallback.activity.loadInterstitial();
    }
}
