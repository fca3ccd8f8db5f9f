/*
 * Shows the number-entry screen of the child discount flow. onCreateView inflates the layout,
 * checks that the listed child views exist, and wraps the root, the EditText and the clear button
 * in a w_2 binding. onViewCreated stores wayFrom from the navigation arguments. It then posts a
 * runnable to the input with the InputMethodManager, attaches a MultiFieldTextWatcher and wires
 * the clear button. The binding is non-null only between onCreateView and onDestroyView.
 */
package com.torbelio.cashbeecharge.fragment.child

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.browser.ViewClickListener
import app.zalbenix.childdiscount.ChildDiscountInputNumFragmentArgs
import app.calronex.MultiFieldTextWatcher
import com.applovin.mediation.adapters.a_2
import com.google.common.reflect.w_2
import com.torbelio.cashbeecharge.R

class ChildDiscountInputNumFragment : Fragment() {
    @JvmField var navController: NavController? = null
    @JvmField var mBirth: String? = null
    @JvmField var mGrade: String? = null
    @JvmField var disType: String? = null
    @JvmField var wayFrom: String? = null
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: w_2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = R.layout.fragment_child_discount_input_num
        val view = inflater.inflate(layout, container, false)
        // Looks up a child view that the layout must contain, failing when it is absent
        fun <T : View> required(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Views looked up without being stored are only checked for presence, so a missing one
        // fails inflation with its resource name.
        required<TextView>(R.id.cardDate)
        val input = required<EditText>(R.id.input)
        required<TextView>(R.id.bodyText)
        required<TextView>(R.id.r1_title)
        required<ConstraintLayout>(R.id.r2_info_constraint)
        val clearButton = required<ImageView>(R.id.clearButton)
        // The cast requires the layout's root view to be a FrameLayout.
        binding = w_2(view as FrameLayout, 12, input, clearButton)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
       binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        val args: ChildDiscountInputNumFragmentArgs by navArgs()
        wayFrom = args.wayFrom
        val bind = binding
        if (bind != null){
            // requireActivity throws if the fragment is detached, which cannot happen while its
            // view is being created.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val inputWindow = (bind.b_3 as EditText).apply {
                // post queues the runnable on the view's UI thread, so it runs after the current
                // pass rather than immediately.
                post(a_2(16, bind, imm))
            }
            // The watcher receives both this fragment and the binding, so it can reach both while
            // the text changes.
            inputWindow.addTextChangedListener(MultiFieldTextWatcher(1, this, bind))

            val clearName = bind.d as ImageView
            clearName.setOnClickListener(ViewClickListener(this, 19))
        }

    }

}
