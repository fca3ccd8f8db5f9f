/*
 * Lazily creates one PackageManagerWrapper and shares it through the static instance. The first
 * getClient call builds it from the application context, or from the given context when that is
 * null. Later calls return the same wrapper whatever context they pass.
 */
package app.client;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

import android.content.Context;

public final class ClientHolder
{
    public static final ClientHolder instance = new ClientHolder();
    public PackageManagerWrapper client;
    
    public ClientHolder() {
        super();
        this.client = null;
    }
    
    public static PackageManagerWrapper getClient(final Context context) {
        final ClientHolder clientHolder = ClientHolder.instance;
        // Locking the shared instance stops two threads that arrive at the same time on first use
        // from each building a wrapper.
        synchronized (clientHolder) {
            if (clientHolder.client == null) {
                Context applicationContext;
                if (context.getApplicationContext() != null) {
                    applicationContext = context.getApplicationContext();
                }
                else {
                    applicationContext = context;
                }
                clientHolder.client = new PackageManagerWrapper(applicationContext);
            }
            return clientHolder.client;
        }
    }
}
