/*
 * Holds one intro step per kind and is run either on the activity's executor or through
 * runOnUiThread. Kind 0 posts kind 1 to the UI thread. Kind 1 sets up the fragment manager and
 * shows a new auth fragment, and kind 2 only shows the container. Most other kinds send one server
 * request through the activity's request object, many built from the static foreignReg* fields,
 * and pass the response to a handler wrapping this task. Kind 7 configures Crashlytics, and kind
 * 10 checks the legal guardian's age before sending the CI.
 */
package app.dispatch;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import app.zalbenix.config.Utility;

import com.google.common.util.concurrent.h0_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.platforminfo.CallbackHandler;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.fragment.intro.IntroAuthFragment;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Runnable that picks one intro step by kind. Server-call kinds pass this task, with a different
 * number per kind, to CallbackHandler as the last argument of the request.
 */
public final class IntroTask implements Runnable {
    public final int kind;
    public final ActivityIntro intro;

    public IntroTask(ActivityIntro introVar, int i) {
        this.kind = i;
        this.intro = introVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                final ActivityIntro activityIntro = this.intro;
                // Kind 0 may be called off the main thread, so the fragment work is posted again
                // as kind 1 on the UI thread.
                activityIntro.runOnUiThread(new IntroTask(activityIntro, 1));
                return;
            case 1:
                final ActivityIntro activityIntro2 = this.intro;
                // This is where fragmentManager is first assigned. Before that, IntroBackCallback
                // kind 0 finishes the activity at once.
                activityIntro2.fragmentManager = activityIntro2.getSupportFragmentManager();
                activityIntro2.authFragment = new IntroAuthFragment();
                FragmentTransaction beginTransaction = activityIntro2.fragmentManager.beginTransaction();
                activityIntro2.fragmentTransaction = beginTransaction;
                beginTransaction.replace(R.id.fragment_container, activityIntro2.authFragment).commitAllowingStateLoss();
                ((FrameLayout) activityIntro2.viewBinding.c).setVisibility(0);
                return;
            case 2:
                ((FrameLayout) this.intro.viewBinding.c).setVisibility(0);
                return;
            case 3:
                // Kinds 3 to 6 and 12 read the static foreignReg* fields filled by
                // IntroResultCallback kind 1. Null or stale values go into the request as they
                // are.
                this.intro.request.getPlateMemberRegCheck(ActivityIntro.foreignRegEmail, new CallbackHandler(this, 13));
                return;
            case 4:
                this.intro.request.getPlateCiProvisionCheck(ActivityIntro.foreignRegEmail, new CallbackHandler(this, 14));
                return;
            case 5:
                this.intro.request.getPlateIOSMemberReg(ActivityIntro.foreignRegEmail, new CallbackHandler(this, 16));
                return;
            case 6:
                // Arguments in order: email, name, the M/F code in foreignRegDetail,
                // foreignRegNation, and phone.
                this.intro.request.setUserChangeInfo(ActivityIntro.foreignRegEmail, ActivityIntro.foreignRegName, ActivityIntro.foreignRegDetail, ActivityIntro.foreignRegNation, ActivityIntro.foreignRegPhone, new CallbackHandler(this, 17));
                return;
            // Turns Crashlytics collection on, with no user identifier on reports.
            case 7: {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setCrashlyticsCollectionEnabled(true);
                crashlytics.setUserId("");
                return;
            }
            case 8:
                this.intro.request.isProvision(new CallbackHandler(this, 19));
                return;
            case 9:
                final ActivityIntro activityIntro3 = this.intro;
                activityIntro3.request.getUserInfoLookup(activityIntro3.userId, Utility.getSavedToken(activityIntro3.getContext()), new CallbackHandler(this, 21));
                return;
            case 10:
                final ActivityIntro activityIntro4 = this.intro;
                // pendingText1 has to be at least eight digits in yyyyMMdd form. A null, shorter
                // or non-numeric value throws out of run.
                String str7 = activityIntro4.pendingText1;
                // Age in full years from the yyyyMMdd birth date
                Calendar calendar = Calendar.getInstance();
                int parseInt = Integer.parseInt(str7.substring(0, 4));
                int parseInt2 = Integer.parseInt(str7.substring(4, 6));
                int parseInt3 = Integer.parseInt(str7.substring(6, 8));
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH counts from
                // 0, hence the minus one.
                calendar.set(1, parseInt);
                calendar.set(2, parseInt2 - 1);
                calendar.set(5, parseInt3);
                Calendar calendar2 = Calendar.getInstance();
                // Year difference, less one if this year's birthday has not come yet. Example:
                // birth month 6, day 15, and today is month 6, day 10, nineteen years later. The
                // difference is 19, the day 15 is after 10, so the age is 18 and the check fails.
                int i = calendar2.get(1) - calendar.get(1);
                if (calendar.get(2) > calendar2.get(2) || (calendar.get(2) == calendar2.get(2) && calendar.get(5) > calendar2.get(5))) {
                    i--;
                }
                // Under 19 shows the failure dialog and stops. 19 or over goes on with
                // pendingText2.
                if (i < 19) {
                    Utility.logError("test : 19세미만");
                    activityIntro4.showFailDialog("미성년자는 법정대리인이 될 수 없습니다.");
                    return;
                } else {
                    Utility.logError("test : 19세이상 : " + activityIntro4.pendingText2);
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("ciNo", activityIntro4.pendingText2);
                        // The body is a JSON object with the single key ciNo, and the call is
                        // queued on the executor together with the activity.
                        activityIntro4.executor.execute(new h0_2(activityIntro4, 4, jSONObject.toString(), false));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
            case 11:
                final ActivityIntro activityIntro5 = this.intro;
                activityIntro5.request.getPlateEventInfoCheck(activityIntro5.userId, Utility.terminalId, new CallbackHandler(this, 26));
                return;
            case 12:
                this.intro.request.setPlateForeignUserChangeInfo(ActivityIntro.foreignRegEmail, ActivityIntro.foreignRegName, ActivityIntro.foreignRegDetail, ActivityIntro.foreignRegNation, ActivityIntro.foreignRegPhone, ActivityIntro.foreignRegOption, ActivityIntro.foreignRegExtra, new CallbackHandler(this, 27));
                return;
            case 13:
                // The app version check is sent with the fixed codes "09" and "01".
                this.intro.request.getPlateAppVersion("09", "01", new CallbackHandler(this, 28));
                return;
            default:
                // The default kind hands its response to CallbackAdapter instead of
                // CallbackHandler.
                this.intro.request.getPlateVtCino(new CallbackAdapter(this, 0));
                return;
        }
    }
}
