package com.google.android.datatransport.runtime;

import android.os.Process;

import com.google.android.datatransport.runtime.logging.Logging;

/**
 * Wraps a runnable; the mode passed at construction picks what happens around it. Mode 0 logs a
 * failure of the runnable instead of letting it escape, mode 1 resets the thread priority first.
 */
public final class s_2 implements Runnable {

    public final Runnable b;
    public final int a;

    public s_2(Runnable runnable, int i) {
        this.a = i;
        this.b = runnable;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                try {
                    this.b.run();
                } catch (Exception e) {
                    Logging.e("Executor", "Background execution failure.", e);
                }
                return;
            default:
                Process.setThreadPriority(0);
                this.b.run();
                return;
        }
    }
}
