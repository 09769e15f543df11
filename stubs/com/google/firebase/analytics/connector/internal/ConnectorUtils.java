// Stands in for the checks and converters of Firebase's analytics connector
// (com.google.firebase.analytics.connector.internal.zzc of play-services-measurement-api, which is
// not on the class path): which origins, events, parameters and user properties may reach the
// measurement SDK, and the Bundle form of a conditional user property.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Arrays;
import java.util.List;

import app.analytics.connector.AnalyticsConnector.ConditionalUserProperty;

public final class ConnectorUtils {

    /** Origins of the measurement SDK itself. */
    private static final List<String> SDK_ORIGINS = Arrays.asList("auto", "app", "am");
    /** Events that only the SDK logs. */
    private static final List<String> SDK_EVENTS = Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");
    /** Parameters that only the SDK sets. */
    private static final List<String> SDK_PARAMS = Arrays.asList("_r", "_dbg");
    /** User properties that only the SDK sets. */
    private static final List<String> SDK_PROPERTIES = Arrays.asList("_ln", "_fot", "_fvt", "_ldl", "_id",
            "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "firebase_last_notification",
            "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id",
            "first_open_after_install", "lifetime_user_engagement", "session_user_engagement",
            "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid");
    private static final List<String> SDK_PROPERTY_PATTERNS = Arrays.asList("^_ltv_[A-Z]{3}$", "^_cc[1-5]{1}$");

    private ConnectorUtils() {}

    /** The origin is not one of the SDK's own. */
    public static boolean isOriginAllowed(String origin) {
        return !SDK_ORIGINS.contains(origin);
    }

    /** The event is not one of the SDK's own and its params hold no SDK key. */
    public static boolean isEventAllowed(String name, Bundle params) {
        if (SDK_EVENTS.contains(name)) {
            return false;
        }
        return params == null || !hasSdkParam(params);
    }

    /**
     * A campaign event ("_cmp") is taken only from fcm, fiam and fdl, with params, and is then
     * tagged with its integration; other events pass.
     */
    public static boolean isCampaignEventAllowed(String origin, String name, Bundle params) {
        if (!"_cmp".equals(name)) {
            return true;
        }
        if (!isOriginAllowed(origin) || params == null || hasSdkParam(params)) {
            return false;
        }
        switch (origin) {
            case "fcm":
            case "fiam":
            case "fdl":
                params.putString("_cis", origin + "_integration");
                return true;
            default:
                return false;
        }
    }

    /** Crashlytics' app-exception events ("_ae") are sent at once ("_r"). */
    public static void adjustEventParams(String origin, String name, Bundle params) {
        if ("clx".equals(origin) && "_ae".equals(name)) {
            params.putLong("_r", 1L);
        }
    }

    /** The user property may be set from that origin. */
    public static boolean isUserPropertyAllowed(String origin, String name) {
        if ("_ce1".equals(name) || "_ce2".equals(name)) {
            return origin.equals("fcm") || origin.equals("frc");
        }
        if ("_ln".equals(name)) {
            return origin.equals("fcm") || origin.equals("fiam");
        }
        if (SDK_PROPERTIES.contains(name)) {
            return false;
        }
        for (String pattern : SDK_PROPERTY_PATTERNS) {
            if (name.matches(pattern)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A conditional user property needs an allowed origin and name, a text or number value, and
     * events that pass the event checks.
     */
    public static boolean isConditionalUserPropertyValid(ConditionalUserProperty property) {
        if (property == null || property.origin == null || property.origin.isEmpty()) {
            return false;
        }
        Object value = property.value;
        if (value != null && !(value instanceof String || value instanceof Long || value instanceof Double)) {
            return false;
        }
        return isOriginAllowed(property.origin) && isUserPropertyAllowed(property.origin, property.name)
                && isEventValid(property.origin, property.expiredEventName, property.expiredEventParams)
                && isEventValid(property.origin, property.triggeredEventName, property.triggeredEventParams)
                && isEventValid(property.origin, property.timedOutEventName, property.timedOutEventParams);
    }

    /** The Bundle that the SDK takes, under AppMeasurementSdk.ConditionalUserProperty's keys. */
    public static Bundle toBundle(ConditionalUserProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.ORIGIN, property.origin);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.NAME, property.name);
        if (property.value instanceof Long) {
            bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.VALUE, (Long) property.value);
        } else if (property.value instanceof Double) {
            bundle.putDouble(AppMeasurementSdk.ConditionalUserProperty.VALUE, (Double) property.value);
        } else if (property.value instanceof String) {
            bundle.putString(AppMeasurementSdk.ConditionalUserProperty.VALUE, (String) property.value);
        }
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_EVENT_NAME, property.triggerEventName);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_TIMEOUT, property.triggerTimeout);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.TIMED_OUT_EVENT_NAME, property.timedOutEventName);
        bundle.putBundle(AppMeasurementSdk.ConditionalUserProperty.TIMED_OUT_EVENT_PARAMS, property.timedOutEventParams);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_EVENT_NAME, property.triggeredEventName);
        bundle.putBundle(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_EVENT_PARAMS, property.triggeredEventParams);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.TIME_TO_LIVE, property.timeToLive);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.EXPIRED_EVENT_NAME, property.expiredEventName);
        bundle.putBundle(AppMeasurementSdk.ConditionalUserProperty.EXPIRED_EVENT_PARAMS, property.expiredEventParams);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.CREATION_TIMESTAMP, property.creationTimestamp);
        bundle.putBoolean(AppMeasurementSdk.ConditionalUserProperty.ACTIVE, property.active);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_TIMESTAMP, property.triggeredTimestamp);
        return bundle;
    }

    /** The property that the SDK returned as a Bundle. */
    @SuppressWarnings("deprecation")
    public static ConditionalUserProperty fromBundle(Bundle bundle) {
        ConditionalUserProperty property = new ConditionalUserProperty();
        property.origin = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.ORIGIN);
        property.name = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.NAME);
        property.value = bundle.get(AppMeasurementSdk.ConditionalUserProperty.VALUE);
        property.triggerEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_EVENT_NAME);
        property.triggerTimeout = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_TIMEOUT);
        property.timedOutEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.TIMED_OUT_EVENT_NAME);
        property.timedOutEventParams = bundle.getBundle(AppMeasurementSdk.ConditionalUserProperty.TIMED_OUT_EVENT_PARAMS);
        property.triggeredEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_EVENT_NAME);
        property.triggeredEventParams = bundle.getBundle(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_EVENT_PARAMS);
        property.timeToLive = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.TIME_TO_LIVE);
        property.expiredEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.EXPIRED_EVENT_NAME);
        property.expiredEventParams = bundle.getBundle(AppMeasurementSdk.ConditionalUserProperty.EXPIRED_EVENT_PARAMS);
        property.creationTimestamp = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.CREATION_TIMESTAMP);
        property.active = bundle.getBoolean(AppMeasurementSdk.ConditionalUserProperty.ACTIVE);
        property.triggeredTimestamp = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_TIMESTAMP);
        return property;
    }

    private static boolean hasSdkParam(Bundle params) {
        for (String key : SDK_PARAMS) {
            if (params.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEventValid(String origin, String name, Bundle params) {
        return name == null || (isEventAllowed(name, params) && isCampaignEventAllowed(origin, name, params));
    }
}
