package settings;

/**
 * Whether changes of the data collection state are passed on to analytics, and the state that
 * analytics starts with.
 */
public class CollectionSettings {

    private final boolean syncDataCollection;
    private final boolean dataCollectionDefaultEnabled;

    public CollectionSettings(boolean syncDataCollection, boolean dataCollectionDefaultEnabled) {
        this.syncDataCollection = syncDataCollection;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean shouldSyncDataCollection() {
        return syncDataCollection;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
