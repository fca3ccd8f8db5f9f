package com.google.common.reflect;

import android.os.Bundle;

import app.dispatch.CallbackTask;
import app.dispatch.IntroTask;
import app.wrapper.AppPrefs;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torbelio.cashbeecharge.activity.ActivityIntro;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of three objects whose role is picked by kind. As a view binding (kinds 6 and 8 to 14)
 * c is the root view, b_3 and d the two child views the screen uses. Kind 3 is the Facebook
 * "graph me" callback of the token login (bundle, handler, request) and kind 0 the listener of the
 * FCM token request (intro, token holder).
 */
public final class w_2 implements OnCompleteListener<String>, Utility.GraphMeRequestWithCacheCallback {
    public final int kind;
    public final Object c;
    public final Object b_3;
    public final Object d;

    public w_2(Object root, int kind, Object first, Object second) {
        this.kind = kind;
        this.c = root;
        this.b_3 = first;
        this.d = second;
    }

    /** Kind 0: receives the FCM token for the intro; the token is also left in tokenHolder[0]. */
    public w_2(ActivityIntro intro, String[] tokenHolder) {
        this.kind = 0;
        this.c = intro;
        this.b_3 = tokenHolder;
        this.d = null;
    }

    /**
     * Kind 0: the token is registered as this device's push key together with the advertising id;
     * CallbackHandler kind 25 then continues the intro. Without a token the registration is skipped
     * and the intro goes on with the event info check.
     */
    @Override
    public void onComplete(Task<String> task) {
        ActivityIntro intro = (ActivityIntro) this.c;
        String token = task.isSuccessful() ? task.getResult() : null;
        if (token == null) {
            intro.executor.execute(new IntroTask(intro, 11));
            return;
        }
        ((String[]) this.b_3)[0] = token;
        intro.executor.execute(new CallbackTask(intro, 0, token, AppPrefs.getString(intro, "Key.ADID")));
    }

    /** Kind 3: the user id found with the access token completes the login. */
    @Override
    public void onSuccess(JSONObject userInfo) {
        Bundle result = (Bundle) this.c;
        try {
            result.putString("com.facebook.platform.extra.USER_ID", userInfo == null ? null : userInfo.getString("id"));
            ((GetTokenLoginMethodHandler) this.b_3).onComplete((LoginClient.Request) this.d, result);
        } catch (JSONException e) {
            fail(e.getMessage());
        }
    }

    /** Kind 3: without the user id the login ends with an error. */
    @Override
    public void onFailure(FacebookException error) {
        fail(error == null ? null : error.getMessage());
    }

    private void fail(String message) {
        LoginClient client = ((GetTokenLoginMethodHandler) this.b_3).getLoginClient();
        client.complete(LoginClient.Result.Companion.createErrorResult(client.getPendingRequest(), "Caught exception", message));
    }
}
