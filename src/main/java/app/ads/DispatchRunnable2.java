package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.EmojiCompat$MetadataRepoLoaderCallback;
import androidx.emoji2.text.v_2;
import androidx.emoji2.text.x_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.M_2;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.E_2;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.y_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.binding.LostCardBankInputBinding;
import app.binding.HomeScreenBinding;
import app.dispatch.CallbackAdapter;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.facebook.login.DeviceAuthDialog;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.h0_2;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment;
import com.mobwith.manager.MediationManager;
import com.mobwith.manager.iMobonMediationCallback;
import drawer.DrawerDragCallback;
import drawer.DrawerParams;
import jobs.TrackingJob;
import ads.popup.InterstitialAdDialog;
import kotlin.jvm.internal.Intrinsics;
import sync.CriticalSectionTask;
import tasks.TaskRunnable;
import work.WorkerTags;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;


import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

/** Runs one of several small tasks on its target, chosen by {@code kind}. */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); each value from 0 to 28 casts target to its own type, and any
     * other value treats target as a SharedPreferences.Editor, so a kind paired with the wrong
     * target fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fetches the emoji font, builds the metadata repo and reports the outcome to the callback
     * held in h. Success and every failure both end with fontLoader.a().
     */
    private final void loadEmojiFonts() {
        androidx.emoji2.text.s_2 fontLoader = (androidx.emoji2.text.s_2) this.target;
        Object lock = fontLoader.d;
        synchronized (lock) {
            // Read under lock d because h can be cleared from another thread; with no callback
            // there is nobody to notify, so the fetch is skipped entirely.
            if (fontLoader.h == null) {
                return;
            }
        }
        try {
            androidx.core.provider.j_2 albumPickActivity0 = fontLoader.c();
            int onPickAlbum0 = albumPickActivity0.e;
            if (onPickAlbum0 == 2) {
                lock = fontLoader.d;
                synchronized (lock) {
                }
            }
            // Any non-zero status becomes a RuntimeException, which the outer catch turns into
            // onFailed.
            if (onPickAlbum0 != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + onPickAlbum0 + ")");
            }
            x_2 metadataRepo;
            try {
                int result0 = androidx.core.os.p_2.a;
                // Two trace sections are opened, and each finally closes one, so begin and end
                // stay balanced even when opening the file or building the repo throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                androidx.emoji2.text.r_2 config = fontLoader.c;
                Context context = fontLoader.a;
                androidx.core.provider.j_2[] fonts = {albumPickActivity0};
                config.getClass();
                Typeface allowLoadFontsInLockScreen0 = androidx.core.graphics.i_2.a.b(context, fonts, 0);
                MappedByteBuffer setAlbumSelectCount0 = androidx.core.graphics.q_2.e(fontLoader.a, albumPickActivity0.a);
                // A missing buffer or a missing typeface both count as failure, since the repo
                // needs both.
                if (setAlbumSelectCount0 == null || allowLoadFontsInLockScreen0 == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new x_2(allowLoadFontsInLockScreen0, v_2.a(setAlbumSelectCount0));
                } finally {
                    int result1 = androidx.core.os.p_2.a;
                    Trace.endSection();
                }
            } finally {
                int result2 = androidx.core.os.p_2.a;
                Trace.endSection();
            }
            // h is read again under the lock because it may have been cleared while the font
            // loaded unlocked.
            synchronized (fontLoader.d) {
                EmojiCompat$MetadataRepoLoaderCallback albumPickActivity1 = fontLoader.h;
                if (albumPickActivity1 != null) {
                    albumPickActivity1.onLoaded(metadataRepo);
                }
            }
            fontLoader.a();
        } catch (Throwable allowLoadFontsInLockScreen1) {
            synchronized (fontLoader.d) {
                EmojiCompat$MetadataRepoLoaderCallback callback = fontLoader.h;
                if (callback != null) {
                    callback.onFailed(allowLoadFontsInLockScreen1);
                }
            }
            fontLoader.a();
        }
    }

    @Override
    public final void run() {
        // Used only by the child loop in kind 8.
        int index = 0;
        switch (this.kind) {
            case 0:
                AdLoader adLoader = (AdLoader) this.target;
                com.google.firebase.iid.AdListener adListener = (com.google.firebase.iid.AdListener) adLoader.callback2;
                // Without a listener the ad is not reported.
                if (adListener != null) {
                    MediationManager mediationManager = (MediationManager) adListener.mediationManager;
                    AdBase adBase = mediationManager.currentAd;
                    String adId = adBase.unitId;
                    ((iMobonMediationCallback) adListener.callback).onAdAdapter(adBase);
                }
                return;
            case 1:
                CoroutineWorker.a((CoroutineWorker) this.target);
                return;
            case 2:
                ((DeviceAuthDialog) this.target).q();
                return;
            case 3:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                // Does nothing if the worker's future is already cancelled.
                if (!constraintTrackingWorker.q.isCancelled()) {
                    Object classNameArg = constraintTrackingWorker.getInputData().a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    String className = classNameArg instanceof String ? (String) classNameArg : null;
                    Logger logger = Logger.get();
                    Intrinsics.checkNotNullExpressionValue(logger, "get()");
                    // A missing or empty delegate class name ends the work as failure, not retry.
                    if (className == null || className.length() == 0) {
                        logger.error(WorkerTags.TAG, "No worker to delegate to.");
                        androidx.work.impl.utils.futures.i_2 future = constraintTrackingWorker.q;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    constraintTrackingWorker.r = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.n);
                    if (constraintTrackingWorker.r == null) {
                        logger.debug(WorkerTags.TAG, "No worker to delegate to.");
                        androidx.work.impl.utils.futures.i_2 future = constraintTrackingWorker.q;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    E_2 workManagerImpl = E_2.b(constraintTrackingWorker.getApplicationContext());
                    Intrinsics.checkNotNullExpressionValue(workManagerImpl, "getInstance(applicationContext)");
                    WorkSpecDao workSpecDao = workManagerImpl.c.workSpecDao();
                    String uuid = constraintTrackingWorker.getId().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "id.toString()");
                    androidx.work.impl.model.o_2 workSpec = workSpecDao.getWorkSpec(uuid);
                    // Without a stored WorkSpec the constraints cannot be checked, so the work
                    // fails.
                    if (workSpec == null) {
                        androidx.work.impl.utils.futures.i_2 future = constraintTrackingWorker.q;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        String tag = WorkerTags.TAG;
                        future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    androidx.work.impl.constraints.trackers.m_2 trackers = workManagerImpl.k;
                    Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                    androidx.work.impl.constraints.e_2 constraintsTracker = new androidx.work.impl.constraints.e_2(trackers);
                    CoroutineDispatcher taskCoroutineDispatcher = workManagerImpl.d.getTaskCoroutineDispatcher();
                    Intrinsics.checkNotNullExpressionValue(taskCoroutineDispatcher, "workManagerImpl.workTask…r.taskCoroutineDispatcher");
                    TrackingJob trackingJob = androidx.work.impl.constraints.g_2.a(constraintsTracker, workSpec, taskCoroutineDispatcher, constraintTrackingWorker);
                    // Whenever the worker's future completes, including by cancellation, kind 4
                    // cancels the tracking job, so tracking does not outlive the worker.
                    constraintTrackingWorker.q.addListener(new DispatchRunnable2(trackingJob, 4), new y_2());
                    // Constraints are checked once here; if they are unmet the work is retried,
                    // not failed.
                    if (!constraintsTracker.a(workSpec)) {
                        logger.debug(WorkerTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                        androidx.work.impl.utils.futures.i_2 future = constraintTrackingWorker.q;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(ListenableWorker.Result.retry());
                        return;
                    }
                    logger.debug(WorkerTags.TAG, "Constraints met for delegate ".concat(className));
                    try {
                        ListenableWorker listenableWorker = constraintTrackingWorker.r;
                        Intrinsics.checkNotNull(listenableWorker);
                        ListenableFuture<ListenableWorker.Result> startWork = listenableWorker.startWork();
                        Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                        // The delegate's result is handled by DispatchRunnable kind 3 on the
                        // background executor.
                        startWork.addListener(new DispatchRunnable(3, constraintTrackingWorker, startWork), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable throwable) {
                        logger.debug(WorkerTags.TAG, androidx.privacysandbox.ads.adservices.java.internal.a_2.i("Delegated worker ", className, " threw exception in startWork."), throwable);
                        Object workerLock = constraintTrackingWorker.o;
                        synchronized (workerLock) {
                            if (constraintTrackingWorker.p) {
                                logger.debug(WorkerTags.TAG, "Constraints were unmet, Retrying.");
                                androidx.work.impl.utils.futures.i_2 future = constraintTrackingWorker.q;
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.set(ListenableWorker.Result.retry());
                            } else {
                                androidx.work.impl.utils.futures.i_2 future = constraintTrackingWorker.q;
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.set(ListenableWorker.Result.failure());
                            }
                        }
                        return;
                    }
                }
                return;
            case 4:
                Job job = (Job) this.target;
                Intrinsics.checkNotNullParameter(job, "$job");
                // Cancels with no cause given.
                job.cancel((CancellationException) null);
                return;
            case 5:
                com.applovin.impl.mediation.nativeAds.a.c_2.b((com.applovin.impl.mediation.nativeAds.a.c_2) this.target);
                return;
            case 6:
                com.applovin.impl.sdk.d.d_2.a((com.applovin.impl.sdk.d.d_2) this.target);
                return;
            case 7:
                ((DrawerLayout) this.target).c(false);
                return;
            case 8:
                // Peeks the drawer on the callback's edge and closes the opposite one.
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.target;
                // Example: with edgeSize 20 and a left drawer 300 wide, targetLeft is -280,
                // leaving 20 px visible. With a right drawer and a layout 1080 wide, it is 1060.
                int measuredWidth = dragCallback.dragHelper.edgeSize;
                int gravity = dragCallback.gravity;
                // 3 and 5 are Gravity.LEFT and Gravity.RIGHT.
                boolean isLeft = gravity == 3;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawerView;
                int targetLeft;
                if (isLeft) {
                    drawerView = drawerLayout.d(3);
                    targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + measuredWidth;
                } else {
                    drawerView = drawerLayout.d(5);
                    targetLeft = drawerLayout.getWidth() - measuredWidth;
                }
                // Slides only when the drawer is hidden further than the peek position and g
                // returns 0 for it.
                if (drawerView != null
                        && ((isLeft && drawerView.getLeft() < targetLeft) || (!isLeft && drawerView.getLeft() > targetLeft))
                        && drawerLayout.g(drawerView) == 0) {
                    DrawerParams drawerParams = (DrawerParams) drawerView.getLayoutParams();
                    dragCallback.dragHelper.smoothSlideViewTo(drawerView, targetLeft, drawerView.getTop());
                    drawerParams.isPeeking = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }
                    // K makes the cancel event go out only once until it is reset elsewhere.
                    if (drawerLayout.K) {
                        return;
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is ACTION_CANCEL. Every child gets the same event, which is
                    // recycled once all have received it.
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    int childCount = drawerLayout.getChildCount();
                    while (index < childCount) {
                        drawerLayout.getChildAt(index).dispatchTouchEvent(cancelEvent);
                        index++;
                    }
                    cancelEvent.recycle();
                    drawerLayout.K = true;
                    return;
                }
                return;
            case 9:
                CriticalSectionTask criticalSectionTask = (CriticalSectionTask) this.target;
                criticalSectionTask.getClass();
                criticalSectionTask.executor.runCriticalSection(new TaskRunnable(criticalSectionTask, 11));
                return;
            case 10:
                InterstitialAdDialog interstitialAdDialog = (InterstitialAdDialog) ((CallbackAdapter) ((com.google.firebase.iid.j_2) this.target).c).target;
                // The loaded flag makes onLoadedAdInfo fire at most once, however often this runs.
                if (interstitialAdDialog.isLoaded) {
                    return;
                }
                interstitialAdDialog.isLoaded = true;
                interstitialAdDialog.callback.onLoadedAdInfo(true, "");
                return;
            case 11:
                HomeScreenBinding homeBinding = (HomeScreenBinding) this.target;
                Intrinsics.checkNotNullParameter(homeBinding, "$binding");
                // Example: a header measured at 180 px gives translationY -180 for the content.
                float[] translationValues = {-(float) homeBinding.headerLayout.getMeasuredHeight()};
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(homeBinding.bodyLayout, "translationY", translationValues, 0L);
                return;
            case 12:
                CardUseRecentFragment cardUseRecentFragment = (CardUseRecentFragment) this.target;
                Intrinsics.checkNotNullParameter(cardUseRecentFragment, "this$0");
                // binding must be non-null, that is the view must exist; checkNotNull throws
                // otherwise.
                ConstraintSet constraintSnapshot = new ConstraintSet();
                LostCardBankInputBinding recentBinding = cardUseRecentFragment.binding;
                Intrinsics.checkNotNull(recentBinding);
                constraintSnapshot.clone((ConstraintLayout) recentBinding.rootLayout);
                // The entry is created when absent, so the anchor edits below always have a
                // target. Re-anchor the view below another view and clear its other vertical
                // anchors.
                constraintSnapshot.clear(2131362277, ConstraintSet.BOTTOM);
                constraintSnapshot.clear(2131362277, ConstraintSet.BASELINE);
                constraintSnapshot.connect(2131362277, ConstraintSet.TOP, 2131364297, ConstraintSet.BOTTOM, 0);
                LostCardBankInputBinding currentBinding = cardUseRecentFragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                ConstraintLayout rootLayout = (ConstraintLayout) currentBinding.rootLayout;
                // The constraints are applied to the layout first; passing null to
                // setConstraintSet then leaves no stored set to override them on the next layout.
                constraintSnapshot.applyTo(rootLayout);
                rootLayout.setConstraintSet(null);
                rootLayout.requestLayout();
                return;
            case 13:
                ((androidx.activity.ComponentActivity) this.target).invalidateMenu();
                return;
            case 14:
                androidx.activity.m_2 pendingHolder = (androidx.activity.m_2) this.target;
                // The pending runnable runs at most once and is cleared afterwards. If it throws,
                // b stays set.
                Runnable runnable = pendingHolder.b;
                if (runnable != null) {
                    runnable.run();
                    pendingHolder.b = null;
                    return;
                }
                return;
            case 15:
                androidx.activity.o_2.a((androidx.activity.o_2) this.target);
                return;
            case 16:
                Activity activity = (Activity) this.target;
                // A finishing activity is never recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 on, a plain recreate() is used.
                if (sdkInt >= 28) {
                    Class recreatorClass = androidx.core.app.j_2.a;
                    activity.recreate();
                    return;
                }
                Class cls = androidx.core.app.j_2.a;
                // On API 26 and 27 the reflective method f must be present. Every version on this
                // path also needs e or d, otherwise it drops to a plain recreate.
                boolean isOreo = sdkInt == 26 || sdkInt == 27;
                Method method = androidx.core.app.j_2.f;
                if ((!isOreo || method != null)
                        && (androidx.core.app.j_2.e != null || androidx.core.app.j_2.d != null)) {
                    Object token = null;
                    Object activityThread = null;
                    Application application = null;
                    androidx.core.app.i_2 lifecycleCallbacks = null;
                    try {
                        token = androidx.core.app.j_2.c.get(activity);
                        // lifecycleCallbacks ends up non-null only when both token and
                        // activityThread were found; any reflection error leaves it null.
                        if (token != null) {
                            activityThread = androidx.core.app.j_2.b.get(activity);
                            if (activityThread != null) {
                                application = activity.getApplication();
                                androidx.core.app.i_2 recreationCallbacks = new androidx.core.app.i_2(activity);
                                application.registerActivityLifecycleCallbacks(recreationCallbacks);
                                lifecycleCallbacks = recreationCallbacks;
                            }
                        }
                    } catch (Throwable ignored) {
                        // falls back to a plain recreate below
                    }
                    if (lifecycleCallbacks != null) {
                        Handler handler = androidx.core.app.j_2.g;
                        try {
                            // The first post is queued before the recreate. The second sits in
                            // finally, so it is queued even when the recreate call throws.
                            handler.post(new h0_2(11, lifecycleCallbacks, token));
                            try {
                                if (sdkInt != 26 && sdkInt != 27) {
                                    activity.recreate();
                                } else {
                                    // API 26 and 27 go through the reflective call instead of
                                    // recreate().
                                    method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                }
                            } finally {
                                handler.post(new h0_2(12, application, lifecycleCallbacks));
                            }
                            // Reached only without an exception. If anything above throws, control
                            // falls through to the plain recreate below.
                            return;
                        } catch (Throwable ignored) {
                            // falls back to a plain recreate below
                        }
                    }
                }
                activity.recreate();
                return;
            case 17:
                loadEmojiFonts();
                return;
            case 18:
                ArrayList transitioningViews = (ArrayList) this.target;
                Intrinsics.checkNotNullParameter(transitioningViews, "$transitioningViews");
                // The transitioning views are hidden (4 is View.INVISIBLE).
                for (Object transitioningView : transitioningViews) {
                    ((View) transitioningView).setVisibility(4);
                }
                return;
            case 19:
                Fragment fragment = (Fragment) this.target;
                // d is cleared after being handed on, so it is passed only once.
                fragment.r0.o.b(fragment.d);
                fragment.d = null;
                return;
            case 20:
                M_2 processOwner = (M_2) this.target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                int resumedCount = processOwner.b;
                androidx.lifecycle.w_2 lifecycleRegistry = processOwner.o;
                // ON_PAUSE is dispatched only while b is 0; c records that it was sent.
                if (resumedCount == 0) {
                    processOwner.c = true;
                    lifecycleRegistry.d(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP requires both a == 0 and a pause already sent through c. Afterwards d is
                // set.
                if (processOwner.a == 0 && processOwner.c) {
                    lifecycleRegistry.d(Lifecycle.Event.ON_STOP);
                    processOwner.d = true;
                    return;
                }
                return;
            case 21:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.target);
                return;
            case 22:
                com.applovin.exoplayer2.a.a_2.E((com.applovin.exoplayer2.a.a_2) this.target);
                return;
            case 23:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) this.target);
                return;
            case 24:
                com.applovin.exoplayer2.ui.d_2.b((com.applovin.exoplayer2.ui.d_2) this.target);
                return;
            case 25:
                ((com.applovin.impl.a.a.b.a.b) this.target).notifyDataSetChanged();
                return;
            case 26:
                MessagingServiceImpl.b((AppLovinCommunicatorMessage) this.target);
                return;
            case 27:
                ((com.applovin.impl.mediation.debugger.ui.b.b) this.target).notifyDataSetChanged();
                return;
            case 28:
                ((com.applovin.impl.mediation.debugger.ui.d.d_2) this.target).notifyDataSetChanged();
                return;
            default:
                ((SharedPreferences.Editor) this.target).commit();
                return;
        }
    }
}
