package net.melvivio.droidx3.common;

/**
 * Build settings of the DroidX engine.
 */
public final class CommonConfig {
    /** Debug build of the library. */
    public static boolean debugMode = false;

    /** Version of the engine's patterns, set after an engine update. */
    public static String engineVersion = "";

    private CommonConfig() {
    }
}
