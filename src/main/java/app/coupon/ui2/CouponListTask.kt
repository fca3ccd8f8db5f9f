/*
 * Carries out one step of the coupon list screen, chosen by an integer mode when the task runs.
 * The pager setup mode fills a two-page adapter from two activity arrays and picks the starting
 * page. It then works out whether the toolbar view shows on each page and hands those flags to a
 * CouponPageChangeListener, which keeps applying them. Last, it links the tabs to the pager and
 * dismisses the progress bar.
 */
package app.coupon.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.viewpager2.widget.ViewPager2
import app.browser.TaggedCallback
import ui.TwoPageAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torbelio.cashbeecharge.fragment.coupon.CouponListFragment
import kotlin.jvm.internal.Ref

/**
 * Runs one coupon list UI step picked by [mode]: 0 starts the flash animation,
 * 1 slides the footer in, 2 sets up the coupon pager and tabs, anything else
 * stops the flash animation.
 */
class CouponListTask(val fragment: CouponListFragment, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.animationDrawable?.start()
            1 -> {
                // This branch throws if the binding is null, while the pager setup below returns
                // quietly.
                val binding = fragment.binding!!
                if (binding.contentLayout.visibility == View.VISIBLE) binding.contentLayout.visibility =
                    View.INVISIBLE

                binding.divider.visibility = View.VISIBLE
                binding.topLayout.isClickable = true
                a_2.w(
                    binding.nameText, "translationY",
                    floatArrayOf(-binding.nameText.measuredHeight.toFloat()),
                    300L
                )
            }

            2 -> {
                // If either the activity or the binding is missing, nothing is set up and the
                // progress bar is not dismissed by this task.
                val activity = fragment.mainActivity ?: return
                val binding = fragment.binding ?: return
                val pager = binding.balanceText as ViewPager2

                pager.apply {
                    // The adapter has to be set before the mediator below is attached, since
                    // TabLayoutMediator.attach needs the pager to have an adapter.
                    adapter = TwoPageAdapter(context as FragmentActivity, 2).also {
                        it.firstPage = activity.transHistoryArray.toString()
                        it.secondPage = activity.refundArray.toString()
                    }
                }
                // A pending coupon push or logout forces the second page once. Clearing both
                // markers lets later runs keep the stored pageIndex. Example: pushWay "coupon"
                // with pageIndex 0 opens page 1.
                if (activity.pushWay == "coupon" || activity.isPendingLogout) {
                    activity.pushWay = ""
                    activity.isPendingLogout = false
                    fragment.pageIndex = 1
                }
                pager.setCurrentItem(fragment.pageIndex)
                val firstVisible = Ref.BooleanRef()
                if (activity.transHistoryArray.length() > 0) firstVisible.element = true
                val infoView = binding.toolbarLayout
                // The first-page flag is settled by this comparison: currentPage 2 with
                // lastSamSeqIndex 5 shows the view.
                if (fragment.currentPage < activity.lastSamSeqIndex) {
                    infoView.visibility = View.VISIBLE
                    firstVisible.element = true
                } else {
                    infoView.visibility = View.GONE
                    firstVisible.element = false
                }
                val secondVisible = Ref.BooleanRef()

                if (activity.refundArray.length() > 0) secondVisible.element = true
                // The view itself is only changed here when the pager starts on page 1, because
                // for page 0 the check above already set it.
                if (fragment.pageCount < activity.samSeqIndex) {
                    if (fragment.pageIndex == 1) infoView.visibility =
                        View.VISIBLE
                    secondVisible.element = true
                } else {
                    if (fragment.pageIndex == 1) infoView.visibility =
                        View.GONE
                    secondVisible.element = false
                }
                // The listener keeps these same boxes, so it applies the flags again on every
                // later page selection.
                pager.registerOnPageChangeCallback(
                    CouponPageChangeListener(binding, firstVisible, secondVisible, activity, fragment)
                )

                TabLayoutMediator(
                    binding.headerSubtitle as TabLayout, pager,
                    TaggedCallback(20, fragment, activity)
                ).attach()
                activity.dismissProgressBar()
            }

            else -> fragment.animationDrawable?.stop()
        }
    }

}
