/*
 * Runs the Initializer classes listed in a metadata Bundle. Each one is created through its
 * no-argument constructor, after its dependencies have been run. One shared instance keeps the
 * application context and caches each component's create result by class, so each initializer runs
 * at most once per instance. A set of classes still in progress detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;


public final class AppInitializer {
    /**
     * Published through double-checked locking in getInstance; volatile makes the constructed
     * object visible to threads that skip the lock.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashMap createdComponents;
    public final HashSet discoveredInitializers;

    public AppInitializer(Context context) {
        // Only the application context is kept, so an Activity passed in is not held.
        this.appContext = context.getApplicationContext();
        this.discoveredInitializers = new HashSet();
        this.createdComponents = new HashMap();
    }

    public final void discoverInitializers(Bundle bundle) {
        String resourceValueToMatch = this.appContext.getString(2132017241);
        if (bundle != null) {
            try {
                HashSet excludes = new HashSet();
                // Metadata entries whose value matches the marker string name initializer classes
                for (String key : bundle.keySet()) {
                    // Classes that do not implement Initializer are skipped, and an unknown class
                    // name aborts discovery with a StartupException.
                    if (resourceValueToMatch.equals(bundle.getString(key, null))) {
                        Class discoveredClass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(discoveredClass)) {
                            this.discoveredInitializers.add(discoveredClass);
                        }
                    }
                }
                // One excludes set is shared across the whole pass. HashSet order is unspecified,
                // so the order between unrelated initializers is not fixed; only dependencies are
                // sure to run first.
                Iterator it = this.discoveredInitializers.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class) it.next(), excludes);
                }
            } catch (ClassNotFoundException throwable) {
                throw new StartupException(throwable);
            }
        }
    }

    public final Object initializeComponent(Class component, HashSet excludes) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Components still being initialized are in excludes; meeting one again means a cycle
            if (!excludes.contains(component)) {
                if (!this.createdComponents.containsKey(component)) {
                    excludes.add(component);
                    try {
                        Initializer initializer = (Initializer) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class dependency : (List<Class>) dependencies) {
                                if (!this.createdComponents.containsKey(dependency)) {
                                    initializeComponent(dependency, excludes);
                                }
                            }
                        }
                        // create runs only after every dependency has been created and cached. The
                        // class leaves the in-progress set just before its result is stored.
                        Object result = initializer.create(this.appContext);
                        excludes.remove(component);
                        this.createdComponents.put(component, result);
                        return result;
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                }
                return this.createdComponents.get(component);
            }
            throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", new Object[]{component.getName()}));
        } finally {
            Trace.endSection();
        }
    }

    /**
     * The context from the first call builds the instance; later calls return that instance and
     * ignore their argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }
}
