/*
 * Runnable that applies one int, param, to a target object, with actionId choosing what the target
 * is and what is done. Id 0 dismisses the NFC activity's progress bar and, when a static popup
 * flag is set, may show a notice before clearing that flag. Ids 1–4 pass param to ad SDK static
 * methods, and id 5 sets a side sheet's state. Ids 6 and 7 show a page counter in the main or menu
 * fragment, and any other id reports a font retrieval failure with param as the reason.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import app.binding.FragmentMenuBinding;
import app.binding.MainScreenBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NfcMainDispatchTask implements Runnable {
    public final /* synthetic */ int actionId;
    public final /* synthetic */ int param;
    public final /* synthetic */ Object target;

    /**
     * Argument order differs from field order: the first int becomes param and the second becomes
     * actionId.
     */
    public /* synthetic */ NfcMainDispatchTask(int i, int i2, Object obj) {
        this.actionId = i2;
        this.target = obj;
        this.param = i;
    }

    public final void run() {
        int i = this.param;
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                int i2 = NfcMainActivity.retryCount;
                NfcMainActivity nfcMainActivity = (NfcMainActivity) obj;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                nfcMainActivity.dismissProgressBar();
                // The notice appears only when param is 0 and the activity is not on its first
                // card. Once the static flag is set it is cleared either way, so a later run skips
                // the notice.
                if (NfcMainActivity.isPopupShown) {
                    if (i == 0 && !nfcMainActivity.isFirstCard) {
                        String string = nfcMainActivity.getString(2132017394);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        nfcMainActivity.showNoticeDialog(string);
                    }
                    NfcMainActivity.isPopupShown = false;
                    return;
                }
                return;
            case 1:
                com.applovin.impl.adview.b.r((com.applovin.impl.adview.b) obj, i);
                return;
            case 2:
                com.applovin.impl.adview.s_2.f((com.applovin.impl.adview.s_2) obj, i);
                return;
            case 3:
                com.applovin.impl.sdk.i_2.b((com.applovin.impl.sdk.i_2.a_2) obj, i);
                return;
            case 4:
                MaxAdPlacer.b((MaxAdPlacer) obj, i);
                return;
            case 5:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.setState(i);
                return;
            case 6:
                NfcMainFragment nfcMainFragment = (NfcMainFragment) obj;
                Intrinsics.checkNotNullParameter(nfcMainFragment, "this$0");
                MainScreenBinding mainScreenBinding = nfcMainFragment.getBinding();
                Intrinsics.checkNotNull(mainScreenBinding);
                TextView textView = (TextView) mainScreenBinding.dotsIndicator;
                // Pages are shown 1-based against the adapter's item count, for example param 2
                // with 5 items gives "3/5".
                textView.setText((i + 1) + "/" + nfcMainFragment.getMAdapter().items.size());
                return;
            case 7:
                NfcMainMenuFragment nfcMainMenuFragment = (NfcMainMenuFragment) obj;
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                FragmentMenuBinding fragmentMenuBinding = nfcMainMenuFragment.getBinding();
                Intrinsics.checkNotNull(fragmentMenuBinding);
                TextView textView2 = fragmentMenuBinding.pageCountText;
                // The same 1-based counter, for the menu pager, is written to pageCountText.
                textView2.setText((i + 1) + "/" + nfcMainMenuFragment.getAdapter().items.size());
                return;
            default:
                ((ResourcesCompat.FontCallback) obj).onFontRetrievalFailed(i);
                return;
        }
    }
}
