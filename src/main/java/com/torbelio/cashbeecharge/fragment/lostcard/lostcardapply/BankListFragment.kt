/*
 * Shows the banks from two paired string arrays as a four-column grid inside NfcMainActivity.
 * onCreateView builds the binding by hand: it checks three views by ID and throws with the
 * resource name of the first one missing. onViewCreated then fills the list, sets the adapter's
 * click listener and registers a back callback that receives the item list. The activity reference
 * lives from onAttach to onDetach and the binding from onCreateView to onDestroyView, and
 * onViewCreated does nothing unless both exist.
 */
package com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply

import app.cardlist3.BankListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardlist.BackPressCallback
import com.google.firebase.iid.h_2
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.model.BankListModel
import views.ViewFinder

class BankListFragment : Fragment() {

    private var binding: com.google.common.reflect.w_2? = null
    private var activity: NfcMainActivity? = null
    /**
     * Starts at 99; nothing in this class reads or changes it.
     */
    @JvmField var selectedPosition: Int = 99
    private lateinit var backCallback: BackPressCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bank_list, container, false)
        // Holds the ID to report if a check fails; it starts as the first view's ID, which is
        // reported when that view is missing.
        var missingId = 2131362038
        val dimView = ViewFinder.findView<View>(2131362038, view)
        if (dimView != null) {
            // The root must be a ConstraintLayout, or this cast throws before the remaining
            // checks.
            val root = view as ConstraintLayout
            val bankList = ViewFinder.findView(2131362134, view) as RecyclerView?
            if (bankList != null) {
                if (ViewFinder.findView(2131362135, view) as TextView? != null) {
                    binding = com.google.common.reflect.w_2(root, 9, dimView, bankList)
                    return root
                }
                // Reached when the list is found but the third view is not.
                missingId = 2131362135
            } else {
                missingId = 2131362134
            }
        }
        // Every complete pass returns above, so this runs only after a failed lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = this.activity ?: return
        val binding = this.binding ?: return
        (binding.b_3 as View).alpha=0f

        val bankName = resources.getStringArray(R.array.bank_name)
        val bankCode = resources.getStringArray(R.array.bank_code)

        val items: ArrayList<BankListModel> = ArrayList()
        items.clear()
        // Names and codes pair by index: with three names, items 0 to 2 take codes 0 to 2. A codes
        // array shorter than the names throws ArrayIndexOutOfBoundsException, and extra codes are
        // ignored.
        for (i in bankName.indices) {
            val item  = BankListModel()
            item.bankName = bankName[i]
            item.bankCode = bankCode[i]
            items.add(item)
        }

        val adapter = BankListAdapter(items)
        // Four columns, so ten banks fill rows of 4, 4 and 2.
        val layoutManager = GridLayoutManager(activity.context, 4)
        (binding.d as RecyclerView).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        adapter.onItemClickListener = h_2(28, this, activity)

        // Created here because it takes the filled items list; onDetach removes it only if this
        // line ran.
        backCallback = BackPressCallback(9, this, items)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity() as NfcMainActivity
    }

    override fun onDetach() {
        super.onDetach()
        if (this::backCallback.isInitialized) {
            backCallback.remove()
        }
        activity = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that no views are held after they are destroyed.
        binding = null
    }
}
