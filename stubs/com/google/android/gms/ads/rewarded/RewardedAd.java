// Stands in for the old Google Mobile Ads com.google.android.gms.ads.rewarded.RewardedAd (GMA 19.5;
// no served GMA version fits the calls); callers only hold it.
package com.google.android.gms.ads.rewarded;

public class RewardedAd {
}
