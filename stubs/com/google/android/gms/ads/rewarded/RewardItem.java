// Stands in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem (GMA 19.5; no
// served GMA version fits the calls); callers only pass it on.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
