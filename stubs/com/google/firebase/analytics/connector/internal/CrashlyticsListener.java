// Stands in for Firebase Crashlytics' analytics listener
// (com.google.firebase.analytics.connector.internal.zzg of play-services-measurement-api, which is
// not on the class path): it listens to the measurement SDK and tells the analytics listener each
// event (id 3, keys "name", "timestampInMillis" and "params").
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.analytics.connector.AnalyticsConnector.AnalyticsListener;

public final class CrashlyticsListener {

    public CrashlyticsListener(AppMeasurementSdk measurementSdk, AnalyticsListener listener) {
        measurementSdk.registerOnMeasurementEventListener((origin, name, params, timestamp) -> {
            Bundle extras = new Bundle();
            extras.putString("name", name);
            extras.putLong("timestampInMillis", timestamp);
            extras.putBundle("params", params);
            listener.onMessageTriggered(3, extras);
        });
    }
}
