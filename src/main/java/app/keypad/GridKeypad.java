/*
 * Runs a character keypad over a host view group. initialize collects the group's image buttons,
 * tags the first 36 with key-table positions, and wires the character, control and delete
 * listeners. Each typed key is stored at one index in three parallel buffers: an encrypted byte, a
 * filler-wrapped masked string when the state is not active, and a '*' for display. inputIndex
 * marks the last stored entry and is -1 when empty. Every input change ends in notifyListeners,
 * which builds a fresh NFilterResult for each listener.
 */
package app.keypad;

import android.content.Context;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.binding.InputNumBinding;

import com.nshc.NSaferJNI;
import com.nshc.nfilter.command.view.NFilterOnClickListener;

import crypto.CryptoHelper;

import java.util.ArrayList;

import text.NFilterResult;

/**
 * The character keypad: 36 keys (the ten digits and the 26 letters) under the keypad view, then
 * its control keys. The keys are the image buttons of the keypad view in layout order: the 36
 * character keys first, then one control key for each ControlClickListener action (0 to 10), then
 * the delete key. Each key is tagged with its position in the key table of the current mode; the
 * shift modes type capitals, every other mode small letters.
 */
public final class GridKeypad extends KeypadBase {
    /**
     * A tag value n types KEY_TABLE.charAt(n), so tags run from 0 to 35; for example, tag 10 types
     * 'q', or 'Q' in the two capital modes.
     */
    public static final String KEY_TABLE = "1234567890qwertyuiopasdfghjklzxcvbnm";
    /**
     * These constants are only compared for equality with currentMode; MODE_LOWER is the mode a
     * new keypad starts in.
     */
    public static final long MODE_LOWER = -8357371130264045198L;
    public static final long MODE_UPPER = -7938207085153043026L;
    public static final long MODE_SHIFT = 854218771530054135L;

    public long currentMode;
    public long keypadType;
    public View guideView;
    /**
     * The three buffers are filled at the same index as inputIndex grows; entries past inputIndex
     * are ignored by notifyListeners and joinMaskedKeys.
     */
    public byte[] encryptedKeys;
    public String[] maskedKeys;
    public char[] inputChars;
    public int maxLength;
    /**
     * Index of the last typed entry, so the input length is inputIndex + 1 and -1 means nothing is
     * typed.
     */
    public int inputIndex;
    public int decoyIndex;
    public boolean doneNotified;
    public boolean doubleTapped;
    public GestureDetector gestureDetector;
    public ArrayList previews;

    public GridKeypad(Context context, KeypadState keypadState) {
        super(context, keypadState);
        this.currentMode = MODE_LOWER;
        this.keypadType = keypadState.startTime;
        this.maxLength = keypadState.height;
        // Every buffer holds maxLength entries, so appendKey stops after maxLength characters, and
        // a maxLength of zero accepts no key at all.
        this.encryptedKeys = new byte[this.maxLength];
        this.maskedKeys = new String[this.maxLength];
        this.inputChars = new char[this.maxLength];
        this.inputIndex = -1;
        this.decoyIndex = -1;
        this.doneNotified = false;
        this.doubleTapped = false;
        this.previews = new ArrayList();
    }

