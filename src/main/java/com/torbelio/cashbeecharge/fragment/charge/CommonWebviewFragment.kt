/*
 * Hosts a charge web page and, over it, a card-tag overlay with a one-minute countdown.
 * onCreateView sets up the WebView and POSTs the purchaseType argument, as bytes, to the url
 * argument. Once the activity-scoped CardViewModel has a card number, onViewCreated wires the
 * close button and queues flashOverlayLayout. That dialog's close button calls startTimer, which
 * raises the sheet and starts ChargeCountDownTimer, while its confirm button ends the session and
 * relaunches the app. Back presses and the close button open the cancel dialog, which either stops
 * NFC and deletes the session or restarts the countdown.
 */
package com.torbelio.cashbeecharge.fragment.charge

import app.ads.ActivityWebViewClient
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.dialog.CommonDialog
import app.dispatch.WebChromeHandler
import kotlin.jvm.internal.Ref
import app.calronex.ChargeCountDownTimer
import app.calronex.CommonWebviewFragmentArgs
import org.apache.http.util.EncodingUtils
import app.binding.IntroBinding
import viewmodel.CardViewModel
import android.app.Dialog
import com.torbelio.cashbeecharge.util.`DialogGeneral$DialogGeneralListener`

class CommonWebviewFragment : Fragment() {

