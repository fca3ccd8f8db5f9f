package net.melvivio.d3o.li;

import android.os.Bundle;

import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;

/**
 * What a bound client may ask of the DroidX service (DroidXLibraryService).
 */
public interface DroidXServiceApi {

    /** Starts the engine; the result comes back through callbackInit. */
    void initializeDroidXService();

    /** Hands the service a request (key a_2.j names it). */
    void sendMessage(Bundle data);

    void setDXCallbackListener(DroidXCallbackListenerV2 listener);
}
