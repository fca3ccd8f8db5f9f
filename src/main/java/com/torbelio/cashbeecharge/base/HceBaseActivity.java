package com.torbelio.cashbeecharge.base;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.ZalbenixInterface;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.ebcard.zalbenix30.implement.NFCSE;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.zalbenix.chipmanager.ChipManager;

import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.dialog.CommonDialog;
import app.dialog.LoadingDialog;
import app.dialogs.RestartDialogHandler;
import app.dispatch.CallbackAdapter;
import app.zalbenix.service.AbstractZalbeNixRequest;
import crypto.CryptoHelper;
import format.AmountFormatter;
import settings.SettingsStore;

/**
 * Base of the app's activities. It takes the Zalbenix manager and the network executor from
 * PlateApplication, keeps the chip manager used for NFC reader mode, owns the two progress
 * dialogs and the common alert dialogs, and receives Zalbenix results as a ZalbeNixListener,
 * passing them on to onResponse on the network executor.
 */
public abstract class HceBaseActivity extends AppCompatActivity implements ZalbeNixListener {

    /**
     * All three refer to the application's single Zalbenix manager; they differ only in the type
     * the callers use it through.
     */
    public NFCSE zalbenixManager;
    public ZalbenixInterface zalbenixInterface;
    public AbstractZalbeNixRequest request;

    /**
     * Both are the application's network pool. Server requests and chip commands started by the
     * activities run here, never on the UI thread.
     */
    public ExecutorService networkExecutor;
    public Executor executor;

    /**
     * Taken from the manager by nfcControl; null until the manager has been initialized.
     */
    public ChipManager chipManager;

    /**
     * Set by a subclass that has asked for a restart, so the rest of its setup is skipped.
     */
    public boolean isRestarting = false;

    /**
     * True while a tapped card is being processed; reader callbacks ignore new tags until it is
     * cleared.
     */
    private volatile boolean running = false;

