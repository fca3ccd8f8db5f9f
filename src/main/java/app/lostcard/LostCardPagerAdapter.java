/*
 * Feeds a ViewPager2 with exactly one page, and that page is whatever fragment is stored in
 * applyFragment.
 */
package app.lostcard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.LostCardApplyFragment;

public final class LostCardPagerAdapter extends FragmentStateAdapter {

    /**
     * Must be assigned before the pager asks for its first page; createFragment hands back this
     * same instance for any position it receives.
     */
    public LostCardApplyFragment applyFragment;

    public LostCardPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        return this.applyFragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return 1;
    }
}
