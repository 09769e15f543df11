package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' NativeAd: no ad server exists here, so none is ever made.
 */
public abstract class NativeAd {
}
