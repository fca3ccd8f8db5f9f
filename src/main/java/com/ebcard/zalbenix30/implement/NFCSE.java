package com.ebcard.zalbenix30.implement;

import android.content.Context;
import android.text.TextUtils;

import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.ZalbenixInterface;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;

import app.charge.ChargeService;
import app.zalbenix.config.Utility;
import app.zalbenix.service.AbstractZalbeNixRequest;
import app.zalbenix.transport.ZalbenixClient;

/**
 * The Zalbenix interface for a card tapped on the phone's NFC reader. The requests themselves are
 * those of AbstractZalbeNixRequest; this class sets up what they run on.
 * <p>
 * The class name matters: ChipManager picks its transport by the simple class name of the object
 * it is given, and for "NFCSE" it builds com.zalbenix.chipmanager.NFCSE, which sends the APDUs
 * over the tag's IsoDep. initialize hands this object to ChargeService, which passes it on to the
 * ChipManager it creates.
 */
public class NFCSE extends AbstractZalbeNixRequest implements ZalbenixInterface {

    /**
     * The one instance of the process; PlateApplication keeps it as its zalbenixManager.
     */
    public static final NFCSE j = new NFCSE();

    @Override
    public void setOnZalbeNixListener(ZalbeNixListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the ChargeService and its ChipManager, and gives the server client the USIM id that
     * it sends with every request. Reports 1000 with state 0, or -1 and the error JSON when
     * context is null, uiccNumber is blank or setting up fails. The client id, keys, application
     * id and the options are accepted as the app passes them; nothing here uses them.
     */
    @Override
    public void initialize(Context context, String uiccNumber, String clientId, String encodedKey1, String encodedKey2,
                           String hexKey1, String hexKey2, String applicationId, String option1, String option2,
                           int flag1, int flag2, int initOption) {
        try {
            if (context == null || TextUtils.isEmpty(uiccNumber)) {
                throw new ZalbenixException("CE", "CBAPP_00001", "Zalbenix 초기화 실패 하였습니다.");
            }
            this.context = context;

            ChargeService service = new ChargeService(context, this, Utility.serverUrl, listener, null, uiccNumber);
            service.initChipManager();
            this.chipManager = service.chipManager;
            this.api = service;

            // The ChargeService constructor clears the client's USIM id, so it is set after it.
            ZalbenixClient.getInstance(context).uiccNumber = uiccNumber;

            if (listener != null) {
                listener.onResult(1000, 0, "");
            }
        } catch (ZalbenixException e) {
            if (listener != null) {
                listener.onResult(1000, -1, e.b());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(1000, -1,
                        new ZalbenixException("CE", "CBAPP_00001", "Zalbenix 초기화 실패 하였습니다.").b());
            }
        }
    }

    /**
     * Closes the logical channel to the card. api and the listener stay, since this instance is
     * shared by every screen; the next card operation opens the channel again.
     */
    @Override
    public void finalize() {
        if (chipManager != null && chipManager.seInterface != null) {
            chipManager.release();
        }
    }
}
