package app.session;

/**
 * Stand-in, under the name the app's flow collector (app.flow.Collector kind 1) uses, for the
 * session data that Firebase Sessions (served by no registry here) reads from its data store and
 * keeps as current in com.google.firebase.sessions.b. No such data store runs in this build.
 */
public final class ObservedValue<T> {
}
