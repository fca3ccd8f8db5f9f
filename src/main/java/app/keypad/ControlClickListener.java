/*
 * Dispatches clicks on keypad control buttons by an action code fixed at construction, acting on
 * one shared GridKeypad. Some codes only notify listeners, and others play feedback and then
 * switch the mode, clear input, hide the guide view or append the pressed key. Action 10 rebuilds
 * the keypad's input buffers from text returned by KeypadBase.readText. For each byte it stores
 * one encrypted byte and, while the state is not active, a masked string, and it notifies
 * listeners after every byte.
 */
package app.keypad;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import app.binding.InputNumBinding;
import com.nshc.NSaferJNI;
import com.nshc.nfilter.io;
import crypto.CryptoHelper;
import com.google.firebase.messaging.p_2;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 10 have their own cases, and any other value
     * appends the clicked view's key.
     */
    public final int action;
    public final GridKeypad controller;

    public ControlClickListener(GridKeypad gridKeypad, int i) {
        this.action = i;
        this.controller = gridKeypad;
    }

    @Override
    public final void onClick(View view) {
        // Used only by action 10, as the count of text bytes already consumed.
        int i = 0;
        switch (this.action) {
            case 0:
                this.controller.notifyListeners(-5743565934200411539L);
                return;
            case 1:
                this.controller.notifyListeners(660169175562888022L);
                return;
            // Sets the second mode unless the current mode is not the first mode and either the
            // state version is 2 or the mode is the excluded one.
            case 2: {
                GridKeypad keypad = this.controller;
                keypad.playFeedback();
                long mode = keypad.currentMode;
                if (mode == -7938207085153043026L) {
                    keypad.setMode(-8357371130264045198L, false);
                    return;
                } else if (keypad.state.version == 2 || mode == -4249568308525616876L) {
                    return;
                } else {
                    keypad.setMode(-8357371130264045198L, false);
                    return;
                }
            }
            // For the matching keypad type, the first mode swaps the button image and sets the
            // second mode, two other modes swap the image and fall through to setting the first
            // mode, and any remaining mode does nothing. Other keypad types set the first mode
            // unless it is already current.
            case 3: {
                GridKeypad keypad = this.controller;
                keypad.playFeedback();
                if (keypad.keypadType == 4634733121445232331L) {
                    long mode = keypad.currentMode;
                    if (mode == -7938207085153043026L) {
                        ((ImageButton) view).setImageResource(keypad.resolveId(p_2.f(""), io.b));
                        keypad.setMode(-8357371130264045198L, false);
                        return;
                    } else if (mode != -4249568308525616876L && mode != -6247240307665525874L) {
                        return;
                    } else {
                        ((ImageButton) view).setImageResource(keypad.resolveId(KeypadState.xorChars(""), io.b));
                    }
                } else if (keypad.currentMode == -7938207085153043026L) {
                    return;
                }
                keypad.setMode(-7938207085153043026L, false);
                return;
            }
            case 4:
                this.controller.notifyListeners(7265331176354107495L);
                return;
            case 5: {
                GridKeypad keypad = this.controller;
                keypad.playFeedback();
                keypad.setMode(-339311549335331991L, true);
                keypad.notifyListeners(1000L);
                return;
            }
            case 6: {
                GridKeypad keypad = this.controller;
                keypad.playFeedback();
                keypad.clearInput();
                return;
            }
            case 7: {
                GridKeypad keypad = this.controller;
                keypad.playFeedback();
                keypad.notifyListeners(-5743565934200411539L);
                return;
            }
            // Versions 1 and 2 ignore this button.
            case 8: {
                GridKeypad keypad = this.controller;
                int version = keypad.state.version;
                if (version == 2 || version == 1) {
                    return;
                }
                keypad.setMode(854218771530054135L, false);
                return;
            }
            case 9: {
                GridKeypad keypad = this.controller;
                // Visibility 8 is View.GONE, so the guide stops taking layout space.
                keypad.guideView.setVisibility(8);
                keypad.notifyListeners(203009789166367937L);
                return;
            }
            case 10: {
                GridKeypad keypad = this.controller;
                // Fresh arrays sized maxLength discard any earlier input, and an index of -1 makes
                // the first increment land on slot 0.
                keypad.encryptedKeys = new byte[keypad.maxLength];
                keypad.maskedKeys = new String[keypad.maxLength];
                keypad.inputChars = new char[keypad.maxLength];
                keypad.inputIndex = -1;
                String text = KeypadBase.readText(keypad.context);
                // With no text to read, the state's message, if any, is shown as a short toast and
                // the buffers stay empty.
                if (text == null || text.equals("")) {
                    String message = keypad.state.message;
                    if (message != null) {
                        Toast.makeText(keypad.context, message, 0).show();
                        return;
                    }
                    return;
                }
                byte[] textBytes = KeypadBase.toBytes(text);
                // Stops at the shorter of the text and maxLength; for example, 20 bytes with
                // maxLength 16 store 16 entries.
                while (i < textBytes.length && i < keypad.maxLength) {
                    keypad.inputIndex++;
                    if (!keypad.state.active) {
                        byte[] maskParams = keypad.keyProvider.e();
                        // The first two bytes, read unsigned, give the masked block's length and
                        // the slot that holds the real byte.
                        int length = maskParams[0] & 255;
                        int position = maskParams[1] & 255;
                        InputNumBinding inputNumBinding = (InputNumBinding) keypad.keyProvider.b_3;
                        byte[] randomBytes = ((NSaferJNI) inputNumBinding.jni).N_GenRandFromSeed((byte[]) inputNumBinding.seed, length);
                        // The real byte is kept at one position; all other bytes become printable filler characters
                        randomBytes[position] = textBytes[i];
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = 0; j < randomBytes.length; j++) {
                            // Filler maps each byte into the range 33 to 126; for example, byte
                            // 200 gives 200 % 94 = 12, plus 33, which is 45, the character '-'.
                            int value = j == position ? randomBytes[j] & 255 : ((randomBytes[j] & 255) % 94) + 33;
                            stringBuffer.append((char) value);
                        }
                        keypad.maskedKeys[keypad.inputIndex] = stringBuffer.toString();
                    }
                    byte[] encryptedKeys = keypad.encryptedKeys;
                    int index = keypad.inputIndex;
                    CryptoHelper cryptoHelper = CryptoHelper.getInstance();
                    // Masked as a typed key is: after one filler character per earlier entry
                    String key = new String(new char[index % 16]).replace('\0', '0');
                    byte[] bytes = (key + ((char) textBytes[i])).getBytes();
                    cryptoHelper.getClass();
                    // Only the byte at index % 16 of the cipher output is kept; for example, index
                    // 17 encrypts "0" followed by the character and keeps byte 1.
                    encryptedKeys[index] = CryptoHelper.encrypt(bytes)[index % 16];
                    if (!keypad.state.active) {
                        String masked = "";
                        // The concatenation of all masked entries is rebuilt from slot 0 on each
                        // pass, so state.encoded always covers entries 0 through inputIndex.
                        for (int k = 0; k < keypad.inputIndex + 1; k++) {
                            if (!keypad.maskedKeys[k].equals(null)) {
                                StringBuilder builder = a_2.r(0, masked);
                                builder.append(keypad.maskedKeys[k]);
                                masked = builder.toString();
                            } else {
                                log.Logger2.error(p_2.f(""), p_2.f(""));
                            }
                        }
                        keypad.state.encoded = masked.getBytes();
                    }
                    i++;
                    // Listeners are told once per stored byte, not once per paste.
                    keypad.notifyListeners(0L);
                }
                return;
            }
            default: {
                GridKeypad keypad = this.controller;
                keypad.playFeedback();
                GridKeypad.appendKey(keypad, view);
                return;
            }
        }
    }
}
