/*
 * Handles the on/off switch of the agreement row whose first field is 12 and passes the change to
 * SettingFragment. Switching on resets the switch and records the row tag as stplIndex and
 * flagCount. On API 33+ without notification permission, the first try launches
 * pushPermissionLauncher and later tries show showAgreementDialog(false); otherwise every flag is
 * sent as true. Switching off sends every flag as false, with true in the last position.
 */
package app.nfc.callback

import android.Manifest
import android.os.Build
import android.widget.CompoundButton
import app.binding.CommonLayoutBinding
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment

class ListCheckedListener(
    val fragment: SettingFragment,
    private val incBinding: CommonLayoutBinding,
    private val agreementList: List<String>
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val parent = incBinding.contentTouchLayout
        if (isChecked) {
            // The switch goes back to off at once. The on state is sent as a request rather than
            // kept on the switch.
            buttonView.setChecked(false)
            fragment.stplIndex = parent.getTag() as Int
            fragment.flagCount = parent.getTag() as Int

            // Only element 1 is read, so agreementList must hold at least two entries.
            val title = agreementList[1]
            if (Build.VERSION.SDK_INT >= 33) {
                val hasPermissions = fragment.checkPermissions()
                if (!hasPermissions) {
                    //요청했는데도 권한 없으면 이동
                    if (fragment.isFirstPermissionRequest) {
                        fragment.isFirstPermissionRequest = false
                        fragment.pushPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        fragment.showAgreementDialog(false)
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
