/*
 * One click-listener class serves two controls of CallServiceFragment, chosen by the action code
 * given at construction. Action 0 runs the activity's back-press handling, and any other value
 * opens the phone dialer.
 */
package app.nfc.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torbelio.cashbeecharge.fragment.menu.CallServiceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CallServiceClickListener implements View.OnClickListener {
   // 0: 뒤로 가기, 그 외: 전화 걸기 화면 열기
   public final int action;
   public final CallServiceFragment fragment;

   public CallServiceClickListener(CallServiceFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            CallServiceFragment backFragment = this.fragment;
            Intrinsics.checkNotNullParameter(backFragment, "this$0");
            // Going through the OnBackPressedDispatcher lets registered back callbacks run before
            // the default back behaviour.
            backFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
         default:
            CallServiceFragment dialFragment = this.fragment;
            Intrinsics.checkNotNullParameter(dialFragment, "this$0");
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:0000-0000"));
            dialFragment.startActivity(dialIntent);
      }
   }
}
