package com.google.firebase.messaging;

import com.google.android.datatransport.Transformer;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Firebase library's obfuscated transformer m_2 (not served here), as the app's
 * session logger (app.zalbenix.childdiscount.CallbackDispatcher, log) uses it: it turns the event handed
 * to the data transport into the bytes that are sent, as the text of the event in UTF-8.
 * The owner is the logger that made it; kind tells which of the library's transforms is meant.
 */
public final class m_2<T> implements Transformer<T, byte[]> {

    public final Object a;

    public final int b;

    public m_2(Object owner, int kind) {
        this.a = owner;
        this.b = kind;
    }

    @Override
    public byte[] apply(T value) {
        return String.valueOf(value).getBytes(StandardCharsets.UTF_8);
    }
}
