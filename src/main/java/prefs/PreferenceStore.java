package prefs;

/**
 * Key-value preference storage.
 */
public interface PreferenceStore {
    /**
     * Puts a pair of keys and values to the preferences
     */
    void putString(final String key, final String value);

    /**
     * Retrieves a value by the given key from the preferences
     * @return value that matches the key
     */
    String getString(final String key);

    /**
     * Puts a pair of keys and values to the preferences
     */
    void putBoolean(final String key, final boolean value);

    /**
     * Puts a pair of keys and values to the preferences
     */
    void putInt(final String key, final int value);

    /**
     * Retrieves a boolean value by the given key from the preferences
     * @return value that matches the key
     */
    boolean getBoolean(final String key, final boolean defaultValue);

    /**
     * Retrieves an integer value by the given key from the preferences
     * @return value that matches the key
     */
    Integer getInt(final String key, final int defaultValue);
}
