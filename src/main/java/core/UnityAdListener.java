package core;

/**
 * Told when a load finishes with an ad.
 */
public interface UnityAdListener {
    void onAdLoaded();
}
