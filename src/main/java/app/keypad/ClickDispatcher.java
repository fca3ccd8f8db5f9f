package app.keypad;

import com.google.firebase.messaging.p_2;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.messaging.KeyProvider;
import com.nshc.NSaferJNI;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import app.binding.InputNumBinding;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final KeypadView target;

    public ClickDispatcher(KeypadView v, int kind) {
        this.kind = kind;
        this.target = v;
    }

    public final void onClick(View v) {
        switch (kind) {
            case 0:
                target.dispatchResult(7265331176354107495L);
                break;
            case 1: {
                KeypadView kv = target;
                kv.digitTokens = new String[kv.seed];
                kv.digitBytes = new byte[kv.seed];
                kv.digitCount = 0;

                String clientId = KeypadBase.getStoredCode(kv.context);

                if (clientId == null || clientId.equals("")) {
                    String statusDesc = kv.options.noticeText;
                    if (statusDesc != null) {
                        Toast.makeText(kv.context, statusDesc, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                byte[] clientBytes = KeypadBase.toBytes(clientId);
                for(int j=0; j < clientBytes.length && kv.seed != kv.digitCount; ++j) {
                    byte[] keyId = kv.keyProvider.nextKeyId();
                    int keyIndex = keyId[0] & 0xFF;
                    int keyVer = keyId[1] & 0xFF;

                    int[] currentPerm = kv.keyProvider.permutationAt(keyIndex);
                    String digit = "" + (char)clientBytes[j];

                    // Ensure we have a shuffled mapping for this pass
                    int[] permutation = new int[10];
                    {
                        InputNumBinding cryptoProvider = (InputNumBinding)(kv.keyProvider.binding);
                        byte[] shuffled = ((NSaferJNI) (cryptoProvider.nativeLib)).N_GenPermutation((byte[])(cryptoProvider.keyData), 10);
                        if (shuffled != null) {
                            for(int k=0; k < shuffled.length; ++k) {
                                permutation[k] = shuffled[k] & 0xFF;
                            }
                        } else {
                            for(int retry=0; retry < 5; ++retry) {
                                kv.keyProvider = new KeyProvider(kv.keySource);
                                byte[] s = kv.keyProvider.generatePermutation(10);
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
                    int pos = KeypadView.indexOfValue(Integer.parseInt(digit), permutation);
                    currentPerm[keyVer] = pos;

                    // Join currentPerm for token
                    String token = "";
                    for (int k = 0; k < currentPerm.length; k++) {
                        token = a_2.r(0, token).append(currentPerm[k]).toString() + "";
                    }

                    kv.digitBytes[kv.digitCount] = crypto.CryptoHelper.getInstance().encrypt(text.NFilterResult.get(""), digit.getBytes())[0];
                    kv.digitTokens[kv.digitCount] = token;

                    kv.digitCount++;

                    String payload = "";
                    for(int m = 0; m < kv.digitCount; m++){
                        if(kv.digitTokens[m].equals(null)){
                            log.Logger2.debug(p_2.f(""), text.NFilterResult.get(""));
                        } else {
                            payload = a_2.r(0, payload).append(kv.digitTokens[m]).toString();
                        }
                    }
                    kv.options.resultBytes = payload.getBytes();
                    kv.dispatchResult(0L);
                }
            }
            break;
            case 2:
                target.dispatchResult(-5743565934200411539L);
                break;
            case 3:
                target.dispatchResult(-5743565934200411539L);
                break;
            case 4: {
                KeypadView kv = target;
                kv.layoutButtons(kv.shuffleDigits());
                break;

            }
            case 5: {
                KeypadView kv = target;
                kv.rootLayout.setVisibility(8);
                kv.dispatchResult(203009789166367937L);
                break;
            }
            case 6: {
                KeypadView kv = target;
                kv.layoutButtons(kv.shuffleDigits());
                kv.dispatchResult(1000L);
                break;
            }
            case 7:
                target.dispatchResult(660169175562888022L);
                break;
            case 8: {
                target.dispatchResult(7265331176354107495L);
                break;
            }
            case 9: {
                target.dispatchResult(660169175562888022L);
                break;
            }
            default:
                target.deleteLast();
                break;
        }
    }
}
