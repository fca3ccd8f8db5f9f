/*
 * Drives an on-screen digit keypad whose key values pass through a key provider and CryptoHelper
 * before listeners see them. initialize finds the container, hides it and shows it again after a
 * short delay, wires the delete and done buttons, then draws ten values from the key provider and
 * hands them to setupDigitButtons. Each press goes to handleKeyClick, which stores one value in
 * enteredValues and one byte in positions at index entryCount, advances entryCount and calls
 * notifyListeners. deleteLast undoes the newest entry the same way. These methods share
 * entryCount, enteredValues, positions and entryChars, so the arrays must hold at least
 * expectedLength entries.
 */
package app.keypad;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.binding.InputNumBinding;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import com.google.firebase.messaging.p_2;
import com.nshc.NSaferJNI;
import com.nshc.nfilter.cc;
import com.nshc.nfilter.command.view.NFilterOnClickListener;
import com.nshc.nfilter.io;
import crypto.CryptoHelper;
import log.Logger2;
import text.NFilterResult;

public final class SecureKeypad2 extends KeypadBase {
    public byte[] positions;
    public String[] enteredValues;
    public char[] entryChars;
    public int entryCount;
    public int randomOffset;
    public int retryCount;

    public boolean useEncoding;
    public ViewGroup keypadContainer;
    public LinearLayout keypadLayout;

    public int expectedLength;
    public int mode;
    public String secretKey;
    public int seed;

    public SecureKeypad2(Context context, KeypadState state) {
        super(context, state);
    }

    /**
     * Records the digit behind the pressed button and notifies the listeners.
     */
    public static void handleKeyClick(SecureKeypad2 keypad, View v, int[] shuffled) {
        // Once entryCount reaches expectedLength, further presses are ignored.
        if (keypad.expectedLength != keypad.entryCount) {
            byte[] header = keypad.keyProvider.e();
            int slotIndex = header[0] & 0xFF;
            int positionIndex = header[1] & 0xFF;
            int[] slots = keypad.keyProvider.r(slotIndex);

            // In the cc.a mode the tag holds the shown digit, so its index in shuffled is
            // searched; otherwise the tag already is the button index. If no match is found, -1 is
            // stored.
            if (cc.a.name().equals(keypad.state.prefix)) {
                Integer originalTag = (Integer) v.getTag();
                int matchIdx = -1;
                for (int i3 = 0; i3 < shuffled.length; i3++) {
                    if (originalTag == shuffled[i3]) {
                        matchIdx = i3;
                        break;
                    }
                }
                slots[positionIndex] = matchIdx;
            } else {
                slots[positionIndex] = (Integer) v.getTag();
            }

            String signed = "";
            for (int s : slots) {
                signed = a_2.r(0, signed).append(s).append("").toString();
            }
            // Builds entryCount % 16 copies of the p_2.f string ahead of the digit; for the fourth
            // entry (entryCount 3) there are three copies, and byte 3 of the encrypted result is
            // kept.
            String offsetHex = "";
            for (int i2 = 0; i2 < keypad.entryCount % 16; i2++) {
                offsetHex = a_2.r(0, offsetHex).append(p_2.f("")).toString();
            }
            if (cc.a.name().equals(keypad.state.prefix)) {
                int index = keypad.entryCount;
                byte[] enc = CryptoHelper.getInstance().encrypt(
                        a_2.r(0, offsetHex).append((Integer) v.getTag()).toString().getBytes());
                keypad.positions[index] = enc[keypad.entryCount % 16];
            } else {
                int index = keypad.entryCount;
                byte[] enc = CryptoHelper.getInstance().encrypt(
                        a_2.r(0, offsetHex).append(shuffled[(Integer) v.getTag()]).toString().getBytes());
                keypad.positions[index] = enc[keypad.entryCount % 16];
            }

            // Stored before entryCount is incremented, so the new value sits at the old count.
            keypad.enteredValues[keypad.entryCount] = signed;
            keypad.entryCount++;
            // Rebuilds the joined text from every entry so far, which keeps state.encoded in step
            // with the whole input.
            String joined = "";
            for (int i4 = 0; i4 < keypad.entryCount; i4++) {
                if (!keypad.enteredValues[i4].equals(null)) {
                    joined = a_2.r(0, joined).append(keypad.enteredValues[i4]).toString();
                } else {
                    Logger2.log(p_2.f(""), p_2.f(""));
                }
            }
            keypad.state.encoded = joined.getBytes();
            keypad.notifyListeners(0);
        }
    }

    public View findViewByName(String name) {
        // When state.flagged is set the view is looked up in the whole activity, otherwise only
        // inside keypadContainer, matching the choice made in initialize.
        return !state.flagged
                ? keypadContainer.findViewById(resolveId(name, io.a))
                : activity.findViewById(resolveId(name, io.a));
    }

