/*
 * Builds the lost-card screen: a tabbed ViewPager2 whose adapter gets a fresh apply page each time
 * the view is created, plus a one-column list of the host activity's error-list cards, filtered by
 * kind and number prefix. When that list is empty, bottomLeftCorner shows and the list views are
 * hidden. The host must be an NfcMainActivity; it is cached in onAttach and cleared in onDetach,
 * and view setup stops early when it or the binding is missing. A BackPressCallback is created
 * last in onViewCreated, and hideCardOverlay disables it when it closes the overlay.
 */
package com.torbelio.cashbeecharge.fragment.lostcard

import app.cardlist3.LostCardListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ShapeAppearanceBinding
import app.cardlist.BackPressCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.LostCardApplyFragment
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardlist.LostCardListFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.zalbenix.childdiscount.ActivityClickListener
import app.zalbenix.childdiscount.CallbackDispatcher
import tabconfig.TabConfigurationCallback
import app.lostcard.LostCardPageChangeCallback
import app.lostcard.LostCardPagerAdapter

class LostCardFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only while the view
     * exists; every method here reads it through a null check.
     */
    var binding: ShapeAppearanceBinding? = null
    /**
     * Cached host activity; null before onAttach and after onDetach.
     */
    private var activity: NfcMainActivity? = null
    /**
     * Cards given to the list adapter; cleared and refilled on each onViewCreated, so recreating
     * the view does not duplicate entries.
     */
    @JvmField var filteredCards: ArrayList<CardExInfoModel> = ArrayList()
    /**
     * Given to the pager adapter; each pager setup puts a new apply page in its place.
     */
    @JvmField var applyFragment = LostCardApplyFragment().apply { arguments = Bundle() }
    private val listFragment = LostCardListFragment()

    private var cardAdapter: LostCardListAdapter? = null
    lateinit var backCallback: BackPressCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_lost_card, container, false)
        // The binding is stored here because onViewCreated, which runs next, reads it.
        binding = ShapeAppearanceBinding.bindLostCard(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.findNavController(view)

        // Without an attached host or a live binding, nothing below is set up, including the back
        // callback.
        val activity = this.activity ?: return
        val binding = this.binding ?: return

        applyFragment = LostCardApplyFragment().apply { arguments = Bundle() }
        (binding.leftEdge as ViewPager2).apply {
            // The view's context is cast to FragmentActivity, so the pager must sit in a
            // FragmentActivity context.
            adapter = LostCardPagerAdapter(context as FragmentActivity).apply { applyFragment = this@LostCardFragment.applyFragment }
            // TabLayoutMediator.attach() needs the pager's adapter set first, which is why the
            // adapter is assigned on the line above.
            TabLayoutMediator(binding.topEdge as TabLayout, this, TabConfigurationCallback(this@LostCardFragment, 20)).attach()
        }

        // A null errorList skips this whole block, leaving all three views at their layout
        // visibility and no adapter on the list.
        this.activity?.errorList?.let {
            // Zero cards shows bottomLeftCorner and hides the other two views; one or more shows
            // bottomRightCornerSize and builds the list.
            if(it.size <1) {
                (binding.bottomLeftCorner as View).visibility= View.VISIBLE
                (binding.bottomRightCornerSize as View).visibility= View.GONE
                (binding.bottomRightCorner as View).visibility= View.GONE
            } else {
                (binding.bottomRightCornerSize as View).visibility= View.VISIBLE
                (binding.bottomLeftCorner as View).visibility= View.GONE
                filteredCards.clear()
                // only cards of kind "01" whose number has neither prefix code
                for (i in it.indices) {
                    // Example: kind "01" with a number starting "1234" is kept; kind "01" starting
                    // "104012", or any card of kind "02", is dropped.
                    if (it[i].crdGdsDvCd=="01" &&
                        !it[i].cardNum!!.startsWith("104013") &&
                        !it[i].cardNum!!.startsWith("104012")
                    ) {
                        filteredCards.add(it[i])
                    }
                }

                // One span, so each card takes a full row.
                val layoutManager: GridLayoutManager = GridLayoutManager(activity.context, 1 )
                // This manager goes to topRightCorner, which is given no adapter here.
                val layoutManagerOnlyNoti: GridLayoutManager = GridLayoutManager(activity.context, 1)

                (binding.topRightCorner as RecyclerView).layoutManager = layoutManagerOnlyNoti
                cardAdapter = LostCardListAdapter(filteredCards)

                (binding.bottomLeftCornerSize as RecyclerView).apply {
                    this.adapter = cardAdapter!!
                    this.layoutManager = layoutManager
                }

                cardAdapter!!.onItemClickListener = CallbackDispatcher(this@LostCardFragment, 9)
            }
        }

        (binding.leftEdge as ViewPager2).registerOnPageChangeCallback(LostCardPageChangeCallback(binding, this))

        (binding.bottomEdge as View).setOnClickListener(ActivityClickListener(activity, 17))
        (binding.rightEdge as View).setOnClickListener(ActivityClickListener(activity, 18))

        // Built last, after the tabs and list, so it gets the final binding; registering it with
        // viewLifecycleOwner ties it to the view's lifecycle, and onDetach removes it too.
        backCallback = BackPressCallback(binding, 8, this, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Does nothing when the view is gone or rightEdge is already hidden. The back callback is
     * disabled first, so later back presses go to other handlers.
     */
    fun hideCardOverlay() {
        val binding = this.binding ?: return
        if ((binding.rightEdge as View).visibility == View.VISIBLE) {
            backCallback.isEnabled = false
            (binding.rightEdge as View).visibility = View.GONE
            (binding.topLeftCornerSize as View).isClickable = false
            // The sheet's measured height is passed as the translationY value; measuredHeight is 0
            // if the sheet has not been measured yet.
            val sheet = binding.topRightCornerSize as View
            a_2.w(sheet, "translationY", floatArrayOf(sheet.measuredHeight.toFloat()), 300L)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as cast throws ClassCastException if the host is not an NfcMainActivity.
        activity = getActivity() as NfcMainActivity
    }

    override fun onDetach() {
        super.onDetach()
        // The check avoids UninitializedPropertyAccessException when onViewCreated returned early
        // or never ran.
        if (this::backCallback.isInitialized) {
            backCallback.remove()
        }
        activity = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that no views are held after they are destroyed; it is rebuilt on the next
        // onCreateView.
        binding = null
    }
}
