/*
 * Restyles the tab labels in a CardUseRecentFragment's TabLayout when a tab is selected: the
 * chosen tab's text becomes bold #333333 and every other tab's text becomes normal #555555.
 * Reselect and unselect events are ignored. Selection does nothing while the fragment's binding or
 * its tabLayout is null.
 */
package app.cardinfo

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment

class RecentTabListener(
    val fragment: CardUseRecentFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        //何もしない
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        //何もしない
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }

        // fragment.binding は nullable の可能性があるので安全に取得する
        val animBinding = fragment.binding
        if (animBinding == null) {
            return
        }

        val tabLayout = animBinding.tabLayout
        if (tabLayout == null) {
            return
        }

        // TabLayout の最初の子（TabGroup）を取得
        val tabGroup = (tabLayout.getChildAt(0) as ViewGroup)

        // 全タブのTextViewを順番に色変更
        val tabCount = tabGroup.childCount
        for (i in 0 until tabCount) {
            val childAt = tabGroup.getChildAt(i) as ViewGroup

            val itemCount = childAt.childCount
            for (j in 0 until itemCount) {
                childAt.getChildAt(j)
                val childChild = childAt.getChildAt(j)

                // TextView だけ対象
                if (childChild !is TextView) {
                    continue
                }

                val textView = childChild
                // Tabs are matched by child index, so the strip's i-th child is treated as the tab
                // at position i.
                if (i == tab.getPosition()) {
                    // 選択タブ：太字＋黒文字
                    textView.setTypeface(textView.typeface, Typeface.BOLD)
                    textView.setTextColor(Color.parseColor("#333333"))
                } else {
                    // 通常タブ：標準＋グレー文字
                    textView.setTypeface(null, Typeface.NORMAL)
                    textView.setTextColor(Color.parseColor("#555555"))
                }
            }
        }
    }
}
