/*
 * Shows the host activity's charge cards in a two-column grid and lets the user pick one, then
 * confirm or back out. onCreateView checks that every required child view exists and builds the
 * binding. onViewCreated fills the grid and wires the buttons. Tapping an item records its
 * position and calls showPanel, which enables the back callback. Confirm stores the recorded
 * position in the activity-scoped CardViewModel before navigating up, while cancel and close only
 * navigate up. The fragment needs an NfcMainActivity host, which onAttach casts and onDetach
 * clears.
 */
package com.torbelio.cashbeecharge.fragment.charge

import bindings.AdImageSet
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.cardlist.BackPressCallback
import app.chargecard.list.ChargeCardListAdapter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import views.ViewFinder
import viewmodel.CardViewModel

class CalroNexFeeInfo : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is any other activity.
        mainActivity = this.activity as NfcMainActivity
    }

    // ViewModel
    private val cardViewModel by lazy {
        // Resolved lazily against the activity, so the first access must happen while attached, or
        // the !! throws.
        mainActivity?.let {
            ViewModelProvider(it)
        }!!.get(CardViewModel::class.java)
    }

    // Main activity instance
    private var mainActivity: NfcMainActivity? = null

    // View binding
    private var binding: AdImageSet? = null

    // Nav controller
    private var navController: NavController? = null

    // Panel slide-in animation
    private fun showPanel() {
        // The target passed to a_2.w is minus the panel's measuredHeight, which stays 0 until the
        // panel has been measured.
        backCallback.isEnabled = true
        feeInfoShown = true
        binding!!.panel.isClickable = true
        a_2.w(
            binding!!.panel,
            "translationY",
            floatArrayOf(-binding!!.panel.measuredHeight.toFloat()),
            300L
        )
    }

    // Back press callback
    lateinit var backCallback: BackPressCallback
    /**
     * Set only by showPanel and reset on every pause.
     */
    @JvmField var feeInfoShown = false

    override fun onPause() {
        super.onPause()
        feeInfoShown = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558536, container, false)
        // Required child views are looked up in turn; the last ID tried names a missing one
        var id = 2131362649
        val closeButton = ViewFinder.findView(2131362649, view) as ImageView?
        if (closeButton != null) {
            id = 2131362650
            val panel = ViewFinder.findView(2131362650, view) as ConstraintLayout?
            if (panel != null) {
                id = 2131362651
                val confirmButton = ViewFinder.findView(2131362651, view) as Button?
                if (confirmButton != null) {
                    id = 2131362652
                    val cancelButton = ViewFinder.findView(2131362652, view) as Button?
                    if (cancelButton != null) {
                        id = 2131362653
                        val recyclerView = ViewFinder.findView(2131362653, view) as RecyclerView?
                        if (recyclerView != null) {
                            id = 2131362654
                            // These two TextViews are only checked for presence and are not passed
                            // to the binding.
                            if ((ViewFinder.findView(2131362654, view) as TextView?) != null) {
                                id = 2131362655
                                if ((ViewFinder.findView(2131362655, view) as TextView?) != null) {
                                    // Reached only when all seven lookups succeed.
                                    val root = view as FrameLayout
                                    binding = AdImageSet(
                                        root, closeButton, panel,
                                        confirmButton, cancelButton, recyclerView, 1
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first ID that was not found; for example, a missing cancel button leaves id
        // at 2131362652.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        mainActivity?.run {

            // historyList is used only when disType is "01" and isCardTagInit is true; a disType
            // of "02" always gives cardList.
            val isSelectCardEnter = cardViewModel.disType.value == "01"
            val cardListAdapter = when {
                (isSelectCardEnter && isCardTagInit) -> ChargeCardListAdapter(historyList)
                else -> ChargeCardListAdapter(cardList)
            }
            val layoutManager = GridLayoutManager(this, 2)
            binding?.let { viewBinding ->
                viewBinding.recyclerView.run {
                    this.layoutManager = layoutManager
                    this.adapter = cardListAdapter
                }
                // Captured by the listeners below; it stays null until an item is tapped, so
                // confirming without a tap leaves the ViewModel position unchanged.
                var itemPosition: Int? = null
                cardListAdapter.setOnItemClickListener { v, position ->
                    itemPosition = position
                    v.isClickable = true
                    showPanel()
                }
                viewBinding.confirmButton.setOnClickListener {
                    itemPosition?.let {
                        cardViewModel.setPosition(it)
                    }
                    // Disabled before navigating, as cancel and close also do, so the callback
                    // stops taking back presses.
                    backCallback.isEnabled = false
                    navController?.navigateUp()
                }
                viewBinding.cancelButton.setOnClickListener {
                    backCallback.isEnabled = false
                    navController?.navigateUp()
                }
                viewBinding.closeButton.setOnClickListener {
                    backCallback.isEnabled = false
                    navController?.navigateUp()
                }

                // BACK BTN CONTROL for onBackPressedDispatcher
                backCallback = BackPressCallback(
                    this@CalroNexFeeInfo, 4,
                    viewBinding, false
                )
                // Tied to viewLifecycleOwner and assigned only when binding is non-null;
                // showPanel, reached from an item tap, relies on it being set.
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    backCallback
                )
            }
        }
    }

    override fun onDestroyView() {
        // showPanel's binding!! would throw after this point.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // The guard covers a view that never reached the backCallback assignment.
        if (::backCallback.isInitialized) backCallback.remove()
        mainActivity = null
        super.onDetach()
    }
}
