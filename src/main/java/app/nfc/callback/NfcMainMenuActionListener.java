/*
 * Handles clicks from the main menu, picking one action by the actionId fixed at construction.
 * Most actions call initAnalytics, log a named Firebase Analytics event, then navigate the
 * fragment's NavController or start an activity. The card actions set the fragment's mode, refresh
 * the menu, record a menuKind on the activity and turn NFC on to read a card. One action opens a
 * non-cancelable CommonDialog whose buttons are served by NfcDialogCallbackListener. Two
 * constructors take the activity and fragment in either order, with the id last.
 */
package app.nfc.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.zalbenix.config.Utility;
import app.dialog.CommonDialog;
import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

public final class NfcMainMenuActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Any value other than 0 to 8 falls to the default
     * branch, which navigates to fcp_menu_refund_list_fragment.
     */
    public final int actionId;
    public final NfcMainActivity activity;
    public final NfcMainMenuFragment fragment;

    public NfcMainMenuActionListener(NfcMainActivity nfcMainActivity, NfcMainMenuFragment nfcMainMenuFragment, int i) {
        this.actionId = i;
        this.activity = nfcMainActivity;
        this.fragment = nfcMainMenuFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NfcMainActivity nfcMainActivity = this.activity;
        NfcMainMenuFragment nfcMainMenuFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                // These checks guard the captured fragment and activity, so a null throws before
                // any event is logged.
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Bundle bundle = new Bundle();
                // The event name embeds the stored languageCode preference (empty if unset), so
                // each language logs a separate event. The same string is also the bundle value.
                String str = "알림설정(" + Utility.getPreference(nfcMainMenuFragment.getContext(), "languageCode", "") + ")";
                bundle.putString("NfcMainMenuFragment", str);
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent(str, bundle);
                // If navController is still null, the Kotlin intrinsic throws
                // UninitializedPropertyAccessException, and the following throw null is never
                // reached. Every navigating branch below follows this pattern.
                NavController navController = nfcMainMenuFragment.navController;
                if (navController != null) {
                    // Goes to the same destination as action 2; only the logged event name
                    // differs.
                    navController.navigate(R.id.fcp_menu_noti_config_fragment, (Bundle) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm", Locale.KOREAN);
                long currentTimeMillis = System.currentTimeMillis();
                Date date = new Date(currentTimeMillis);
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // Field 7 is Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, so the
                // range 2 to 6 covers Monday through Friday.
                int i = instance.get(7);
                String format = simpleDateFormat.format(Long.valueOf(currentTimeMillis));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                // The HHmm string becomes a number, such as 1430 for 14:30. A string like 0905
                // parses to 905, and 1800 is the last minute that passes the bound below 1801.
                int parseInt = Integer.parseInt(format);
                Bundle bundle2 = new Bundle();
                bundle2.putString("NfcMainMenuFragment", "고객센터");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("고객센터", bundle2);
                // Weekdays 09:00-18:00 dial the help line, otherwise open the service-center screen.
                if (900 <= parseInt && parseInt < 1801 && 2 <= i && i < 7) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call.
                    nfcMainMenuFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:0000-0000")));
                    return;
                }
                NavController navController2 = nfcMainMenuFragment.navController;
                if (navController2 != null) {
                    navController2.navigate(R.id.fcp_menu_customer_service_center_fragment, (Bundle) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Bundle bundle3 = new Bundle();
                // Reaches the same destination as action 0, but logs a fixed event name without
                // the language code.
                bundle3.putString("NfcMainMenuFragment", "알림설정");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("알림설정", bundle3);
                NavController navController3 = nfcMainMenuFragment.navController;
                if (navController3 != null) {
                    navController3.navigate(R.id.fcp_menu_noti_config_fragment, (Bundle) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 3:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Bundle bundle4 = new Bundle();
                bundle4.putString("NfcMainMenuFragment", "환경설정이메일변경");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("환경설정이메일변경", bundle4);
                NavController navController4 = nfcMainMenuFragment.navController;
                if (navController4 != null) {
                    navController4.navigate(R.id.environmental_settings_email_change_fragment, (Bundle) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 4:
                // The activity and fragment are widened to their base types here. The dialog
                // listener receives them as (target, source), and its positive button casts them
                // back to NfcMainActivity and NfcMainMenuFragment.
                HceBaseActivity hceBaseActivity = nfcMainActivity;
                Intrinsics.checkNotNullParameter(hceBaseActivity, "$mActivity");
                Fragment baseFragment = nfcMainMenuFragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // The four string resources are passed to CommonDialog in this order, ahead of the
                // listener.
                String string = baseFragment.getString(R.string.main_msg_17);
                String string2 = baseFragment.getString(R.string.main_msg_18);
                String string3 = baseFragment.getString(R.string.common_msg_1);
                String string4 = baseFragment.getString(R.string.nfc_refund_info_msg_13);
                CommonDialog commonDialog = new CommonDialog(hceBaseActivity.getContext(), string, string2, string3, string4, new NfcDialogCallbackListener(hceBaseActivity, baseFragment));
                // setCancelable(false) stops the back key from cancelling the dialog.
                commonDialog.setCancelable(false);
                commonDialog.show();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                // Each card action sets mode before showMenu and menuKind before startChipManager,
                // so the menu and the card read start with the new values. Action 5 uses a literal
                // 0, while 7 and 8 use modeOneTouch and modeAlt.
                nfcMainMenuFragment.mode = 0;
                nfcMainMenuFragment.showMenu();
                nfcMainActivity.menuKind = "tax";
                // ACTION_READ_CARD is read from the activity instance. Actions 5, 7 and 8 differ
                // only in mode and menuKind, and action 8 also logs an event.
                nfcMainActivity.nfcOn(nfcMainActivity.ACTION_READ_CARD);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Bundle bundle5 = new Bundle();
                bundle5.putString("NfcMainMenuFragment", "내카드리스트");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("내카드리스트", bundle5);
                NavController navController5 = nfcMainMenuFragment.navController;
                if (navController5 != null) {
                    navController5.navigate(R.id.fcp_menu_mycard_list_fragment, (Bundle) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 7:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                nfcMainMenuFragment.mode = nfcMainMenuFragment.modeOneTouch;
                nfcMainMenuFragment.showMenu();
                nfcMainActivity.menuKind = "child";
                nfcMainActivity.nfcOn(nfcMainActivity.ACTION_READ_CARD);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                // Unlike actions 5 and 7, this action logs its event between setting mode and
                // calling showMenu.
                nfcMainMenuFragment.mode = nfcMainMenuFragment.modeAlt;
                Bundle bundle6 = new Bundle();
                bundle6.putString("NfcMainMenuFragment", "환급");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("환급", bundle6);
                nfcMainMenuFragment.showMenu();
                nfcMainActivity.menuKind = "refund";
                nfcMainActivity.nfcOn(nfcMainActivity.ACTION_READ_CARD);
                return;
            // Reached for any actionId outside 0 through 8.
            default:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Bundle bundle7 = new Bundle();
                bundle7.putString("NfcMainMenuFragment", "환급내역");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("환급내역", bundle7);
                NavController navController6 = nfcMainMenuFragment.navController;
                if (navController6 != null) {
                    navController6.navigate(R.id.fcp_menu_refund_list_fragment, (Bundle) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
        }
    }

    /**
     * Fills the same fields as the first constructor, with the activity and fragment swapped, so
     * callers may use either order.
     */
    public NfcMainMenuActionListener(NfcMainMenuFragment nfcMainMenuFragment, NfcMainActivity nfcMainActivity, int i) {
        this.actionId = i;
        this.fragment = nfcMainMenuFragment;
        this.activity = nfcMainActivity;
    }
}
