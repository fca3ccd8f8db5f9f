package app.keypad;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.widget.ImageButton;

import com.google.firebase.messaging.p_2;
import com.nshc.nfilter.command.view.NFilterOnClickListener;
import com.nshc.nfilter.io;

import java.util.HashMap;
import java.util.Vector;

/**
 * What the secure keypads (KeypadView, KeypadLayout, SecureKeypad2, GridKeypad) share: the
 * activity and its resources, the keypad's state, the key provider that orders and encodes the
 * keys, the listeners that get every result, and the handler that keeps deleting while the delete
 * key is held (message 0, sent by the long click and removed when the key is released).
 */
public abstract class KeypadBase {
    public Context context;
    public Activity activity;
    public Resources resources;
    public String packageName;
    public KeypadState state;
    public p_2 keyProvider;
    public Vector listeners;
    public NFilterOnClickListener listener;
    public Object owner;
    public Handler handler;
    public Dialog dialog;
    public ImageButton[] keyButtons;
    public HashMap keyMap;
    public String skin;
    public boolean disabled;
    public boolean enableClicks;
    public boolean showButtons;
    public boolean showDeleteButton;
    public boolean showDoneButton;
    public boolean showExtraButton;

    public KeypadBase(Context context, KeypadState keypadState) {
        this.context = context;
        this.activity = (Activity) context;
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
        this.state = keypadState;
        this.owner = context;
        this.listeners = new Vector();
        this.listener = null;
        this.dialog = null;
        this.keyButtons = null;
        this.keyMap = null;
        this.skin = null;
        this.disabled = false;
        this.enableClicks = false;
        this.showButtons = keypadState.hidden;
        this.showDeleteButton = true;
        this.showDoneButton = true;
        this.showExtraButton = true;
        this.keyProvider = new p_2(this.activity);
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override // android.os.Handler
            public final void handleMessage(Message message) {
                if (message.what == 0) {
                    KeypadBase.this.deleteLast();
                    sendEmptyMessageDelayed(0, 100L);
                }
            }
        };
    }

    // Finds the keypad's views and sets up its keys; false when the keypad cannot be shown.
    public abstract boolean initialize(ScreenLayoutHelper screenLayoutHelper);

    public abstract void deleteLast();

    public abstract void notifyListeners(long code);

    // Number of characters entered so far.
    public abstract int getInputLength();

    public boolean isReady() {
        return this.activity != null && this.state != null && this.keyProvider != null;
    }

    public void clearListeners() {
        ImageButton[] imageButtonArr = this.keyButtons;
        if (imageButtonArr == null) {
            return;
        }
        for (ImageButton imageButton : imageButtonArr) {
            if (imageButton != null) {
                imageButton.setOnClickListener(null);
                imageButton.setOnTouchListener(null);
            }
        }
    }

    // io.a looks the name up among the ids, io.b among the drawables; 0 when there is none.
    public final int resolveId(String name, io type) {
        if (name == null) {
            return 0;
        }
        return this.resources.getIdentifier(name, type == io.a ? "id" : "drawable", this.packageName);
    }

    public final void sendResult(int code) {
        notifyListeners(code);
    }

    public void stop() {
        this.handler.removeMessages(0);
        clearListeners();
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.dialog = null;
    }

    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.listeners.removeAllElements();
        this.listener = null;
        this.keyButtons = null;
        this.keyMap = null;
        this.keyProvider = null;
    }

    public static byte[] toBytes(String text) {
        return text.getBytes();
    }

    // The text on the clipboard, or null when it holds none.
    public static String readText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return null;
        }
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        if (primaryClip == null || primaryClip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = primaryClip.getItemAt(0).coerceToText(context);
        if (text == null) {
            return null;
        }
        return text.toString();
    }

    public static byte[] fromBase64(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