    /**
     * Non-null only while the view exists: it is set in onCreateView and cleared in onDestroyView,
     * so the binding!! calls in callbacks expect a live view.
     */
    var binding: IntroBinding? = null
    /**
     * Scoped to the activity, so it shares its card data with every other owner that asks the same
     * activity for CardViewModel.
     */
    private val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CardViewModel::class.java) }
    /**
     * Set by the cast in onAttach and cleared in onDetach.
     */
    @JvmField var nfcMainActivity: NfcMainActivity? = null
    private val webViewClient = ActivityWebViewClient(this, 6)
    private lateinit var backCallback: OnBackPressedCallback
    // 깜빡이는 애니메이션 변수
    @JvmField var loadingAnimation: AnimationDrawable? = null

    /**
     * Assigned only by startTimer, so every other use first checks isInitialized.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Holds whichever timer-end or retry dialog was built last, because flashOverlayLayout and
     * onResume both reassign it.
     */
    lateinit var timerEndDialog: CommonDialog
    /**
     * Rebuilt on each createCancelDialog call, so onPause can dismiss only the latest instance.
     */
    lateinit var cancelEndDIalog: CommonDialog

    var isNfcEnabled: Boolean = false
    /**
     * Set true when the user declines to stop, and cleared by the stop path and by onPause after
     * it stops NFC.
     */
    @JvmField var needsNfcReset: Boolean = false
    // Whether the card-tag sheet is up; startTimer raises it and the charge result lowers it.
    var isBottomSheetShown: Boolean = false
    // Set by the close button so the next startTimer runs the countdown without the dialog.
    private var restartingFromClose: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws when another activity hosts the fragment.
        nfcMainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = IntroBinding.inflate(inflater, container)

        // A secure page may not load insecure subresources.
        binding!!.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding!!.webView, true)

        // A fixed 100 percent zoom keeps the system font scale from resizing the page.
        binding!!.webView.settings.textZoom = 100
        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.webView.settings.allowFileAccess = false
        binding!!.webView.settings.allowFileAccessFromFileURLs = false
        binding!!.webView.settings.allowUniversalAccessFromFileURLs = false
        binding!!.webView.webChromeClient = WebChromeHandler(1)

        binding!!.webView.webViewClient = webViewClient
        // Every load goes to the network and skips the cache.
        binding!!.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        val args: CommonWebviewFragmentArgs by navArgs() // SafeArgs 적용
        val requestURL = args.url
        val StrKey = args.purchaseType

        // With this mode, the window resizes around the soft keyboard instead of covering page
        // fields.
        nfcMainActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // postUrl sends these bytes as the POST body, so the page receives the purchase type
        // instead of a plain GET.
        val postData = EncodingUtils.getBytes(StrKey, "BASE64")
        binding!!.webView.postUrl(requestURL, postData)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // backCallback exists only after onViewCreated, so a detach before that skips the removal.
        if (this::backCallback.isInitialized) {
            backCallback.remove()
        }
        nfcMainActivity = null
    }

    override fun onPause() {
        super.onPause()

        if (this::timerEndDialog.isInitialized && timerEndDialog.isShowing) {
            timerEndDialog.dismiss()
        }
        if (this::cancelEndDIalog.isInitialized && cancelEndDIalog.isShowing) {
            cancelEndDIalog.dismiss()
        }

        // NFC is stopped only mid-tag with the flag set, and clearing the flag keeps a later pause
        // from stopping it twice.
        if (binding!!.overlayView.visibility == View.VISIBLE && needsNfcReset) {
            needsNfcReset = false
            nfcMainActivity!!.stopNfcControl()
        }
        // Nothing restarts the countdown on resume. onResume shows a retry message instead.
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    override fun onResume() {
        super.onResume()

        // A visible overlay means the tag step was under way when paused and its timer was
        // cancelled. The user is told to retry, and the close button only dismisses the message.
        if (binding!!.overlayView.visibility == View.VISIBLE) {
            val currentContext = nfcMainActivity!!.context

            timerEndDialog = CommonDialog(
                currentContext, null, getString(R.string.nfc_card_tagging_error_refill_must_retry), null, getString(
                    R.string.close
                ), dialogListener({
                it.dismiss()
            })).apply {
                setCancelable(false)
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The blink drawable is loaded once and then reused by every instance of this fragment.
        if (PlateApplication.iconH == null) {
            PlateApplication.iconH = resources.getDrawable(R.drawable.h_blink, null)
        }

        nfcMainActivity?.apply {
            val viewBinding = this@CommonWebviewFragment.binding ?: return@apply
            this.isFirstPurchase = true
            // Without a card number, nothing below runs: no animation, no timer-end dialog and no
            // close-button listener.
            val cardNumber = cardViewModel.cardNumber.value ?: return@apply
            val binValue = cardViewModel.cardBin.value ?: ""
            val prefixString: String = if (binValue.length > 8) {
                binValue.substring(0, 6)
            } else {
                ""
            }
            viewBinding.apply {
                // 이미지와 애니메이션 설정
                val image = PlateApplication.iconH
                val loadingImageV: ImageView = loadingImage
                loadingImageV.setImageDrawable(image)

                // This cast requires h_blink to be an AnimationDrawable.
                loadingAnimation = loadingImageV.drawable as AnimationDrawable

                // 애니메이션 시작을 보장하기 위해 약간의 지연 후 실행
                Handler(Looper.getMainLooper()).postDelayed({

                    // The flow starts with the timer-end dialog, and its close button is what
                    // starts the countdown.
                    flashOverlayLayout()
                }, 0)

                closeButton.setOnClickListener {
                    createCancelDialog()
                }
            }
        }

        // Enabled from the start, and tied to viewLifecycleOwner below so it goes away with the
        // view.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                createCancelDialog()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Confirm ends charging for good, and the no button resumes it. For example, pressing no while
     * the overlay is up drops the running timer and starts a fresh 60 000 ms countdown. Because
     * restartingFromClose is false on that path, the timer-end dialog comes back after 100 ms.
     */
    private fun createCancelDialog() {
        // The dialog has a title only; its message is empty.
        cancelEndDIalog = CommonDialog(
            nfcMainActivity!!, getString(R.string.nfc_charge_end_v2), "",
            getString(R.string.no), getString(R.string.confirm),
            dialogListener(onConfirmClickListener = {
                // 중지 버튼 눌렀을 때

                if (this::countDownTimer.isInitialized) {
                    countDownTimer.cancel()
                }
                // needsNfcReset 플래그 초기화 (완전 종료 시 불필요)
                needsNfcReset = false

                it.dismiss()
                nfcMainActivity?.apply {
                    // The remaining time is extended before NFC is stopped and the session is
                    // deleted as stopped.
                    extendRemainingTime()
                    stopNfcControl()
                }
                nfcMainActivity!!.deletedSession(true, false, isStopped = true)
            }, onCancelClickListener = {
                // 취소 버튼 눌렀을 때
                // needsNfcReset 플래그 복원
                needsNfcReset = true
                // 결제 중이었으므로 다시 disableNfcIfNeeded 호출
                nfcMainActivity?.disableNfcIfNeeded(isKakaopay = false)

                it.dismiss()
                if (binding!!.overlayView.visibility == View.VISIBLE) {
                    // The old timer is cancelled first because startTimer does not cancel one
                    // itself.
                    if (this::countDownTimer.isInitialized) {
                        countDownTimer.cancel()
                    }
                    startTimer()
                }
            }))

        // Each call builds a new dialog, and an earlier one still on screen is not dismissed here.
        if (!cancelEndDIalog.isShowing) {
            cancelEndDIalog.show()
        }
    }

    /**
     * Confirm deletes the session, finishes every activity in the task, and relaunches the app's
     * launch intent with CLEAR_TOP. Close dismisses the dialog and restarts the countdown without
     * the dialog returning.
     */
    fun flashOverlayLayout() {
        val context = nfcMainActivity!!.context
        // The previous dialog is dismissed first so that only one timer-end dialog stays on screen
        // and the field tracks it.
        if (this::timerEndDialog.isInitialized) {
            timerEndDialog.dismiss()
        }
        timerEndDialog = CommonDialog(
            context, null, getString(R.string.confirm_charge_end_v2),
            getString(R.string.close), getString(R.string.confirm_end),
            dialogListener(onConfirmClickListener = {
                nfcMainActivity!!.deletedSession(false, false)
                nfcMainActivity!!.finishAffinity() // 현재 Activity 종료
                val intent = nfcMainActivity!!.packageManager.getLaunchIntentForPackage(
                    requireContext().packageName
                )
                val mainIntent = intent!!.apply {
                    // The intent!! above requires the package to have a launch intent.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(mainIntent)

                it.dismiss()
            }, onCancelClickListener = {
                // 닫기 버튼

                it.dismiss()

                if (this::countDownTimer.isInitialized) {
                    // Setting restartingFromClose before startTimer stops the 100 ms callback from
                    // reopening this dialog, so close does not loop back into it.
                    countDownTimer.cancel()
                }
                restartingFromClose = true
                startTimer() // 닫기는 리스너만 해제된 상태로 카운트 다운타이머만 작동.
            })
        )

        // Back and outside touches cannot dismiss the dialog, so the user has to pick a button.
        timerEndDialog.setCancelable(false)

        if (!timerEndDialog.isShowing) {
            timerEndDialog.show()
        }

    }

    /**
     * Passes the dialog's confirm (or single) button to onConfirmClickListener and its cancel
     * button to onCancelClickListener; a missing listener leaves the dialog as it is.
     */
    private fun dialogListener(
        onConfirmClickListener: (Dialog) -> Unit,
        onCancelClickListener: (Dialog) -> Unit = {}
    ) = object : `DialogGeneral$DialogGeneralListener` {
        override fun onDirectButtonClick(dialog: Dialog, view: View) = onConfirmClickListener(dialog)
        override fun onNegativeButtonClick(dialog: Dialog, view: View) = onCancelClickListener(dialog)
        override fun onPositiveButtonClick(dialog: Dialog, view: View) = onConfirmClickListener(dialog)
    }

    fun startTimer() {
        // After 100 ms this replaces any open timer-end dialog with a new one, unless the close
        // button started the countdown.
        val showEndDialog = !restartingFromClose
        // The flag is reset right after it is read, so only this one call skips the dialog. The
        // captured showEndDialog keeps that choice for the delayed callback.
        restartingFromClose = false
        Handler(Looper.getMainLooper()).postDelayed({
            if (showEndDialog) {
                flashOverlayLayout()
            }
        }, 100) // 0.1초 후 실행

        // The overlay being visible is the marker that onPause, onResume and the cancel dialog use
        // to detect an ongoing tag step.
        binding!!.overlayView.visibility = View.VISIBLE
        binding!!.overlayLayout.isClickable = true
        isBottomSheetShown = true

        // The sheet slides up by its own measured height, and an unmeasured layout gives 0, so it
        // would not move.
        val animator = ObjectAnimator.ofFloat(
            binding!!.slideLayout, "translationY", -binding!!.slideLayout.measuredHeight.toFloat()
        )
        animator.duration = 300 // 0.3초 동안 애니메이션 적용
        animator.start()

        // 타이머와 공유하는 남은 시간 및 표시 문자열 상태
        val remainingMillis = Ref.IntRef()
        // Every call starts from 60 000 ms, one minute, rather than from what an earlier timer had
        // left.
        remainingMillis.element = 60000
        val minutes = Ref.IntRef()
        val seconds = Ref.IntRef()
        val timeText = Ref.ObjectRef<String>()
        timeText.element = ""
        // Both callers in this class cancel the previous timer first, and the field keeps only the
        // newest one.
        countDownTimer = ChargeCountDownTimer(remainingMillis, minutes, seconds, timeText, this).start()
    }
}
