package app.analytics;

import com.google.android.gms.measurement.internal.q0_2;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.internal.zza;

import java.util.HashSet;
import java.util.Set;

/**
 * Handles tracking of Firebase Analytics events with a whitelist of allowed event names.
 *
 * <p>Maintains a set of event names that trigger messages when logged through the Firebase
 * Analytics SDK.
 */
public final class AnalyticsConnectorHandler
implements zza {

    public AnalyticsConnector.AnalyticsConnectorListener listener;
    /**
     * Read by TriggerEventListener on every event, so changes here take effect immediately.
     */
    public HashSet eventNames;

    /**
     * Returns the registered Firebase listener.
     *
     * @return the AnalyticsConnectorListener instance
     */
    public final AnalyticsConnector.AnalyticsConnectorListener zza() {
        return listener;
    }

    /**
     * Clears all tracked event names, removing any existing subscriptions.
     */
    public final void zzb() {
        eventNames.clear();
    }

    /**
     * Updates the set of event names to track.
     *
     * <p>Validates event names:
     * <ul>
     * <li>Starts with a letter
     * <li>Contains only alphanumeric characters and underscores
     * <li>Non-empty
     * </ul>
     * Enforces a maximum of 50 event names. Names that have a mapped counterpart are replaced
     * by it.
     *
     * @param events set of event names to subscribe to
     */
    public final void zza(Set events) {
        // The live set is cleared first, so no name triggers until addAll runs after the loop.
        HashSet eventNames = this.eventNames;
        eventNames.clear();

        HashSet validatedEvents = new HashSet();
        // Each element is cast to String, and a non-String element throws ClassCastException.
        // continue nextEvent drops the whole name at its first bad character.
        nextEvent:
        for (String event : (Set<String>) events) {
            // The cap counts accepted names only and is checked before each one. Duplicates and
            // names that map to the same result collapse in the HashSet. Which 50 survive depends
            // on the input set's iteration order.
            if (validatedEvents.size() >= 50) {
                break;
            }
            ImmutableSet reserved = FragmentClickListener.reservedEvents;
            // Null and empty names are skipped individually; the rest of the input is still
            // processed.
            if (event == null || event.length() == 0) {
                continue;
            }
            int codePoint = event.codePointAt(0);
            // The first pass accepts a letter or underscore (95) as the first character.
            if (!Character.isLetter(codePoint) && codePoint != 95) {
                continue;
            }
            int length = event.length();
            int nextCodePoint;
            // Steps by charCount so that supplementary characters are checked as whole code
            // points.
            for (int i = Character.charCount(codePoint); i < length; i += Character.charCount(nextCodePoint)) {
                nextCodePoint = event.codePointAt(i);
                if (nextCodePoint != 95 && !Character.isLetterOrDigit(nextCodePoint)) {
                    continue nextEvent;
                }
            }
            if (event.length() == 0) {
                continue;
            }
            int firstCodePoint = event.codePointAt(0);
            // The second pass is stricter: the first character must be a letter. For example, "_x"
            // passes the first pass but is dropped here.
            if (!Character.isLetter(firstCodePoint)) {
                continue;
            }
            int length2 = event.length();
            int followingCodePoint;
            for (int i2 = Character.charCount(firstCodePoint); i2 < length2; i2 += Character.charCount(followingCodePoint)) {
                followingCodePoint = event.codePointAt(i2);
                if (followingCodePoint != 95 && !Character.isLetterOrDigit(followingCodePoint)) {
                    continue nextEvent;
                }
            }
            // A non-null result replaces the name. Otherwise the validated name is stored as
            // given.
            String fallback = q0_2.c(event, q0_2.e, q0_2.g);
            if (fallback != null) {
                event = fallback;
            }
            validatedEvents.add(event);
        }
        // Accepted names reach the live set in one step, only after every name has been checked.
        eventNames.addAll(validatedEvents);
    }
}
