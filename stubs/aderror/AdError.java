package aderror;

/**
 * Stand-in for the ad wrapper library's ad error, which carries a Google Mobile Ads error.
 */
public class AdError extends com.google.android.gms.ads.AdError {
    public AdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
