package app.dispatch;

import android.animation.ValueAnimator;

import androidx.core.view.f0_2;
import androidx.core.view.i0_2;
import androidx.core.view.m0_2;

import app.dialog.CommonDialog;
import app.report.ErrorReporter;
import app.work.WorkData;

import app.zalbenix.service.AbstractZalbeNixRequest;

/**
 * One Runnable serves seven jobs, chosen by kind. The four fields are untyped and each case casts
 * them, so a wrong argument order only shows up as a ClassCastException when run() executes.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void run() {
        switch (kind) {
            case 0:
                com.torbelio.cashbeecharge.base.HceBaseActivity activity = ((com.torbelio.cashbeecharge.activity.ActivityIntro)owner).getActivity();
                final com.google.firebase.platforminfo.CallbackHandler callbackHandler = new com.google.firebase.platforminfo.CallbackHandler(this, 29);
                String title = (String)first;
                String content = (String)second;
                String okBtnText = (String)third;
                CommonDialog commonDialog = new CommonDialog(activity, title, content, null, okBtnText, callbackHandler);
                // The dialog is not cancelable, so it closes only through its button, which
                // reaches callbackHandler.
                commonDialog.setCancelable(false);
                commonDialog.show();
                return;
            case 1:
                final androidx.appcompat.view.menu.d_2 subMenu = (androidx.appcompat.view.menu.d_2)first;
                if (subMenu != null) {
                    MenuCallbackAdapter callback = (MenuCallbackAdapter)owner;
                    androidx.appcompat.view.menu.e_2 listMenuPresenter = (androidx.appcompat.view.menu.e_2)callback.target;
                    // X is true only while subMenu.b.c(false) runs, and is reset straight after.
                    listMenuPresenter.X = true;
                    subMenu.b.c(false);
                    listMenuPresenter.X = false;
                }
                // second must be non-null even when first is null, because the item is read
                // unconditionally.
                final android.view.MenuItem item = (android.view.MenuItem)second;
                if (item.isEnabled() && item.hasSubMenu())
                    ((androidx.appcompat.view.menu.i_2)third).q(item, null, 4);
                return;
            case 2:
                final m0_2 viewState = (m0_2)second;
                f0_2 viewCallback = (f0_2)third;
                // h is applied to the view before the animator starts.
                i0_2.h((android.view.View)first, viewState, viewCallback);
                ValueAnimator valueAnimator = (ValueAnimator)owner;
                valueAnimator.start();
                return;
            case 3:
                // The loop stops only when i reaches connections.c. Every connection whose b
                // equals second gets the call, not just the first match.
                for (int i = 0;; i++) {
                    androidx.media.h_2 mediaCallback = (androidx.media.h_2)owner;
                    androidx.collection.k_2 connections = mediaCallback.d.b;
                    if (i >= connections.c) {
                        return;
                    } else {
                        androidx.media.f connection = (androidx.media.f)connections.l(i);
                        if (connection.b.equals((androidx.media.F_2)second)){
                            mediaCallback.a(connection, (String)first, (android.os.Bundle)third);
                        }
                    }
                }
            case 4:
                androidx.work.impl.utils.futures.i_2 future = (androidx.work.impl.utils.futures.i_2)third;
                final java.util.UUID id = (java.util.UUID) first;
                final String workSpecId = id.toString();
                androidx.work.Logger logger = androidx.work.Logger.get();
                final String tag = androidx.work.impl.utils.D_2.c;
                WorkData data = (WorkData) second;
                logger.debug(tag, "Updating progress for " + id + " (" + data + ")");
                androidx.work.impl.utils.D_2 helper = (androidx.work.impl.utils.D_2) owner;
                // Every path ends the transaction exactly once. The inner catch ends it only when
                // logging or setException itself throws, then rethrows. Otherwise the
                // endTransaction after the try ends it.
                helper.a.beginTransaction();
                try {
                    androidx.work.impl.model.o_2 workSpec = helper.a.workSpecDao().getWorkSpec(workSpecId);
                    // This throw is caught below and handed to the future through setException, so
                    // it does not propagate out of run().
                    if (workSpec == null) {
                        throw new IllegalStateException(
                                "Calls to setProgressAsync() must complete before a ListenableWorker"
                                        + " signals completion of work by returning an instance of "
                                        + "Result.");
                    }
                    // Progress is stored only while RUNNING. Any other state only logs a warning,
                    // yet the future still completes with null and the transaction still commits.
                    if (workSpec.b == androidx.work.WorkInfo.State.RUNNING) {
                        androidx.work.impl.model.l_2 progress = new androidx.work.impl.model.l_2(workSpecId, data);
                        helper.a.workProgressDao().insert(progress);
                    } else {
                        androidx.work.Logger.get().warning(
                                tag,
                                "Ignoring setProgressAsync(...). WorkSpec ("
                                        + workSpecId
                                        + ") is not in a RUNNING state.");
                    }
                    future.set(null);
                    helper.a.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    try {
                        androidx.work.Logger.get().error(tag, "Error updating Worker progress", throwable);
                        future.setException(throwable);
                    } catch (Throwable t) {
                        helper.a.endTransaction();
                        throw t;
                    }
                }

                // This line also runs after an error was passed to the future. In that case
                // setTransactionSuccessful was skipped, so the transaction's writes are not
                // committed.
                helper.a.endTransaction();
                return;
            case 5:
                // Exceptions from sendErrorLog are printed and swallowed, and the task returns
                // normally.
                try {
                    ((AbstractZalbeNixRequest)owner).api.sendErrorLog((String)first, (String)second, (String)third);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                // The default case covers kind 6 and any unknown kind. With the kind-6
                // constructor, first is always "AA".
                try {
                    ((ErrorReporter)((androidx.work.impl.model.f)owner).b_3).sendErrorLog((String)first, (String)second, (String)third);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * first is fixed to "AA", and the two strings shift into second and third, so the caller's
     * first argument ends up in second.
     */
    public BackgroundTask(androidx.work.impl.model.f owner, String first, String second) {
        kind = 6;
        this.owner = owner;
        this.first = "AA";
        this.second = first;
        this.third = second;
    }

    /**
     * The parameter order differs from the field order. The F_2 value goes into second, which case
     * 3 matches against each connection's b.
     */
    public BackgroundTask(androidx.media.h_2 owner, androidx.media.F_2 second, String first, android.os.Bundle third) {
        kind = 3;
        this.owner = owner;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * The animator is stored in owner, which case 2 casts back to ValueAnimator before starting
     * it.
     */
    public BackgroundTask(android.view.View first, m0_2 second, f0_2 third, ValueAnimator valueAnimator) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = valueAnimator;
    }
}
