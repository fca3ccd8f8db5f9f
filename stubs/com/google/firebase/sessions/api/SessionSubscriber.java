package com.google.firebase.sessions.api;

/**
 * Stand-in for the Firebase Sessions subscriber type (firebase-sessions is served by no registry
 * here). A product SDK that wants to hear of session changes registers one; the app only holds
 * it, so no member is needed.
 */
public interface SessionSubscriber {
}
