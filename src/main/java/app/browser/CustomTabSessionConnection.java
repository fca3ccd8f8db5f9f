package app.browser;

import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.util.concurrent.locks.ReentrantLock;

import navigation.FeeInfoNavArgs;

/**
 * Holds one static session and lock shared by every subclass instance.
 */
public abstract class CustomTabSessionConnection extends CustomTabsServiceConnection {
    public static FeeInfoNavArgs session = null;

    public static final ReentrantLock lock = new ReentrantLock();
}