    // Types the key behind the view: its character goes in at the next position, masked for the
    // app and wrapped in random filler for the server, as a pasted character is.
    public static void appendKey(GridKeypad gridKeypad, View view) {
        // A full input drops the key silently: with maxLength 4 and inputIndex 3, the check 4 >= 4
        // returns before anything changes.
        if (gridKeypad.inputIndex + 1 >= gridKeypad.maxLength) {
            return;
        }
        // The tag is the button's current key-table position, as set by initialize or by a
        // reordering setMode.
        char c = gridKeypad.keyChar(((Integer) view.getTag()).intValue());
        gridKeypad.inputIndex++;
        int i = gridKeypad.inputIndex;
        // When the state is not active, the character is also hidden in a block from the seed:
        // bytes 0 and 1 of e() give the block length and the character's slot.
        if (!gridKeypad.state.active) {
            byte[] bArrE = gridKeypad.keyProvider.e();
            int length = bArrE[0] & 255;
            int position = bArrE[1] & 255;
            InputNumBinding inputNumBinding = (InputNumBinding) gridKeypad.keyProvider.b_3;
            byte[] randomBytes = ((NSaferJNI) inputNumBinding.jni).N_GenRandFromSeed((byte[]) inputNumBinding.seed, length);
            randomBytes[position] = (byte) c;
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < randomBytes.length; j++) {
                // Filler bytes are mapped into printable ASCII 33 to 126, while the slot keeps the
                // raw character; for example, filler byte 200 becomes (200 % 94) + 33 = 45, which
                // is '-'.
                stringBuffer.append((char) (j == position ? randomBytes[j] & 255 : ((randomBytes[j] & 255) % 94) + 33));
            }
            gridKeypad.maskedKeys[i] = stringBuffer.toString();
            // encoded is rebuilt from all masked blocks, in input order, after every key.
            gridKeypad.state.encoded = gridKeypad.joinMaskedKeys().getBytes();
        }
        // One filler character per earlier entry, so the typed one is masked at index i % 16
        StringBuilder padding = new StringBuilder();
        // For i = 17, i % 16 is 1, so one '0' precedes the character and byte 1 of the encrypted
        // result is kept.
        for (int j = 0; j < i % 16; j++) {
            padding.append('0');
        }
        gridKeypad.encryptedKeys[i] = CryptoHelper.encrypt(padding.append(c).toString().getBytes())[i % 16];
        // Only '*' reaches displayData; the typed character is never shown.
        gridKeypad.inputChars[i] = '*';
        gridKeypad.notifyListeners(0L);
    }

    // Shows the key enlarged above it while it is pressed; the decoy key gets one as well.
    public static void showKeyPreview(GridKeypad gridKeypad, View view, int index, boolean decoy) {
        // A key without a window token gets no preview, because a popup needs that token to show.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        ImageView imageView = new ImageView(gridKeypad.context);
        if (view instanceof ImageButton) {
            imageView.setImageDrawable(((ImageButton) view).getDrawable());
        }
        PopupWindow popupWindow = new PopupWindow(imageView, view.getWidth(), view.getHeight());
        popupWindow.setTouchable(false);
        // The y offset of two key heights below the key's bottom edge places the preview one key
        // height above the key's top.
        popupWindow.showAsDropDown(view, 0, -(view.getHeight() * 2));
        // The preview is kept so hideKeyPreview, and through it release, can dismiss it.
        gridKeypad.previews.add(popupWindow);
    }

    public final void hideKeyPreview() {
        for (int i = 0; i < this.previews.size(); i++) {
            PopupWindow popupWindow = (PopupWindow) this.previews.get(i);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        this.previews.clear();
    }

    public final char keyChar(int index) {
        char c = KEY_TABLE.charAt(index);
        if (this.currentMode == MODE_UPPER || this.currentMode == MODE_SHIFT) {
            return Character.toUpperCase(c);
        }
        return c;
    }

    // Click sound and a short vibration, as the keypad's state asks.
    public final void playFeedback() {
        if (this.state.sound && this.guideView != null) {
            this.guideView.playSoundEffect(SoundEffectConstants.CLICK);
        }
        if (this.state.vibrate) {
            Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(20L);
            }
        }
    }

    // Switches the mode the keys type in; with reorder the keys also take a new order and the
    // input starts again, as the number pad's shuffle does.
    public final void setMode(long mode, boolean reorder) {
        this.currentMode = mode;
        // Before initialize there are no keyButtons, so only the mode changes.
        if (reorder && this.keyButtons != null) {
            byte[] bArrI = this.keyProvider.i(36);
            for (int i = 0; i < this.keyButtons.length; i++) {
                if (this.keyButtons[i] != null) {
                    // When i() gives no order, button i keeps tag i, which is plain table order.
                    this.keyButtons[i].setTag(Integer.valueOf(bArrI != null ? bArrI[i] & 255 : i));
                }
            }
            // The input is cleared because the new tags no longer match the keys that typed it.
            clearInput();
        }
    }

    public final void clearInput() {
        // The loop runs once per typed entry, so p() is called once for each entry when the state
        // is not active.
        for (int i = 0; i <= this.inputIndex; i++) {
            this.encryptedKeys[i] = 0;
            this.maskedKeys[i] = null;
            this.inputChars[i] = 0;
            if (!this.state.active) {
                this.keyProvider.p();
            }
        }
        this.inputIndex = -1;
        this.state.encoded = "".getBytes();
        notifyListeners(0L);
    }

    public final String joinMaskedKeys() {
        String str = "";
        for (int i = 0; i <= this.inputIndex; i++) {
            if (this.maskedKeys[i] != null) {
                str = str + this.maskedKeys[i];
            }
        }
        return str;
    }

    @Override
    public final boolean initialize(ScreenLayoutHelper screenLayoutHelper) {
        // Fails when the base is not ready, when the anchor is not a view group, or when the group
        // holds fewer than 36 image buttons.
        if (!isReady() || !(this.state.anchorView instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) this.state.anchorView;
        this.guideView = viewGroup;
        ArrayList arrayList = new ArrayList();
        collectButtons(viewGroup, arrayList);
        if (arrayList.size() < KEY_TABLE.length()) {
            return false;
        }
        this.keyButtons = new ImageButton[KEY_TABLE.length()];
        for (int i = 0; i < this.keyButtons.length; i++) {
            ImageButton imageButton = (ImageButton) arrayList.get(i);
            this.keyButtons[i] = imageButton;
            imageButton.setTag(Integer.valueOf(i));
            imageButton.setSoundEffectsEnabled(false);
            // With highlight or secure set, character keys are driven by touches through
            // GridTouchListener; otherwise they use a plain click through ControlClickListener
            // action 11.
            if (this.state.highlight || this.state.secure) {
                imageButton.setOnTouchListener(new GridTouchListener(this, i));
            } else {
                imageButton.setOnClickListener(new ControlClickListener(this, 11));
            }
        }
        int action = 0;
        // After the 36 character keys, the next eleven buttons get actions 0 to 10 in layout
        // order, the twelfth becomes the delete key, and any later buttons get no listener.
        for (int i = this.keyButtons.length; i < arrayList.size(); i++) {
            ImageButton imageButton = (ImageButton) arrayList.get(i);
            if (action <= 10) {
                imageButton.setOnClickListener(new ControlClickListener(this, action));
                action++;
            } else {
                imageButton.setOnClickListener(new DeleteClickListener(this));
                imageButton.setOnLongClickListener(new KeypadLongClickListener(this, 1));
                imageButton.setOnTouchListener(new TouchForwarder(this, 1));
                break;
            }
        }
        // The detector passes double taps to DoubleTapListener.
        this.gestureDetector = new GestureDetector(this.context, new NoOpGestureListener());
        this.gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
        viewGroup.setOnTouchListener(new TouchForwarder(this, 0));
        // Listeners receive an empty result as soon as the keypad is ready.
        notifyListeners(0L);
        return true;
    }

    /**
     * The search is depth-first in child order, so the layout order alone decides which button
     * becomes which key.
     */
    public static void collectButtons(ViewGroup viewGroup, ArrayList arrayList) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ImageButton) {
                arrayList.add(childAt);
            } else if (childAt instanceof ViewGroup) {
                collectButtons((ViewGroup) childAt, arrayList);
            }
        }
    }

    @Override
    public final void deleteLast() {
        int i = this.inputIndex;
        // Deleting on empty input still notifies, so listeners get an empty result.
        if (i == -1) {
            notifyListeners(0L);
            return;
        }
        this.encryptedKeys[i] = -1;
        this.maskedKeys[i] = null;
        this.inputChars[i] = 0;
        this.inputIndex = i - 1;
        // The masked text is rebuilt without the removed block, keeping encoded in step with the
        // entries left.
        if (!this.state.active) {
            this.keyProvider.p();
            this.state.encoded = joinMaskedKeys().getBytes();
        }
        notifyListeners(0L);
    }

    @Override
    public final int getInputLength() {
        return this.inputIndex + 1;
    }

    @Override
    public final void notifyListeners(long code) {
        int count = this.inputIndex + 1;
        for (int i = 0; i < this.listeners.size(); i++) {
            NFilterOnClickListener nFilterOnClickListener = (NFilterOnClickListener) this.listeners.elementAt(i);
            NFilterResult nFilterResult = new NFilterResult();
            nFilterResult.fieldName = this.state.buffer;
            nFilterResult.eventCode = code;
            // For empty input or a nonzero code, only the field name and the code are filled; the
            // data fields keep their defaults.
            if (count > 0) {
                if (code == 0L) {
                    byte[] entries = new byte[count];
                    // Only the first count encrypted bytes are copied and encoded, so stale
                    // entries past inputIndex are never sent.
                    System.arraycopy(this.encryptedKeys, 0, entries, 0, count);
                    nFilterResult.cipherData = CryptoHelper.encode(entries);
                    nFilterResult.length = count;
                    nFilterResult.encData = this.keyProvider.a() + this.keyProvider.c(this.state.encoded);
                    nFilterResult.displayData = new String(this.inputChars, 0, count);
                }
            }
            nFilterOnClickListener.onNFilterClick(nFilterResult);
        }
    }

    @Override
    public final void release() {
        // Previews are dismissed before the buffers are dropped; no input call may follow release,
        // since the buffers are then null.
        hideKeyPreview();
        this.encryptedKeys = null;
        this.maskedKeys = null;
        this.inputChars = null;
        super.release();
    }

    public static final class DeleteClickListener implements View.OnClickListener {
        public final GridKeypad keypad;

        public DeleteClickListener(GridKeypad gridKeypad) {
            this.keypad = gridKeypad;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Feedback plays even when there is nothing to delete.
            this.keypad.playFeedback();
            this.keypad.deleteLast();
        }
    }
}
