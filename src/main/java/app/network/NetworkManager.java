/*
 * Keeps a single NetworkManager and the most recently supplied Android Context in static fields.
 * getInstance is the entry point: it stores the context, then creates the instance on first use
 * and returns it.
 */
package app.network;

import android.content.Context;

import app.logging.LogHelper;

import com.cysanix.smarttouch.sem.tools.common.STUspProcException;

public final class NetworkManager {

    public static NetworkManager instance;
    public static Context appContext;

    public static void verifyResponse2() throws STUspProcException {
        LogHelper.info(">> verifyResponse()");

        String response = null;
        LogHelper.info("++ response : [%s]", response);
        if (response == null) {
            throw new STUspProcException("***** response is empty");
        }
    }

    public static NetworkManager getInstance(Context context) {
        LogHelper.info(">> getInstance()");

        // The context is replaced on every call, even when the instance already exists.
        appContext = context;

        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            instance = new NetworkManager();
            LogHelper.info(">> NetworkManager()");
        }

        return instance;
    }

}
