/*
 * Dispatches clicks on the keypad's control buttons by kind. Some kinds only notify listeners with
 * a fixed code, kinds 1 and 4 reshuffle the keys, kind 6 hides the layout, and any other kind
 * deletes the last entry. Kind 3 pastes text read through KeypadBase, turning each digit into an
 * entry. The digit's position in a generated permutation of ten values goes into the provider's
 * index array, one byte of the helper's encryption output goes into entryBytes, and listeners are
 * told.
 */
package app.keypad;

import android.view.View;
import android.widget.Toast;

import com.nshc.NSaferJNI;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import app.binding.InputNumBinding;

import com.google.firebase.messaging.p_2;

import crypto.CryptoHelper;


import log.Logger2;

public final class KeypadClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 6 falls through to deleteLast.
     */
    public final int kind;
    public final KeypadLayout owner;

    public KeypadClickListener(KeypadLayout keypadLayout, int i) {
        this.kind = i;
        this.owner = keypadLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.notifyListeners(-5743565934200411539L);
                break;
            case 1:
                KeypadLayout keypadLayout = this.owner;
                // The buttons take the new order from createShuffledOrder before listeners receive
                // code 1000.
                keypadLayout.setupButtons(keypadLayout.createShuffledOrder());
                this.owner.notifyListeners(1000L);
                break;
            case 2:
                this.owner.notifyListeners(7265331176354107495L);
                break;
            case 3:
                KeypadLayout keypadLayout2 = this.owner;
                int i = keypadLayout2.keyIndex;
                // A paste starts from empty input, with the arrays sized to keyIndex, which also
                // caps how many pasted characters are used.
                keypadLayout2.entered = new String[i];
                keypadLayout2.entryBytes = new byte[i];
                keypadLayout2.inputLength = 0;
                String strC = KeypadBase.readText(keypadLayout2.context);
                // Null or empty text shows the state's message as a short toast, when a message is
                // set.
                if (strC == null || strC.equals("")) {
                    String str = keypadLayout2.state.message;
                    if (str != null) {
                        Toast.makeText(keypadLayout2.context, str, 0).show();
                    }
                } else {
                    int i2 = 0;
                    // Stops at the end of the pasted bytes or once inputLength reaches keyIndex;
                    // for example, pasting "12345" with keyIndex 4 keeps four digits.
                    for (byte[] bF = KeypadBase.toBytes(strC); i2 < bF.length && keypadLayout2.keyIndex != keypadLayout2.inputLength; ) {
                        byte[] first = keypadLayout2.keyProvider.e();
                        // The first byte selects which index array r returns. The second byte,
                        // masked to 0..255, is the slot in that array that is set below.
                        int i3 = first[0] & 255;
                        int i4 = first[1];
                        int[] iArrR = keypadLayout2.keyProvider.r(i3);
                        int i5 = i4 & 255;
                        String str3 = "" + ((char) bF[i2]);
                        // A non-digit character makes Integer.valueOf throw NumberFormatException,
                        // which ends the click.
                        Integer numValueOf = Integer.valueOf(str3);
                        int[] iArr = new int[10];
                        InputNumBinding inputNumBinding = (InputNumBinding) keypadLayout2.keyProvider.b_3;
                        // Requests a permutation of ten values; a null result leads to the
                        // fallback below.
                        byte[] bArrN_GenPermutation = ((NSaferJNI) inputNumBinding.jni).N_GenPermutation((byte[]) inputNumBinding.seed, 10);
                        if (bArrN_GenPermutation != null) {
                            for (int i6 = 0; i6 < bArrN_GenPermutation.length; i6++) {
                                iArr[i6] = bArrN_GenPermutation[i6] & 255;
                            }
                        } else {
                            // Fall back to a fresh provider, up to five tries
                            for (int ii = 0; ii < 5 && (bArrN_GenPermutation = (keypadLayout2.keyProvider = new p_2(keypadLayout2.activity)).i(10)) == null; ii++) {
                            }
                            // If every try fails, iArr stays all zeros.
                            if (bArrN_GenPermutation != null) {
                                for (int i7 = 0; i7 < bArrN_GenPermutation.length; i7++) {
                                    iArr[i7] = bArrN_GenPermutation[i7] & 255;
                                }
                            }
                        }
                        // Stores where the digit sits in the permutation; for example, digit 7 in
                        // a permutation starting 3, 7 gives 1.
                        iArrR[i5] = KeypadLayout.indexOfValue(numValueOf, iArr);
                        String str4 = "";
                        for (int i8 : iArrR) {
                            // Joins every value of the index array into one digit string.
                            str4 = a_2.r(0, str4).append(i8).append("").toString();
                        }
                        byte[] bArr = keypadLayout2.entryBytes;
                        int i9 = keypadLayout2.inputLength;
                        CryptoHelper cryptoHelperO = CryptoHelper.getInstance();
                        // Masked as a typed key is: after one filler character per earlier entry
                        String strKey = new String(new char[i9 % 16]).replace('\0', '0');
                        // Keeps the ciphertext byte at i9 % 16, which is where the digit sits in
                        // the padded input; for example, the third entry encrypts two zeros plus
                        // the digit and keeps byte 2.
                        bArr[i9] = cryptoHelperO.encrypt((strKey + str3).getBytes())[i9 % 16];
                        keypadLayout2.entered[keypadLayout2.inputLength] = str4;
                        keypadLayout2.inputLength++;
                        String str5 = "";
                        // Rebuilds encoded from all entries so far, once per pasted digit.
                        for (int i10 = 0; i10 < keypadLayout2.inputLength; i10++) {
                            if (!keypadLayout2.entered[i10].equals(null)) {
                                str5 = a_2.r(0, str5).append(keypadLayout2.entered[i10]).toString();
                            } else {
                                String strC2 = p_2.f("");
                                String strF = p_2.f("");
                                Logger2.log(strC2, strF);
                            }
                        }
                        keypadLayout2.state.encoded = str5.getBytes();
                        i2++;
                        // Listeners receive code 0 after each pasted digit.
                        keypadLayout2.notifyListeners(0L);
                    }
                }
                break;
            case 4:
                KeypadLayout keypadLayout3 = this.owner;
                keypadLayout3.setupButtons(keypadLayout3.createShuffledOrder());
                break;
            case 5:
                this.owner.notifyListeners(660169175562888022L);
                break;
            case 6:
                KeypadLayout keypadLayout4 = this.owner;
                // 8 is View.GONE.
                keypadLayout4.keypadLayout.setVisibility(8);
                keypadLayout4.notifyListeners(203009789166367937L);
                break;
            default:
                this.owner.deleteLast();
                break;
        }
    }
}
