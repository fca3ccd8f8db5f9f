package app.keypad;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.firebase.messaging.KeyProvider;

import strings.StringTable;

public final class ScreenLayoutHelper {
    public Activity activity;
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

    public boolean sizeLocked = false;

    public final void configure(int availableForColumns, int buttonCount) {
        columnCount = buttonCount;
        if (availableForColumns == 0 || buttonCount == 0) return;

        int center = screenWidth / availableForColumns;
        int used = center * availableForColumns;
        int leftover = screenWidth - used;
        int ksm = screenWidth - leftover;
        int sum = ksm / availableForColumns;

        log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + screenWidth);
        log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + ksm);
        log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + leftover);
        log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + sum);

        gap = sum;
        if (crypto.CryptoHelper.sdkGroup(Build.VERSION.SDK_INT) == 3) {
            itemWidth = (orientation == landscapeOrientation) ? computeAvailableWidth() : computeColumnWidth();
        } else {
            itemWidth = (orientation == landscapeOrientation) ? computeAvailableWidth() : computeColumnWidth();
        }

        log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + itemWidth);
        spacing = gap / 2;
    }

    public final int computeColumnWidth() {
        int width;
        if (crypto.CryptoHelper.sdkGroup(Build.VERSION.SDK_INT) == 3) {
            width = screenHeight / 2 / columnCount;
        } else {
            width = screenHeight / 2 / columnCount;
        }
        log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + width);
        return width;
    }

    public final int computeAvailableWidth() {
        int width;
        log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
        log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + columnCount + KeyProvider.decode("") + screenHeight);
        log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + crypto.CryptoHelper.useHalfHeight(activity));
        if (crypto.CryptoHelper.sdkGroup(Build.VERSION.SDK_INT) == 3) {
            width = screenHeight / 2 / columnCount;
        } else if (crypto.CryptoHelper.useHalfHeight(activity)) {
            width = screenHeight / 2 / columnCount;
        } else {
            int total = screenHeight;
            int resId = activity.getResources().getIdentifier(StringTable.get(""), KeyProvider.decode(""), StringTable.get(""));
            int statusHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            width = (total - statusHeight * 3) / columnCount;
        }
        int cell = width;
        log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + cell);
        return cell - (int) crypto.CryptoHelper.toPixels(10, activity);
    }

    public final void refreshScreenInfo() {
        log.Logger2.debug(StringTable.get(""), KeyProvider.decode(""));

        landscapeOrientation = 2;
        Configuration cfg = activity.getResources().getConfiguration();
        orientation = cfg.orientation;
        log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") +
                (orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? StringTable.get("") : KeyProvider.decode("")));

        if (!sizeLocked) {
            int[] screenSize = crypto.CryptoHelper.getScreenSize(activity);
            int width = screenSize[0];
            int height = screenSize[1];
            screenWidth = (customWidth == 0) ? width : customWidth;
            screenHeight = height;
        }

        switch (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + screenWidth + KeyProvider.decode("") + screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + screenWidth + KeyProvider.decode("") + screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
                break;
            default:
                log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + screenWidth + KeyProvider.decode("") + screenHeight);
                break;
        }

        int sizeMask = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (sizeMask == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
            layoutName = KeyProvider.decode("");
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
            layoutName = KeyProvider.decode("");
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
            layoutName = KeyProvider.decode("");
        } else if (sizeMask == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
            layoutName = KeyProvider.decode("");
        } else {
            log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + screenWidth + StringTable.get("") + screenHeight);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;
        density = metrics.density;

        if (densityDpi == 240) {
            log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + String.valueOf(densityDpi) + KeyProvider.decode("") + String.valueOf(density));
        } else if (densityDpi == 160) {
            log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + String.valueOf(densityDpi) + StringTable.get("") + String.valueOf(density));
        } else if (densityDpi == 120) {
            log.Logger2.debug(KeyProvider.decode(""), StringTable.get("") + String.valueOf(densityDpi) + KeyProvider.decode("") + String.valueOf(density));
        } else {
            log.Logger2.debug(StringTable.get(""), KeyProvider.decode("") + String.valueOf(densityDpi) + StringTable.get("") + String.valueOf(density));
        }
    }
}
