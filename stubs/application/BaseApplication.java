package application;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad wrapper library's base application, which holds the library's ad config.
 * No ad server exists here, so nothing reads the config's values.
 */
public class BaseApplication extends Application {
    protected AdConfig adConfig = new AdConfig();
    protected List<String> adIds = new ArrayList<>();

    public static class AdConfig {
        public void setMode(int mode) {
        }

        public void setEnabled(Boolean enabled) {
        }

        public void setResumeAdId(String resumeAdId) {
        }

        public void setAdIds(List<String> adIds) {
        }

        public void setType(int type) {
        }
    }
}
