/*
 * Runs the first-time registration screen. onCreateView binds a description text and two buttons,
 * then onViewCreated logs an analytics event and, when a device id is stored, fills the
 * description with its decrypted value. Confirm and cancel go to FirstTimeClickListener with codes
 * 0 and 1, and back presses go to an IntroBackCallback tied to the view lifecycle. navController
 * is resolved only in onViewCreated, and the back callback is removed again on detach.
 */
package com.torbelio.cashbeecharge.fragment.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import bindings.FirstTimeBinding
import app.dispatch.IntroBackCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.nfc.handlers.FirstTimeClickListener
import app.client.StringUtils
import app.zalbenix.config.Utility
import views.ViewFinder

class FirstTimeFragment : Fragment() {

    /**
     * Stays null until onViewCreated, so click handlers that read it depend on the view having
     * been created.
     */
    var navController: NavController? = null
    @JvmField var mainActivity: NfcMainActivity? = null
    var binding: FirstTimeBinding? = null
    /**
     * Recreated on every onViewCreated, replacing the previous reference.
     */
    var backCallback: IntroBackCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558552, container, false)
        var id = 2131362661
        // every required child view must be present, otherwise the id of the first missing one is reported
        run missing@{
            val descriptionView = ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362662
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362663
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362664
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362665
            ViewFinder.findChildView(id, view) as TextView? ?: return@missing
            id = 2131362889
            val firstButton = ViewFinder.findChildView(id, view) as Button? ?: return@missing
            id = 2131363811
            val secondButton = ViewFinder.findChildView(id, view) as Button? ?: return@missing
            val root = view as FrameLayout
            // Only the first TextView and the two buttons are kept; the other four text lookups
            // just assert that those views exist.
            binding = FirstTimeBinding(root, descriptionView, firstButton, secondButton)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // remove() takes the callback out of any dispatcher still holding it, which also covers
        // the case where the view was never created.
        backCallback?.remove()
        mainActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        binding?.apply {

            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, "NfcMainActivity")
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, "최초가입화면")
            }
            // initAnalytics runs before the event is sent, so whatever setup it does happens ahead
            // of logEvent on the application-wide instance.
            mainActivity?.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent("최초가입화면", params)

            // A device id that is empty, or equal to the literal text "null", is treated as
            // absent. In that case the description keeps its inflated text.
            if (!StringUtils.isEmpty(PlateApplication.deviceId) && PlateApplication.deviceId != "null"){
                // The decrypted id is substituted into the first_register_desc format string; the
                // stored id is never shown undecrypted.
                val deviceIdDecrypted = Utility.decryptAes(PlateApplication.deviceId)
                val descriptionTxt = String.format(
                    resources.getString(R.string.first_register_desc), deviceIdDecrypted
                )
                descriptionText.text = descriptionTxt
            }

            confirmButton.setOnClickListener(FirstTimeClickListener(this@FirstTimeFragment, 0));
            cancelButton.setOnClickListener(FirstTimeClickListener(this@FirstTimeFragment, 1));

            // Code 9 is passed through unexplained to the callback together with this fragment.
            backCallback = IntroBackCallback(9, this@FirstTimeFragment)
            // The `!!` cannot fail because the field was assigned just above. Registering with
            // viewLifecycleOwner drops the callback automatically when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
        }

    }
}
