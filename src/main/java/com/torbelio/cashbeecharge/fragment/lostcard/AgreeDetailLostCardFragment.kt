/*
 * Shows a consent detail screen for a lost card. It reads six card values from its navigation
 * arguments. The primary button passes them on unchanged to the completion screen, followed by two
 * empty values, and the secondary button opens a second consent screen with no arguments. Each
 * time the view is created, it stores "setResult" = "result_ok" in the previous back stack entry's
 * SavedStateHandle, so the calling screen can read it whether or not a button is pressed.
 */
package com.torbelio.cashbeecharge.fragment.lostcard

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.torbelio.cashbeecharge.R
import app.binding.AgreeDetailBinding
import androidx.navigation.fragment.findNavController
import app.lostcard.AgreeDetailArgs

class AgreeDetailLostCardFragment : Fragment() {

    private lateinit var argValue1: String
    private lateinit var argValue2: String
    private lateinit var argValue3: String
    private lateinit var argValue4: String
    private lateinit var argValue5: String
    private lateinit var argValue6: String

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so the binding!! calls are only valid
     * while the view exists.
     */
    private var _binding: AgreeDetailBinding? = null
    private val binding get() = _binding
    private var navController: NavController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = AgreeDetailBinding.inflate(inflater, container, false)
        val view = binding!!.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        // The navArgs delegate reads the fragment arguments lazily, and the assignments below
        // force it; a fragment opened without an arguments bundle throws there.
        val args: AgreeDetailArgs by navArgs()

        // bundle 값 가져오기
        argValue1 = args.cardNum
        argValue2 = args.crdGdsTypNm
        argValue3 = args.robLsYn
        argValue4 = args.rpmStsCd
        argValue5 = args.rpmProssStsCd
        argValue6 = args.crdRegDtti

        binding!!.primaryButton.setOnClickListener {
            // 전달 받은 bundle 값을 그대로 전달
            val action = AgreeDetailLostCardFragmentDirections
                .actionAgreeDetailLostCardFragmentToLostCardCompleteFragment(
                    argValue1,
                    argValue2,
                    argValue3,
                    argValue4,
                    argValue5,
                    argValue6,
                    "",
                    ""
                )
            navController!!.navigate(action)
        }

        binding!!.secondaryButton.setOnClickListener {
            // 인자 없이 화면 전환
            val action = AgreeDetailLostCardFragmentDirections
                .actionAgreeDetailLostCardFragmentToAgreeDetailLostCard2Fragment()
            navController!!.navigate(action)
        }

        val graySpannableString = getString(R.string.description_view_gray_text)
        val spannableString = "${getString(R.string.description_view_text)} $graySpannableString"
        val builder = SpannableStringBuilder(spannableString)
        // The span starts at the length of the first string, so it colors the joining space as
        // well as the gray text. With a 10-character first string and a 5-character second, the
        // text is 16 long and the span runs from 10 to 16.
        builder.setSpan(
            ForegroundColorSpan(Color.rgb(34, 34, 34)),
            getString(R.string.description_view_text).length,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding!!.titleView.text = builder

        // 백스택 항목의 SavedStateHandle에 결과 값 전달
        val backStackEntry = findNavController().previousBackStackEntry
        backStackEntry?.savedStateHandle?.set("setResult", "result_ok")
    }
}
