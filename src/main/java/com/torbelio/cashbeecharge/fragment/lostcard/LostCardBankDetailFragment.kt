package com.torbelio.cashbeecharge.fragment.lostcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.binding.LostCardBankDetailBinding
import app.dispatch.NfcActionTask2
import app.lostcard.LostCardBankDetailArgs
import app.lostcard.LostCardBankDetailClickListener
import com.torbelio.cashbeecharge.activity.NfcMainActivity

/**
 * 분실신고 잔액환급 상세. Shows a lost card's refund request: the card, the refund status and
 * amount and the refund account, and lets the user release the loss report. The values other than
 * the card come from the server; its reply is filled in by NfcResponseHandler.
 */
class LostCardBankDetailFragment : Fragment() {

    var showType: String = "" //결과 타입
    var cshbCrdno: String = ""
    var crdGdsTypNm: String = ""
    var robLsYn: String = ""
    var rpmStsCd: String = ""
    var rpmProssStsCd: String = ""
    var crdRegDtti: String = ""

    /**
     * Raw yyyyMMddHHmmss; the release handler parses it with that pattern.
     */
    var robLsRegDt: String = ""

    lateinit var navController: NavController

    /**
     * Set while attached; the server reply handlers check it before touching the views.
     */
    var hostActivity: NfcMainActivity? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: LostCardBankDetailBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hard cast: attaching to any other activity throws ClassCastException here.
        hostActivity = getActivity() as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LostCardBankDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        val args: LostCardBankDetailArgs by navArgs()

        // bundle 값 가져오기
        cshbCrdno = args.cardNum
        crdGdsTypNm = args.crdGdsTypNm
        robLsYn = args.robLsYn
        rpmStsCd = args.rpmStsCd
        rpmProssStsCd = args.rpmProssStsCd
        crdRegDtti = args.crdRegDtti
        robLsRegDt = args.robLsRegDt

        val activity = hostActivity ?: return
        val binding = binding ?: return

        // 뒤로가기 / 분실신고 해제
        binding.ivBack.setOnClickListener(LostCardBankDetailClickListener(this, 0))
        binding.btnLostRcallReq.setOnClickListener(LostCardBankDetailClickListener(this, 1))

        // 분실신고 환급 정보 조회; the reply fills the views through NfcResponseHandler.
        activity.showProgressBar()
        activity.executor.execute(NfcActionTask2(3, cshbCrdno, activity))
    }
}
