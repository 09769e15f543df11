package adunit;

/**
 * Stand-in for the ad wrapper library's loaded-interstitial holder: no ad server exists here, so it
 * never holds an ad.
 */
public class InterstitialAd {
}
