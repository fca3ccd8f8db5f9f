package app.browser;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.w_2;

public abstract class LoginPermissions {
	/**
	 * Fixed set of three permission names, built once when the class loads.
	 */
	public static final Set publishPermissions = w_2.G(new String[]{"ads_management", "create_event", "rsvp_event"});

	static {
		String className = LoginPermissions.class.toString();
		Intrinsics.checkNotNullExpressionValue(className, "LoginManager::class.java.toString()");
	}
}
