/*
 * A volatile flag set through setRecycled; once it is true, throwIfRecycled throws
 * IllegalStateException, and the flag is visible across threads.
 */
package app.pool;

public final class RecycleGuard {

    public volatile boolean recycled;

    public RecycleGuard() {
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    public void throwIfRecycled() {
        if (this.recycled) {
            throw new IllegalStateException("Already released");
        }
    }

}
