/*
 * Shows an age-14 consent screen with two required checkboxes and an agree-all checkbox.
 * onCreateView inflates the layout, checks that each needed child view exists, and only then
 * builds an IntroBinding. onViewCreated logs an analytics event and attaches click listeners, each
 * given an integer code plus the fragment, binding or host activity. updateConfirmState works out
 * the agree-all box and the confirm button's look from the two required boxes. The binding and
 * activity reference are cleared in onDestroyView and onDetach, so methods that use them return
 * early once these are gone.
 */
package com.torbelio.cashbeecharge.fragment.intro

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.fragment.app.Fragment
import app.dispatch.IntroBackCallback
import app.binding.IntroBinding
import app.cardinfo.ClickRouter
import app.cardinfo.MultiClickListener
import app.datepicker.IntroChkClickListener
import app.datepicker.IntroClickListener
import views.ViewFinder
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityIntro

/**
 * 만 14세 약관 동의 프래그먼트 화면이다. 전체동의와 개별 필수항목을 관리하고 확인 버튼의 상태를 동기화한다.
 */
class IntroFourTeenChkFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated and updateConfirmState both read it through a null check.
     */
    private var binding: IntroBinding? = null

    /**
     * Created in onViewCreated and removed again in onDetach.
     */
    private var backCallback: IntroBackCallback? = null

    private var introActivity: ActivityIntro? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be ActivityIntro; any other activity makes this cast throw
        // ClassCastException during attach.
        introActivity = activity as ActivityIntro
    }

    // 필수 뷰를 찾지 못하면 해당 ID를 담아 예외를 던진다.
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558558, container, false)
        // id is updated before every lookup, so if a lookup returns null the exception at the end
        // names the first missing view. For example, if the second checkbox is absent, id still
        // holds that checkbox's value when the throw runs.
        var id = 2131362295
        val checkBox = ViewFinder.findChildViewById(2131362295, view) as CheckBox?
        if (checkBox != null) {
            id = 2131362296
            val checkBox1 = ViewFinder.findChildViewById(2131362296, view) as CheckBox?
            if (checkBox1 != null) {
                id = 2131362297
                val checkBox2 = ViewFinder.findChildViewById(2131362297, view) as CheckBox?
                if (checkBox2 != null) {
                    id = 2131362822
                    // This view is checked for presence only and is not passed to the binding.
                    if ((ViewFinder.findChildViewById(2131362822, view) as ConstraintLayout?) != null) {
                        id = 2131362823
                        val imageView = ViewFinder.findChildViewById(2131362823, view) as ImageView?
                        if (imageView != null) {
                            id = 2131362909
                            if ((ViewFinder.findChildViewById(2131362909, view) as LinearLayout?) != null) {
                                id = 2131364108
                                if ((ViewFinder.findChildViewById(2131364108, view) as TextView?) != null) {
                                    id = 2131364206
                                    val textView = ViewFinder.findChildViewById(2131364206, view) as TextView?
                                    if (textView != null) {
                                        id = 2131364224
                                        val textView1 = ViewFinder.findChildViewById(2131364224, view) as TextView?
                                        if (textView1 != null) {
                                            id = 2131364239
                                            val textView2 = ViewFinder.findChildViewById(2131364239, view) as TextView?
                                            if (textView2 != null) {
                                                // The inflated root must itself be a
                                                // ConstraintLayout, or this cast throws.
                                                val root = view as ConstraintLayout
                                                binding = IntroBinding(root, checkBox, checkBox1, checkBox2,
                                                        imageView, textView, textView1, textView2)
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
        // Reached only when one of the lookups above returned null; getResourceName turns the
        // numeric ID into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either value being null means the fragment is detached or its view is gone, so nothing
        // is logged and no listener is attached.
        val activity = introActivity ?: return
        val binding = binding ?: return

        val firebaseAnalytics = PlateApplication.firebaseAnalytics
        val bundle = a_2.b("ActivityIntro", "14세약관동의")
        // Runs on every view creation, so returning to this screen logs the event again.
        firebaseAnalytics.logEvent("십사세약관동의", bundle)

        val isFromPush = activity.fromPushFlag
        val titleTextView = binding.titleText as TextView
        val imageView = binding.imageView as ImageView
        // For a push launch, the image replaces the title; otherwise both keep the visibility set
        // in the layout.
        if (isFromPush) {
            imageView.visibility = View.VISIBLE
            titleTextView.visibility = View.GONE
        }

        val agreeAllCheckBox = binding.checkAgreeAll as CheckBox
        // The agree-all click is handed to ClickRouter along with the binding and this fragment.
        val listener = ClickRouter(13, binding, this)
        agreeAllCheckBox.setOnClickListener(listener)

        // 체크박스 클릭 리스너 설정
        val checkBox1 = binding.checkRequired1 as CheckBox
        // Each required box gets its own listener instance, told apart only by the second argument
        // (0 and 1).
        val listener1 = IntroChkClickListener(this, 0)
        checkBox1.setOnClickListener(listener1)

        val checkBox2 = binding.checkRequired2 as CheckBox
        val listener2 = IntroChkClickListener(this, 1)
        checkBox2.setOnClickListener(listener2)

        val confirmBtn = binding.confirmText as TextView
        // The confirm listener receives the binding, the activity and this fragment, so it can
        // read the checkbox state when clicked.
        val listener3 = MultiClickListener(binding, 5, activity, this)
        confirmBtn.setOnClickListener(listener3)

        // 취소 버튼, 제목, 로고 등 나머지 뷰를 한 곳에서 바인딩
        val cancelText = binding.cancelText as TextView
        val listener4 = IntroClickListener(activity, 8)
        cancelText.setOnClickListener(listener4)
        // The title and the image each get a listener with a different code; when launched from a
        // push, only the image is visible to be tapped.
        titleTextView.setOnClickListener(IntroClickListener(activity, 9))
        imageView.setOnClickListener(IntroClickListener(activity, 10))

        backCallback = IntroBackCallback(6, this)
        val dispatcher = requireActivity().onBackPressedDispatcher
        val owner = viewLifecycleOwner
        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed. The elvis throw cannot fire, because backCallback was assigned just above.
        dispatcher.addCallback(owner, (backCallback ?: throw UninitializedPropertyAccessException("backCallback")))
    }

    // 체크박스 상태에 따라 확인 버튼의 활성화/비활성화 상태를 업데이트하는 함수
    fun updateConfirmState() {
        val binding = binding ?: return
        val checkAllBox = binding.checkAgreeAll as CheckBox
        val r1 = binding.checkRequired1 as CheckBox
        val r2 = binding.checkRequired2 as CheckBox
        val confirmText = binding.confirmText as TextView

        // Agree-all is always derived from the two required boxes and never read. For example,
        // required1 checked and required2 unchecked gives false, which unticks agree-all and greys
        // the button.
        val allAgreed = r1.isChecked && r2.isChecked
        // Setting the state in code does not fire the OnClickListener attached in onViewCreated,
        // so this does not re-enter the agree-all handler.
        checkAllBox.setChecked(allAgreed)
        if (allAgreed) {
            // Only the background and text colour change; the confirm button's click listener
            // stays attached in both states.
            confirmText.setBackgroundResource(R.drawable.btn_orenge)
            confirmText.setTextColor(Color.parseColor("#333333"))
        } else {
            confirmText.setBackgroundResource(R.drawable.btn_noclick_background)
            confirmText.setTextColor(Color.parseColor("#bdbdbd"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view tree while the fragment instance itself
        // may live on.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Removing an already-removed callback has no effect, so this is harmless after the
        // view-lifecycle removal.
        backCallback?.remove()
        introActivity = null
    }
}
