/*
 * Relays NFC tags to NfcMainActivity one at a time: if not already running, it sets the flag,
 * gives the tag to chipManager, then runs nfcOnAction with the stored flags in an IO coroutine.
 */
package com.torbelio.cashbeecharge.activity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

import kotlinx.coroutines.BuildersKt;

public final class NfcReaderCallback implements NfcAdapter.ReaderCallback {
    public final NfcMainActivity activity;

    public final int readerFlags;

    public NfcReaderCallback(NfcMainActivity activity, int readerFlags) {
        this.activity = activity;
        this.readerFlags = readerFlags;
    }

    @Override
    public final void onTagDiscovered(final Tag tag) {
        NfcMainActivity activity = this.activity;
        // Tags found while the flag is set are dropped; this class never clears it.
        if (!activity.isRunning()) {
            activity.setRunning(true);

            activity.chipManager.onTagDiscovered(tag);
            // GlobalScope ties the work to no lifecycle.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
                NfcOnActionKt.nfcOnAction(readerFlags, activity);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
