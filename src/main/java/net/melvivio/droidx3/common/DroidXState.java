package net.melvivio.droidx3.common;

/**
 * States of the DroidX library.
 */
public final class DroidXState {
    private DroidXState() {
    }

    /**
     * States of the scan engine (status.EngineStatus.engineState).
     */
    public enum EngineState {
        /** The engine object has been built by the service's ScanController. */
        d
    }
}
