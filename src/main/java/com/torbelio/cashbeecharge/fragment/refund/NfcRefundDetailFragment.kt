/*
 * Shows the details of one refund entry taken from navigation arguments. onCreateView inflates the
 * layout, requires every listed child view to exist, and wraps the root plus 18 of those views in
 * a WebViewBinding. onViewCreated then copies the arguments into the lateinit fields and writes
 * formatted or masked text into the bound views. When the status code is "30" it also starts a
 * background getRefundDetail request whose callback receives the binding. binding is valid only
 * between onCreateView and onDestroyView, and mActivity only between onAttach and onDetach.
 */
package com.torbelio.cashbeecharge.fragment.refund

import format.AmountFormatter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.WebViewBinding
import app.browser.TaggedCallback
import app.client.StringUtils
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.model.RefundCardList
import app.zalbenix.config.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.nfc.handlers.MultiActionClickListener
import kotlinx.coroutines.launch
import app.nfc.refund.BindingVisibilityClickListener
import app.nfc.refund.NfcRefundDetailFragmentArgs
import views.ViewFinder

/**
 * mActivity is not declared in this class; it is assigned in onAttach and cleared in onDetach, and
 * the screen content is written once, in onViewCreated.
 */
class NfcRefundDetailFragment : TorbeLioBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated reaches it through
     * binding?.let, so nothing is filled in when it is null.
     */
    private var binding: WebViewBinding?                            = null

    /**
     * All ten fields are assigned from the navigation arguments in onViewCreated, and reading any
     * of them earlier throws UninitializedPropertyAccessException. dpow and rpmRqstCelno are later
     * overwritten with their masked or hyphenated forms.
     */
    lateinit var cshbCrdno:         String
    lateinit var trStrtDt:          String
    lateinit var rpmRqstAmt:        String
    lateinit var rpmFeeAmt:         String
    lateinit var actlRpmAmt:        String
    lateinit var rpmStsCd:          String
    lateinit var bnkCd:             String
    lateinit var dpow:              String
    lateinit var acnoEnc:           String
    lateinit var rpmRqstCelno:      String

    val items       = arrayListOf<RefundCardList>()

    /**
     * Casts the host to NfcMainActivity, so attaching this fragment to any other activity throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity   = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflated without attaching to container; the root must be a FrameLayout because it is
        // cast to one below.
        val v: View = inflater.inflate(R.layout.event_map_auto_sliding, container, false)

        //-- 필수 뷰가 없으면 리소스 이름과 함께 예외
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // Each lookup must return a view, or missing() throws NullPointerException naming the
        // resource. Views whose result is discarded are still checked this way, and a view of
        // another type fails the cast with ClassCastException.
        ViewFinder.findChildView(2131362933, v) as Button? ?: missing(2131362933)
        val firstText = ViewFinder.findChildView(2131363730, v) as TextView? ?: missing(2131363730)
        ViewFinder.findChildView(2131363731, v) as TextView? ?: missing(2131363731)
        val firstImage = ViewFinder.findChildView(2131363732, v) as ImageView? ?: missing(2131363732)
        val secondText = ViewFinder.findChildView(2131363733, v) as TextView? ?: missing(2131363733)
        ViewFinder.findChildView(2131363734, v) as ConstraintLayout? ?: missing(2131363734)
        ViewFinder.findChildView(2131363735, v) as TextView? ?: missing(2131363735)
        val thirdText = ViewFinder.findChildView(2131363736, v) as TextView? ?: missing(2131363736)
        ViewFinder.findChildView(2131363737, v) as TextView? ?: missing(2131363737)
        ViewFinder.findChildView(2131363738, v) as TextView? ?: missing(2131363738)
        val fourthText = ViewFinder.findChildView(2131363739, v) as TextView? ?: missing(2131363739)
        ViewFinder.findChildView(2131363740, v) as TextView? ?: missing(2131363740)
        ViewFinder.findChildView(2131363741, v) as ConstraintLayout? ?: missing(2131363741)
        val fifthText = ViewFinder.findChildView(2131363742, v) as TextView? ?: missing(2131363742)
        ViewFinder.findChildView(2131363743, v) as TextView? ?: missing(2131363743)
        ViewFinder.findChildView(2131363744, v) as ConstraintLayout? ?: missing(2131363744)
        val secondImage = ViewFinder.findChildView(2131363745, v) as ImageView? ?: missing(2131363745)
        ViewFinder.findChildView(2131363746, v) as ConstraintLayout? ?: missing(2131363746)
        val sixthText = ViewFinder.findChildView(2131363747, v) as TextView? ?: missing(2131363747)
        ViewFinder.findChildView(2131363748, v) as TextView? ?: missing(2131363748)
        val seventhText = ViewFinder.findChildView(2131363749, v) as TextView? ?: missing(2131363749)
        ViewFinder.findChildView(2131363750, v) as TextView? ?: missing(2131363750)
        val eighthText = ViewFinder.findChildView(2131363751, v) as TextView? ?: missing(2131363751)
        ViewFinder.findChildView(2131363752, v) as TextView? ?: missing(2131363752)
        ViewFinder.findChildView(2131363753, v) as TextView? ?: missing(2131363753)
        val ninthText = ViewFinder.findChildView(2131363755, v) as TextView? ?: missing(2131363755)
        ViewFinder.findChildView(2131363756, v) as TextView? ?: missing(2131363756)
        val tenthText = ViewFinder.findChildView(2131363758, v) as TextView? ?: missing(2131363758)
        val thirdImage = ViewFinder.findChildView(2131363759, v) as ImageView? ?: missing(2131363759)
        ViewFinder.findChildView(2131363760, v) as TextView? ?: missing(2131363760)
        val firstLayout = ViewFinder.findChildView(2131363762, v) as ConstraintLayout? ?: missing(2131363762)
        ViewFinder.findChildView(2131363763, v) as TextView? ?: missing(2131363763)
        ViewFinder.findChildView(2131363764, v) as TextView? ?: missing(2131363764)
        val fourthImage = ViewFinder.findChildView(2131363765, v) as ImageView? ?: missing(2131363765)
        val secondLayout = ViewFinder.findChildView(2131363799, v) as ConstraintLayout? ?: missing(2131363799)
        ViewFinder.findChildView(2131363800, v) as TextView? ?: missing(2131363800)
        ViewFinder.findChildView(2131363801, v) as TextView? ?: missing(2131363801)
        val fifthImage = ViewFinder.findChildView(2131363802, v) as ImageView? ?: missing(2131363802)
        val eleventhText = ViewFinder.findChildView(2131363809, v) as TextView? ?: missing(2131363809)
        ViewFinder.findChildView(2131363810, v) as TextView? ?: missing(2131363810)
        ViewFinder.findChildView(2131363815, v) as Button? ?: missing(2131363815)

        val root = v as FrameLayout
        // The constructor takes the root plus the 18 views kept in locals, by position, so
        // reordering an argument pairs it with the wrong binding property.
        binding = WebViewBinding(
            root,
            firstText, firstImage, secondText, thirdText, fourthText,
            fifthText, secondImage, sixthText, seventhText, eighthText,
            ninthText, tenthText, thirdImage, firstLayout, fourthImage,
            secondLayout, fifthImage, eleventhText
        )
        return root
    }



    /**
     * Drops the binding so the destroyed view hierarchy is no longer referenced while the fragment
     * instance lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Clears mActivity; the later showProgressBar call goes through mActivity?. and is skipped
     * when it is null.
     */
    override fun onDetach() {
        super.onDetach()
        mActivity   = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findNavController()

        // navArgs is a lazy delegate over the fragment's arguments bundle, so the arguments are
        // read on first access in the lines below.
        val args by navArgs<NfcRefundDetailFragmentArgs>()

        cshbCrdno               = args.cshbCrdno
        trStrtDt                = args.trStrtDt
        rpmRqstAmt              = args.rpmRqstAmt
        rpmFeeAmt               = args.rpmFeeAmt
        actlRpmAmt              = args.actlRpmAmt
        rpmStsCd                = args.rpmStsCd
        bnkCd                   = args.bnkCd
        dpow                    = args.dpow
        acnoEnc                 = args.acnoEnc
        rpmRqstCelno            = args.rpmRqstCelno

        binding?.let {

            val tradeDateView = it.captionText as TextView

            //--들어온 값으로 화면구성 시작
            //--카드
            (it.divider1 as TextView).text  =  args.crdGdsNm     //-- 카드명
            (it.divider2 as TextView).text  =  StringUtils.maskCardNumber(cshbCrdno)       //-- 카드번호 ** 마스킹 처리

            //--거래일
            try{

                // Cuts a 12-character yyyyMMddHHmm string into "yyyy.MM.dd HH:mm". A shorter value
                // throws StringIndexOutOfBoundsException and the catch blanks the field, while
                // characters past index 12 are dropped.
                tradeDateView.text = "${trStrtDt.substring(0,4)}${"."}${trStrtDt.substring(4,6)}${"."}${trStrtDt.substring(6,8)}${" "}${trStrtDt.substring(8,10)}${":"}${trStrtDt.substring(10,12)}"

            }catch (e:Exception) {
                e.printStackTrace()
                tradeDateView.text = ""
            }

            //-- 환급신청금액
            (it.footerView as TextView).text =  "${AmountFormatter.formatAmount(rpmRqstAmt)}원"

            //-- 수수료 금액
            (it.divider6 as TextView).text =  "${AmountFormatter.formatAmount(rpmFeeAmt)}원"

            //--환급 금액
            (it.divider5 as TextView).text =  "${AmountFormatter.formatAmount(actlRpmAmt)}원"

            //-- 상태
            var status=""
            // Codes not listed leave status empty, so an unknown code shows a blank status line.
            when (rpmStsCd){
                "01"->  status  =  "환급 대기중"
                "08"->  status  =  "승인 대기"
                "09"->  status  =  "반려"
                "10"->  status  =  "환급 신청중"
                "11"->  status  =  "환급 보류중"
                "14"->  status  =  "환급 신청 취소"
                "20"->  status  =  "환급 처리중"
                "21"->  status  =  "이체 계좌 수정"
                "25"->  status  =  "환급금 이체중"
                "30"->  status  =  "환급 완료"
                "99"->  status  =  "환급 실패"
            }

            it.headerText.text         =  status

            //-- 은행명
            var bankName = ""

            // Names and codes are parallel arrays: the name at idx is used when the code at the
            // same idx equals bnkCd. Every index is scanned, so the last match wins, and no match
            // leaves the bank name empty.
            val bankName_array      = resources.getStringArray(R.array.bankList_1)
            val bankCode_array      = resources.getStringArray(R.array.bankList_2)

            //--은행명
            for(idx in bankName_array.indices){
                if(bankCode_array[idx]==bnkCd){
                    bankName = bankName_array[idx]
                }
            }
            (it.divider3 as TextView).text         =  bankName

            //--예금주 *로 마스킹 처리
            try{
                val nameSize = dpow.length //--이름 길이
                // Keeps the first character and stars the next one or two: "AB" becomes "A*",
                // "ABC" becomes "A*C", and "ABCDE" becomes "A**DE". A one-character or empty value
                // throws inside substring, dpow is then never reassigned, and the unmasked text is
                // shown.
                dpow = when{
                    nameSize == 2 -> {      //-- 2자리
                        "${dpow.substring(0,1)}*"
                    }
                    nameSize == 3 -> {      //--3자리
                        "${dpow.substring(0,1)}*${dpow.substring(2)}"
                    }
                    else -> {               //--그외
                        "${dpow.substring(0,1)}**${dpow.substring(3)}"
                    }
                }

            }catch (e:Exception) {
                //-- 마스킹 실패시 평문
            }

            (it.divider4 as TextView).text         =  dpow

            //-- 계좌번호
            if(StringUtils.isEmpty(acnoEnc) || acnoEnc == "null"){ }
            else {
                // Reached only when acnoEnc is non-empty and not the literal "null"; otherwise
                // footerText is not touched here.
                var accountNo = Utility.decryptAes(acnoEnc)

                try {
                    // Keeps characters 0–4, replaces 5–7 with three stars and keeps the rest, so
                    // "012345678901" becomes "01234***8901". A decrypted value shorter than 8
                    // characters, or null, throws and is caught, leaving accountNo as it was
                    // decrypted.
                    accountNo = "${accountNo!!.substring(0,5)}***${accountNo.substring(8)}"

                }catch (e:Exception) {
                    //-- 계좌번호 마스킹진행시 오류날 경우 평문
                }

                it.footerText.text = accountNo
            }

            //--전화번호 마스킹
            if(rpmRqstCelno.length == 10){ rpmRqstCelno = "${rpmRqstCelno.substring(0,3)}-${rpmRqstCelno.substring(3,6)}-${rpmRqstCelno.substring(6)}"}
            else {if(rpmRqstCelno.length == 11){ rpmRqstCelno = "${rpmRqstCelno.substring(0,3)}-${rpmRqstCelno.substring(3,7)}-${rpmRqstCelno.substring(7)}"} }

            // The two lines above turn 10 digits "0123456789" into "012-345-6789" and 11 digits
            // "01234567890" into "012-3456-7890"; other lengths are left as they are.
            val phoneView = it.subtitleText
            // At 13 characters it keeps 0–5 and 8–10, so "012-3456-7890" shows "012-34**-78**". At
            // 12 characters it keeps 0–4 and 7–9, so "012-345-6789" shows "012-3**-67**". Any
            // other length is shown unmasked, and an argument that already had 12 or 13 characters
            // is masked the same way.
            if(rpmRqstCelno.length == 13){ phoneView.text = "${rpmRqstCelno.substring(0,6)}**${rpmRqstCelno.substring(8,11)}**" }
            else { if(rpmRqstCelno.length == 12){ phoneView.text = "${rpmRqstCelno.substring(0,5)}**${rpmRqstCelno.substring(7,10)}**" }
            else { phoneView.text = rpmRqstCelno }
            }

            // Only the code labelled 환급 완료 shows the progress bar and fetches more detail; every
            // other status stops with the values from the arguments.
            if (rpmStsCd == "30"){    //-- 완료

                mActivity?.showProgressBar()

                // The request runs on Dispatchers.IO and is given cshbCrdno and a TaggedCallback
                // carrying request code 23, this fragment and the current binding.
                GlobalScope.launch(Dispatchers.IO) {
                    //-- 환급 상세 내역 불러오기
                    zalbenixPlate.getRefundDetail(
                        cshbCrdno,
                        TaggedCallback(23, this@NfcRefundDetailFragment, it)
                    )
                }

            }

            // Each listener is built with a fixed index: 3 for the MultiActionClickListener on
            // iconImage, and 0 to 3 for the four BindingVisibilityClickListener instances, which
            // also receive the binding.
            it.iconImage.setOnClickListener (
                MultiActionClickListener(this, 3)
            )

            it.imageView.setOnClickListener(BindingVisibilityClickListener(it,0))

            (it.separator as ImageView).setOnClickListener(BindingVisibilityClickListener(it,1))

            it.secondImage.setOnClickListener(BindingVisibilityClickListener(it,2))

            (it.separator2 as ImageView).setOnClickListener(BindingVisibilityClickListener(it,3))
        }
    }

    /**
     * The override has an empty body, so responses delivered here change nothing on screen.
     */
    override fun onResponse(requestCode: Int, whichView: Int, resultDataString: String?) {

    }
}
