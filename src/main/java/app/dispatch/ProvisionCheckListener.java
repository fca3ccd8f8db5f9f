/*
 * Copies a checkbox's checked state into one of four boolean fields on the add-provision activity,
 * selected by actionId: 0 sets smsChecked, 1 pushChecked, 2 emailChecked, and any other id
 * notitalkChecked.
 */
package app.dispatch;

import android.widget.CompoundButton;

import com.torbelio.cashbeecharge.activity.ActivityAddProvision;

public final class ProvisionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int actionId;
    public final ActivityAddProvision activity;

    public ProvisionCheckListener(ActivityAddProvision activity, int id) {
        this.actionId = id;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (actionId) {
            case 0:
                activity.smsChecked = isChecked;
                break;
            case 1:
                activity.pushChecked = isChecked;
                break;
            case 2:
                activity.emailChecked = isChecked;
                break;
            // Any id outside 0–2, negatives included, writes notitalkChecked.
            default:
                activity.notitalkChecked = isChecked;
                break;
        }
    }
}
