/*
 * Builds the intro authentication screen inside an ActivityIntro host and routes its clicks and
 * back presses to listener objects keyed by small integer codes. onAttach stores the host,
 * onCreateView inflates the layout and verifies every required child before creating the binding,
 * and onViewCreated uses both to attach two click listeners and a back-press callback. The host
 * and binding are cleared again in onDetach and onDestroyView, and onViewCreated returns early if
 * either is missing.
 */
package com.torbelio.cashbeecharge.fragment.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.datepicker.IntroClickListener
import app.dispatch.IntroBackCallback
import com.google.common.reflect.w_2
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityIntro
import views.ViewFinder

class IntroAuthFragment : Fragment() {

    private lateinit var backCallback: IntroBackCallback

    private var activity:ActivityIntro?=null
    private var binding: w_2?=null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an ActivityIntro, or this cast throws; the reference is kept until
        // onDetach.
        activity = getActivity() as ActivityIntro
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.intro_auth, container, false)
        // Each required child view is checked in turn; the id tried last names the missing one.
        var missingId = 2131362793
        if ((ViewFinder.findChildView(2131362793, root) as ImageView?) != null) {
            missingId = 2131362818
            if ((ViewFinder.findChildView(2131362818, root) as ConstraintLayout?) != null) {
                missingId = 2131362819
                val imageView = ViewFinder.findChildView(2131362819, root) as ImageView?
                if (imageView != null) {
                    missingId = 2131362820
                    val button = ViewFinder.findChildView(2131362820, root) as Button?
                    if (button != null) {
                        missingId = 2131362826
                        if ((ViewFinder.findChildView(2131362826, root) as TextView?) != null) {
                            missingId = 2131362827
                            if ((ViewFinder.findChildView(2131362827, root) as ImageView?) != null) {
                                missingId = 2131364108
                                if ((ViewFinder.findChildView(2131364108, root) as TextView?) != null) {
                                    // The layout's root must itself be a ConstraintLayout, or this
                                    // cast throws before the binding is set.
                                    val layout = root as ConstraintLayout
                                    binding = w_2(layout, 13, imageView, button)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the view with id 2131362820 is
        // absent, missingId still holds that value and the exception names its resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; the next onCreateView builds
        // a new one.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // backCallback is assigned only at the end of onViewCreated, which may return early, so
        // removal is guarded to avoid UninitializedPropertyAccessException.
        if (::backCallback.isInitialized ) {
            backCallback.remove()
        }

        activity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host or binding is null, the screen stays without click listeners and back
        // handling.
        val act = activity ?: return
        val b = binding ?: return

        (b.d as Button).setOnClickListener(IntroClickListener(act, 0))
        (b.b_3 as ImageView).setOnClickListener(IntroClickListener(act, 1))

        // Uses code 1 here, where the e-mail screen passes 2 to the same callback class.
        backCallback = IntroBackCallback(act, 1)

        // Registering with viewLifecycleOwner lets the dispatcher drop the callback when the view
        // is destroyed; onDetach removes it as well.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

}
