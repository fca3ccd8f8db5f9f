/*
 * An SEInterface backend that talks to a card over NFC through an IsoDep handle. assignChannel
 * connects, transmit exchanges one command for one reply, selectApplet builds an ISO 7816
 * SELECT-by-AID command and hands it to transmit, and closeChannel closes. isoDep is a public
 * field that this class never sets, so until outside code assigns it, every channel method returns
 * errorNotConnected. Results are 0 or a reply length on success and negative
 * SecureElementInterface codes on failure.
 */
package com.zalbenix.chipmanager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.tech.IsoDep;

import com.zalbenix.chipmanager.support.SEUtil;

import java.io.IOException;

import app.zalbenix.config.Utility;

public class NFCSE implements SEInterface {

    public final SecureElementInterface secureElement;

    public boolean available = false;
    public NfcAdapter adapter = null;
    public IsoDep isoDep = null;

    public NFCSE(Context context, SecureElementInterface secureElementInterface, byte[] data) throws Exception {
        // A null context or data fails with a generic Exception before any field is set.
        if (context == null || data == null) {
            throw new Exception("Error: -2");
        }
        secureElement = secureElementInterface;
        NfcManager nfcManager = (NfcManager) context.getSystemService("nfc");
        if (nfcManager == null) {
            throw new Exception("Error: -5");
        }
        available = true;
        // available only records that the NfcManager service exists; adapter can still be null on
        // a device without NFC.
        adapter = nfcManager.getDefaultAdapter();
        PendingIntent.getActivity(context, 0, new Intent(context, context.getClass()).addFlags(536870912), PendingIntent.FLAG_IMMUTABLE);
        System.arraycopy(data, 0, new byte[data.length], 0, data.length);
    }

    @Override
    public final long assignChannel() {
        long result = secureElement.errorNotConnected;
        IsoDep isoDep = this.isoDep;
        if (isoDep != null) {
            try {
                isoDep.connect();
                // 0 marks a successful connect; an IOException becomes errorIoFailure (-103) and
                // is only logged.
                result = 0L;
            } catch (IOException e) {
                Utility.logDebugTag("DBG", "assignChannel error : " + e.getMessage());
                result = secureElement.errorIoFailure;
            }
        }
        Utility.logDebugTag("NFCSE", "result : " + result);
        Utility.logDebugTag("DBG", "assignChannel result : " + result);
        return result;
    }

    @Override
    public final long closeChannel() {
        long result = secureElement.errorNotConnected;
        IsoDep isoDep = this.isoDep;
        if (isoDep != null) {
            try {
                isoDep.close();
                result = 0L;
            } catch (Exception e) {
                result = secureElement.errorIoFailure;
            }
        }
        return result;
    }

    @Override
    public final void finalize() {
        this.adapter = null;
        this.isoDep = null;
    }

    @Override
    public final long transmit(byte[] command, byte[] response) {
        Utility.logDebugTag("NFCSE", "transmit");
        long result = secureElement.errorNotConnected;
        if (isoDep != null) {
            // The code narrows as checks pass: -100 with no IsoDep, -2 when command or response is
            // null, then the reply length or an error from the exchange.
            result = secureElement.errorInvalidInput;
            if (command != null && response != null) {
                try {
                    if (Utility.loggingEnabled) {
                        Utility.logDebug("apdu : ".concat(SEUtil.toHexString(command)));
                    }
                    IsoDep isoDep = this.isoDep;
                    byte[] rpdu = isoDep.transceive(command);
                    if (Utility.loggingEnabled) {
                        Utility.logDebug("rpdu : ".concat(SEUtil.toHexString(rpdu)));
                    }
                    if (rpdu.length > 0) {
                        // response must hold the whole reply; the copied length is the return
                        // value, e.g. 12 for a 10-byte payload plus its two-byte status word.
                        System.arraycopy(rpdu, 0, response, 0, rpdu.length);
                        result = rpdu.length;
                    } else {
                        result = secureElement.errorEmptyResponse;
                    }
                } catch (IOException e) {
                    result = secureElement.errorIoFailure;
                } catch (IllegalStateException e) {
                    // The handle is closed here, so further transmits keep returning
                    // errorIoFailure until assignChannel connects again.
                    IsoDep isoDep = this.isoDep;
                    if (isoDep.isConnected()) {
                        try {
                            isoDep.close();
                        } catch (IOException e1) {
                        }
                    }
                    result = secureElement.errorIoFailure;
                }
            }
        }
        Utility.logDebug("transmit result : ".concat(String.valueOf(result)));
        return result;
    }

    @Override
    public final long selectApplet(byte[] command, String aid, byte[] response) {
        Utility.logDebugTag("NFCSE", "selectApplet");
        long result = secureElement.errorNotConnected;
        if (this.isoDep != null) {
            result = secureElement.errorInvalidInput;
            // A null aid gives -2 and a null response gives errorNoSuchApplet (-4), yet only the
            // bytes in command go into the APDU.
            if (aid != null) {
                result = secureElement.errorNoSuchApplet;
                if (response != null) {
                    // SELECT by AID header: CLA INS P1 P2 Lc
                    byte[] apduCmd = {0, -92, 4, 0, (byte) (command.length & 255)};
                    // Lc is the low byte of command.length, so a 7-byte AID gives a 12-byte
                    // command, 00 A4 04 00 07 followed by the AID, with no Le byte.
                    byte[] dataField = new byte[apduCmd.length + command.length];

                    System.arraycopy(apduCmd, 0, dataField, 0, apduCmd.length);
                    System.arraycopy(command, 0, dataField, apduCmd.length, command.length);
                    result = transmit(dataField, response);
                }
            }
        }
        return result;
    }
}
