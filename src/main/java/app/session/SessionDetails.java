/*
 * Immutable value holding a non-null session id. Two instances are equal and hash alike exactly
 * when their ids are equal, and toString builds its text through a_2.k.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        // A null id fails here with an exception, so hashCode can call sessionId.hashCode without
        // a null check.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((SessionDetails) obj).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return a_2.k(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ")");
    }
}
