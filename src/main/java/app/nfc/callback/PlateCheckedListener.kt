/*
 * Handles the on/off switch of the agreement row whose first field is 05. It follows the same
 * steps as ListCheckedListener but uses marketingPermissionLauncher and showAgreementDialog(true).
 * Switching on reverts the switch and saves the row tag into stplIndex and flagCount. It then asks
 * for POST_NOTIFICATIONS once, shows the dialog on later tries, or sends every flag as true.
 * Switching off sends every flag as false, with true last.
 */
package app.nfc.callback

import android.Manifest
import android.os.Build
import android.widget.CompoundButton
import app.binding.CommonLayoutBinding
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment

class PlateCheckedListener(val fragment: SettingFragment, private val incBinding: CommonLayoutBinding) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val parent = incBinding.contentTouchLayout
        if (isChecked) { //ON
            buttonView.setChecked(false)

            fragment.stplIndex = parent.getTag() as Int
            fragment.flagCount = parent.getTag() as Int

            if (Build.VERSION.SDK_INT >= 33) {
                val hasPermissions = fragment.checkPermissions()
                if (!hasPermissions) {
                    //요청했는데도 권한 없으면 이동
                    if (fragment.isFirstPermissionRequest) {
                        fragment.isFirstPermissionRequest = false
                        fragment.marketingPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        fragment.showAgreementDialog(true)
                    }
                } else {
                    // Permission is present, so all five flags and the final argument go out as
                    // true for this row index.
                    fragment.sendAgreementUpdate(
                        fragment.stplIndex,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true
                    )
                }
            } else {
                fragment.sendAgreementUpdate(
                    fragment.stplIndex,
                    true,
                    true,
                    true,
                    true,
                    true,
                    true
                )
            }
        } else {
            // The tag is read again here because stplIndex is only set in the on branch.
            fragment.sendAgreementUpdate(
                parent.getTag() as Int,
                false,
                false,
                false,
                false,
                false,
                true
            )
        }
    }
}
