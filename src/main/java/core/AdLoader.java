package core;

import android.app.Activity;

/**
 * An ad that can be shown once it has loaded.
 */
public interface AdLoader {
    void show(Activity activity);
}
