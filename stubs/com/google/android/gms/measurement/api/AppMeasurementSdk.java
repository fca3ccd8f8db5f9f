package com.google.android.gms.measurement.api;

import android.os.Bundle;

/**
 * Stand-in for the measurement SDK's API class (play-services-measurement-sdk-api is served by
 * no registry here); only the event listener type that the app implements.
 */
public class AppMeasurementSdk {

    /** Told of every event that the measurement SDK logs. */
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }
}
