/*
 * Packs one of several deferred actions into a Runnable. The kind field chooses the branch in run,
 * and owner, first, second and third are untyped slots whose meaning and cast type depend on that
 * kind. Kind 0 shows an intro dialog, 1 closes a submenu and performs a menu item, 2 dispatches an
 * insets-animation start and then starts an animator, 3 notifies matching media connections, 4
 * records work progress inside a database transaction, and 5 and the default send an error log.
 * The typed constructors fix the kind and slot layout. The generic one relies on the caller to
 * match them, and a mismatch surfaces as a ClassCastException only when run executes.
 */
package app.dispatch;

import static app.reflect.ReflectionSupport.*;
import android.animation.ValueAnimator;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.WindowInsetsAnimationCompat;

import app.dialog.CommonDialog;
import app.charge.ChargeService;
import androidx.work.Data;

import app.zalbenix.service.AbstractZalbeNixRequest;

public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch of run. Every constructor except the generic one sets it itself.
     */
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Generic constructor. Kinds 0 to 5 have their own branch, and any other value falls to the
     * default error-log branch. Each slot must already hold the type that branch casts it to.
     */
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
                // Kind 0 expects owner to be an ActivityIntro, and the dialog is built on the
                // activity it returns.
                com.torbelio.cashbeecharge.base.HceBaseActivity activity = ((com.torbelio.cashbeecharge.activity.ActivityIntro)owner).getActivity();
                // The listener is constructed around this task, so the dialog's button callback
                // holds a reference back to it.
                final com.google.firebase.platforminfo.CallbackHandler callbackHandler = new com.google.firebase.platforminfo.CallbackHandler(this, 29);
                String title = (String)first;
                String content = (String)second;
                String okBtnText = (String)third;
                CommonDialog commonDialog = new CommonDialog(activity, title, content, null, okBtnText, callbackHandler);
                // Because the dialog is not cancelable, back or an outside touch cannot dismiss
                // it; the user has to answer through its button.
                commonDialog.setCancelable(false);
                commonDialog.show();
                return;
            case 1:
                // Kind 1: first is the submenu holder, second the clicked item and third the menu
                // that performs it. Owner is a CallbackAdapter whose target is the presenter that
                // gets the flag.
                final Object subMenu = first;
                if (subMenu != null) {
                    CallbackAdapter callback = (CallbackAdapter)owner;
                    Object listMenuPresenter = callback.target;
                    // mShouldCloseImmediately is true only while the menu closes, and is reset straight after.
                    setField(listMenuPresenter, "mShouldCloseImmediately", true);
                    ((MenuBuilder)field(subMenu, "menu")).close(false);
                    setField(listMenuPresenter, "mShouldCloseImmediately", false);
                }
                final android.view.MenuItem item = (android.view.MenuItem)second;
                // The item's action runs only when it is enabled and has a submenu. Otherwise the
                // task only closes the old submenu, if there was one.
                if (item.isEnabled() && item.hasSubMenu())
                    ((MenuBuilder)third).performItemAction(item, null, 4);
                return;
            case 2:
                // Kind 2 follows the four-argument constructor's layout: first is the view, second
                // the animation, third its bounds and owner the animator.
                final WindowInsetsAnimationCompat viewState = (WindowInsetsAnimationCompat)second;
                WindowInsetsAnimationCompat.BoundsCompat viewCallback = (WindowInsetsAnimationCompat.BoundsCompat)third;
                // dispatchOnStart is applied to the view before the animator starts.
                invoke("androidx.core.view.WindowInsetsAnimationCompat$Impl21", "dispatchOnStart", (android.view.View)first, viewState, viewCallback);
                ValueAnimator valueAnimator = (ValueAnimator)owner;
                valueAnimator.start();
                return;
            case 3:
                // The loop stops only when i reaches connections.size(). Every connection whose browserInfo
                // equals second gets the call, not just the first match.
                for (int i = 0;; i++) {
                    // Owner is read on each pass, and the connection map is fetched again through
                    // the outer instance (this$0). The size check therefore uses the current map.
                    Object mediaCallback = owner;
                    androidx.collection.ArrayMap connections = (androidx.collection.ArrayMap)field(field(mediaCallback, "this$0"), "mConnections");
                    if (i >= connections.size()) {
                        return;
                    } else {
                        Object connection = connections.valueAt(i);
                        if (field(connection, "browserInfo").equals((androidx.media.MediaSessionManager.RemoteUserInfo)second)){
                            invoke(mediaCallback, "notifyChildrenChangedOnHandler", connection, (String)first, (android.os.Bundle)third);
                        }
                    }
                }
            case 4:
                // Kind 4: owner holds mWorkDatabase, first is the work id, second the progress
                // Data and third the future that reports the outcome.
                androidx.work.impl.utils.futures.SettableFuture future = (androidx.work.impl.utils.futures.SettableFuture)third;
                final java.util.UUID id = (java.util.UUID) first;
                final String workSpecId = id.toString();
                androidx.work.Logger logger = androidx.work.Logger.get();
                final String tag = androidx.work.Logger.tagWithPrefix("WorkProgressUpdater");
                Data data = (Data) second;
                logger.debug(tag, "Updating progress for " + id + " (" + data + ")");
                androidx.work.impl.WorkDatabase database = (androidx.work.impl.WorkDatabase) field(owner, "mWorkDatabase");
                // The lookup and the insert share one transaction. endTransaction is reached on
                // every path: at the bottom after success or a handled error, or in the inner
                // catch just before rethrowing.
                database.beginTransaction();
                try {
                    androidx.work.impl.model.WorkSpec workSpec = database.workSpecDao().getWorkSpec(workSpecId);
                    // A missing WorkSpec is treated as an error. The catch below logs it and puts
                    // it on the future instead of letting it leave run.
                    if (workSpec == null) {
                        throw new IllegalStateException(
                                "Calls to setProgressAsync() must complete before a ListenableWorker"
                                        + " signals completion of work by returning an instance of "
                                        + "Result.");
                    }
                    // Progress is stored only while the work is RUNNING. Any other state logs a
                    // warning and still completes the future with null.
                    if (workSpec.state == androidx.work.WorkInfo.State.RUNNING) {
                        androidx.work.impl.model.WorkProgress progress = new androidx.work.impl.model.WorkProgress(workSpecId, data);
                        database.workProgressDao().insert(progress);
                    } else {
                        androidx.work.Logger.get().warning(
                                tag,
                                "Ignoring setProgressAsync(...). WorkSpec ("
                                        + workSpecId
                                        + ") is not in a RUNNING state.");
                    }
                    // The future is completed before the transaction is marked successful, so
                    // waiters get null whether progress was written or skipped.
                    future.set(null);
                    database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    // If logging or setException itself throws, the transaction is ended here and
                    // the throwable propagates out of run. Otherwise control falls through to the
                    // endTransaction below.
                    try {
                        androidx.work.Logger.get().error(tag, "Error updating Worker progress", throwable);
                        future.setException(throwable);
                    } catch (Throwable t) {
                        database.endTransaction();
                        throw t;
                    }
                }

                database.endTransaction();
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
                // Covers kind 6 from the three-argument constructor and any other unhandled kind.
                // The casts sit inside the try, so an owner of the wrong type is caught and
                // printed like any other failure.
                try {
                    ((ChargeService)((androidx.work.impl.model.f)owner).b_3).sendErrorLog((String)first, (String)second, (String)third);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Fixes kind 6, which run routes to its default branch. The two strings shift into second and
     * third so that first can carry a fixed leading argument for sendErrorLog.
     */
    public BackgroundTask(androidx.work.impl.model.f owner, String first, String second) {
        kind = 6;
        this.owner = owner;
        this.first = "AA";
        this.second = first;
        this.third = second;
    }

    /**
     * The parameter order differs from the field order. The RemoteUserInfo goes into second, which case
     * 3 matches against each connection's browserInfo.
     */
    public BackgroundTask(Object owner, androidx.media.MediaSessionManager.RemoteUserInfo second, String first, android.os.Bundle third) {
        kind = 3;
        this.owner = owner;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Fixes kind 2. The animator goes into owner so run can start it after dispatchOnStart.
     */
    public BackgroundTask(android.view.View first, WindowInsetsAnimationCompat second, WindowInsetsAnimationCompat.BoundsCompat third, ValueAnimator valueAnimator) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = valueAnimator;
    }
}
