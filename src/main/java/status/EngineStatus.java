package status;

import net.melvivio.droidx3.common.DroidXState;

/**
 * Current state of the DroidX scan engine.
 */
public final class EngineStatus {
    public static DroidXState.EngineState engineState;

    private EngineStatus() {
    }
}
