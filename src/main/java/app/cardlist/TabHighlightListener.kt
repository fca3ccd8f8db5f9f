/*
 * Restyles the tab titles of the binding's divider5 TabLayout whenever a tab is selected, by
 * walking the tab strip's child views. Only onTabSelected does work, and it resets every
 * non-selected title, so the unselected and reselected callbacks have nothing to undo.
 */
package app.cardlist

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment

// Bolds and darkens the title of the selected tab, resets the others.
class TabHighlightListener(val fragment: MainCardUseRecentFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val pos = tab.position
            val binding = fragment.binding
            if (binding != null) {
                val tabLayout = binding.divider5 as TabLayout?
                if (tabLayout != null) {
                    // The first child of the TabLayout is taken as the strip holding one view per
                    // tab, so index i lines up with tab.position.
                    val tabStrip = tabLayout.getChildAt(0) as ViewGroup
                    for (i in 0..<tabStrip.childCount) {
                        val tabViewParent =
                            tabStrip.getChildAt(i) as ViewGroup
                        for (j in 0..<tabViewParent.childCount) {
                            tabViewParent.getChildAt(j)
                            val view = tabViewParent.getChildAt(j)
                            if (view is TextView) {
                                if (i == pos) {
                                    // Bold keeps the current typeface family, while normal passes
                                    // null to fall back to the default typeface.
                                    view.setTypeface(view.typeface, Typeface.BOLD)
                                    view.setTextColor(Color.parseColor("#333333"))
                                } else {
                                    view.setTypeface(null, Typeface.NORMAL)
                                    view.setTextColor(Color.parseColor("#555555"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
