// Stands in for Firebase's In-App Messaging analytics listener
// (com.google.firebase.analytics.connector.internal.zze of play-services-measurement-api, which is
// not on the class path): it listens to the measurement SDK and tells the analytics listener the
// name of each event (id 2, key "events").
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.analytics.connector.AnalyticsConnector.AnalyticsListener;

public final class InAppMessagingListener {

    public InAppMessagingListener(AppMeasurementSdk measurementSdk, AnalyticsListener listener) {
        measurementSdk.registerOnMeasurementEventListener((origin, name, params, timestamp) -> {
            Bundle extras = new Bundle();
            extras.putString("events", name);
            listener.onMessageTriggered(2, extras);
        });
    }
}
