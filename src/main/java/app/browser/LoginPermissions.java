/*
 * Exposes a fixed set of three publish permission names; the static block only null-checks the
 * class's string form.
 */
package app.browser;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public abstract class LoginPermissions {
	public static final Set publishPermissions = SetsKt.setOf(new String[]{"ads_management", "create_event", "rsvp_event"});

	static {
		String className = LoginPermissions.class.toString();
		Intrinsics.checkNotNullExpressionValue(className, "LoginManager::class.java.toString()");
	}
}
