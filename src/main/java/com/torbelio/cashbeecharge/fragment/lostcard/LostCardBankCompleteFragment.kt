/*
 * Shows the outcome of a bank-side lost-card request or cancellation, chosen by the showType
 * navigation argument. When the view is created, it reads the card number, shows the host
 * activity's progress bar and submits an NfcActionTask2 for that number to the activity's
 * executor. It then sets the title, description, button visibility and button action for that
 * outcome. The buttons and the back key leave through the host activity, either by returnMainCall
 * or by navigateToCardManagement with a branch-specific number. The activity reference lives from
 * onAttach to onDetach, and the binding from onCreateView to onDestroyView.
 */
package com.torbelio.cashbeecharge.fragment.lostcard

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.binding.CardActionBinding
import app.lostcard.LostCardBankCompleteArgs
import app.dispatch.NfcActionTask2

class LostCardBankCompleteFragment : Fragment() {

    private lateinit var showType: String //결과 타입
    private lateinit var cshbCrdno: String //crdno

    private lateinit var argValue3: String
    lateinit var argValue4: String
    private lateinit var argValue5: String
    private lateinit var argValue6: String
    private lateinit var argValue7: String

    private var navController: NavController? = null
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Held as the concrete NfcMainActivity so its progress bar, executor, returnMainCall and
     * navigateToCardManagement can be used. It is null before onAttach and after onDetach.
     */
    private var activity: NfcMainActivity? = null

    private var _binding: CardActionBinding? = null
    private val binding get() = _binding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as cast throws ClassCastException if any other activity hosts this fragment.
        activity = getActivity() as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CardActionBinding.inflate(inflater, container, false)
        val view = binding!!.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // 액티비티 변수를 null로 설정
        activity = null
        // 뒤로가기 콜백 제거
        backCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        val args: LostCardBankCompleteArgs by navArgs()

        // bundle 값 가져오기
        showType = args.showType
        cshbCrdno = args.cardNum // cshbCrdno
        argValue3 = args.crdGdsTypNm
        argValue4 = args.robLsYn
        argValue5 = args.rpmStsCd
        argValue6 = args.rpmProssStsCd
        argValue7 = args.crdRegDtti

        // Either early return skips the task, the screen setup and the back callback registration
        // below.
        val activityUnwrap = activity ?: return
        val binding = this.binding ?: return

        // 프로그래스바 표시 후 카드번호로 작업 실행
        activityUnwrap.showProgressBar()
        // Runs on every view creation, before the layout below is configured.
        activityUnwrap.executor.execute(NfcActionTask2(2, cshbCrdno, activityUnwrap))

        val buttonNo = binding.secondaryButton
        val subTitle = binding.titleView         // 서브타이틀
        val title = binding.priceText            // 타이틀
        val detailText = binding.subtitleView    // 설명
        val okButton = binding.primaryButton

        // showType에 따라 화면 구성
        when (showType) {
            "bl_cancel_today", "bl_cancel" -> {
                title.text = getString(R.string.bank_lost_canceled) // 타이틀
                subTitle.visibility = View.GONE             // 서브타이틀
                detailText.text = getString(R.string.cbcard_lost_reserv_cancled) // 설명
                if (showType == "bl_cancel_today") {
                    detailText.visibility = View.GONE
                }
                buttonNo.visibility = View.GONE

                okButton.text = "확인"
                okButton.background = resources.getDrawable(R.drawable.button_filling_green, null) // 버튼 화면 표시
                okButton.setTextColor(Color.parseColor("#333333")) // 글자색상
                // 버튼이 클릭될 때의 동작 설정
                okButton.setOnClickListener {
                    activityUnwrap.returnMainCall()
                }
            }

            "bl_request" -> {
                title.text = getString(R.string.bank_lost_canceled1) // 타이틀
                subTitle.visibility = View.VISIBLE             // 서브타이틀
                detailText.text = getString(R.string.bank_lost_request1) // 설명
                buttonNo.visibility = View.VISIBLE

                okButton.text = "나중에"
                okButton.setOnClickListener {
                    activityUnwrap.navigateToCardManagement(5)
                }
            }

            "bl_bank_request" -> {
                title.text = getString(R.string.bank_lost_process_sucs) // 타이틀
                subTitle.visibility = View.GONE             // 서브타이틀
                detailText.text = getString(R.string.bank_lost_request) // 설명
                buttonNo.visibility = View.GONE

                okButton.text = "확인"
                okButton.background = resources.getDrawable(R.drawable.button_filling_green, null) // 버튼 화면 표시
                okButton.setTextColor(Color.parseColor("#333333")) // 글자색상

                // 버튼이 클릭될 때의 동작 설정
                okButton.setOnClickListener {
                    activityUnwrap.navigateToCardManagement(7)
                }
            }

            "bl_bank_cancel_today", "bl_bank_cancel" -> {
                title.text = getString(R.string.bank_lost_canceled) // 타이틀
                subTitle.visibility = View.GONE             // 서브타이틀
                detailText.text = getString(R.string.bank_lost_proc) // 설명
                if (showType == "bl_bank_cancel_today") {
                    detailText.visibility = View.GONE
                }
                buttonNo.visibility = View.GONE

                okButton.text = "확인"
                okButton.background = resources.getDrawable(R.drawable.button_filling_green, null) // 버튼 화면 표시
                okButton.setTextColor(Color.parseColor("#333333")) // 글자색상

                // 버튼이 클릭될 때의 동작 설정
                okButton.setOnClickListener {
                    activityUnwrap.navigateToCardManagement(8)
                }
            }

            // 예외처리 에러 처리
            else -> {
                val errorBackgroundDrawable = resources.getDrawable(R.drawable.ic_error, null)
                binding.logoView.background = errorBackgroundDrawable
                title.text = getString(R.string.bank_lost_proc_error) + "(CODE:$showType)"
                subTitle.visibility = View.GONE             // 서브타이틀
                if (showType == "95" || showType == "99") {
                    detailText.text = getString(R.string.bank_lost_retry_activity)
                } else {
                    detailText.text = getString(R.string.bank_lost_request_error)
                }

                buttonNo.visibility = View.GONE

                okButton.text = "확인"
                okButton.background = resources.getDrawable(R.drawable.button_filling_green, null) // 버튼 화면 표시
                okButton.setTextColor(Color.parseColor("#333333")) // 글자색상

                okButton.setOnClickListener {
                    activityUnwrap.returnMainCall()
                }
            }
        }
        //뒤로가기 시 메인으로 돌아가기 설정
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.returnMainCall()
            }
        }
        // 뒤로가기 키 이벤트 처리 설정
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
    }
}
