package com.torbelio.cashbeecharge.fragment.lostcard

import android.os.Bundle
import androidx.navigation.NavDirections
import app.lostcard.ActionAgreeDetailToLostCardBankInput
import com.torbelio.cashbeecharge.R

/**
 * Navigation actions leaving the lost-card terms screen: on to the refund account input with the
 * card values (ActionAgreeDetailToLostCardBankInput; the last two values are not carried), or to
 * the full terms page.
 */
class AgreeDetailLostCardFragmentDirections private constructor() {

    companion object {
        fun actionAgreeDetailLostCardFragmentToLostCardCompleteFragment(
            argValue1: String,
            argValue2: String,
            argValue3: String,
            argValue4: String,
            argValue5: String,
            argValue6: String,
            argValue7: String,
            argValue8: String
        ): NavDirections = ActionAgreeDetailToLostCardBankInput(
            argValue1, argValue2, argValue3, argValue4, argValue5, argValue6
        )

        /** The lost-card terms in full (agreeDetailPageFragment, agreeType "lostcard"). */
        fun actionAgreeDetailLostCardFragmentToAgreeDetailLostCard2Fragment(): NavDirections =
            object : NavDirections {
                override val actionId: Int = R.id.agreeDetailPageFragment
                override val arguments: Bundle = Bundle().apply { putString("agreeType", "lostcard") }
            }
    }
}
