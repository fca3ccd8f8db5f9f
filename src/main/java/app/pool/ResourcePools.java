package app.pool;

import app.pools.ArrayPool;

import com.bumptech.glide.util.pool.FactoryPools$Factory;

public abstract class ResourcePools {
    public static final com.bumptech.glide.request.transition.b transitionPool = new com.bumptech.glide.request.transition.b(19);

    /**
     * Each call gets its own ArrayPool of maxPoolSize, while all pools share the one static
     * transitionPool.
     */
    public static com.google.firebase.iid.b createPool(int maxPoolSize, FactoryPools$Factory factory) {
        ArrayPool acquirePool = new ArrayPool(maxPoolSize);
        com.google.firebase.iid.b pool1 = new com.google.firebase.iid.b(acquirePool, factory, ResourcePools.transitionPool, 6);

        return pool1;
    }

}
