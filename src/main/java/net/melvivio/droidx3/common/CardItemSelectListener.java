package net.melvivio.droidx3.common;

import app.scanservice.ScanTask;

import net.melvivio.droidx3.library.com.torbelio.cashbeecharge.DroidXLibraryService;

/**
 * Listens, for the DroidX service, for the end of the engine's start-up (ScanController
 * onInitializeComplete). The result goes through ScanTask action 8: a failed start is reported as
 * it is, a good one as the app's permission state, both through callbackInit.
 */
public final class CardItemSelectListener {
    public final DroidXLibraryService service;

    public CardItemSelectListener(DroidXLibraryService service) {
        this.service = service;
    }

    public final void onInitializeComplete(int result) {
        new ScanTask(service).execute(new Integer[]{Integer.valueOf(8), Integer.valueOf(result)});
    }
}
