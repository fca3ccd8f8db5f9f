package com.google.common.util.concurrent;

import android.app.Application;

import androidx.core.util.Consumer;

import app.dispatch.IntroTimer;
import app.event.ShareImageTask;

import com.facebook.share.model.SharePhotoContent;
import com.google.firebase.platforminfo.CallbackHandler;
import com.torbelio.cashbeecharge.activity.ActivityIntro;

import net.melvivio.droidx3.common.SerialExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable whose job is picked by kind. c holds the owner (or the first object of the three-argument
 * form) and b_3 the argument; IntroTimer and CallbackHandler read both back. flag is kept as given;
 * every caller passes false and no kind reads it.
 */
public final class h0_2 implements Runnable {
    public final int kind;
    public final Object c;
    public final Object b_3;
    public final boolean flag;

    public h0_2(Object owner, int kind, Object arg, boolean flag) {
        this.kind = kind;
        this.c = owner;
        this.b_3 = arg;
        this.flag = flag;
    }

    public h0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.c = first;
        this.b_3 = second;
        this.flag = false;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The guardian passed the age check: register the guardian's CI (the "ciNo" of the JSON
            // in b_3) for the under-14 agreement. CallbackHandler kind 22 goes on to the user info
            // lookup on success.
            case 4: {
                ActivityIntro intro = (ActivityIntro) this.c;
                String ciNo;
                try {
                    ciNo = new JSONObject((String) this.b_3).getString("ciNo");
                } catch (JSONException e) {
                    intro.showFailDialog(e.getMessage());
                    return;
                }
                intro.request.setPlate14ParentCiReg(ciNo, new CallbackHandler(this, 22));
                return;
            }
            // The NfcMainActivity intent is in b_3. IntroTimer starts it and finishes the intro once
            // the intro animation has ended, or after 3 s at the latest.
            case 5:
                new IntroTimer(this).start();
                return;
            // Photo share content built from the downloaded event image goes to the share dialog.
            case 9:
                ((ShareImageTask) this.c).detail.shareDialog.show((SharePhotoContent) this.b_3);
                return;
            // Activity recreation: mark the token of the activity being recreated.
            case 11:
                app.reflect.ReflectionSupport.setField(this.c, "currentlyRecreatingToken", this.b_3);
                return;
            // Activity recreation is over: drop the lifecycle callbacks again.
            case 12:
                ((Application) this.c).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.b_3);
                return;
            // Hands the callable's result to the consumer on the handler's thread.
            case 15:
                ((Consumer) this.c).accept(this.b_3);
                return;
            // SerialExecutor: run the queued task, then start the next one even if it threw.
            case 26:
                try {
                    ((Runnable) this.b_3).run();
                } finally {
                    ((SerialExecutor) this.c).scheduleNext();
                }
                return;
            default:
                return;
        }
    }
}
