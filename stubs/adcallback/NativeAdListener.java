package adcallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the ad wrapper library's native ad listener.
 */
public interface NativeAdListener {
    void onAdFailedToLoad(LoadAdError loadAdError);

    void onNativeAdLoaded(NativeAd nativeAd);
}
