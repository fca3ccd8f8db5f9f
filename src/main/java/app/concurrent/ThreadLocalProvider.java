package app.concurrent;

import java.util.Random;

/**
 * Per-thread value holder; the kind picks what each thread starts with. Kind 1 gives every thread
 * its own Random.
 */
public final class ThreadLocalProvider extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalProvider(int kind) {
        this.kind = kind;
    }

    @Override
    protected final Object initialValue() {
        switch (this.kind) {
            case 1:
                return new Random();
            default:
                return super.initialValue();
        }
    }
}
