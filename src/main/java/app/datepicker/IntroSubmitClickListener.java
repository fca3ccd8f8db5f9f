/*
 * Handles clicks on the foreign registration form: mode 0 acts as Back and any other mode submits.
 * Submitting gathers the values that IntroTextWatcher and IntroRegClickListener stored on the
 * fragment into a JSONObject, then copies each one out into static fields on ActivityIntro. It
 * then saves the phone number and hands off to an IntroTask with mode 5 on the activity's
 * executor.
 */
package app.datepicker;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.zalbenix.config.Utility;
import app.dispatch.IntroTask;
import app.zalbenix.transport.ZalbenixClient;

import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class IntroSubmitClickListener implements View.OnClickListener {
    public final int mode;

    public final IntroForeighnRegFragment fragment;

    public final ActivityIntro activity;

    public IntroSubmitClickListener(IntroForeighnRegFragment introForeighnRegFragment, ActivityIntro activityIntro, int mode) {
        this.mode = mode;
        this.fragment = introForeighnRegFragment;
        this.activity = activityIntro;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ActivityIntro activityIntro = this.activity;
            IntroForeighnRegFragment introForeighnRegFragment = this.fragment;
            switch (this.mode) {
                case 0:
                    Intrinsics.checkNotNullParameter(introForeighnRegFragment, "this$0");
                    Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                    introForeighnRegFragment.clearFocusAndHideKeyboard();
                    // The back press is forwarded only when pendingStep is not 0; with pendingStep
                    // 0, the click only hides the keyboard.
                    if (introForeighnRegFragment.pendingStep != 0) {
                        activityIntro.getOnBackPressedDispatcher().onBackPressed();
                    }
                    break;
                default:
                    Intrinsics.checkNotNullParameter(introForeighnRegFragment, "this$0");
                    Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                    introForeighnRegFragment.clearFocusAndHideKeyboard();
                    Activity activity = introForeighnRegFragment.getActivity();
                    View currentFocus = activity != null ? activity.getCurrentFocus() : null;
                    // Hides the keyboard again against the window of the view the activity has
                    // focused; with no activity or no focused view, a null token is passed.
                    if (introForeighnRegFragment.getInputMethodManager().isActive()) {
                        introForeighnRegFragment.getInputMethodManager().hideSoftInputFromWindow(currentFocus != null ? currentFocus.getWindowToken() : null, 0);
                    }
                    JSONObject jSONObject = new JSONObject();
                    // AUTH_USER_NAME joins password (surname text) and email (given-name text)
                    // with no separator, so "AB" and "CD" give "ABCD". USER_CELNO joins
                    // countryCode and phoneNumber the same way, and USER_BIRTH_DATE takes
                    // countryName from the date picker.
                    jSONObject.put("AUTH_USER_NAME", introForeighnRegFragment.password + introForeighnRegFragment.email);
                    jSONObject.put("USER_CELNO", introForeighnRegFragment.countryCode + introForeighnRegFragment.phoneNumber);
                    jSONObject.put("USER_BIRTH_DATE", introForeighnRegFragment.countryName);
                    // If a value passed to put is null, org.json removes that key, and the
                    // matching optString below returns an empty string instead of failing.
                    jSONObject.put("USER_GENDER_CODE", introForeighnRegFragment.gender);
                    jSONObject.put("country", introForeighnRegFragment.selectedCountry);
                    jSONObject.put("emailaddress", introForeighnRegFragment.nationality);
                    ((FrameLayout) activityIntro.viewBinding.c).setVisibility(8);
                    // These are static fields, so they outlive this fragment and listener; each
                    // submit overwrites all six.
                    ActivityIntro.foreignRegName = jSONObject.optString("AUTH_USER_NAME");
                    ActivityIntro.foreignRegPhone = jSONObject.optString("USER_CELNO");
                    ActivityIntro.foreignRegNation = jSONObject.optString("USER_BIRTH_DATE");
                    ActivityIntro.foreignRegDetail = jSONObject.optString("USER_GENDER_CODE");
                    ActivityIntro.foreignRegOption = jSONObject.optString("country");
                    ActivityIntro.foreignRegExtra = jSONObject.optString("emailaddress");
                    String userName1 = ActivityIntro.foreignRegName;
                    String userName2 = ActivityIntro.foreignRegName;
                    String userName3 = ActivityIntro.foreignRegName;
                    String userName4 = ActivityIntro.foreignRegName;
                    String userName5 = ActivityIntro.foreignRegName;
                    String userName6 = ActivityIntro.foreignRegName;
                    String userName7 = ActivityIntro.foreignRegName;
                    String str = ActivityIntro.foreignRegPhone;
                    // The phone number is saved as the preference "celNo" and set on ZalbenixClient
                    // before the background task is queued.
                    Utility.savePreference(activityIntro, "celNo", str);
                    ZalbenixClient.getInstance(activityIntro).phoneNumber = str;
                    // The preference and the client's phone number are both set before the task is
                    // handed to the executor, so they are in place when IntroTask starts.
                    activityIntro.executor.execute(new IntroTask(activityIntro, 5));
                    break;
            }
        } catch (Throwable th) {
            // Any exception, including a JSONException from put, leaves onClick through
            // sneakyThrow unchanged. The throw keyword is there only because the helper's return
            // type is RuntimeException; the helper never returns.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is unchecked, so the original Throwable is thrown
        // as it is, without wrapping.
        throw (T) thrown;
    }
}
