/*
 * Shows a one-column list of the labels in the grade_items string array and hands clicks on the
 * list, its heading text, the panel, the back image and the system back button to handler objects.
 * The host activity is held from onAttach to onDetach and the binding from onCreateView to
 * onDestroyView. onViewCreated needs both to be present before it wires anything up. List item
 * clicks go to a CallbackDispatcher built from this fragment and Utility.carrierCodes.
 */
package com.torbelio.cashbeecharge.fragment.child

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.torbelio.cashbeecharge.fragment.child.adapter.ChildDiscountGradeAdapter
import app.dispatch.IntroBackCallback
import app.cardinfo.ClickRouter
import app.zalbenix.childdiscount.ActivityClickListener
import app.zalbenix.childdiscount.CallbackDispatcher
import app.zalbenix.childdiscount.ChildDiscountSelectGradeFragmentArgs
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.zalbenix.config.Utility
import app.binding.CommonLayoutBinding

class ChildDiscountSelectGradeFragment : Fragment() {
    /**
     * Set to null in onDestroyView so the fragment keeps no views between view teardown and
     * recreation; later code must null-check it.
     */
    var binding: CommonLayoutBinding? = null
    @JvmField var navController: NavController? = null
    lateinit var backCallback: IntroBackCallback
    @JvmField var mBirth: String? = null
    @JvmField var wayFrom: String? = null
    var nfcMainActivity: NfcMainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException under any other host activity, so this fragment can
        // only run inside NfcMainActivity.
        nfcMainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CommonLayoutBinding.inflate(inflater, container, false)

        return binding.root.also { this.binding = binding }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        // backCallback is assigned only inside the null checks in onViewCreated, so it may never
        // be set; the isInitialized check avoids UninitializedPropertyAccessException.
        if (::backCallback.isInitialized) backCallback.remove()
        nfcMainActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()
        // navArgs reads the arguments bundle supplied by the navigation action that opened this
        // screen; only wayFrom is taken from it.
        val args: ChildDiscountSelectGradeFragmentArgs by navArgs()
        wayFrom = args.wayFrom

        // If either the activity or the binding is null, nothing below is wired, including the
        // back callback.
        nfcMainActivity?.let { activity ->
            binding?.let { binding ->
                val items = resources.getStringArray(R.array.grade_items)
                val adapter = ChildDiscountGradeAdapter(items)
                val layoutManager = GridLayoutManager(activity.context, 1)
                val carrierCodes = Utility.carrierCodes

                binding.gradeList.layoutManager = layoutManager
                binding.gradeList.adapter = adapter

                // Posting defers the scroll until after the pending layout pass, then moves the
                // list to its last grade entry.
                binding.gradeText.post { binding.gradeList.scrollToPosition(items.size - 1) }
                binding.gradeText.setOnClickListener(ClickRouter(9, this, binding))
                adapter.itemClickListener = CallbackDispatcher(this, carrierCodes)

                backCallback = IntroBackCallback(binding, 5)
                // Because it is registered against viewLifecycleOwner, the dispatcher drops the
                // callback when the view is destroyed; onDetach also removes it.
                activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

                binding.panelLayout.setOnClickListener(ActivityClickListener(activity, 29))
                binding.backImage.setOnClickListener(ActivityClickListener(activity, 0))
            }
        }
    }
}
