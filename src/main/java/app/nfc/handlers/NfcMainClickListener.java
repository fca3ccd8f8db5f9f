/*
 * Handles clicks on the main NFC screen, with action choosing the behaviour. The options are
 * navigating to fixed destinations through the fragment's NavController, opening the panels, or
 * starting the event or use guide activity. Actions 5 and 6 open the card detail guide with selGli
 * and wayFlag arguments. By default the click runs a help action that depends on the local day and
 * time.
 */
package app.nfc.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.torbelio.cashbeecharge.activity.ActivityUseGuide;
import com.torbelio.cashbeecharge.event.ActivityEvent;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class NfcMainClickListener implements View.OnClickListener {
    public final int action;
    public final NfcMainFragment owner;

    public NfcMainClickListener(NfcMainFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                NavController navController = owner.navController;
                // Actions 0 and 1 lead to the same destination.
                navController.navigate(2131361966, null);
                return;
            }
            case 1: {
                NavController navController = owner.navController;
                navController.navigate(2131361966, null);
                return;
            }
            case 2: {
                NavController navController = owner.navController;
                navController.navigate(2131361965, null);
                return;
            }
            case 3: {
                owner.showPanels();
                return;
            }
            // 4: opens ActivityEvent
            case 4: {
                Fragment fragment = owner;
                fragment.startActivity(new Intent(fragment.getActivity(), ActivityEvent.class));
                return;
            }
            // 5: card detail guide with the "notTag" selection
            case 5: {
                NavController navController = owner.navController;
                Bundle bundle = new Bundle();
                // These keys match the ones CardDetailGuideArgs.fromBundle requires; dropping
                // either makes that parsing throw.
                bundle.putString("selGli", "notTag");
                bundle.putBoolean("wayFlag", true);
                navController.navigate(2131361974, bundle);
                return;
            }
            // 6: card detail guide with an empty selection
            case 6: {
                NavController navController = owner.navController;
                Bundle bundle = new Bundle();
                // An empty selGli still passes fromBundle, which rejects only a missing or null
                // value.
                bundle.putString("selGli", "");
                bundle.putBoolean("wayFlag", true);
                navController.navigate(2131361974, bundle);
                return;
            }
            // 7: opens ActivityUseGuide
            case 7: {
                Fragment fragment = owner;
                fragment.startActivity(new Intent(fragment.getActivity(), ActivityUseGuide.class));
                return;
            }
            // dial the help line on weekdays 09:00-18:00, otherwise navigate to another screen
            default: {
                // The locale affects only formatting. "HHmm" gives 24-hour digits in the default
                // time zone, so 14:05 becomes "1405" and then the number 1405.
                Format dateFormat = new SimpleDateFormat("HHmm", Locale.KOREAN);
                long cal = System.currentTimeMillis();
                Date date = new Date(cal);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                String time = dateFormat.format(Long.valueOf(cal));
                int currentHour = Integer.parseInt(time);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so 2 to 6 are Monday to
                // Friday. The bound 1801 lets 18:00 through: 1800 dials, 1801 does not.
                if (900 <= currentHour && currentHour < 1801 && 2 <= dayOfWeek && dayOfWeek < 7) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    owner.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1600-0000")));
                } else {
                    NavController navController = owner.navController;
                    navController.navigate(2131361973, null);
                }
                return;
            }
        }
    }
}
