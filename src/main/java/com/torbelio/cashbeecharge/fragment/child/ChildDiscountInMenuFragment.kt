/*
 * Builds the in-menu child discount screen, fills it with card details and routes taps to
 * listeners. onCreateView inflates the layout, checks that every required child view is present
 * and keeps a subset of them in a TabPagerBinding. onViewCreated then reads the activity-scoped
 * CardViewModel to show the card image, name and formatted number, and wires click listeners and a
 * back-press callback. The host activity reference lives from onAttach to onDetach and the binding
 * from onCreateView to onDestroyView, so code that uses them must run inside those windows.
 * showDiscountWarningDialog opens a modal warning that the user must answer with one of its two
 * buttons.
 */
package com.torbelio.cashbeecharge.fragment.child

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.binding.TabPagerBinding
import app.browser.ViewClickListener
import app.zalbenix.childdiscount.ActivityClickListener
import app.cardlist.CardMenuClickListener2
import app.zalbenix.childdiscount.ChildDiscountInMenuNavClickListener
import app.client.StringUtils
import app.dialog.CommonDialog
import app.dispatch.IntroBackCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.util.CommonConstant
import viewmodel.CardViewModel
import views.ViewFinder

class ChildDiscountInMenuFragment : Fragment() {
    /**
     * Scoped to the activity, so the same CardViewModel instance and its LiveData values are
     * shared with other fragments of that activity; it is created on first access, which requires
     * the fragment to be attached.
     */
    val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CardViewModel::class.java)
    }
    /**
     * Assigned in onViewCreated; exposed as a plain Java field so click listener classes can reach
     * it.
     */
    @JvmField var navController: NavController? = null
    /**
     * Assigned only when onViewCreated gets past its early returns, so any reader must check
     * isInitialized first.
     */
    private lateinit var backCallback: IntroBackCallback
    /**
     * Non-null only between a successful onCreateView and onDestroyView; onViewCreated returns
     * early when it is null.
     */
    private var binding: TabPagerBinding? = null
    /**
     * Set to "inMenu" in onViewCreated and exposed as a Java field for outside readers.
     */
    @JvmField var menuType: String? = null
    /**
     * Held from onAttach to onDetach; showDiscountWarningDialog dereferences it with !!.
     */
    private var activity: NfcMainActivity? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // NfcMainActivity.
        activity =
            getActivity() as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558540, container, false)
        // Looks up every required view; the id of the first missing one is reported below
        var id = 2131362112
        // Each lookup leaves its id in the variable before it runs; a null result exits the block
        // early, so the throw below names that id. For example, if the first lookup succeeds and
        // the second returns null, the exception names the second id.
        run bind@{
            // A view that exists but has a different type throws ClassCastException here rather
            // than the missing-view exception.
            val button = ViewFinder.findChildViewById(id, view) as Button? ?: return@bind
            id = 2131362348
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131362349
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131362350
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131362351
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131362352
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131362400
            val firstLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131362401
            val secondLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131362412
            val thirdLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131362413
            val innerView = ViewFinder.findChildViewById<View>(id, view) ?: return@bind
            id = 2131362414
            val fourthLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131362415
            val firstImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131362416
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131362417
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131362418
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131362419
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131362420
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131362421
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131362429
            ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131362430
            val secondImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131362431
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131362442
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131362443
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131363905
            ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363906
            val tabHolderView = ViewFinder.findChildViewById<View>(id, view) ?: return@bind
            // The included view gets its own nested binding, which onViewCreated later uses for
            // the profile image, name and number.
            val tabHolder = TabPagerBinding.bind(tabHolderView)
            id = 2131364337
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131364338
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131364339
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = 2131364340
            val fifthLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131364341
            val sixthLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131364342
            val seventhLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = 2131364343
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131364344
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131364345
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = 2131364346
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            // Requires the inflated root to be a FrameLayout, because the binding stores it as
            // that type.
            val root = view as FrameLayout
            // Only these views are kept; the other lookups serve purely as presence checks.
            binding = TabPagerBinding(
                root, button, firstLayout, secondLayout,
                thirdLayout, innerView, fourthLayout, firstImage, secondImage,
                tabHolder, fifthLayout, sixthLayout, seventhLayout
            )
            // A non-local return from onCreateView, possible because run is inline; it is reached
            // only when every lookup succeeded.
            return root
        }
        // Reached only through an early exit from the block, with id holding the view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view hierarchy is
        // destroyed.
        binding = null
    }

    override fun onDetach() {
        // The guard avoids UninitializedPropertyAccessException when onViewCreated never assigned
        // the callback.
        if (::backCallback.isInitialized) backCallback.remove()
        activity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if the view is not inside a navigation host.
        navController = Navigation.findNavController(view)

        menuType = "inMenu"

        // If either early return fires, no listeners or back callback are installed and the back
        // callback stays uninitialized.
        val activity = this.activity ?: return
        val binding = this.binding ?: return
        val tabHolder = binding.headerSubtitle as TabPagerBinding? ?: return

        tabHolder.appLogo.visibility = View.GONE

        // The literal "null" check also rejects a value that came from converting a null to text.
        val imageName = cardViewModel.imgMngNo.value
        if (imageName != null && !TextUtils.isEmpty(imageName) && imageName != "null") {
            val imageUrl: String = a_2.h(
                CommonConstant.urlTorbeLioDownloadFile, imageName
            )

            val arrowImage = tabHolder.profileImage
            // The request is tied to the image view's context, and DiskCacheStrategy.ALL caches
            // both the downloaded source and the cropped result.
            Glide.with(arrowImage.context)
                .load(imageUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(arrowImage)
        }
        val infoText = cardViewModel.cardName.value
        // Views are filled only when the LiveData already holds a value; otherwise they keep their
        // layout defaults.
        if (infoText != null) (tabHolder.nameText as TextView).text = infoText
        val cardNumberValue = cardViewModel.cardNumber.value
        if (cardNumberValue != null) (tabHolder.balanceText as TextView).text =
            StringUtils.formatCardNumber(
                cardNumberValue
            )
        // Unlike the display code above, toString on a null value produces the text "null", and
        // that text is what the menu listener receives.
        val cardNumber: String = cardViewModel.cardNumber.value.toString()

        val cardKind: String = cardViewModel.regPsbYn.value.toString()

        (binding.headerTitle as Button).setOnClickListener(
            CardMenuClickListener2(
                this,
                cardKind,
                activity,
                cardNumber,
                4
            )
        )

        binding.rootLayout.setOnClickListener(ViewClickListener(binding, 17))
        binding.profileImage.setOnClickListener(ActivityClickListener(activity, 23))
        binding.divider.setOnClickListener(ActivityClickListener(activity, 24))

        // Registered with viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed; the field also lets onDetach remove it.
        backCallback =
            IntroBackCallback(binding, 4)
        activity.onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backCallback)

        (binding.nameText as ConstraintLayout).setOnClickListener(ChildDiscountInMenuNavClickListener(this, 0))

        (binding.balanceText as ConstraintLayout).setOnClickListener(ChildDiscountInMenuNavClickListener(this, 1))

        (binding.menuIcon as ConstraintLayout).setOnClickListener(ChildDiscountInMenuNavClickListener(this, 2))
    }


    /**
     * Can be called from outside the fragment; it throws NullPointerException if called while the
     * fragment is not attached, because activity is then null.
     */
    fun showDiscountWarningDialog() {
        // Uses the host activity's context property as the dialog context.
        val context = activity!!.context
        val commonDialog =
            CommonDialog(
                context,
                null,
                "성인 사용자가 할인 등록된 카드를 사용하다 적발되면, 관련법에 의거하여 해당 승차구간 운임과 그 30배의 부가운임을 징수하오니 유의하시기 바랍니다.",
                "취소",
                "신청하기",
                androidx.work.impl.model.f(this, 29)
            )
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // its cancel or apply button.
        commonDialog.setCancelable(false)
        commonDialog.show()
    }
}
