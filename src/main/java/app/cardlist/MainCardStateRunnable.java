/*
 * Runs one of several state steps on the main card fragment, chosen by mode. Mode 0 starts the
 * loading animation and slides the toolbar up. Mode 1 stops the animation, and mode 2 goes back
 * only when keyPadHeight is 4. Mode 3 dismisses the progress bar, rebuilds the adapters and
 * updates the tabs, and any other mode shows a completion toast. Modes 0 and 1 need
 * loadingAnimation set, mode 0 also needs backCallback, and mode 3 needs a non-null binding,
 * activity and adapters; otherwise they throw.
 */
package app.cardlist;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.MainScreenBinding;
import format.AmountFormatter;
import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;

public final class MainCardStateRunnable implements Runnable {
    /**
     * 0 to 3 select the named steps; every other value shows the toast.
     */
    public final int mode;
    public final MainCardFragment2 fragment;

    public MainCardStateRunnable(MainCardFragment2 mainCardFragment2, int mode) {
        this.mode = mode;
        this.fragment = mainCardFragment2;
    }

    @Override
    public final void run() {
        View view;
        View view2;
        Float toolbarHeight;
        switch (this.mode) {
            case 0:
                MainCardFragment2 mainCardFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                // The animation starts only above API level 23. On level 23 and below,
                // loadingAnimation is not read at all, so its uninitialized check is skipped too.
                if (Build.VERSION.SDK_INT > 23) {
                    AnimationDrawable animationDrawable = mainCardFragment2.loadingAnimation;
                    if (animationDrawable != null) {
                        animationDrawable.start();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("flashAnimation");
                        throw null;
                    }
                }
                // Mode 2 goes back only at 4, so this value of 3 does not trigger a back press.
                mainCardFragment2.keyPadHeight = 3;
                OnBackPressedCallback onBackPressedCallback = mainCardFragment2.backCallback;
                if (onBackPressedCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    throw null;
                }
                onBackPressedCallback.setEnabled(true);
                // A null binding is tolerated for the panel and separator, which are then skipped.
                MainScreenBinding mainScreenBinding = mainCardFragment2.binding;
                if (mainScreenBinding != null) {
                    view = mainScreenBinding.panelLayout;
                } else {
                    view = null;
                }
                if (view != null) {
                    view.setClickable(true);
                }
                MainScreenBinding mainScreenBinding2 = mainCardFragment2.binding;
                if (mainScreenBinding2 != null) {
                    view2 = mainScreenBinding2.separator;
                } else {
                    view2 = null;
                }
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                MainScreenBinding mainScreenBinding3 = mainCardFragment2.binding;
                ConstraintLayout toolbarLayout = mainScreenBinding3 != null ? mainScreenBinding3.toolbarLayout : null;
                if (mainScreenBinding3 != null && mainScreenBinding3.toolbarLayout != null) {
                    toolbarHeight = Float.valueOf(mainScreenBinding3.toolbarLayout.getMeasuredHeight());
                } else {
                    toolbarHeight = null;
                }
                // A null binding or toolbar reaching this point throws NullPointerException here.
                Intrinsics.checkNotNull(toolbarHeight);
                // The target is the negated measured height, so a 56 px toolbar animates to -56.
                a_2.w(toolbarLayout, "translationY", new float[]{-toolbarHeight.floatValue()}, 300L);
                return;
            case 1:
                MainCardFragment2 mainCardFragment22 = this.fragment;
                Intrinsics.checkNotNullParameter(mainCardFragment22, "this$0");
                AnimationDrawable animationDrawable2 = mainCardFragment22.loadingAnimation;
                if (animationDrawable2 != null) {
                    animationDrawable2.stop();
                    return;
                } else {
                    // Stopping also requires loadingAnimation to be set, even if mode 0 never
                    // started it.
                    Intrinsics.throwUninitializedPropertyAccessException("flashAnimation");
                    throw null;
                }
            case 2:
                MainCardFragment2 mainCardFragment23 = this.fragment;
                Intrinsics.checkNotNullParameter(mainCardFragment23, "this$0");
                // Any other value leaves the screen as it is, including 1 from
                // MainCardFocusRunnable and 3 from mode 0.
                if (mainCardFragment23.keyPadHeight == 4) {
                    mainCardFragment23.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            case 3:
                MainCardFragment2 mainCardFragment24 = this.fragment;
                Intrinsics.checkNotNullParameter(mainCardFragment24, "this$0");
                HceBaseActivity mActivity = mainCardFragment24.getMActivity();
                Intrinsics.checkNotNull(mActivity);
                // The progress bar is dismissed before any adapter work, so later null checks that
                // throw cannot leave it showing.
                mActivity.dismissProgressBar();
                NfcMainActivity mActivity2 = mainCardFragment24.getMActivity();
                Intrinsics.checkNotNull(mActivity2);
                // The error count is taken before setupAdapters and decides the tab below. The tab
                // label at the end reads the size again.
                int size = mActivity2.errorList.size();
                mainCardFragment24.setupAdapters();
                MainScreenBinding mainScreenBinding5 = mainCardFragment24.binding;
                Intrinsics.checkNotNull(mainScreenBinding5);
                RecyclerView.Adapter adapter = ((RecyclerView) mainScreenBinding5.dotOne).getAdapter();
                Intrinsics.checkNotNull(adapter);
                // The list adapter is refreshed in full, while the pager adapter is refreshed only
                // at selectedPosition.
                adapter.notifyDataSetChanged();
                MainScreenBinding mainScreenBinding6 = mainCardFragment24.binding;
                Intrinsics.checkNotNull(mainScreenBinding6);
                RecyclerView.Adapter adapter2 = ((ViewPager2) mainScreenBinding6.dotTwo).getAdapter();
                Intrinsics.checkNotNull(adapter2);
                adapter2.notifyItemChanged(mainCardFragment24.selectedPosition);
                // An empty list selects tab 3. Exactly one entry reuses the stored tab, turning 3
                // back into 0. With two or more entries the tab is left unchanged.
                if (size < 1) {
                    mainCardFragment24.selectTab(3);
                } else if (size == 1) {
                    if (MainCardFragment2.selectedCardCount == 3) {
                        MainCardFragment2.selectedCardCount = 0;
                    }
                    mainCardFragment24.selectTab(MainCardFragment2.selectedCardCount);
                }
                // CardDetailClickListener sets keyboardShown. It is cleared after one scroll, so
                // the next run of this mode hides the option panel instead.
                if (mainCardFragment24.keyboardShown) {
                    // scroll the current view back to the selected card
                    int tab = MainCardFragment2.selectedCardCount;
                    // Tab 0 scrolls dotOne, tab 1 pages dotTwo and tab 2 scrolls dotsIndicator.
                    // Any other value, such as 3, scrolls nothing but still clears the flag.
                    if (tab != 0) {
                        if (tab == 1) {
                            MainScreenBinding mainScreenBinding7 = mainCardFragment24.binding;
                            Intrinsics.checkNotNull(mainScreenBinding7);
                            ((ViewPager2) mainScreenBinding7.dotTwo).setCurrentItem(mainCardFragment24.selectedPosition);
                        } else if (tab == 2) {
                            MainScreenBinding mainScreenBinding8 = mainCardFragment24.binding;
                            Intrinsics.checkNotNull(mainScreenBinding8);
                            ((RecyclerView) mainScreenBinding8.dotsIndicator).scrollToPosition(mainCardFragment24.selectedPosition);
                        }
                    } else {
                        MainScreenBinding mainScreenBinding9 = mainCardFragment24.binding;
                        Intrinsics.checkNotNull(mainScreenBinding9);
                        ((RecyclerView) mainScreenBinding9.dotOne).scrollToPosition(mainCardFragment24.selectedPosition);
                    }
                    mainCardFragment24.keyboardShown = false;
                } else {
                    mainCardFragment24.hideOptionPanel();
                }
                MainScreenBinding mainScreenBinding10 = mainCardFragment24.binding;
                Intrinsics.checkNotNull(mainScreenBinding10);
                NfcMainActivity mActivity3 = mainCardFragment24.getMActivity();
                Intrinsics.checkNotNull(mActivity3);
                // The third tab shows the errorList size read at this moment, e.g. "2" for two
                // entries.
                mainScreenBinding10.tabThree.setText(String.valueOf(mActivity3.errorList.size()));
                return;
            default:
                MainCardFragment2 mainCardFragment25 = this.fragment;
                // Passes the fragment's context and a fixed completion message to
                // AmountFormatter.showToast; every mode above 3 lands here.
                AmountFormatter.showToast(0, mainCardFragment25.getContext(), "수정을 완료했습니다.");
                return;
        }
    }
}
