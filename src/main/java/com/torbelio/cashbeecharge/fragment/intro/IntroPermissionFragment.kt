/*
 * Shows a permission notice before the app starts. onCreateView checks that each required child
 * view exists before building an IntroEMailRegBinding. In onViewCreated, the branch depends on
 * whether PlateApplication.simState equals "Y". In that case, the titles, descriptions, link and
 * buttons are filled from string resources and an analytics event is logged whose name includes
 * the stored language code. Otherwise, the layout's own text stays and a fixed event name is
 * logged. The confirm and cancel buttons route to IntroClickListener with different codes, and the
 * link routes to ViewClickListener. The binding and activity reference are cleared when the view
 * is destroyed and when the fragment detaches.
 */
package com.torbelio.cashbeecharge.fragment.intro

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.IntroEMailRegBinding
import app.browser.ViewClickListener
import app.zalbenix.config.Utility
import app.datepicker.IntroClickListener
import views.ViewFinder
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityIntro

/**
 * 시작 시 필요한 권한을 사용자에게 안내하고 동의를 받는 프래그먼트 화면이다.
 */
class IntroPermissionFragment : Fragment() {
    /**
     * Holds the views for the duration of the view lifecycle only; it is null before onCreateView
     * and after onDestroyView.
     */
    private var binding: IntroEMailRegBinding? = null

