package com.google.firebase.crashlytics.internal.metadata;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Crashlytics' QueueFile (the SDK is served by no registry here), reduced to the
 * reader interface its elements are read through.
 */
public final class QueueFile {
    private QueueFile() {
    }

    public interface ElementReader {
        void read(InputStream in, int length) throws IOException;
    }
}
