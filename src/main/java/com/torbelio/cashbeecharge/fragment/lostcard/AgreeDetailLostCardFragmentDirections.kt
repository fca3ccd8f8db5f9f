package com.torbelio.cashbeecharge.fragment.lostcard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torbelio.cashbeecharge.R

/**
 * Navigation actions leaving the lost-card terms screen: on to the completion screen with the card
 * values, or to the second terms page without arguments.
 */
class AgreeDetailLostCardFragmentDirections private constructor() {

    /**
     * Carries the values as strings under the keys argValue1 to argValue8, the names the
     * destination reads back.
     */
    private data class ActionAgreeDetailLostCardFragmentToLostCardCompleteFragment(
        val argValue1: String,
        val argValue2: String,
        val argValue3: String,
        val argValue4: String,
        val argValue5: String,
        val argValue6: String,
        val argValue7: String,
        val argValue8: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_agreeDetailLostCardFragment_to_lostCardCompleteFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("argValue1", argValue1)
                result.putString("argValue2", argValue2)
                result.putString("argValue3", argValue3)
                result.putString("argValue4", argValue4)
                result.putString("argValue5", argValue5)
                result.putString("argValue6", argValue6)
                result.putString("argValue7", argValue7)
                result.putString("argValue8", argValue8)
                return result
            }
    }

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
        ): NavDirections = ActionAgreeDetailLostCardFragmentToLostCardCompleteFragment(
            argValue1, argValue2, argValue3, argValue4, argValue5, argValue6, argValue7, argValue8
        )

        fun actionAgreeDetailLostCardFragmentToAgreeDetailLostCard2Fragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_agreeDetailLostCardFragment_to_agreeDetailLostCard2Fragment)
    }
}