    /**
     * Lets the click listeners reach the host activity; cleared in onDetach.
     */
    private var introActivity: ActivityIntro? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the host to be ActivityIntro, or the cast throws ClassCastException.
        introActivity = activity as ActivityIntro
    }

    // 필수 뷰를 찾지 못하면 해당 ID를 담아 예외를 던진다.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        // attachToRoot is false because the fragment manager attaches the returned view.
        val view = inflater.inflate(2131558559, container, false)
        // id tracks the view being looked up, so the final exception names the first one that is
        // missing rather than a generic failure.
        var id = 2131362197
        val button = ViewFinder.findChildViewById(2131362197, view) as Button?
        if (button != null) {
            id = 2131362793
            // These two image views are required to exist but are not stored in the binding.
            if ((ViewFinder.findChildViewById(2131362793, view) as ImageView?) != null) {
                id = 2131362797
                if ((ViewFinder.findChildViewById(2131362797, view) as ImageView?) != null) {
                    id = 2131363603
                    val button1 = ViewFinder.findChildViewById(2131363603, view) as Button?
                    if (button1 != null) {
                        id = 2131363640
                        // Checked for presence only; the other ConstraintLayout looked up below is
                        // the one kept as extraLayout.
                        if ((ViewFinder.findChildViewById(2131363640, view) as ConstraintLayout?) != null) {
                            id = 2131363641
                            val textView = ViewFinder.findChildViewById(2131363641, view) as TextView?
                            if (textView != null) {
                                id = 2131363664
                                val layout = ViewFinder.findChildViewById(2131363664, view) as ConstraintLayout?
                                if (layout != null) {
                                    id = 2131363665
                                    val textView1 = ViewFinder.findChildViewById(2131363665, view) as TextView?
                                    if (textView1 != null) {
                                        id = 2131364108
                                        val textView2 = ViewFinder.findChildViewById(2131364108, view) as TextView?
                                        if (textView2 != null) {
                                            id = 2131364110
                                            val textView3 = ViewFinder.findChildViewById(2131364110, view) as TextView?
                                            if (textView3 != null) {
                                                id = 2131364111
                                                val textView4 = ViewFinder.findChildViewById(2131364111, view) as TextView?
                                                if (textView4 != null) {
                                                    id = 2131364115
                                                    val textView5 = ViewFinder.findChildViewById(2131364115, view) as TextView?
                                                    if (textView5 != null) {
                                                        id = 2131364116
                                                        val textView6 = ViewFinder.findChildViewById(2131364116, view) as TextView?
                                                        if (textView6 != null) {
                                                            // The inflated root must itself be a
                                                            // ConstraintLayout, or this cast throws.
                                                            val root = view as ConstraintLayout
                                                            binding = IntroEMailRegBinding(root, button, button1, textView,
                                                                layout, textView1, textView2, textView3, textView4,
                                                                textView5, textView6)
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup above returned null; the message resolves id to its resource
        // name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without logging or attaching listeners if the fragment is no longer attached or
        // its view is gone.
        val activity = introActivity ?: return
        val binding = binding ?: return

        // One bundle serves both branches, and each branch puts the same key into it.
        val bundle = Bundle()
        // Only the exact string "Y" selects the detailed text; any other value, or a different
        // case, takes the else branch.
        val psp = PlateApplication.simState == "Y"

        val confirmBtn = binding.confirmButton as Button
        // Both buttons must be Button instances because their text is rewritten in the first
        // branch.
        val cancelBtn = binding.cancelButton as Button

        // UI 요소 선언
        val footer = binding.footerText
        // The footer and link are used after the branch as well, for the API-level visibility
        // change.
        val link = binding.linkText

        // ---------------------------------------------------------------
        // Firebase 로깅 분기
        // ---------------------------------------------------------------

        if (psp) {
            // 1. Titles (String 변수에 담아서 재사용)
            val textTitle1 = getString(R.string.perm_all_title)
            (binding.titleOne as TextView).text =  textTitle1
            (binding.descOne as TextView).text = getString(R.string.perm_all_desc)

            val textTitle2 = getString(R.string.perm_individual_title)
            val tv = binding.titleTwo
            tv.text = textTitle2
            // setTextSize with a plain float is in scaled pixels, so 12f follows the user's font
            // scale.
            tv.textSize = 12f

            // 2. Link block
            val textLink = getString(R.string.detail_link_desc)
            link.text = textLink
            // Underline is added to the paint flags already set on this view.
            link.paintFlags = link.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The link, third description and footer are set to 12 in this branch; their size
            // otherwise comes from the layout.
            link.textSize = 12f

            // 3. Buttons
            confirmBtn.text = getString(R.string.agree_and_continue)
            cancelBtn.text = getString(R.string.cancel)

            // 4. Descriptions
            (binding.descTwo as TextView).text = getString(R.string.perm_indi_desc)
            val descThreeTextView = binding.descThree
            descThreeTextView.text = getString(R.string.perm_receive_advertising)
            descThreeTextView.textSize = 12f
            footer.text = getString(R.string.perm_not_obligation)
            footer.textSize = 12f

            // Firebase Logging
            val flagState = Utility.getPreference(context, "languageCode", "")
            // The stored language code goes into both the event name and the bundle value, so each
            // language logs a separate event; for example, code ko gives 권한설정(ko).
            val pType = "권한설정($flagState)"
            bundle.putString("ActivityIntro", pType)
            val firebaseAnalytics = PlateApplication.firebaseAnalytics
            // Logged once per view creation, so revisiting the screen logs again.
            firebaseAnalytics.logEvent(pType, bundle)

        } else {
            // Without the detailed-text flag, the event name has no language suffix.
            val pType = "권한설정"
            bundle.putString("ActivityIntro", pType)
            val firebaseAnalytics = PlateApplication.firebaseAnalytics
            // The same analytics instance is used here as in the first branch.
            firebaseAnalytics.logEvent(pType, bundle)
        }

        // ---------------------------------------------------------------
        // 이벤트 리스너 연결
        // ---------------------------------------------------------------

        // 확인 버튼
        confirmBtn.setOnClickListener(IntroClickListener(activity, 11))

        // 자세히 보기 링크
        link.setOnClickListener(ViewClickListener(this,24))

        // 안드로이드 버전 33 (TIRAMISU) 이상 추가 처리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, the extra layout and footer become visible and the link is
            // hidden, so the link listener cannot be reached there. Below 33, these views keep
            // their layout visibility.
            val layerView = binding.extraLayout as ConstraintLayout
            layerView.visibility = View.VISIBLE
            link.visibility = View.GONE
            footer.visibility = View.VISIBLE
        }

        // 취소 버튼
        cancelBtn.setOnClickListener(IntroClickListener(activity, 12))
    }
    /**
     * Clearing the binding means a later onViewCreated on a stale view would return early instead
     * of touching destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed view tree.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, no code in this fragment keeps a reference to the activity.
        introActivity = null
    }

}
