/*
 * Switches the main card fragment to a fixed tab on click. Mode 0 and mode 1 map to tabs 0 and 1,
 * and any other mode maps to tab 2. The same number is stored in the static
 * MainCardFragment2.selectedCardCount, which MainCardStateRunnable mode 3 later reads to choose
 * the tab and the scroll target. Nothing happens while the activity's errorList is empty.
 */
package app.cardlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;

public final class MainCardNavClickListener implements View.OnClickListener {
    public final NfcMainActivity activity;
    public final MainCardFragment2 fragment;
    /**
     * Values other than 0 and 1 all behave as 2.
     */
    public final int mode;

    public MainCardNavClickListener(NfcMainActivity nfcMainActivity, MainCardFragment2 mainCardFragment2, int mode) {
        this.mode = mode;
        this.activity = nfcMainActivity;
        this.fragment = mainCardFragment2;
    }

    @Override
    public final void onClick(View view) {
        // the mode is the tab to switch to
        switch (this.mode) {
            case 0:
                NfcMainActivity nfcMainActivity = this.activity;
                MainCardFragment2 mainCardFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                // With an empty errorList the click does nothing, and selectedCardCount keeps its
                // previous value.
                int size = nfcMainActivity.errorList.size();
                if (size > 0) {
                    // The field is static, so the value is shared by every fragment instance.
                    MainCardFragment2.selectedCardCount = 0;
                    mainCardFragment2.selectTab(0);
                }
                return;
            case 1:
                NfcMainActivity nfcMainActivity2 = this.activity;
                MainCardFragment2 mainCardFragment22 = this.fragment;
                Intrinsics.checkNotNullParameter(nfcMainActivity2, "$mActivity");
                Intrinsics.checkNotNullParameter(mainCardFragment22, "this$0");
                int size2 = nfcMainActivity2.errorList.size();
                if (size2 > 0) {
                    MainCardFragment2.selectedCardCount = 1;
                    mainCardFragment22.selectTab(1);
                }
                return;
            default:
                NfcMainActivity nfcMainActivity3 = this.activity;
                MainCardFragment2 mainCardFragment23 = this.fragment;
                Intrinsics.checkNotNullParameter(nfcMainActivity3, "$mActivity");
                Intrinsics.checkNotNullParameter(mainCardFragment23, "this$0");
                int size3 = nfcMainActivity3.errorList.size();
                if (size3 > 0) {
                    MainCardFragment2.selectedCardCount = 2;
                    mainCardFragment23.selectTab(2);
                }
                return;
        }
    }
}
