package app.pool;

import com.bumptech.glide.util.pool.StateVerifier;

public final class RecycleGuard extends StateVerifier {

    /**
     * Volatile so that a release marked on one thread is seen by throwIfRecycled on another.
     */
    public volatile boolean recycled;

    public RecycleGuard(VerifierConfig config) {
        super(config);
    }

    @Override
    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    @Override
    public void throwIfRecycled() {
        if (this.recycled) {
            throw new IllegalStateException("Already released");
        }
    }

}
