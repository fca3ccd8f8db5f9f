/*
 * Maps constants b and c of enum ya to 1 and 2 by ordinal for use in switch statements. Other
 * constants stay 0, and a constant that is missing at runtime is skipped via NoSuchFieldError.
 */
package app.keypad;

import com.nshc.nfilter.ya;

public abstract class NFilterSwitchMap {
    public static final int[] $SwitchMap$com$nshc$nfilter$ya = new int[ya.values().length];

    static {
        try {
            $SwitchMap$com$nshc$nfilter$ya[ya.b.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nshc$nfilter$ya[ya.c.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
