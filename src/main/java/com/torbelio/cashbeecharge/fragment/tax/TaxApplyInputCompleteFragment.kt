/*
 * Shows a confirmation screen with the name and birth data passed as navigation arguments, hiding
 * part of the birth data, and attaches click listeners to its views. onViewCreated reads the
 * arguments into lateinit fields, fills the text views, sets the listeners, observes a "result"
 * value on this screen's back stack entry and installs a back-press callback. The callback is tied
 * to the view lifecycle and is also removed in onDetach.
 */
package com.torbelio.cashbeecharge.fragment.tax

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.dispatch.IntroBackCallback
import app.binding.ShapeAppearanceBinding
import app.cardinfo.FunctionObserver
import app.cardinfo.ClickRouter
import app.cardinfo.MultiClickListener
import app.nfc.handlers.DeferredUiRunnable
import app.nfc.handlers.MultiActionClickListener
import app.nfc.refund.NfcMainClickListener
import app.tax.fragment.TaxApplyInputCompleteFragmentArgs
import viewmodel.CardViewModel
import com.torbelio.cashbeecharge.activity.NfcMainActivity

class TaxApplyInputCompleteFragment : Fragment() {
    private var binding: ShapeAppearanceBinding? = null
    lateinit var mBirth: String
    lateinit var backCallback: IntroBackCallback
    lateinit var ciNo: String
    lateinit var mBirthByte: String
    private var activity: NfcMainActivity? = null
    /**
     * requireActivity throws if it is first read while the fragment is not attached; the instance
     * is shared with other fragments of the same activity.
     */
    val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(requireActivity())[CardViewModel::class.java]
    }
    lateinit var regOrDel: String
    lateinit var wayFrom: String
    lateinit var passName: String

    lateinit var navController: NavController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity() as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShapeAppearanceBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // backCallback is assigned only when the activity and binding were non-null in
        // onViewCreated, so the isInitialized check avoids a lateinit read that would throw.
        if (::backCallback.isInitialized) backCallback.remove()
        activity = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        // navArgs reads the fragment's arguments when args is first used; a missing required
        // argument throws at that point.
        val args: TaxApplyInputCompleteFragmentArgs by navArgs()
        mBirth = args.mBirth
        regOrDel = args.regOrDel
        ciNo = args.ciNo
        mBirthByte = args.mBirthByte
        passName = args.passName
        wayFrom = args.wayFrom

        val activity = activity
        if (activity != null && binding != null) {
            val llBind = binding!!
            (llBind.leftEdge as TextView).text = passName
            // mBirthByte needs at least seven characters or the substring calls throw; for
            // "ABCDEFG" the views show "ABCDEF" and "G******".
            val dummyValueLeft = "******"
            val birthDigitsLeft = mBirthByte
            val concatValue = birthDigitsLeft.substring(0, 6)

            (llBind.bottomRightCornerSize as TextView).text = concatValue
            val firstDigit = birthDigitsLeft.substring(6, 7)

            (llBind.bottomLeftCornerSize as TextView).text = "$firstDigit$dummyValueLeft"

            (llBind.bottomEdge as View).setOnClickListener(
                NfcMainClickListener(
                    activity,
                    5
                )
            )

            (llBind.topRightCorner as View).setOnClickListener(
                MultiClickListener(
                    8,
                    this,
                    llBind,
                    activity
                )
            )

            (llBind.bottomLeftCorner as View).setOnClickListener(
                NfcMainClickListener(
                    activity,
                    6
                )
            )

            (llBind.rightEdge as View).setOnClickListener(
                NfcMainClickListener(
                    activity,
                    7
                )
            )

            (llBind.topRightCornerSize as View).setOnClickListener(
                MultiActionClickListener(
                    this,
                    8
                )
            )

            val confirmClickListener = ClickRouter(
                26,
                this,
                activity
            )

            (llBind.topEdge as View).setOnClickListener(
                confirmClickListener
            )

            // Values stored under the key "result" in this entry's savedStateHandle are delivered
            // to the observer below.
            val navBackStackEntry = findNavController().currentBackStackEntry
            if (navBackStackEntry != null) {
                val savedState = navBackStackEntry.savedStateHandle
                if (savedState != null) {
                    val data: LiveData<String> = savedState.getLiveData<String>("result")

                    val messageObserver = FunctionObserver(
                        11
                    ) { message ->
                        if (message == "result_ok") {
                            // Only "result_ok" starts the deferred runnable, which runs on the
                            // main thread after 200 ms.
                            Handler(Looper.getMainLooper()).postDelayed(
                                DeferredUiRunnable(
                                    6,
                                    llBind,
                                    this
                                ),
                                200
                            )
                        }
                    }

                    // Observing with viewLifecycleOwner stops delivery once the view is destroyed;
                    // LiveData keeps the last value, so a stored "result_ok" is delivered again
                    // when the view is recreated.
                    data.observe(viewLifecycleOwner, messageObserver)
                }
            }
            // Passing viewLifecycleOwner to addCallback removes the callback when the view is
            // destroyed, before the explicit remove in onDetach.
            backCallback = IntroBackCallback(
                llBind,
                11
            )
            val dispatcher2 = requireActivity().onBackPressedDispatcher
            dispatcher2.addCallback(viewLifecycleOwner, backCallback)
        }
    }
}
