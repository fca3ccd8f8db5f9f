/*
 * Reads one agreement entry from the fragment, records the marketing-notification choice in
 * preferences and shows a confirmation dialog whose text depends on the agreement code and
 * enabled. Code "05" uses one string set and honours showDialog; code "12" picks between two
 * string sets by PlateApplication.simState and always shows its dialog. Any other code does
 * nothing.
 */
package app.nfc.callback;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.zalbenix.config.Utility;
import logging.CrashLogger;

/**
 * Runs one toggle of the agreement at index in the fragment's usStplAgYnVl. index must be
 * valid for that list, or get throws IndexOutOfBoundsException.
 */
public final class CardPendingArgs implements Runnable {
    public final SettingFragment fragment;
    public final int index;
    public final boolean enabled;
    /**
     * Only consulted for code "05".
     */
    public final boolean showDialog;

    public CardPendingArgs(SettingFragment fragment, int index, boolean enabled, boolean showDialog) {
        this.fragment = fragment;
        this.index = index;
        this.enabled = enabled;
        this.showDialog = showDialog;
    }

    @Override
    public final void run() {
        SettingFragment fragment = this.fragment;
        int index = this.index;
        boolean enabled = this.enabled;
        boolean showDialog = this.showDialog;
        // The list is read when run executes, not when this object is built, so it reflects later
        // changes.
        ArrayList values = fragment.usStplAgYnVl;
        // each entry starts with its agreement code, followed by ':'
        List parts = Arrays.asList(((String) values.get(index)).split(":", -1));
        // The limit -1 keeps trailing empty pieces, e.g. "05:" gives ["05", ""]; only the first
        // piece is compared, so an entry with no ':' matches only if it is exactly the code.
        if ("05".equals(parts.get(0))) {
            HceBaseActivity activity = fragment.nfcActivity;
            // Both handled codes write the same preference key with enabled.
            Utility.savePreferenceBoolean(activity.getContext(), "receiveMarketing_noti", enabled);
            String title = enabled ? fragment.getString(2132018108) : fragment.getString(2132018109);
            String state = enabled ? fragment.getString(2132018110) : fragment.getString(2132018111);
            String template = fragment.getString(2132017438);
            // The template receives two arguments in order: today's date in the year-month-day
            // pattern, then the chosen state text.
            String message = String.format(template, Arrays.copyOf(new Object[]{CrashLogger.getCurrentDate("yyyy년 MM월 dd일"), state}, 2));
            if (showDialog) {
                fragment.showSimpleDialog(title, message);
                return;
            }
            return;
        }
        if ("12".equals(parts.get(0))) {
            HceBaseActivity activity = fragment.nfcActivity;
            Utility.savePreferenceBoolean(activity.getContext(), "receiveMarketing_noti", enabled);
            // "Y".equals(null) is false, so a null simState takes this branch too.
            if (!"Y".equals(PlateApplication.simState)) {
                String title = enabled ? fragment.getString(2132018115) : fragment.getString(2132018116);
                String state = enabled ? fragment.getString(2132018117) : fragment.getString(2132018118);
                String template = fragment.getString(2132017438);
                String message = String.format(template, Arrays.copyOf(new Object[]{CrashLogger.getCurrentDate("yyyy년 MM월 dd일"), state}, 2));
                fragment.showSimpleDialog(title, message);
                return;
            }
            // With simState "Y" a separate string set and template are used, and the date is
            // formatted month/day/year instead.
            String title = enabled ? fragment.getString(2132017814) : fragment.getString(2132017815);
            String state = enabled ? fragment.getString(2132017816) : fragment.getString(2132017817);
            String template = fragment.getString(2132017727);
            String message = String.format(template, Arrays.copyOf(new Object[]{CrashLogger.getCurrentDate("MM/dd/yyyy"), state}, 2));
            fragment.showSimpleDialog(title, message);
        }
    }
}