    private LoadingDialog progressBar;
    private LoadingDialog cardTagProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlateApplication application = (PlateApplication) getApplication();
        networkExecutor = application.networkExecutor;
        executor = application.getNetworkIO();
        zalbenixManager = application.zalbenixManager;
        zalbenixInterface = application.getZalbenixManager();
        request = zalbenixManager;
    }

    /**
     * NFC control starts from the idle state on every resume: no reader callback is active until a
     * subclass asks for one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isRestarting) {
            nfcControl();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressBar();
        dismissCardTagProgressBar();
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public HceBaseActivity getActivity() {
        return this;
    }

    /**
     * The screen name used in analytics events; screens that log one return their Korean name.
     */
    public String getActivityNameKr() {
        return getClass().getSimpleName();
    }

    // ====================================================
    //  NFC
    // ====================================================

    /**
     * Takes the chip manager from the Zalbenix manager and turns reader mode off, so a tapped card
     * reaches no callback until a subclass enables reader mode again through the chip manager.
     */
    public void nfcControl() {
        if (request != null) {
            chipManager = request.getChipManager();
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableReaderMode(this);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    // ====================================================
    //  Zalbenix results
    // ====================================================

    /**
     * A failed result has its message translated first. onResponse then runs on the network
     * executor, so it may call the manager again; anything that touches views must go through
     * runOnUiThread.
     */
    @Override
    public void onResult(final int requestCode, final int responseCode, String responseMessage) {
        if (responseCode == -1) {
            responseMessage = translateErrorMsg(responseMessage);
        }
        final String message = responseMessage;
        networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                onResponse(requestCode, responseCode, message);
            }
        });
    }

    public abstract void onResponse(int requestCode, int responseCode, String responseMessage);

    /**
     * In foreign mode an error JSON with mode and code is rebuilt with the stored text for that
     * code. Anything else, including text that is not JSON or a code without stored text, is
     * returned unchanged.
     */
    public String translateErrorMsg(String errMsg) {
        String result = errMsg;
        if ("Y".equals(PlateApplication.simState)) {
            try {
                JSONObject errObj = new JSONObject(errMsg);
                String mode = errObj.optString("mode");
                String code = errObj.getString("code");
                String msg = SettingsStore.getErrorMessage(code);
                if (msg != null && !msg.isEmpty()) {
                    result = new ZalbenixException(mode, code, msg).b();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    // ====================================================
    //  Progress dialogs
    // ====================================================

    /**
     * Replaces the general progress dialog; one that is still showing is closed first.
     */
    public void initProgressBar(Context context, String tag, String message) {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = LoadingDialog.create(context, tag, message);
    }

    /**
     * Replaces the dialog shown while a card is being read; tag "CARD_TAG" shows message under the
     * animation.
     */
    public void initCardTagProgressBar(Context context, String tag, String message) {
        if (cardTagProgressBar != null && cardTagProgressBar.isShowing()) {
            cardTagProgressBar.dismiss();
        }
        cardTagProgressBar = LoadingDialog.create(context, tag, message);
    }

    /**
     * May be called from any thread. Without an initialized dialog a plain one is created.
     */
    public void showProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar == null) {
                    initProgressBar(HceBaseActivity.this, "", "");
                }
                if (!isFinishing() && !progressBar.isShowing()) {
                    progressBar.show();
                }
            }
        });
    }

    public void dismissProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
        });
    }

    public void showCardTagProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cardTagProgressBar == null) {
                    initCardTagProgressBar(HceBaseActivity.this, "CARD_TAG", "");
                }
                if (!isFinishing() && !cardTagProgressBar.isShowing()) {
                    cardTagProgressBar.show();
                }
            }
        });
    }

    public void dismissCardTagProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cardTagProgressBar != null && cardTagProgressBar.isShowing()) {
                    cardTagProgressBar.dismiss();
                }
            }
        });
    }

    // ====================================================
    //  Dialogs
    // ====================================================

    /**
     * A short toast at the system position. May be called from any thread.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AmountFormatter.showToast(0, HceBaseActivity.this, msg);
            }
        });
    }

    /**
     * An empty message becomes the no-response text, and an error JSON shows its "msg" field
     * ("" when absent); other text is shown as given.
     */
    private String getDialogMessage(String msg) {
        boolean foreign = "Y".equals(PlateApplication.simState);
        if (msg == null || msg.equals("")) {
            return getString(foreign ? R.string.no_response_from_server_foreign : R.string.no_response_from_server);
        }
        try {
            return new JSONObject(msg).optString("msg", msg);
        } catch (Exception e) {
            return msg;
        }
    }

    public void showAlertDialogPopup(String msg) {
        boolean foreign = "Y".equals(PlateApplication.simState);
        showAlertDialogPopupWithTitle(msg, getString(foreign ? R.string.tit_alarm_default_foreign : R.string.tit_alarm));
    }

    /**
     * A one-button alert that only closes itself. May be called from any thread.
     */
    public void showAlertDialogPopupWithTitle(final String msg, final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                boolean foreign = "Y".equals(PlateApplication.simState);
                CommonDialog dialog = new CommonDialog(HceBaseActivity.this, title, getDialogMessage(msg), null,
                        getString(foreign ? R.string.common_OK_foreign : R.string.common_OK), new CryptoHelper(10));
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    /**
     * Reports a failed step: both progress dialogs are closed before the alert appears.
     */
    public void showFailDialog(String msg) {
        dismissProgressBar();
        dismissCardTagProgressBar();
        showAlertDialogPopup(msg);
    }

    /**
     * Confirming restarts the app from the intro screen on a new task (CallbackAdapter kind 12).
     */
    public void restartApp(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean foreign = "Y".equals(PlateApplication.simState);
                CommonDialog dialog = new CommonDialog(HceBaseActivity.this,
                        getString(foreign ? R.string.tit_alarm_default_foreign : R.string.tit_alarm), msg, null,
                        getString(foreign ? R.string.common_OK_foreign : R.string.common_OK),
                        new CallbackAdapter(new RestartDialogHandler(HceBaseActivity.this), 12));
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }
}
