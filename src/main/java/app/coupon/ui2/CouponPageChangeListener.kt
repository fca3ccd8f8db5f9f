/*
 * Whenever a page is selected, sets the toolbar view's click handling and visibility from two
 * shared boolean boxes. The boxes are references, so a change to their element takes effect on the
 * next selection.
 */
package app.coupon.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding
import app.cardinfo.PagerClickListener
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.coupon.CouponListFragment
import kotlin.jvm.internal.Ref

class CouponPageChangeListener(
    val binding: TabPagerBinding, val visibleOnFirstPage: Ref.BooleanRef,
    val visibleOnSecondPage: Ref.BooleanRef, val activity: NfcMainActivity,
    val fragment: CouponListFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The listener is rebuilt on each selection so that clicks act on the page now showing.
        binding.toolbarLayout.setOnClickListener(
            PagerClickListener(activity, position, fragment)
        )
        // Positions other than 0 and 1 leave the visibility as it was.
        when (position) {
            0 -> {
                if (visibleOnFirstPage.element) binding.toolbarLayout.visibility = View.VISIBLE
                else binding.toolbarLayout.visibility = View.GONE
            }

            1 -> {
                if (visibleOnSecondPage.element) binding.toolbarLayout.visibility = View.VISIBLE
                else binding.toolbarLayout.visibility = View.GONE
            }

            else -> {}
        }
    }
}
