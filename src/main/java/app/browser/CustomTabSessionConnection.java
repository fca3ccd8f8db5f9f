/*
 * Custom tabs service connection base that holds one static CustomTabsSession slot, null until
 * set, and a shared ReentrantLock for callers to coordinate around it.
 */
package app.browser;

import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.concurrent.locks.ReentrantLock;

public abstract class CustomTabSessionConnection extends CustomTabsServiceConnection {
    public static CustomTabsSession session = null;

    public static final ReentrantLock lock = new ReentrantLock();
}
