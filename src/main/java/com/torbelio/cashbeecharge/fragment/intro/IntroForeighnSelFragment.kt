/*
 * Shows the intro screen where the user picks a domestic or a foreigner path and where a
 * one-column list of languages is offered. onCreateView verifies sixteen child views under a
 * FrameLayout root but keeps only six of them in the binding. onViewCreated logs an analytics
 * event, wires the two choice layouts, the back view and the back-press callback, and then fills
 * the list from a string-array resource. As in the other intro fragments, the host comes from
 * onAttach and the binding from onCreateView. Both are cleared again later, so later steps return
 * early when either is missing.
 */
package com.torbelio.cashbeecharge.fragment.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommonLayoutBinding
import app.browser.ViewClickListener
import app.cardlist.BackPressCallback
import app.datepicker.IntroClickListener
import app.datepicker.LanguageListAdapter
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityIntro
import com.torbelio.cashbeecharge.model.LanguageListModel
import views.ViewFinder

class IntroForeighnSelFragment : Fragment() {

    /**
     * Public and lateinit; it is assigned only in onViewCreated, so onDetach checks isInitialized
     * before removing it.
     */
    lateinit var backCallback: BackPressCallback


    private var activity:ActivityIntro?=null
    /**
     * Public here and passed to BackPressCallback; null outside the view's lifetime.
     */
    @JvmField var binding: CommonLayoutBinding?=null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an ActivityIntro, or the cast throws.
        activity = getActivity() as ActivityIntro
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.intro_foreighn_sel, container, false)
        // Each required child view is checked in turn; the id tried last names the missing one.
        var missingId = 2131362793
        if ((ViewFinder.findChildView(2131362793, root) as ImageView?) != null) {
            missingId = 2131362794
            if ((ViewFinder.findChildView(2131362794, root) as ImageView?) != null) {
                missingId = 2131362883
                val layout = ViewFinder.findChildView(2131362883, root) as ConstraintLayout?
                if (layout != null) {
                    missingId = 2131362884
                    // Looked up as a plain View, so a view of any type with this id passes the
                    // check.
                    val innerView = ViewFinder.findChildView<View>(2131362884, root)
                    if (innerView != null) {
                        missingId = 2131362885
                        val secondLayout = ViewFinder.findChildView(2131362885, root) as ConstraintLayout?
                        if (secondLayout != null) {
                            missingId = 2131362886
                            if ((ViewFinder.findChildView(2131362886, root) as ConstraintLayout?) != null) {
                                missingId = 2131362887
                                if ((ViewFinder.findChildView(2131362887, root) as TextView?) != null) {
                                    missingId = 2131363037
                                    val recyclerView = ViewFinder.findChildView(2131363037, root) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = 2131363907
                                        val thirdLayout = ViewFinder.findChildView(2131363907, root) as ConstraintLayout?
                                        if (thirdLayout != null) {
                                            missingId = 2131363908
                                            val fourthLayout = ViewFinder.findChildView(2131363908, root) as ConstraintLayout?
                                            if (fourthLayout != null) {
                                                missingId = 2131364108
                                                if ((ViewFinder.findChildView(2131364108, root) as TextView?) != null) {
                                                    missingId = 2131364109
                                                    if ((ViewFinder.findChildView(2131364109, root) as TextView?) != null) {
                                                        missingId = 2131364110
                                                        if ((ViewFinder.findChildView(2131364110, root) as TextView?) != null) {
                                                            missingId = 2131364111
                                                            if ((ViewFinder.findChildView(2131364111, root) as TextView?) != null) {
                                                                missingId = 2131364118
                                                                if ((ViewFinder.findChildView(2131364118, root) as TextView?) != null) {
                                                                    missingId = 2131364119
                                                                    if ((ViewFinder.findChildView(2131364119, root) as TextView?) != null) {
                                                                        // Unlike the other intro screens, this layout's root
                                                                        // must be a FrameLayout; views that are only
                                                                        // presence-checked are not stored in the binding.
                                                                        val frame = root as FrameLayout
                                                                        binding = CommonLayoutBinding(
                                                                            frame,
                                                                            layout,
                                                                            innerView,
                                                                            secondLayout,
                                                                            recyclerView,
                                                                            thirdLayout,
                                                                            fourthLayout
                                                                        )
                                                                        return frame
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, a missing list leaves missingId at
        // 2131363037, and the exception names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, so setupLanguageList and onViewCreated return early afterwards.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the host first, then removes the callback if onViewCreated got far enough to
        // create it.
        activity = null
        if (::backCallback.isInitialized ) {
            backCallback.remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without wiring anything if the host or binding is missing.
        val act = activity ?: return
        val b = binding ?: return

        val bundle = a_2.b("ActivityIntro", "내외국인선택화면")
        // The event name and the bundle value under key ActivityIntro are the same string.
        PlateApplication.firebaseAnalytics.logEvent("내외국인선택화면", bundle)

        (b.foreignerLayout as ConstraintLayout).setOnClickListener(IntroClickListener(act, 6))
        (b.domesticLayout as ConstraintLayout).setOnClickListener(ViewClickListener(this, 23))
        (b.backView as View).setOnClickListener(IntroClickListener(act, 7))
        // The foreigner layout and back view go to IntroClickListener codes 6 and 7, and the
        // domestic layout goes to ViewClickListener 23. This callback also uses 7 and receives the
        // fragment and the binding with a false flag.
        backCallback = BackPressCallback(this, 7, b, false)

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // The list is built last, after all listeners exist, and it checks the host and binding
        // again itself.
        setupLanguageList()
    }

    /**
     * Builds one LanguageListModel per array entry, in resource order, and shows them through
     * LanguageListAdapter.
     */
    private fun setupLanguageList() {
        val act = activity ?: return
        val b = binding ?: return
        // Each entry must be a name and a code separated by a comma. An entry A,b yields name A
        // and code b, and text after a second comma is ignored. An entry without a comma throws
        // IndexOutOfBoundsException, and an empty array gives an empty list.
        val limitModelArray = resources.getStringArray(R.array.language_list)
        val languageArray = java.util.ArrayList<LanguageListModel>()
        languageArray.clear()
        for (i in limitModelArray.indices) {
            val model = LanguageListModel().apply {
                languageName = limitModelArray[i].split(",")[0]
                languageCode = limitModelArray[i].split(",")[1]
            }
            languageArray.add(model)
        }
        val adapter = LanguageListAdapter(languageArray)
        // A span count of 1 makes the grid a single column.
        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 1)
        (b.languageList as RecyclerView).layoutManager = layoutManager
        (b.languageList as RecyclerView).adapter = adapter
        // The click listener is set after the adapter is attached and receives the host activity
        // and the same languageArray instance that the adapter displays.
        adapter.let { adapter ->
            adapter.mListener = app.appset.DeviceInfo(
                10,
                act,
                languageArray
            )
        }
    }

}
