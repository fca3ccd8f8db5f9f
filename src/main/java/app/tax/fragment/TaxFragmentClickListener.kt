package app.tax.fragment

import android.view.View
import androidx.fragment.app.Fragment
import app.zalbenix.childdiscount.CallbackDispatcher
import app.zalbenix.config.Utility
import app.client.StringUtils
import app.dialog.CommonDialog
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInMenuFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxCancelFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxCancelInMenuFragment
import java.io.Serializable
import kotlin.jvm.internal.Ref

// kind 0: TaxApplyInMenuFragment, 1: TaxCancelFragment, otherwise: TaxCancelInMenuFragment
class TaxFragmentClickListener : View.OnClickListener {
    /**
     * Selects which branch onClick runs, and so which casts of fragment and cardNum must succeed;
     * the first constructor always sets it to 0.
     */
    val kind: Int

    val phoneNumber: String
    val flagOne: String
    val activity: NfcMainActivity
    /**
     * Typed as Serializable so that one field can hold either a String (kind 0) or a Ref.ObjectRef
     * whose element is read when the click happens (the other kinds).
     */
    val cardNum: Serializable
    val flagTwo: String
    val fragment: Fragment

    constructor(
        phoneNumber: String,
        activity: NfcMainActivity,
        fragment: TaxApplyInMenuFragment,
        flagOne: String,
        flagTwo: String,
        cardNum: String
    ) {
        this.kind = 0
        this.phoneNumber = phoneNumber
        this.activity = activity
        this.fragment = fragment
        this.flagOne = flagOne
        this.flagTwo = flagTwo
        this.cardNum = cardNum
    }

    /**
     * Used for kind 1 and above, where onClick reads the slots differently: phoneNumber and
     * flagOne are the two Y/N checks, and flagTwo is the value passed to registerCardWithType.
     */
    constructor(
        cardNum: Ref.ObjectRef<*>,
        activity: NfcMainActivity,
        fragment: Fragment,
        phoneNumber: String,
        flagOne: String,
        flagTwo: String,
        kind: Int
    ) {
        this.kind = kind
        this.phoneNumber = phoneNumber
        this.activity = activity
        this.fragment = fragment
        this.flagOne = flagOne
        this.flagTwo = flagTwo
        this.cardNum = cardNum
    }

    /**
     * Each branch casts fragment and cardNum to the types its kind expects, so a listener built
     * with a mismatched kind throws ClassCastException on the first click.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val taxApplyInMenuFragment = fragment as TaxApplyInMenuFragment
                val cardNum = cardNum as String
                StringBuilder("phoneNumber is ").append(phoneNumber)
                // Accepts lengths 10 through 17 inclusive; a 9-character or 18-character number
                // goes to the dialog below instead.
                if (phoneNumber.length >= 10 && phoneNumber.length <= 17) {
                    // Only the exact pair "N" then "Y" registers the card directly; any other
                    // pair, such as "Y" and "Y", calls navigateToRegistration with an empty
                    // argument.
                    if (flagOne == "N" && flagTwo.equals("Y")) {
                        activity.showProgressBar()
                        activity.registerCard(cardNum, "Y")
                    } else {
                        taxApplyInMenuFragment.navigateToRegistration("")
                    }
                } else {
                    val commonDialog = CommonDialog(
                        activity.context,
                        taxApplyInMenuFragment.getString(R.string.notice_title),
                        taxApplyInMenuFragment.getString(R.string.need_reissue_phone_number),
                        taxApplyInMenuFragment.getString(R.string.confirm),
                        taxApplyInMenuFragment.getString(R.string.tax_need_phone_number),
                        CallbackDispatcher(taxApplyInMenuFragment, 19)
                    )
                    // Because the dialog is not cancelable, the user can only leave it through its
                    // buttons.
                    commonDialog.setCancelable(false)
                    commonDialog.show()
                }

            }

            1 -> {
                // Reading element here picks up whatever the ObjectRef holds when the user taps,
                // not what it held when the listener was built.
                val mbrNm = cardNum as Ref.ObjectRef<String>
                val taxCancelFragment = fragment as TaxCancelFragment
                // An empty string and the literal text "null" both count as no member name, so the
                // request is refused with a fixed alert.
                if (mbrNm.element == "" || mbrNm.element == "null") {
                    activity.showAlertDialogPopupWithTitle(
                        taxCancelFragment.getString(R.string.alert),
                        "소득공제 해지 신청 불가"
                    )
                } else {
                    // deviceId is decrypted only when it is non-empty and not the text "null";
                    // otherwise the comparison below is made against null.
                    val planeMbrNm = if (!StringUtils.isEmpty(PlateApplication.deviceId) && PlateApplication.deviceId != "null")
                        Utility.decryptAes(PlateApplication.deviceId) else null
                    // When the names match, the type code passed on is "1"; when they differ, it
                    // is "2".
                    if (taxCancelFragment.passName == planeMbrNm) {
                        // With phoneNumber "N" and flagOne "Y", the card is re-registered using
                        // flagTwo; any other pair navigates to another screen instead.
                        if (phoneNumber == "N" && flagOne == "Y") {
                            activity.registerCardWithType(flagTwo, "Y", "1")
                        } else {
                            taxCancelFragment.navigateToTaxApply()
                        }

                    } else {
                        if (phoneNumber == "N" && flagOne == "Y") {
                            activity.registerCardWithType(flagTwo, "Y", "2")
                        } else {
                            taxCancelFragment.openTaxAuthPage()
                        }
                    }
                }

            }

            else -> {
                // Follows the same flow as kind 1, but for TaxCancelInMenuFragment: a name match
                // leads to navigateToDelete and a mismatch leads to launchTaxAuthWeb.
                val mbrNm1 = cardNum as Ref.ObjectRef<String>
                val taxCancelInMenuFragment = fragment as TaxCancelInMenuFragment

                if (mbrNm1.element == "" || mbrNm1.element == "null") {
                    activity.showAlertDialogPopupWithTitle(
                        taxCancelInMenuFragment.getString(R.string.alert),
                        "소득공제 해지 신청 불가"
                    )
                } else {
                    val planeMbrNm = if (!StringUtils.isEmpty(PlateApplication.deviceId) && PlateApplication.deviceId != "null")
                        Utility.decryptAes(PlateApplication.deviceId) else null
                    if (taxCancelInMenuFragment.passName == planeMbrNm) {
                        if (phoneNumber == "N" && flagOne == "Y") {
                            activity.registerCardWithType(flagTwo, "Y", "1")
                        } else {
                            taxCancelInMenuFragment.navigateToDelete()
                        }
                    } else {
                        if (phoneNumber == "N" && flagOne == "Y") {
                            activity.registerCardWithType(flagTwo, "Y", "2")
                        } else {
                            taxCancelInMenuFragment.launchTaxAuthWeb()
                        }
                    }
                }
            }
        }
    }
}
