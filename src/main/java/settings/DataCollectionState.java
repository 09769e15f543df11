package settings;

/**
 * The event published when data collection is turned on or off.
 */
public class DataCollectionState {

    public final boolean enabled;

    public DataCollectionState(boolean enabled) {
        this.enabled = enabled;
    }
}
