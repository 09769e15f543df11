package kc;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder: no remote
 * config server exists here, so the fetch interval has no effect.
 */
public class l_2 {
    /** Builder. */
    public static class b_2 {
        /** setMinimumFetchIntervalInSeconds. */
        public b_2 d(long seconds) {
            return this;
        }

        /** build. */
        public l_2 c() {
            return new l_2();
        }
    }
}
