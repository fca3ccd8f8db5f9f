/*
 * Builds the lost-card list screen and wires its header controls. onCreateView inflates the
 * layout, checks through ViewFinder that every required child view exists, and packs a few of them
 * into a LostCardListBinding. onViewCreated then sets up the tab pager header from that binding.
 * The hosting NfcMainActivity is cached in onAttach and cleared in onDetach, and the binding lives
 * only from onCreateView to onDestroyView. Both fields can therefore be null, and every use goes
 * through a safe call. Clicks are handed to ActivityClickListener and ViewClickListener, told
 * apart only by the numeric codes passed to them.
 */
package com.torbelio.cashbeecharge.fragment.lostcard.lostcardlist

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bindings.LostCardListBinding
import app.binding.TabPagerBinding
import app.zalbenix.childdiscount.ActivityClickListener
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.browser.ViewClickListener
import views.ViewFinder

class LostCardListFragment : Fragment() {

    /**
     * Filled in onAttach with an unchecked `as` cast, so hosting this fragment in any other
     * activity throws ClassCastException at attach time.
     */
    var mainActivity: NfcMainActivity? = null
    /**
     * Non-null only between a successful onCreateView and onDestroyView; reading it outside that
     * window yields null.
     */
    var binding: LostCardListBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558567, container, false)
        // Holds the id of the lookup currently being tried, so that after an early exit the
        // exception below can name the exact view that was missing.
        var id = 2131362112
        // every required child view must be present, otherwise the id of the first missing one is reported
        run missing@{
            // The Button is kept for the binding, but most other lookups are discarded right after
            // their null check; they only verify that the view is present in the layout.
            val button = ViewFinder.findChildView(id, view) as Button? ?: return@missing
            id = 2131362245
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131362247
            ViewFinder.findChildView(id, view) as RecyclerView? ?: return@missing
            id = 2131362267
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362348
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362349
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362350
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362351
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362352
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362353
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362354
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362355
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362944
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131362945
            // This lookup has no cast, so a view of any type with this id passes.
            ViewFinder.findChildView(id, view) ?: return@missing
            id = 2131362946
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131362947
            val imageView = ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362948
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362949
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362951
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362952
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362953
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362954
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362955
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362956
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362957
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362959
            val firstLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131362960
            val secondLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131362962
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362963
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362964
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131363562
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131363563
            ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131363564
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131363679
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131363905
            val thirdLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131363906
            // Also untyped; whatever view has this id is handed to TabPagerBinding.bind, which
            // builds the nested header binding from it.
            val tabPagerView = ViewFinder.findChildView(id, view) ?: return@missing
            val tabPager = TabPagerBinding.bind(tabPagerView)
            // The layout's root must be a FrameLayout; any other root type throws
            // ClassCastException here.
            val root = view as FrameLayout
            binding = LostCardListBinding(root, button, imageView, firstLayout, secondLayout, thirdLayout, tabPager, 1)
            // This return exits onCreateView itself, not just the run block. The throw below is
            // reached only through return@missing.
            return root
        }
        // getResourceName turns the numeric id into its resource name for the message; it throws
        // Resources.NotFoundException if the id is unknown.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be garbage-collected while the
        // fragment instance survives, for example on the back stack.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        mainActivity = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is already detached or the view binding is missing, nothing is
        // configured and the header stays as inflated.
        mainActivity?.let { activity ->
            binding?.apply lostCardList@{
                // tabPager is nullable in the binding, so the whole header setup is skipped when
                // it is absent.
                tabPager?.apply {
                    (menuIcon as ImageView).setImageResource(R.drawable.bg_tag_default)
                    arrowImage.setImageResource(R.drawable.bg_tabpage)
                    // The balance line is removed from the layout entirely, and the name text
                    // shows a prompt asking the user to choose a card.
                    balanceText.visibility = View.GONE
                    (nameText as TextView).text = "카드를 선택해주세요."

                    // nextButton reports to the activity with code 20. cardLayout's listener
                    // receives the binding itself (this@lostCardList), whereas registerLayout's
                    // receives the fragment.
                    nextButton.setOnClickListener(ActivityClickListener(activity, 20))
                    cardLayout.setOnClickListener(ViewClickListener(this@lostCardList, 28))
                    registerLayout.setOnClickListener(ViewClickListener(this@LostCardListFragment, 29))
                }
            }
        }
    }
}
