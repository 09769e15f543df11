package app.analytics.connector;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * What other parts of the app may ask of analytics: log events, set user properties and
 * conditional user properties, and listen to the events of one origin.
 */
public interface AnalyticsConnector {

    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);

    Map<String, Object> getUserProperties(boolean allUserProperties);

    ConnectorHandle registerListener(String origin, AnalyticsListener listener);

    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

    void clearConditionalUserProperty(String origin, String name, Bundle params);

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String name);

    int getMaxUserProperties(String origin);

    /** Told about the measured events of the origin it was registered for. */
    interface AnalyticsListener {
        void onMessageTriggered(int id, Bundle extras);
    }

    /** Returned for a registered listener. */
    interface ConnectorHandle {
    }

    /**
     * A user property that is set when its trigger event is logged, and the events logged when it
     * is triggered, times out or expires.
     */
    class ConditionalUserProperty {
        public String origin;
        public String name;
        public Object value;
        public String triggerEventName;
        public long triggerTimeout;
        public String timedOutEventName;
        public Bundle timedOutEventParams;
        public String triggeredEventName;
        public Bundle triggeredEventParams;
        public long timeToLive;
        public String expiredEventName;
        public Bundle expiredEventParams;
        public long creationTimestamp;
        public boolean active;
        public long triggeredTimestamp;
    }
}
