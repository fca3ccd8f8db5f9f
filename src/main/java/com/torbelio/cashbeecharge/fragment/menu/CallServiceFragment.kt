/*
 * Inflates a layout, checks that its required views exist, and passes the root and two of those
 * views to the w_2 constructor, keeping the result while the view exists. onViewCreated attaches a
 * CallServiceClickListener to each of those two views, and onDestroyView drops the binding.
 */
package com.torbelio.cashbeecharge.fragment.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.nfc.callback.CallServiceClickListener
import com.google.common.reflect.w_2
import views.ViewFinder

class CallServiceFragment : Fragment() {
    private var binding: w_2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558530, container, false)
        // 逐个检查布局中必需的视图，缺失时抛出异常
        var missingId = 2131362190
        do {
            val callIcon = ViewFinder.findChild(missingId, view) as ImageView? ?: break
            missingId = 2131362191
            val callContainer = ViewFinder.findChild(missingId, view) as ConstraintLayout? ?: break
            missingId = 2131362193
            // This ImageView and the four TextViews below must exist but are not passed to the
            // constructor.
            if (ViewFinder.findChild(missingId, view) as ImageView? == null) break
            missingId = 2131362194
            if (ViewFinder.findChild(missingId, view) as TextView? == null) break
            missingId = 2131362195
            if (ViewFinder.findChild(missingId, view) as TextView? == null) break
            missingId = 2131362196
            if (ViewFinder.findChild(missingId, view) as TextView? == null) break
            missingId = 2131364281
            if (ViewFinder.findChild(missingId, view) as TextView? == null) break

            val root = view as FrameLayout
            val binding: w_2 = w_2(root, 10, callIcon, callContainer)
            this.binding = binding
            return root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding: w_2? = binding
        // Both listeners take this fragment and differ only in their numeric argument, 0 or 1;
        // nothing is attached when the binding is null.
        if (currentBinding != null) {
            (currentBinding.b_3 as ImageView).setOnClickListener(CallServiceClickListener(this,0))
            (currentBinding.d as ConstraintLayout).setOnClickListener(CallServiceClickListener(this,1))
        }
    }
}
