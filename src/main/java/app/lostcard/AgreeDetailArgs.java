package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation arguments of the lost-card terms screen (agreeDetailLostCardFragment): the card
 * number, product name, loss flag, refund and process states and registration time that the
 * report screen and its result screen pass on. All six are required and non-null.
 */
public final class AgreeDetailArgs implements NavArgs {
    public final String cardNum;
    public final String crdGdsTypNm;
    public final String robLsYn;
    public final String rpmStsCd;
    public final String rpmProssStsCd;
    public final String crdRegDtti;

    public AgreeDetailArgs(String cardNum, String crdGdsTypNm, String robLsYn, String rpmStsCd, String rpmProssStsCd, String crdRegDtti) {
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
    }

    @JvmStatic
    @NotNull
    public static final AgreeDetailArgs fromBundle(@NotNull Bundle bundle) {
        bundle.setClassLoader(AgreeDetailArgs.class.getClassLoader());
        return new AgreeDetailArgs(required(bundle, "cardNum"), required(bundle, "crdGdsTypNm"), required(bundle, "robLsYn"),
                required(bundle, "rpmStsCd"), required(bundle, "rpmProssStsCd"), required(bundle, "crdRegDtti"));
    }

    // A missing key and a key holding null fail with different messages.
    private static String required(Bundle bundle, String key) {
        if (!bundle.containsKey(key)) {
            throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
        }
        String value = bundle.getString(key);
        if (value == null) {
            throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
        }
        return value;
    }
}
