package net.melvivio.d3o.co;

/**
 * Listener of a ScanTask thread, told when the thread has finished (also after a failure).
 */
public interface EventDialogHost {
    void notifyOfThreadComplete(ScanTask task);
}
