/*
 * Dispatches clicks on a KeypadView to one action picked by the kind given at construction. Most
 * kinds forward a fixed code to the view's listeners. Kinds 4 and 6 rebuild the key layout, kind 5
 * hides the root layout before notifying, and the default removes the last entry. Kind 1 resets
 * the view's entry buffers and reads text from the context, then feeds it in character by
 * character. Each character is located in a freshly generated permutation and recorded in a
 * per-key array, which is joined into a token; the joined tokens go into the view's state and
 * listeners are told with code 0.
 */
package app.keypad;

import com.google.firebase.messaging.p_2;
import android.view.View;
import android.widget.Toast;

import com.nshc.NSaferJNI;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import app.binding.InputNumBinding;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction and selects the switch branch; any value outside 0..9 falls to the
     * default deletion.
     */
    public final int kind;
    public final KeypadView target;

    public ClickDispatcher(KeypadView v, int kind) {
        this.kind = kind;
        this.target = v;
    }

    public final void onClick(View v) {
        switch (kind) {
            case 0:
                target.notifyListeners(7265331176354107495L);
                break;
            case 1: {
                KeypadView kv = target;
                // Both buffers are sized to seed, which caps how many characters one pass can
                // take; the loop below stops when digitCount reaches seed.
                kv.encodedDigits = new String[kv.seed];
                kv.digitBytes = new byte[kv.seed];
                kv.digitCount = 0;

                String clientId = KeypadBase.readText(kv.context);

                // With no text to feed, the state message, if any, is shown as a short toast and
                // nothing is entered, leaving the buffers just emptied.
                if (clientId == null || clientId.equals("")) {
                    String statusDesc = kv.state.message;
                    if (statusDesc != null) {
                        Toast.makeText(kv.context, statusDesc, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                byte[] clientBytes = KeypadBase.toBytes(clientId);
                // Example: with seed 4 and six characters read, only the first four are processed.
                for(int j=0; j < clientBytes.length && kv.seed != kv.digitCount; ++j) {
                    byte[] keyId = kv.keyProvider.e();
                    // The two bytes from e() are read as unsigned values 0..255: the first picks
                    // which array r() returns, the second the slot in it that gets written below.
                    int keyIndex = keyId[0] & 0xFF;
                    int keyVer = keyId[1] & 0xFF;

                    int[] currentPerm = kv.keyProvider.r(keyIndex);
                    // Each character is treated as one digit; parseInt below throws
                    // NumberFormatException if it is not 0..9.
                    String digit = "" + (char)clientBytes[j];

                    // Ensure we have a shuffled mapping for this pass
                    int[] permutation = new int[10];
                    {
                        InputNumBinding cryptoProvider = (InputNumBinding)(kv.keyProvider.b_3);
                        byte[] shuffled = ((NSaferJNI) (cryptoProvider.jni)).N_GenPermutation((byte[])(cryptoProvider.seed), 10);
                        // If the native call returns null, up to five new providers are built and
                        // asked for a 10-entry permutation; the replaced keyProvider is kept for
                        // later passes, and if all five return null the permutation stays at its
                        // initial zeros.
                        if (shuffled != null) {
                            for(int k=0; k < shuffled.length; ++k) {
                                permutation[k] = shuffled[k] & 0xFF;
                            }
                        } else {
                            for(int retry=0; retry < 5; ++retry) {
                                kv.keyProvider = new p_2(kv.activity);
                                byte[] s = kv.keyProvider.i(10);
                                if (s != null) {
                                    for(int k=0; k < s.length; ++k) {
                                        permutation[k] = s[k] & 0xFF;
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // Find grid position for digit and store its index into currentPerm at keyVer
                    int pos = KeypadView.indexOf(Integer.parseInt(digit), permutation);
                    currentPerm[keyVer] = pos;

                    // Join currentPerm for token
                    String token = "";
                    // The token is the decimal values of currentPerm concatenated with no
                    // separator; for example 2, 10, 5 gives "2105".
                    for (int k = 0; k < currentPerm.length; k++) {
                        token = a_2.r(0, token).append(currentPerm[k]).toString() + "";
                    }

                    // Masked as a typed key is: after one filler character per earlier entry
                    String filler = new String(new char[kv.digitCount % 16]).replace('\0', '0');
                    // Only the encrypted byte at offset digitCount % 16 is kept, the same offset
                    // the digit occupies in the padded plaintext.
                    kv.digitBytes[kv.digitCount] = crypto.CryptoHelper.getInstance().encrypt((filler + digit).getBytes())[kv.digitCount % 16];
                    kv.encodedDigits[kv.digitCount] = token;

                    // Advanced only after both buffers are written, so digitCount always names the
                    // next free slot.
                    kv.digitCount++;

                    String payload = "";
                    // The payload is rebuilt from every token entered so far on each pass, so
                    // state.encoded holds the full concatenation rather than just the latest
                    // token.
                    for(int m = 0; m < kv.digitCount; m++){
                        if(kv.encodedDigits[m].equals(null)){
                            log.Logger2.debug(p_2.f(""), p_2.f(""));
                        } else {
                            payload = a_2.r(0, payload).append(kv.encodedDigits[m]).toString();
                        }
                    }
                    kv.state.encoded = payload.getBytes();
                    kv.notifyListeners(0L);
                }
            }
            break;
            case 2:
                target.notifyListeners(-5743565934200411539L);
                break;
            case 3:
                target.notifyListeners(-5743565934200411539L);
                break;
            case 4: {
                KeypadView kv = target;
                kv.setupKeys(kv.createKeyLayout());
                break;

            }
            case 5: {
                KeypadView kv = target;
                // 8 is View.GONE, so the root layout is hidden and takes no space before listeners
                // are told.
                kv.rootLayout.setVisibility(8);
                kv.notifyListeners(203009789166367937L);
                break;
            }
            case 6: {
                KeypadView kv = target;
                kv.setupKeys(kv.createKeyLayout());
                kv.notifyListeners(1000L);
                break;
            }
            case 7:
                target.notifyListeners(660169175562888022L);
                break;
            case 8: {
                target.notifyListeners(7265331176354107495L);
                break;
            }
            case 9: {
                target.notifyListeners(660169175562888022L);
                break;
            }
            default:
                // deleteLast handles every kind not matched above.
                target.deleteLast();
                break;
        }
    }
}
