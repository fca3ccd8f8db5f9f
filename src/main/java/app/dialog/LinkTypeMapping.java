/*
 * Maps each LinkType ordinal to a fixed case number from 1 to 5, so switches can jump on stable
 * integers even if the enum's declaration order changes.
 */
package app.dialog;

import com.torbelio.cashbeecharge.model.LinkType;

// Ordinal lookup table used by switches over LinkType
public abstract class LinkTypeMapping {
    /**
     * Sized from the enum at class load. Constants not assigned below keep 0, which matches no
     * case, and each NoSuchFieldError catch lets the table still load if a listed constant is
     * absent from LinkType at run time.
     */
    public static final int[] $SwitchMap$com$torbelio$cashbeecharge$model$LinkType = new int[LinkType.values().length];

    static {
        try {
            $SwitchMap$com$torbelio$cashbeecharge$model$LinkType[LinkType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbelio$cashbeecharge$model$LinkType[LinkType.NOTICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbelio$cashbeecharge$model$LinkType[LinkType.APPLICATION_MENU_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbelio$cashbeecharge$model$LinkType[LinkType.EXTERNAL_URL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torbelio$cashbeecharge$model$LinkType[LinkType.APPLICATION_PACKAGE_ID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
