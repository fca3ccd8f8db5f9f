package net.melvivio.d3o.co;

/**
 * The receiver the native engine reports its hooking-check findings to (BEngineJNI.engine, set by
 * ScanTask before BEngineJNI.RootingCheckEx).
 */
public interface EngineHolder {
}
