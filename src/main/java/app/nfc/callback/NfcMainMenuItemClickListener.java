/*
 * Handles clicks on menu entries, choosing a branch by the actionId given at construction. Most
 * branches start an activity with the fragment's host activity as context. Two of them open
 * ActivityProvisionView with a directUrl path and isChecked set to false. One branch opens the
 * slide-up menu overlay and enables the back callback, and another navigates to the pictograph
 * screen. No analytics events are logged here, unlike the other menu listener.
 */
package app.nfc.callback;

import app.binding.FragmentMenuBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;

import app.zalbenix.config.Utility;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityProvisionView;
import com.torbelio.cashbeecharge.activity.ActivityUseGuide;
import com.torbelio.cashbeecharge.activity.ActivityUseTerms;
import com.torbelio.cashbeecharge.event.ActivityEvent;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import com.torbelio.cashbeecharge.notice.ActivityNotiList;
import com.torbelio.cashbeecharge.notice.ActivityTimeLine;

import kotlin.jvm.internal.Intrinsics;

public final class NfcMainMenuItemClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 pick a branch, and anything else opens ActivityUseTerms without animation,
     * like action 2. Several ids share a screen: 0 and 5 open ActivityNotiList, and 4 and 8 open
     * ActivityEvent.
     */
    public final int actionId;
    public final NfcMainMenuFragment fragment;

    public NfcMainMenuItemClickListener(NfcMainMenuFragment nfcMainMenuFragment, int i) {
        this.actionId = i;
        this.fragment = nfcMainMenuFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        NfcMainMenuFragment nfcMainMenuFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent = new Intent(nfcMainMenuFragment.getActivity(), ActivityNotiList.class);
                nfcMainMenuFragment.startActivity(intent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                // menuState 2 is set first. If backCallback was never assigned, the branch throws
                // UninitializedPropertyAccessException before any view changes.
                nfcMainMenuFragment.menuState = 2;
                OnBackPressedCallback onBackPressedCallback2 = nfcMainMenuFragment.backCallback;
                if (onBackPressedCallback2 != null) {
                    onBackPressedCallback2.setEnabled(true);
                    FragmentMenuBinding fragmentMenuBinding = nfcMainMenuFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentMenuBinding);
                    // Visibility 0 is View.VISIBLE. The overlay is shown and its touch and close
                    // views are made clickable before the panel moves.
                    fragmentMenuBinding.overlayView.setVisibility(0);
                    FragmentMenuBinding fragmentMenuBinding2 = nfcMainMenuFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentMenuBinding2);
                    fragmentMenuBinding2.overlayTouchView.setClickable(true);
                    FragmentMenuBinding fragmentMenuBinding3 = nfcMainMenuFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentMenuBinding3);
                    fragmentMenuBinding3.overlayCloseView.setClickable(true);
                    FragmentMenuBinding fragmentMenuBinding4 = nfcMainMenuFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentMenuBinding4);
                    FragmentMenuBinding fragmentMenuBinding5 = nfcMainMenuFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentMenuBinding5);
                    // Slide the menu panel up by its own height.
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.w(fragmentMenuBinding4.slideMenuLayout, "translationY", new float[]{-(float) fragmentMenuBinding5.slideMenuLayout.getMeasuredHeight()}, 300L);
                    // The second check reads the same backCallback field, so a null here throws
                    // just like the first check.
                    OnBackPressedCallback onBackPressedCallback3 = nfcMainMenuFragment.backCallback;
                    if (onBackPressedCallback3 != null) {
                        onBackPressedCallback3.setEnabled(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent2 = new Intent(nfcMainMenuFragment.getActivity(), ActivityUseTerms.class);
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the terms screen opens without a
                // transition; the default branch does the same.
                intent2.addFlags(65536);
                nfcMainMenuFragment.startActivity(intent2);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent3 = new Intent(nfcMainMenuFragment.getActivity(), ActivityProvisionView.class);
                // Utility.terminalId selects the directUrl. A null id, any id other than the three
                // listed, and the first listed id all get the helper-built path from the prefix,
                // the id and the suffix. Each of the other two ids gets its own fixed path with
                // that id embedded.
                String str = Utility.terminalId;
                String concat3 = (str == null || !(Intrinsics.areEqual(str, "1022471071") || Intrinsics.areEqual(str, "1022665371") || Intrinsics.areEqual(str, "1022665372"))) ? androidx.privacysandbox.ads.adservices.java.internal.a_2.i("0001/0/01/1/1/2/1/initialCustcntrUsGudBasCusVer3.do?pdpmDvCd=1&srchPdpmDvCd=1&etrChnlMchtNo=", Utility.terminalId, "&cshbDvMobCd=00&cshbDvMobCd=03&usStplDvMobCd=02&usStplVerVl=2") : Intrinsics.areEqual(str, "1022471071") ? androidx.privacysandbox.ads.adservices.java.internal.a_2.i("0001/0/01/1/1/2/1/initialCustcntrUsGudBasCusVer3.do?pdpmDvCd=1&srchPdpmDvCd=1&etrChnlMchtNo=", Utility.terminalId, "&cshbDvMobCd=00&cshbDvMobCd=03&usStplDvMobCd=02&usStplVerVl=2") : Intrinsics.areEqual(str, "1022665371") ? "0001/0/01/1/1/2/1/initialTorbeLioForginCustcntrUsGudBasCusVer1.do?srchPdpmDvCd=2rUsGudBasCusVer1.do?srchPdpmDvCd=2&pdpmDvCd=2&etrChnlMchtNo=1022665371&usStplDvMobCd=02&cshbDvMobCd=03&usStplVerVl=2" : "0001/0/01/1/1/2/1/initialTorbeLioForginCustcntrUsGudBasCusVer1.do?srchPdpmDvCd=2rUsGudBasCusVer1.do?srchPdpmDvCd=2&pdpmDvCd=2&etrChnlMchtNo=1022665372&usStplDvMobCd=02&cshbDvMobCd=03&usStplVerVl=2";
                // ActivityProvisionView receives the chosen path and isChecked false, the same two
                // extras that action 10 sends.
                intent3.putExtra("directUrl", concat3);
                intent3.putExtra("isChecked", false);
                nfcMainMenuFragment.startActivity(intent3);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent4 = new Intent(nfcMainMenuFragment.getActivity(), ActivityEvent.class);
                nfcMainMenuFragment.startActivity(intent4);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent5 = new Intent(nfcMainMenuFragment.getActivity(), ActivityNotiList.class);
                nfcMainMenuFragment.startActivity(intent5);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent6 = new Intent(nfcMainMenuFragment.getActivity(), ActivityTimeLine.class);
                nfcMainMenuFragment.startActivity(intent6);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent7 = new Intent(nfcMainMenuFragment.getActivity(), ActivityUseGuide.class);
                nfcMainMenuFragment.startActivity(intent7);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent8 = new Intent(nfcMainMenuFragment.getActivity(), ActivityEvent.class);
                nfcMainMenuFragment.startActivity(intent8);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                NavController navController = nfcMainMenuFragment.navController;
                if (navController != null) {
                    // Like the other navigations, a null navController throws here instead of
                    // ignoring the click.
                    navController.navigate(R.id.fcp_pictograph_fragment, (Bundle) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 10:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent9 = new Intent(nfcMainMenuFragment.getActivity(), ActivityProvisionView.class);
                // This path is fixed and does not depend on terminalId, unlike action 3.
                intent9.putExtra("directUrl", "0001/0/01/1/1/2/1/initialCustcntrUsGudBasCusVer3.do?pdpmDvCd=1&srchPdpmDvCd=1&etrChnlMchtNo=1000103935&cshbDvMobCd=00&cshbDvMobCd=03&usStplDvMobCd=02&usStplVerVl=2");
                intent9.putExtra("isChecked", false);
                nfcMainMenuFragment.startActivity(intent9);
                return;
            default:
                Intrinsics.checkNotNullParameter(nfcMainMenuFragment, "this$0");
                Intent intent10 = new Intent(nfcMainMenuFragment.getActivity(), ActivityUseTerms.class);
                intent10.addFlags(65536);
                nfcMainMenuFragment.startActivity(intent10);
                return;
        }
    }
}
