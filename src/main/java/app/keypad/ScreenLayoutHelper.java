/*
 * Measures the screen for the keypad and derives per-key sizes. refreshScreenInfo must run first:
 * it stores orientation, screen size (unless sizeLocked), size class and display density into
 * fields. configure then uses screenWidth and orientation to set gap, itemWidth and spacing.
 * itemWidth comes from computeAvailableWidth in landscape and from computeColumnWidth otherwise;
 * both divide by columnCount, which configure sets before calling them. Most steps also write the
 * values to the debug log.
 */
package app.keypad;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.firebase.messaging.p_2;


public final class ScreenLayoutHelper {
    public Activity activity;
    /**
     * A nonzero value replaces the measured width in refreshScreenInfo; 0 means use the device
     * width.
     */
    public int customWidth = 0;

    public int screenWidth;
    public int screenHeight;
    public int orientation;
    public int landscapeOrientation;
    public String layoutName;

    public int columnCount;
    public int gap;
    public int itemWidth;
    public int spacing;

    public float density;
    public int densityDpi;

    /**
     * While true, refreshScreenInfo keeps the existing screenWidth and screenHeight instead of
     * measuring again.
     */
    public boolean sizeLocked = false;

    public final void configure(int availableForColumns, int buttonCount) {
        // columnCount is stored before the zero check; returning early leaves gap, itemWidth and
        // spacing at their previous values.
        columnCount = buttonCount;
        if (availableForColumns == 0 || buttonCount == 0) return;

        // Integer division makes used equal to screenWidth rounded down to a multiple of the
        // column count, and ksm equals used, so sum ends up equal to center. Example: width 1080
        // across 7 columns gives center 154, used 1078, leftover 2, ksm 1078, sum 154.
        int center = screenWidth / availableForColumns;
        int used = center * availableForColumns;
        int leftover = screenWidth - used;
        int ksm = screenWidth - leftover;
        int sum = ksm / availableForColumns;

        log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth);
        log.Logger2.debug(p_2.f(""), p_2.f("") + ksm);
        log.Logger2.debug(p_2.f(""), p_2.f("") + leftover);
        log.Logger2.debug(p_2.f(""), p_2.f("") + sum);

        gap = sum;
        if (crypto.CryptoHelper.apiGroup(Build.VERSION.SDK_INT) == 3) {
            // landscapeOrientation is set to 2 by refreshScreenInfo, so in landscape the width
            // comes from computeAvailableWidth and otherwise from computeColumnWidth.
            itemWidth = (orientation == landscapeOrientation) ? computeAvailableWidth() : computeColumnWidth();
        } else {
            itemWidth = (orientation == landscapeOrientation) ? computeAvailableWidth() : computeColumnWidth();
        }

        log.Logger2.debug(p_2.f(""), p_2.f("") + itemWidth);
        // Half the gap, rounded down; a gap of 154 gives a spacing of 77.
        spacing = gap / 2;
    }

    public final int computeColumnWidth() {
        int width;
        if (crypto.CryptoHelper.apiGroup(Build.VERSION.SDK_INT) == 3) {
            // Half the screen height split across the columns; a height of 1920 with 4 columns
            // gives 240.
            width = screenHeight / 2 / columnCount;
        } else {
            width = screenHeight / 2 / columnCount;
        }
        log.Logger2.debug(p_2.f(""), p_2.f("") + width);
        return width;
    }

    public final int computeAvailableWidth() {
        int width;
        log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
        log.Logger2.debug(p_2.f(""), p_2.f("") + columnCount + p_2.f("") + screenHeight);
        log.Logger2.debug(p_2.f(""), p_2.f("") + crypto.CryptoHelper.useHalfHeight(activity));
        if (crypto.CryptoHelper.apiGroup(Build.VERSION.SDK_INT) == 3) {
            width = screenHeight / 2 / columnCount;
        } else if (crypto.CryptoHelper.useHalfHeight(activity)) {
            width = screenHeight / 2 / columnCount;
        } else {
            // The dimension found through getIdentifier, or 0 when absent, is taken off three
            // times before dividing; height 1080, dimension 63 and 4 columns give (1080 - 189) / 4
            // = 222.
            int total = screenHeight;
            int resId = activity.getResources().getIdentifier(p_2.f(""), p_2.f(""), p_2.f(""));
            int statusHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            width = (total - statusHeight * 3) / columnCount;
        }
        int cell = width;
        log.Logger2.debug(p_2.f(""), p_2.f("") + cell);
        // Each branch's cell is reduced by the pixel value toPixels returns for 10 on this
        // activity, so keys are narrower than their share.
        return cell - (int) crypto.CryptoHelper.toPixels(10, activity);
    }

    public final void refreshScreenInfo() {
        log.Logger2.debug(p_2.f(""), p_2.f(""));

        // 2 equals Configuration.ORIENTATION_LANDSCAPE, the value configure compares orientation
        // against.
        landscapeOrientation = 2;
        Configuration cfg = activity.getResources().getConfiguration();
        orientation = cfg.orientation;
        log.Logger2.debug(p_2.f(""), p_2.f("") +
                (orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? p_2.f("") : p_2.f("")));

        if (!sizeLocked) {
            int[] screenSize = crypto.CryptoHelper.screenSize(activity);
            // screenSize is read as width at index 0 and height at index 1.
            int width = screenSize[0];
            int height = screenSize[1];
            screenWidth = (customWidth == 0) ? width : customWidth;
            screenHeight = height;
        }

        // This switch only logs the dimensions and changes no field.
        switch (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
                break;
            default:
                log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
                break;
        }

        int sizeMask = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // layoutName is assigned for the four known size classes; an undefined size class leaves
        // its previous value, which is null if it was never set.
        if (sizeMask == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
            layoutName = p_2.f("");
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
            layoutName = p_2.f("");
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
            layoutName = p_2.f("");
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
            layoutName = p_2.f("");
        } else {
            log.Logger2.debug(p_2.f(""), p_2.f("") + screenWidth + p_2.f("") + screenHeight);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Density values are stored on every call; the 240, 160 and 120 checks below only choose
        // which debug line is written.
        densityDpi = metrics.densityDpi;
        density = metrics.density;

        if (densityDpi == 240) {
            log.Logger2.debug(p_2.f(""), p_2.f("") + String.valueOf(densityDpi) + p_2.f("") + String.valueOf(density));
        } else if (densityDpi == 160) {
            log.Logger2.debug(p_2.f(""), p_2.f("") + String.valueOf(densityDpi) + p_2.f("") + String.valueOf(density));
        } else if (densityDpi == 120) {
            log.Logger2.debug(p_2.f(""), p_2.f("") + String.valueOf(densityDpi) + p_2.f("") + String.valueOf(density));
        } else {
            log.Logger2.debug(p_2.f(""), p_2.f("") + String.valueOf(densityDpi) + p_2.f("") + String.valueOf(density));
        }
    }
}
