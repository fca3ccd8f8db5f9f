package app.pool;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

public abstract class ResourcePools {
    public static final FactoryPools.Resetter transitionPool = new FactoryPools.Resetter() {
        @Override
        public void reset(Object object) {
            // Pooled objects are handed out again as they are; nothing is cleared.
        }
    };

    /**
     * Each call gets its own synchronized pool of maxPoolSize, while all pools share the one static
     * transitionPool.
     */
    public static Pools.Pool createPool(int maxPoolSize, FactoryPools.Factory factory) {
        Pools.Pool pool1 = FactoryPools.threadSafe(maxPoolSize, factory, ResourcePools.transitionPool);

        return pool1;
    }

}
