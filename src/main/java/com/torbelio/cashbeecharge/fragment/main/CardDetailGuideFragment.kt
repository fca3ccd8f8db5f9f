/*
 * Shows a card detail guide image loaded from a remote address. The navigation argument selGli
 * chooses one of two images and one of two aspect ratios, and the image is sized to the full
 * screen width and loaded with Glide with caching turned off. wayFlag decides which key receives a
 * "setResult" value in the previous back stack entry's SavedStateHandle. The activity and binding
 * fields follow the attach/detach and create/destroy view lifecycle, so setup runs only when both
 * are present.
 */
package com.torbelio.cashbeecharge.fragment.main

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.common.reflect.w_2
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.nfc.handlers.CardDetailGuideArgs
import app.nfc.handlers.MultiActionClickListener
import views.ViewFinder

class CardDetailGuideFragment : Fragment() {

    var mainActivity: NfcMainActivity? = null
    /**
     * Holds the view references built in onCreateView; it is null before that and again after
     * onDestroyView.
     */
    var binding: w_2? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558531, container, false)
        var id = 2131362270
        // every required child view must be present, otherwise the id of the first missing one is reported
        run missing@{
            val firstImage = ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            id = 2131362271
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@missing
            id = 2131362272
            val secondImage = ViewFinder.findChildView(id, view) as ImageView? ?: return@missing
            val root = view as FrameLayout
            // Only the root and the two ImageViews are stored. The middle ConstraintLayout lookup
            // exists just to assert that the view is present.
            binding = w_2(root, 11, firstImage, secondImage)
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
        mainActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navArgs reads the arguments bundle lazily on first access, and it throws if the fragment
        // was started without arguments.
        val args: CardDetailGuideArgs by navArgs()
        val selection = args.selGli
        val wayFlag = args.wayFlag

        mainActivity?.let { activity ->
            binding?.apply {

                val url: String
                // Only the exact value "notTag" selects the first image. Any other value,
                // including an empty string, falls through to the second.
                if (selection == "notTag"){
                    url = "https://mob.cardservice.example:60010/downloadFileTest.do?requestedFile=UG2023120500008&ccoOspCd=0039"
                } else {
                    url = "https://mob.cardservice.example:60010/downloadFileTest.do?requestedFile=UG2023120500006&ccoOspCd=0039"
                }

                (b_3 as ImageView).setOnClickListener(MultiActionClickListener(this@CardDetailGuideFragment, 0))

                var width: Int
                var height: Int
                // On API 30 and up, the width comes from the current window bounds. Older versions
                // read the real physical display size, which includes the system bars. Only the
                // width is taken either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = activity.windowManager.currentWindowMetrics
                    val bounds = windowMetrics.bounds
                    val size = Size(bounds.width(), bounds.height())
                    width = size.width
                } else {
                    val displayMetrics = DisplayMetrics()
                    val display = activity.windowManager.defaultDisplay
                    display.getMetrics(displayMetrics)
                    val point = Point()
                    display.getRealSize(point)
                    width = point.x
                }

                // keep the guide image's aspect ratio at the screen width
                if (selection == "notTag"){
                    height = ((width.toDouble() / 1440.0 * 6134)).toInt()
                } else {
                    height = ((width.toDouble() / 1440.0 * 3132)).toInt()
                }

                // override makes Glide decode at exactly width × height, and fitCenter scales
                // within that box. With the disk cache off and the memory cache skipped, every
                // visit fetches the image from the network again.
                Glide.with(activity.context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .override(width, height)
                    .fitCenter()
                    .into(d as ImageView)

                // hand the result back to the previous screen
                if (wayFlag){
                    // The previous screen sees "setResult" under "result_ok" only when wayFlag is
                    // true; otherwise the value goes under an empty key. Nothing is written when
                    // there is no previous back stack entry.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("result_ok", "setResult")
                } else {
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("", "setResult")
                }
            }
        }

    }
}
