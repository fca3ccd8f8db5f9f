/*
 * Shows the refund fee summary screen. onAttach keeps the host activity in mActivity, onCreateView
 * inflates the layout, checks that every required child view exists and wraps the kept ones in a
 * FormScreenBinding, and onViewCreated reads the navigation arguments, parses the two amounts and
 * fills the screen. One of two layouts is chosen there: a detail view with card number, fee,
 * possible amount and their total when rpmPsbYn is "Y" and isBLCard is "N", or a single notice
 * text otherwise. The binding exists only between onCreateView and onDestroyView, and the click
 * handling is passed to listener objects that are given the binding or the fragment plus an
 * integer code.
 */
package com.torbelio.cashbeecharge.fragment.refund

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs

import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment

import format.AmountFormatter

import app.binding.FormScreenBinding
import app.cardinfo.MultiClickListener
import app.client.StringUtils
import app.nfc.handlers.MultiActionClickListener
import app.nfc.refund.BindingToggleClickListener
import app.nfc.refund.NfcRefundFeeInfoFragmentArgs
import views.ViewFinder

class NfcRefundFeeInfoFragment : TorbeLioBaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so that no references to a destroyed view
     * hierarchy are kept; onViewCreated stops early if it is null.
     */
    var binding: FormScreenBinding? = null
    var navController: NavController? = null
    /**
     * These four lateinit strings are assigned only in onViewCreated from the navigation
     * arguments, so reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rpmPsbAmt: String
    lateinit var rpmPsbYn: String
    lateinit var rpmFeeAmt: String
    lateinit var isBLCard: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast ties this fragment to NfcMainActivity; any other host throws
        // ClassCastException while the fragment attaches.
        mActivity = activity as NfcMainActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResponse(
        responseCmd: Int,
        resCd: Int,
        resMsg: String?
    ) { //no use at now
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container is only used for layout parameters and the
        // fragment manager adds the returned view itself.
        val view = inflater.inflate(2131558580, container, false)

        // 필수 뷰를 모두 확인한 뒤 바인딩 생성
        var id = 2131362112
        // Before each lookup its ID is stored in id; when a lookup returns null, return@bind
        // leaves the block while id still names that view, so the exception below reports exactly
        // the missing one. Lookups whose result is not stored only check that the view is present,
        // and an "as" cast to the wrong widget type throws ClassCastException instead of being
        // reported as missing.
        run bind@{
            val button = ViewFinder.findChildView(id, view) as Button? ?: return@bind
            id = 2131362347
            ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131362348
            ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131362350
            ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131362352
            ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363681
            val firstText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363682
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363694
            val firstImage = ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363695
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363696
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363697
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363698
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363699
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363700
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363701
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363702
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363703
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363704
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363705
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363706
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363707
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363708
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363709
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363710
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363711
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363712
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363713
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363714
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363715
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363716
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363717
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363718
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363719
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363720
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363721
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363742
            val secondText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363743
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363746
            val firstLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363747
            val thirdText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363748
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363753
            val secondLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363754
            val thirdLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363757
            val fourthText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363761
            val secondImage = ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363762
            val fourthLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363763
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363764
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363765
            val thirdImage = ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363766
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363767
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363768
            val fourthImage = ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363797
            val fifthText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363798
            val fifthImage = ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363799
            val fifthLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363800
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363801
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363802
            val sixthImage = ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363803
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363804
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363805
            val sixthText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363806
            val seventhText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363807
            val eighthText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363808
            val ninthText = ViewFinder.findChildView(id, view) as TextView? ?: return@bind

            // Assumes the layout's top view is a FrameLayout; any other root type throws
            // ClassCastException here.
            val root = view as FrameLayout
            // The arguments are positional, so their order must match the FormScreenBinding
            // constructor; swapping two views of the same type would still compile but bind the
            // wrong widgets.
            binding = FormScreenBinding(
                root,
                button, firstText, firstImage, secondText, firstLayout,
                thirdText, secondLayout, thirdLayout, fourthText, secondImage,
                fourthLayout, thirdImage, fourthImage, fifthText, fifthImage,
                fifthLayout, sixthImage, sixthText, seventhText, eighthText,
                ninthText
            )
            // Because run is inline, this return leaves onCreateView itself and skips the throw
            // below.
            return root
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)

        // 인수
        val args: NfcRefundFeeInfoFragmentArgs by navArgs()
        // The navArgs delegate reads the arguments Bundle lazily, so the first of these property
        // reads is where the arguments are parsed.
        rpmPsbAmt = args.rpmPsbAmt
        rpmPsbYn = args.rpmPsbYn
        rpmFeeAmt = args.rpmFeeAmt
        isBLCard = args.isBLCard

        // 액티비티 및 뷰 바인딩 참조
        val activity = mActivity ?: return
        // The four argument fields are already set before these checks; an early return leaves the
        // screen without any amounts or listeners.
        val b = binding ?: return

        // 금액 파싱
        var feeAmtInt = 0
        // The fee is parsed first, so it keeps its value if only the possible amount fails, while
        // a failure on the fee leaves both at 0. For example, fee "500" with possible amount
        // "1,000" gives 500 and 0, because toInt rejects commas, empty text and values outside the
        // Int range. Fee "1000" with possible amount "25000" gives a total of 26000.
        val psbAmtInt = try {
            feeAmtInt = rpmFeeAmt.toInt()
            rpmPsbAmt.toInt()
        } catch (e: Exception) {
            // Execution continues after the dialog with the zero defaults; the screen is still
            // filled.
            activity.showNoticeDialog("")
            0
        }

        // Only the exact uppercase "Y" counts; "y" or any other text is treated as false.
        val isRpm = rpmPsbYn == "Y"

        b.apply {
            // The detail layout needs both conditions; any isBLCard other than exactly "N" leads
            // to the notice branch.
            if ((isRpm && isBLCard == "N")) {
                rowSeven.visibility = View.GONE
                headerLayout.visibility = View.VISIBLE
                rootView.visibility = View.VISIBLE
                rowOne.visibility = View.VISIBLE
                inputField.visibility = View.VISIBLE

                // Only the current value of statusMessage is copied; no observer is registered, so
                // later changes do not update this text.
                errorText.text = cardViewModel.statusMessage.value

                // 카드번호
                labelOne.text =
                    StringUtils.formatCardNumber(cardViewModel.cardNumber.value)

                // 합계 금액
                labelTwo.text =
                    AmountFormatter.format((psbAmtInt + feeAmtInt).toString()) + "원"

                // 수수료 금액 / 가능 금액
                captionText.text = AmountFormatter.format(rpmFeeAmt) + "원"
                // Like the fee caption above, this shows the raw argument string rather than the
                // parsed number, so after a parse failure it still shows the passed text while the
                // total falls back to the zero defaults.
                noteText.text = AmountFormatter.format(rpmPsbAmt) + "원"

                // 클릭 리스너
                bodyLayout.setOnClickListener(BindingToggleClickListener(this, 0))
                // All four rows get the same listener class with the binding and an index from 0
                // to 3, and rowThree gets 4 below; the index is the only thing that tells them
                // apart.
                rowTwo.setOnClickListener(BindingToggleClickListener(this, 1))
                rowFour.setOnClickListener(BindingToggleClickListener(this, 2))
                rowSix.setOnClickListener(BindingToggleClickListener(this, 3))

                // 제출 버튼
                submitButton.run {
                    // The submit button is restyled only in the detail branch; in the notice
                    // branch it keeps the layout's default look.
                    setBackgroundResource(2131231243)
                    setTextColor(Color.parseColor("#333333"))

                    // toString on a null value gives the text "null", so the listener always
                    // receives a string.
                    val cardD = cardViewModel.cardNumber.value.toString()
                    val cardE = cardViewModel.statusYn.value
                    setOnClickListener(MultiClickListener(cardE, 7, this@NfcRefundFeeInfoFragment, cardD))
                }
            } else {
                // In this branch isBLCard is "N" only when rpmPsbYn was not "Y", which picks the
                // second message; every other isBLCard value picks the first.
                rowSeven.visibility = View.VISIBLE
                // 안내 문구
                (rowSeven as TextView).text = if (isBLCard != "N") {
                    getString(2132017564)
                } else {
                    getString(2132017563)
                }

                // Hides the detail views so that only the notice text stays visible.
                headerLayout.visibility = View.GONE
                rootView.visibility = View.GONE
                rowOne.visibility = View.GONE
                inputField.visibility = View.GONE
            }

            // These two listeners are set in both branches, so they work whichever layout is
            // shown.
            rowThree.setOnClickListener(BindingToggleClickListener(this, 4))
            pickerIcon.setOnClickListener(MultiActionClickListener(this@NfcRefundFeeInfoFragment, 4))
        }
    }
}
