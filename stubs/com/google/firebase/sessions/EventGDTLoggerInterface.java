package com.google.firebase.sessions;

/**
 * Stand-in for Firebase Sessions' logger interface (firebase-sessions is not served here): sends a
 * session event to the Google data transport.
 */
public interface EventGDTLoggerInterface {

    void log(SessionEvent sessionEvent);
}
