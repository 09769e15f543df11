package callback;

/**
 * Stand-in for the ad wrapper library's app-open ad callback.
 */
public class OpenAdCallback {
    public void onNextAction() {
    }
}
