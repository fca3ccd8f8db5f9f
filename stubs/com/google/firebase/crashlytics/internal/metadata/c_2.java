package com.google.firebase.crashlytics.internal.metadata;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in, under its obfuscated name the app's code uses, for Crashlytics' KeysMap (the SDK is
 * served by no registry here): at most 64 custom keys, keys and values trimmed and cut to the
 * length given at construction. c(key, value) stores a pair and says whether anything changed.
 */
public final class c_2 {
    private static final int MAX_ENTRIES = 64;

    private final Map<String, String> keys = new HashMap<>();
    private final int maxEntryLength;

    public c_2(int maxEntryLength) {
        this.maxEntryLength = maxEntryLength;
    }

    /** Stores value under key; false when the key is new and the map is full, or nothing changed. */
    public synchronized boolean c(String key, String value) {
        String sanitizedKey = sanitize(key);
        if (keys.size() >= MAX_ENTRIES && !keys.containsKey(sanitizedKey)) {
            return false;
        }
        String sanitizedValue = value == null ? "" : sanitize(value);
        if (sanitizedValue.equals(keys.get(sanitizedKey))) {
            return false;
        }
        keys.put(sanitizedKey, sanitizedValue);
        return true;
    }

    private String sanitize(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        String trimmed = text.trim();
        return trimmed.length() > maxEntryLength ? trimmed.substring(0, maxEntryLength) : trimmed;
    }
}
