package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

/**
 * Stand-in, under the obfuscated name the app's dispatcher uses, for Crashlytics' report JSON
 * transform (the SDK is served by no registry here): a holds the JSON encoder of reports, which
 * leaves out null values. The stand-in report type registers no fields of its own.
 */
public final class b {
    public static final DataEncoder a = new JsonDataEncoderBuilder().ignoreNullValues(true).build();

    private b() {
    }
}
