/*
 * Handles the confirm tap on the e-mail registration screen. It hides the keyboard, records the
 * "passEmail" preference, and queues a PlateRegisterTask on the intro activity's executor with the
 * fragment's e-mail text and an opt-in flag. The two constructor flags decide whether that flag is
 * forced to false or read from the screen's checkbox.
 */
package app.datepicker;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckBox;

import app.binding.IntroEMailRegBinding;
import app.zalbenix.config.Utility;
import app.dispatch.PlateRegisterTask;

import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.fragment.intro.IntroEMailRegFragment;

public final class EmailRegClickListener implements View.OnClickListener {
    public final IntroEMailRegBinding binding;
    public final boolean disableCheckbox;
    public final boolean forceEmailOptOut;
    public final IntroEMailRegFragment fragment;

    public EmailRegClickListener(IntroEMailRegFragment introEMailRegFragment, boolean disableCheckbox, boolean forceEmailOptOut, IntroEMailRegBinding introEMailRegBinding) {
        this.fragment = introEMailRegFragment;
        this.disableCheckbox = disableCheckbox;
        this.forceEmailOptOut = forceEmailOptOut;
        this.binding = introEMailRegBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IntroEMailRegFragment introEMailRegFragment = this.fragment;
        Intrinsics.checkNotNullParameter(introEMailRegFragment, "this$0");
        IntroEMailRegBinding introEMailRegBinding = this.binding;
        Intrinsics.checkNotNullParameter(introEMailRegBinding, "$binding");
        introEMailRegFragment.hideKeyboard();
        // The preference is saved before the task is queued, so it is set whatever the task does
        // later.
        Utility.savePreference(introEMailRegFragment.activity, "passEmail", "true");
        // The checkbox choice only counts when neither flag is set
        if (this.disableCheckbox || this.forceEmailOptOut) {
            ActivityIntro activityIntro = introEMailRegFragment.activity;
            Intrinsics.checkNotNull(activityIntro);
            String email = introEMailRegFragment.emailText;
            // This branch passes false whatever the checkbox shows, so a checked box is ignored
            // here.
            activityIntro.executor.execute(new PlateRegisterTask(activityIntro, false, email));
            return;
        }
        ActivityIntro activityIntro2 = introEMailRegFragment.activity;
        Intrinsics.checkNotNull(activityIntro2);
        String email2 = introEMailRegFragment.emailText;
        // The checkbox is read at click time, not when the listener was built.
        boolean isChecked = ((CheckBox) introEMailRegBinding.checkBox).isChecked();
        activityIntro2.executor.execute(new PlateRegisterTask(activityIntro2, isChecked, email2));
    }
}
