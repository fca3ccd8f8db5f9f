/*
 * Shows one card's details from navigation arguments and wires the screen's click handlers.
 * onCreateView inflates SummaryBinding first. onViewCreated then copies the arguments into the
 * lateinit fields and fills the views from them. The listener callback onResponse is left empty,
 * so responses change nothing on screen.
 */
package com.torbelio.cashbeecharge.fragment.cardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs

import app.binding.SummaryBinding
import app.zalbenix.childdiscount.ActivityClickListener
import app.cardinfo.ClickRouter
import app.cardlist.BindingVisibilityClickListener
import app.client.StringUtils
import app.lostcard.LostCardBlRequestFragmentArgs

import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment

/**
 * 카드 분실신고요청
 */
class MainCardLostCardReqFragment: TorbeLioBaseFragment(), ZalbeNixListener {

    /**
     * Set in onCreateView; onViewCreated touches the views only while this is non-null.
     */
    var binding: SummaryBinding? = null
    /* Navigation */
    var navController: NavController? = null

    /**
     * These lateinit fields are assigned only in onViewCreated, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cshbCrdno : String
    lateinit var cardProductCode : String
    lateinit var cardStatusCode : String
    lateinit var crdGdsTypNm : String
    lateinit var cardNoticeCode : String
    lateinit var crdRegDtti : String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SummaryBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }
    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Navigation을 위한 NavController 설정. */
        navController = Navigation.findNavController(view)

        /* 카드 정보 argument 수신 */
        val arg: LostCardBlRequestFragmentArgs by navArgs()
        cshbCrdno = arg.cardNum
        cardProductCode = arg.robLsYn
        cardStatusCode = arg.rpmStsCd
        crdGdsTypNm = arg.crdGdsTypNm
        cardNoticeCode = arg.rpmProssStsCd
        crdRegDtti = arg.crdRegDtti

        // If either mActivity or binding is null, no text is filled and no listener is attached;
        // it is the activity passed to the last two listeners.
        mActivity?.let {
            binding?.let { binding ->
                binding.labelOne.text = crdGdsTypNm // 카드 상품 타입
                binding.idText.text = StringUtils.formatCardNumber(cshbCrdno)

                try {
                    // Expects at least 12 digits, read in positions 0-4, 4-6, 6-8, 8-10 and 10-12;
                    // a shorter string makes substring throw, and the catch leaves the date blank.
                    val year = crdRegDtti.substring(0, 4)
                    val month = crdRegDtti.substring(4, 6)
                    val day = crdRegDtti.substring(6, 8)
                    val hidden = crdRegDtti.substring(8, 10)
                    val minute = crdRegDtti.substring(10, 12)
                    binding.dateText.text = "${year}.${month}.${day} ${hidden}:${minute}"
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.dateText.text = ""
                }

                binding.amountText.text = "미신청"
                binding.bankText.text = "미신청"
                // The same listener type gets the shared binding plus a distinct index 0, 1 or 2
                // for each view.
                binding.labelThree.setOnClickListener(BindingVisibilityClickListener(binding, 0))
                binding.iconView.setOnClickListener(BindingVisibilityClickListener(binding, 1))
                binding.secondLayout.setOnClickListener(BindingVisibilityClickListener(binding, 2))
                binding.primaryButton.setOnClickListener(ClickRouter(it, this, 4))
                binding.dividerSide.setOnClickListener(ActivityClickListener(it, 11))
            }
        }
    }

    override fun onResponse(requestCode: Int, resultCode: Int, resultJson: String?) {

    }

}
