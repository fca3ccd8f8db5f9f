/*
 * Opens the system NFC settings screen through an ActivityResultLauncher, so the callback
 * registered with that launcher receives the result when the user returns. Both variant values
 * launch the same intent.
 */
package app.nfc.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class NfcSettingClickListener implements View.OnClickListener {
    public final int variant;
    public final ActivityResultLauncher nfcOnSetting;

    public NfcSettingClickListener(ActivityResultLauncher nfcOnSetting, int variant) {
        this.variant = variant;
        this.nfcOnSetting = nfcOnSetting;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                nfcOnSetting.launch(new Intent(Settings.ACTION_NFC_SETTINGS));
                return;
            default:
                nfcOnSetting.launch(new Intent(Settings.ACTION_NFC_SETTINGS));
                return;
        }
    }
}