    public void setupDigitButtons(int[] shuffled) {
        Logger2.log(p_2.f(""), p_2.f(""));
        String prefix = p_2.f("");
        // Walks all ten buttons; a button is skipped when its drawable or view cannot be found, so
        // fewer than ten may be wired.
        for (int i = 0; i < 10; i++) {
            int digit;
            int resId;
            if (cc.a.name().equals(state.prefix)) {
                // The cc.a mode uses the fixed order 1 to 9 then 0, for example i 0 gives 1, i 8
                // gives 9 and i 9 gives 0; other modes show shuffled[i].
                digit = (i == 9) ? 0 : i + 1;
                String drawableName = new StringBuilder().insert(0, prefix).append(digit).append(p_2.f("")).toString();
                resId = resources.getIdentifier(drawableName, p_2.f(""), packageName);
            } else {
                digit = shuffled[i];
                String drawableName = new StringBuilder().insert(0, prefix).append(digit).append(p_2.f("")).toString();
                resId = resources.getIdentifier(drawableName, p_2.f(""), packageName);
            }
            if (resId <= 0) {
                Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(prefix).append(digit).toString());
                continue;
            }
            // Buttons are looked up by name with the suffix i + 1 and then cached in keyButtons,
            // so a later call reuses them.
            if (keyButtons[i] == null) {
                keyButtons[i] = (ImageButton) findViewByName(new StringBuilder().insert(0, p_2.f("")).append(i + 1).toString());
            }
            if (keyButtons[i] == null) {
                Logger2.log(p_2.f(""), p_2.f(""));
                continue;
            }
            if (cc.a.name().equals(state.prefix)) {
                // The tag carries the digit in the cc.a mode and the button index otherwise;
                // handleKeyClick reads it with the same split.
                keyButtons[i].setTag(digit);
                Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(shuffled[i]).toString());
            } else {
                keyButtons[i].setTag(i);
                Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(i).toString());
            }
            // The content description always gets shuffled[i], in either mode.
            keyButtons[i].setContentDescription(String.valueOf(shuffled[i]));
            if (state.highlight) {
                // With highlight on, the press is taken on ACTION_DOWN, and false is returned so
                // normal touch handling still runs.
                keyButtons[i].setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        handleKeyClick(SecureKeypad2.this, v, shuffled);
                    }
                    return false;
                });
            } else {
                // Each listener captures this call's shuffled array, so presses decode against the
                // values in use when the buttons were set up.
                keyButtons[i].setOnClickListener(v -> handleKeyClick(SecureKeypad2.this, v, shuffled));
            }
            try {
                keyButtons[i].setImageDrawable(resources.getDrawable(resId));
            } catch (Exception e) {
                Log.i(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(e).toString());
                Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(i).toString());
            }
        }
        // Clears entries left from an earlier layout, then notifies with a count of zero, so
        // listeners receive an empty result.
        for (int i = 0; i < entryCount; i++) {
            enteredValues[i] = null;
            positions[i] = -1;
        }
        entryCount = 0;
        notifyListeners(0);
    }

    /**
     * Reads ten bytes from the key provider, recreating it up to five times when none are returned.
     */
    public int[] randomDigits() {
        // Each value is a byte masked to 0 to 255; if all five retries also return null, the array
        // stays all zeros.
        int[] keys = new int[10];
        byte[] random2 = keyProvider.i(10);
        if (random2 == null) {
            for (int i = 0; i < 5; i++) {
                // The replacement provider stays in the field, so later calls such as
                // handleKeyClick use it.
                keyProvider = new p_2(activity);
                byte[] random3 = keyProvider.i(10);
                if (random3 != null) {
                    for (int j = 0; j < random3.length; j++) {
                        keys[j] = random3[j] & 0xFF;
                    }
                    break;
                }
            }
        } else {
            for (int i2 = 0; i2 < random2.length; i2++) {
                keys[i2] = random2[i2] & 0xFF;
            }
        }
        return keys;
    }

    @Override
    public boolean initialize(ScreenLayoutHelper screenLayoutHelper2) {
        // Nothing is set up, and false is returned, until isReady reports true.
        if (!isReady()) {
            return false;
        }

        int containerId = resources.getIdentifier(p_2.f(""), p_2.f(""), packageName);
        if (!state.flagged) {
            keypadContainer = (ViewGroup) state.anchorView;
        } else {
            keypadContainer = activity.findViewById(containerId);
        }
        if (keypadContainer != null) {
            keypadContainer.setVisibility(View.INVISIBLE);
        }
        // randomOffset is set from the second element of the expanded seed before the buttons are
        // built.
        randomOffset = CryptoHelper.expand(seed)[1];

        keypadLayout = (LinearLayout) findViewByName(p_2.f(""));
        if (keypadLayout != null) {
            keypadLayout.setVisibility(View.INVISIBLE);
            // The inner layout is shown after 100 ms and the container after 200 ms, so the
            // container is the last to become visible.
            keypadLayout.postDelayed(() -> {
                LinearLayout lp = keypadLayout;
                if (lp != null) {
                    lp.setVisibility(View.VISIBLE);
                }
            }, 100L);
        }
        if (keypadContainer != null) {
            keypadContainer.postDelayed(() -> {
                if (keypadContainer != null) {
                    keypadContainer.setVisibility(View.VISIBLE);
                }
            }, 200L);
        }

        ImageButton btnDelete = (ImageButton) findViewByName(p_2.f(""));
        if (btnDelete != null) {
            btnDelete.setOnClickListener(v -> deleteLast());
        }
        ImageButton btnDone = (ImageButton) findViewByName(p_2.f(""));
        if (btnDone != null) {
            // Done only hides the keypad; the entries and counter are kept.
            btnDone.setOnClickListener(v -> {
                if (keypadContainer != null) {
                    keypadContainer.setVisibility(View.INVISIBLE);
                }
                if (keypadLayout != null) {
                    keypadLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        // The values are drawn after the delete and done buttons are wired, so each initialize
        // call lays out the digits anew.
        int[] shuffled = randomDigits();
        setupDigitButtons(shuffled);
        return true;
    }

    @Override
    public void deleteLast() {
        int last = entryCount - 1;
        // With no entries, last is -1 and the call does nothing.
        if (last != -1) {
            enteredValues[last] = null;
            // The entry's slot in every shared array is cleared, so notifyListeners and the joins
            // skip it.
            entryChars[last] = 0;
            positions[last] = -1;

            if (entryCount > 0) {
                entryCount = last;
            }

            int len = state.cols;
            String joined = "";
            for (int s = 0; s < entryCount; s++) {
                if (!enteredValues[s].equals(null)) {
                    joined = a_2.r(0, joined).append(enteredValues[s]).toString();
                } else {
                    Logger2.log(p_2.f(""), p_2.f(""));
                }
            }

            // The key provider is told of the deletion before state.encoded is rebuilt and
            // listeners are notified.
            keyProvider.p();
            state.encoded = joined.getBytes();
            notifyListeners(0);
        }
    }

    @Override
    public int getInputLength() {
        return entryCount;
    }

    public void notifyListeners(long startTime) {
        int listeningIdx = 0;
        // Each listener gets its own NFilterResult, and the encryption work below runs again for
        // each one.
        for (int size = this.listeners.size(); listeningIdx < size; listeningIdx++) {
            NFilterOnClickListener cl = (NFilterOnClickListener) listeners.elementAt(listeningIdx);
            NFilterResult res = new NFilterResult();
            res.fieldName = state.buffer;
            res.eventCode = startTime;
            if (entryCount > 0) {
                // Only a startTime of zero fills the result; a nonzero value with entries present
                // leaves the result's fields at their defaults.
                if (startTime == 0) {
                    // Copies the first entryCount bytes of positions, one per entered key.
                    byte[] keyBytes = new byte[entryCount];
                    for (int k = 0; k < entryCount; k++) {
                        keyBytes[k] = positions[k];
                    }
                    String encoded = CryptoHelper.getInstance().encode(p_2.f(""),
                            CryptoHelper.getInstance().encrypt(p_2.f(""), keyBytes));
                    try {
                        byte[] decoded = CryptoHelper.getInstance().decode(encoded);
                        CryptoHelper.getInstance().decrypt(
                                KeypadBase.fromBase64(((NSaferJNI) ((InputNumBinding) keyProvider.b_3).jni)
                                        .N_Base64Encode((byte[]) keyProvider.c)),
                                decoded);
                        // The decrypted bytes are overwritten with zeros after use so they do not
                        // stay in memory.
                        for (int t = 0; t < decoded.length; t++) {
                            decoded[t] = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (useEncoding) {
                        res.cipherData = CryptoHelper.encode(keyBytes);
                    }

                    res.length = entryCount;
                    // encData starts with keyProvider.a() and ends with the provider's result for
                    // state.encoded; when state.active is false, a_2.k also takes secretKey.
                    String signed = keyProvider.c(state.encoded);
                    if (state.active) {
                        res.encData = new StringBuilder().insert(0, keyProvider.a()).append(signed).toString();
                        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(keyProvider.a()).toString());
                        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(signed).toString());
                    } else {
                        res.encData = a_2.k(new StringBuilder().insert(0, keyProvider.a()), secretKey, signed);
                        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(keyProvider.a()).toString());
                        Logger2.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(signed).toString());
                    }

                    String scrambled = CryptoHelper.getInstance().reverse(new String(keyBytes));
                    StringBuffer filtered = new StringBuffer();
                    CryptoHelper.getInstance().reset(expectedLength);
                    int resetIdx = entryCount - 1;
                    // Only the newest entry's display character is written; earlier ones stay as
                    // set by previous calls, and cleared slots hold 0.
                    entryChars[resetIdx] = scrambled.charAt(1);
                    for (char ch : entryChars) {
                        // Zeroed slots from deletions are skipped, so displayData has one
                        // character per remaining entry.
                        if (ch != 0) {
                            filtered.append(ch);
                        }
                    }
                    res.displayData = filtered.toString();
                }
            } else {
                // With no entries the result is sent cleared: no cipher data, empty strings and a
                // length of 0.
                res.cipherData = null;
                res.encData = "";
                res.displayData = "";
                res.length = 0;
            }
            cl.onNFilterClick(res);
        }
    }
}
