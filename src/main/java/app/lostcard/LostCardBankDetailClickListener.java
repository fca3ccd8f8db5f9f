/*
 * Handles two kinds of click for a LostCardBankDetailFragment. Mode 0 triggers back navigation,
 * and any other mode opens a confirmation dialog built with the context of the fragment's host
 * activity.
 */
package app.lostcard;

import android.content.Context;
import android.view.View;

import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankDetailFragment;

import app.dialog.CommonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LostCardBankDetailClickListener implements View.OnClickListener {
    // Selects which click action of the fragment this listener performs
    public final int mode;
    public final LostCardBankDetailFragment fragment;

    public LostCardBankDetailClickListener(LostCardBankDetailFragment lostCardBankDetailFragment, int i) {
        this.mode = i;
        this.fragment = lostCardBankDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 takes the back branch. Every other value, not just 1, opens the dialog.
        switch (this.mode) {
            case 0: {
                LostCardBankDetailFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Back navigation goes through the activity's OnBackPressedDispatcher, so any
                // enabled callbacks registered there run before the default back handling.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                LostCardBankDetailFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String str = Intrinsics.areEqual("bankCancel", "blCancel") ? "분실신고를 해제하시겠어요?" : "분실신고 해제 시 잔액 환급은 자동 취소됩니다.\n\n분실신고를 해제하시겠어요?";
                HceBaseActivity activity = fragment.getHostActivity();
                // Throws if the fragment has no host activity at click time.
                Intrinsics.checkNotNull(activity);
                Context context = activity.getContext();
                CommonDialog commonDialog = new CommonDialog(context, "안내", str, "취소", "확인", new com.google.firebase.iid.h_2(fragment));
                // The dialog cannot be dismissed with the back key or an outside touch, so it
                // closes only through its own controls.
                commonDialog.setCancelable(false);
                if (!commonDialog.isShowing()) {
                    commonDialog.show();
                    return;
                }
                return;
            }
        }
    }
}
