package app.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.CrashlyticsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import settings.CollectionSettings;
import settings.DataCollectionState;
import events.DeferredRegistrar;

/** Provides functionality of {@link AnalyticsConnector}. */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
  /**
   * Must stay volatile so that a thread taking the unlocked fast path sees a fully constructed
   * instance.
   */
  private static volatile AnalyticsConnector instance;
  @VisibleForTesting final AppMeasurementSdk measurementSdk;
  @VisibleForTesting final Map listeners;

  AnalyticsConnectorImpl(AppMeasurementSdk measurementSdk) {
    Preconditions.checkNotNull(measurementSdk);
    this.measurementSdk = measurementSdk;
    // Listeners are shared across threads; ConcurrentHashMap also rejects null keys and values.
    this.listeners = new ConcurrentHashMap();
  }

  /**
   * Returns the shared instance of {@link AnalyticsConnector}, creating it on first use.
   *
   * @return instanceof {@link AnalyticsConnector}
   */
  @NonNull
  @RequiresPermission(
    allOf = {
      "android.permission.INTERNET",
      "android.permission.ACCESS_NETWORK_STATE",
      "android.permission.WAKE_LOCK"
    }
  )
  @KeepForSdk
  public static AnalyticsConnector getInstance(
      @NonNull CollectionSettings collectionSettings,
      @NonNull Context context,
      @NonNull DeferredRegistrar registrar) {
    Preconditions.checkNotNull(collectionSettings);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(registrar);
    // The application context is checked up front, so failure shows here and not inside SDK
    // creation.
    Preconditions.checkNotNull(context.getApplicationContext());
    // Double-checked locking: the unlocked read skips the lock once the instance exists, and the
    // second check under the class lock stops two threads that both saw null from each building an
    // instance.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          // Sized for the single key it may hold.
          Bundle bundle = new Bundle(1);
          // Only when syncing is on do the subscription and the default flag exist; otherwise an
          // empty bundle goes to the SDK.
          if (collectionSettings.shouldSyncDataCollection()) {
            // Register a handler to respond to data collection state changes
            registrar.subscribe(
                DataCollectionState.class,
                Runnable::run,
                registryEvent -> {
                  boolean active = ((DataCollectionState) registryEvent.getPayload()).enabled;
                  // Same lock as creation: a state change published by another thread while
                  // getInstance is still building waits until instance is assigned.
                  synchronized (AnalyticsConnectorImpl.class) {
                    ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance)).
                        measurementSdk.zza(active);
                  }
                });
            // Pass the default data collection state to Analytics
            bundle.putBoolean(
                "dataCollectionDefaultEnabled", collectionSettings.isDataCollectionDefaultEnabled());
          }
          instance =
              new AnalyticsConnectorImpl(zzef.zzg(context, null, null, null, bundle).zzd());
        }
      }
    }
    return instance;
  }

  /**
   * Checks whether a listener is already registered for the given {@code origin}.
   *
   * @return true if a listener is registered for {@code origin}.
   */
  private boolean hasListener(@NonNull String origin) {
    // An empty origin never counts as registered.
    return !origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null;
  }

  /**
   * Calls measurementSdk setConditionalUserProperty function
   *
   * @param conditionalUserProperty the conditional user property to set
   */
  @KeepForSdk
  @Override
  public void setConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty) {
    // A property that fails the check is dropped without error.
    if (!com.google.firebase.analytics.connector.internal.ConnectorUtils
        .isConditionalUserPropertyValid(conditionalUserProperty)) {
      return;
    }

    measurementSdk.setConditionalUserProperty(
        com.google.firebase.analytics.connector.internal.ConnectorUtils
            .toBundle(conditionalUserProperty));
  }

  /**
   * Calls measurementSdk logEvent function
   *
   * @param origin origin associate with the message
   * @param name name of the event that is occurred
   * @param params parameters to be passed in the function
   */
  @KeepForSdk
  @Override
  public void logEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle params) {
    // Although annotated NonNull, a null params becomes an empty Bundle so the checks and the SDK
    // always receive one.
    if (params == null) {
      params = new Bundle();
    }
    if (!com.google.firebase.analytics.connector.internal.
        ConnectorUtils.isOriginAllowed(origin)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.
        ConnectorUtils.isEventAllowed(name, params)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.
        ConnectorUtils.isCampaignEventAllowed(origin, name, params)) {
      return;
    }
    // Reached only if all three checks pass; any failure drops the event silently, with no error
    // to the caller.
    com.google.firebase.analytics.connector.internal.
        ConnectorUtils.adjustEventParams(origin, name, params);
    measurementSdk.logEvent(origin, name, params);
  }

  /**
   * Calls measurementSdk setUserProperty function
   *
   * @param origin origin associate with the message
   * @param name name of the user property
   * @param value property that is inserted
   */
  @KeepForSdk
  @Override
  public void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object value) {
    // The origin is checked before the origin and name pair; either failure drops the value
    // silently.
    if (!com.google.firebase.analytics.connector.internal.ConnectorUtils.isOriginAllowed(origin)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.ConnectorUtils.isUserPropertyAllowed(
        origin, name)) {
      return;
    }
    measurementSdk.setUserProperty(origin, name, value);
  }

  /**
   * Calls measurementSdk clearConditionalUserProperty function
   *
   * @param origin origin associate with the message
   * @param name name of the user property
   * @param params parameters to be passed in the function
   */
  @KeepForSdk
  @Override
  public void clearConditionalUserProperty(
      @NonNull String origin, @NonNull String name, @NonNull Bundle params) {
    // A null name skips the check and goes straight to the SDK.
    if (name != null
        && !com.google.firebase.analytics.connector.internal.ConnectorUtils
            .isEventAllowed(name, params)) {
      return;
    }
    measurementSdk.clearConditionalUserProperty(origin, name, params);
  }

  /**
   * Calls measurementSdk getUserProperties function
   *
   * @param allUserProperties flag passed through to the measurement SDK
   * @return the user properties returned by the measurement SDK
   */
  @NonNull
  @KeepForSdk
  @Override
  public Map<String, Object> getUserProperties(boolean allUserProperties) {
    // Both string arguments are null; only the flag comes from the caller.
    return measurementSdk.getUserProperties(null, null, allUserProperties);
  }

  /**
   * Registers a listener for the given origin.
   *
   * @param origin origin associate with the message
   * @param listener listener to be called
   * @return a handle for the registered listener, or null if none was registered
   */
  @NonNull
  @KeepForSdk
  @Override
  public ConnectorHandle registerListener(
      @NonNull String origin, @NonNull AnalyticsListener listener) {
    Preconditions.checkNotNull(listener);
    if (!com.google.firebase.analytics.connector.internal.
        ConnectorUtils.isOriginAllowed(origin)) {
      return null;
    }
    // At most one listener per origin; a second registration returns null and leaves the first one
    // stored.
    if (hasListener(origin)) {
      return null;
    }

    Object listenerObject = null;

    // Only these two origins get a listener object; any other origin that passes the check returns
    // null and stores nothing.
    if ("fiam".equals(origin)) {
      listenerObject =
          new com.google.firebase.analytics.connector.internal.
              InAppMessagingListener(measurementSdk, listener);
    } else if ("clx".equals(origin)) {
      listenerObject =
          new CrashlyticsListener(measurementSdk, listener);
    }
    if (listenerObject == null) {
      return null;
    }
    listeners.put(origin, listenerObject);

    // The handle is an empty anonymous object and holds no reference to the stored listener.
    return new ConnectorHandle() {};
  }

  /**
   * Calls measurementSdk getMaxUserProperties function
   *
   * @param origin origin associate with the message
   * @return an integer value of maximum userproperties
   */
  @KeepForSdk
  @Override
  public int getMaxUserProperties(@NonNull String origin) {
    return measurementSdk.getMaxUserProperties(origin);
  }

  /**
   * Calls measurementSdk getConditionalUserProperties function
   *
   * @param origin origin associate with the message
   * @param name name of the user property
   * @return list of user properties
   */
  @NonNull
  @KeepForSdk
  @Override
  public List<ConditionalUserProperty> getConditionalUserProperties(
      @NonNull String origin, @NonNull String name) {
    List<ConditionalUserProperty> list = new ArrayList<>();
    List<Bundle> bundles = this.measurementSdk.getConditionalUserProperties(origin, name);
    // Bundles are converted in the order the SDK returns them; an empty result gives an empty
    // list.
    for (Bundle bundle : bundles) {
      list.add(
          com.google.firebase.analytics.connector.internal.
              ConnectorUtils.fromBundle(bundle));
    }
    return list;
  }
}
