package com.google.firebase.sessions;

/**
 * Stand-in for Firebase Sessions' session event (firebase-sessions is not served here): the event the
 * sessions logger (app.zalbenix.childdiscount.CallbackDispatcher, EventGDTLoggerInterface role) hands to
 * the data transport. It only passes through; its fields are not read by the app.
 */
public final class SessionEvent {
}
