/*
 * Turns a tap on one of the four channel checkboxes in an agreement row into an agreement request
 * on the owning SettingFragment. The mode fixed at construction picks the channel from the
 * checkbox each branch reads: 0 push, 1 email, 2 alimtalk, and any other value SMS. Every branch
 * first reads the row index from the tag on contentTouchLayout. It then writes the channel flag
 * into shared fragment state. Push goes through requestAgreementChange, and the other channels go
 * through sendAgreementUpdate, which always resends all four channel flags together.
 */
package app.nfc.callback

import android.Manifest
import android.os.Build
import android.view.View
import app.binding.CommonLayoutBinding
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment

class AgreementClickListener : View.OnClickListener {
    private val fragment: SettingFragment
    private val incBinding: CommonLayoutBinding
    /**
     * Push switch state captured when the row was built. It is never re-read on click, so toggling
     * the switch later does not change which branch a tap takes.
     */
    private val checked: Boolean
    /**
     * Stays 0 when the three-argument constructor is used, which sends taps to the push branch.
     */
    private var mode = 0

    constructor(
        fragment: SettingFragment,
        agreementHelper: CommonLayoutBinding,
        checked: Boolean
    ) {
        this.fragment = fragment
        this.incBinding = agreementHelper
        this.checked = checked
    }

    constructor(
        checked: Boolean,
        fragment: SettingFragment,
        agreementHelper: CommonLayoutBinding,
        mode: Int
    ) {
        this.fragment = fragment
        this.incBinding = agreementHelper
        this.checked = checked
        this.mode = mode
    }

    /**
     * A CheckBox flips its checked state before its click listener runs, so isChecked read below
     * is the state after the tap.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val parent = incBinding.contentTouchLayout
                // The row index is stored before the permission branch, so flagCount holds this
                // row's index even when the tap ends in a permission request or in the dialog.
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
                        // With permission, the push checkbox state is copied to the fragment and
                        // the change goes out with the switch state captured at construction.
                        fragment.isPushCheckBoxChecked = incBinding.pushCheckBox.isChecked
                        fragment.requestAgreementChange(fragment.flagCount, checked)
                    }
                } else {
                    // Below API 33 notification permission is not a runtime permission, so the
                    // same update is sent without asking.
                    fragment.isPushCheckBoxChecked = incBinding.pushCheckBox.isChecked
                    fragment.requestAgreementChange(fragment.flagCount, checked)
                }
            }

            1 -> {
                val parent = incBinding.contentTouchLayout
                // checked == false initial state
                if (!checked) {
                    // With the switch off at build time, the tap always turns email on and passes
                    // true last, whatever the checkbox shows. With the switch on, the flag follows
                    // the checkbox.
                    fragment.marketingEmailAgreed = true
                    // All four channel flags are passed, so push, alimtalk and SMS are resent with
                    // their current fragment values.
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        true
                    )
                } else if (incBinding.emailCheckBox.isChecked) {
                    fragment.marketingEmailAgreed = true
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        false
                    )
                } else {
                    // Example: the switch is on and this tap unticks email, so
                    // marketingEmailAgreed becomes false and the call is sendAgreementUpdate(tag,
                    // true, push, false, alimtalk, sms, false).
                    fragment.marketingEmailAgreed = false
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        false
                    )
                }
            }

            2 -> {
                val parent = incBinding.contentTouchLayout
                // checked == false initial state
                if (!checked) {
                    // The same three cases as email, applied to the alimtalk flag and checkbox.
                    fragment.marketingAlimtalkAgreed = true
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        true
                    )
                } else if (incBinding.alimtalkCheckBox.isChecked) {
                    fragment.marketingAlimtalkAgreed = true
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        false
                    )
                } else {
                    fragment.marketingAlimtalkAgreed = false
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        false
                    )
                }
            }

            else -> {
                val parent = incBinding.contentTouchLayout
                // checked == false initial state
                if (!checked) {
                    // The same three cases for SMS. This branch also takes any mode other than 0,
                    // 1 or 2.
                    fragment.marketingSmsAgreed = true
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        true
                    )
                } else if (incBinding.smsCheckBox.isChecked) {
                    fragment.marketingSmsAgreed = true
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        false
                    )
                } else {
                    fragment.marketingSmsAgreed = false
                    fragment.sendAgreementUpdate(
                        parent.getTag() as Int,
                        true,
                        fragment.marketingPushAgreed,
                        fragment.marketingEmailAgreed,
                        fragment.marketingAlimtalkAgreed,
                        fragment.marketingSmsAgreed,
                        false
                    )
                }
            }
        }
    }
}
