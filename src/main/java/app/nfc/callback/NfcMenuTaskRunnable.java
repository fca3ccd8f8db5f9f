/*
 * Gathers the deferred tasks of NfcMainMenuFragment into one Runnable, chosen by the action code.
 * Action 0 shows the activity's error count, and action 1 routes a menu tap by card mode and by
 * flags in the card view model. Action 2 shows progress and requests the card list, 3 starts the
 * bottom flash animation, 4 requests the refund fee, and any other value stops that animation. For
 * modeAlt, action 1 builds a new instance with action 4 and submits it to the executor from
 * getMNetworkIO. Each task reads the fragment's state when it runs, not when the Runnable was
 * built.
 */
package app.nfc.callback;

import app.binding.FragmentMenuBinding;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import androidx.navigation.NavController;

import app.zalbenix.childdiscount.CallbackDispatcher;
import app.dialog.CommonDialog;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NfcMenuTaskRunnable implements Runnable {
   // 실행할 작업 종류
   public final int action;
   public final NfcMainMenuFragment fragment;

   public NfcMenuTaskRunnable(NfcMainMenuFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0:
            NfcMainMenuFragment countFragment = this.fragment;
            Intrinsics.checkNotNullParameter(countFragment, "this$0");
            NfcMainActivity activity = countFragment.getMActivity();
            Intrinsics.checkNotNull(activity);
            // With an empty list the label is not touched; for example, three errors set the text
            // to "3".
            if (activity.errorList.size() > 0) {
               FragmentMenuBinding binding = countFragment.getBinding();
               Intrinsics.checkNotNull(binding);
               NfcMainActivity countActivity = countFragment.getMActivity();
               Intrinsics.checkNotNull(countActivity);
               String count = String.valueOf(countActivity.errorList.size());
               binding.errorCountText.setText(count);
            }
            break;
         case 1:
            NfcMainMenuFragment menuFragment = this.fragment;
            Intrinsics.checkNotNullParameter(menuFragment, "this$0");
            // restricted is true only when restrictionYn holds "N"; any other value, including
            // null, makes it false.
            boolean restricted = Intrinsics.areEqual(menuFragment.getCardViewModel().restrictionYn.getValue(), "N");
            int modeAlt = menuFragment.modeAlt;
            // When restricted is false, only modeAlt gets past this check; every other mode gets
            // the dialog. When it is true, every mode goes on to routing.
            if (!restricted && menuFragment.mode != modeAlt) {
               HceBaseActivity dialogActivity = menuFragment.getMActivity();
               Intrinsics.checkNotNull(dialogActivity);
               Context context = dialogActivity.getContext();
               CallbackDispatcher callback = new CallbackDispatcher(menuFragment, 13);
               CommonDialog dialog = new CommonDialog(context, null, "이용할 수 없는 카드입니다.", null, "확인", callback);
               // setCancelable(false) stops back presses and outside taps from closing the dialog.
               dialog.setCancelable(false);
               dialog.show();
            } else {
               int mode = menuFragment.mode;
               NavController navController;
               // mode 0 is tested before modeOneTouch and modeAlt, so it takes priority if either
               // of them equals 0.
               if (mode == 0) {
                  String cardType = (String)menuFragment.getCardViewModel().statusCode.getValue();
                  if (cardType != null) {
                     // Status codes "" and "9" share one destination and "1" has another; any
                     // other code, or null, does nothing.
                     switch (cardType) {
                        case "":
                        case "9":
                           navController = menuFragment.navController;
                           if (navController == null) {
                              // throwUninitializedPropertyAccessException always throws, so the
                              // throw null after it is never reached.
                              Intrinsics.throwUninitializedPropertyAccessException("navController");
                              throw null;
                           }

                           navController.navigate(2131361985, null);
                           return;
                        case "1":
                           navController = menuFragment.navController;
                           if (navController == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("navController");
                              throw null;
                           }

                           navController.navigate(2131361986, null);
                     }
                  }
               } else if (mode == menuFragment.modeOneTouch) {
                  // A null registration flag does nothing; any value other than "Y" shows the
                  // notice instead of navigating.
                  String discountYn = (String)menuFragment.getCardViewModel().registrationFlag.getValue();
                  if (discountYn != null) {
                     if (!discountYn.equals("Y")) {
                        NfcMainActivity notiActivity = menuFragment.getMActivity();
                        Intrinsics.checkNotNull(notiActivity);
                        notiActivity.showNoticeDialog("할인 신청을 할수 없는 카드 입니다.");
                     } else {
                        String discountStatus = (String)menuFragment.getCardViewModel().discountFlag.getValue();
                        if (discountStatus != null) {
                           // A discount flag of "" or "0" goes to the first destination; any other
                           // non-null value takes the a_2.B path with wayFrom set to "inMenu".
                           if (discountStatus.equals("") || discountStatus.equals("0")) {
                              navController = menuFragment.navController;
                              if (navController == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("navController");
                                 throw null;
                              }

                              navController.navigate(2131361976, null);
                           } else {
                              navController = menuFragment.navController;
                              if (navController == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("navController");
                                 throw null;
                              }

                              androidx.privacysandbox.ads.adservices.java.internal.a_2.B("wayFrom", "inMenu", navController, 2131361978);
                           }
                        }
                     }
                  }
               } else if (mode == modeAlt) {
                  // The refund request is not run inline; it is queued as action 4 on the
                  // fragment's network executor.
                  menuFragment.getMNetworkIO().execute(new NfcMenuTaskRunnable(menuFragment, 4));
               }
            }
            break;
         case 2:
            TorbeLioBaseFragment listFragment = (TorbeLioBaseFragment)this.fragment;
            Intrinsics.checkNotNullParameter(listFragment, "this$0");
            HceBaseActivity progressActivity = listFragment.getMActivity();
            Intrinsics.checkNotNull(progressActivity);
            // Progress is shown before the card-list request is made.
            progressActivity.showProgressBar();
            listFragment.getZalbenixPlate().getPlateMainCardList();
            break;
         case 3:
            NfcMainMenuFragment startFragment = this.fragment;
            Intrinsics.checkNotNullParameter(startFragment, "this$0");
            // The flash animation must already be set; if it is null, an
            // UninitializedPropertyAccessException naming flashAnimationBottom is thrown.
            AnimationDrawable startAnimation = startFragment.getAnimationDrawable();
            if (startAnimation != null) {
               startAnimation.start();
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
               throw null;
            }
            break;
         case 4:
            TorbeLioBaseFragment refundFragment = (TorbeLioBaseFragment)this.fragment;
            Intrinsics.checkNotNullParameter(refundFragment, "this$0");
            refundFragment.getZalbenixPlate().requestRefundFee();
            break;
         // Every code other than 0 to 4, negative values included, ends up here and stops the
         // animation.
         default:
            NfcMainMenuFragment stopFragment = this.fragment;
            Intrinsics.checkNotNullParameter(stopFragment, "this$0");
            AnimationDrawable stopAnimation = stopFragment.getAnimationDrawable();
            if (stopAnimation != null) {
               stopAnimation.stop();
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
               throw null;
            }
      }
   }
}
