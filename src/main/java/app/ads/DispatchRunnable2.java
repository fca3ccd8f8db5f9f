/*
 * Packs many small, unrelated tasks into one Runnable. The constructor stores a target and a kind,
 * and run casts the target to the type that kind expects and performs that one task. Many kinds
 * reach private fields and methods of library classes through the field, setField, invoke and
 * construct helpers. Those kinds depend on the members existing under exactly those names and
 * types. A target of the wrong type for its kind fails at the cast with a ClassCastException.
 */
package app.ads;

import static app.reflect.ReflectionSupport.*;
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
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.savedstate.SavedStateRegistryController;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.binding.LostCardBankInputBinding;
import app.binding.HomeScreenBinding;
import app.dispatch.CallbackAdapter;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.h0_2;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment;
import com.mobwith.manager.MediationManager;
import com.mobwith.manager.iMobonMediationCallback;
import ads.popup.InterstitialAdDialog;
import kotlin.jvm.internal.Intrinsics;
import work.WorkerTags;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;


import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

/** Runs one of several small tasks on its target, chosen by {@code kind}. */
public final class DispatchRunnable2 implements Runnable {
    /** core's package-private activity recreator, whose static members kind 16 reads. */
    private static final String RECREATOR = "androidx.core.app.ActivityRecreator";
    /**
     * Selects the branch in run. Values 0 to 28 have their own case, and any other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Object the task acts on. Its expected type depends on kind and is not checked before the
     * cast.
     */
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17: loads emoji metadata for an EmojiCompat font loader held in target. It fetches font
     * info, builds a Typeface and a memory-mapped buffer of the font file, and creates a
     * MetadataRepo from them. The repo goes to the loader's callback under its lock. Any Throwable
     * goes to the callback's onFailed instead. cleanUp runs on both paths.
     */
    private final void loadEmojiFonts() {
        Object fontLoader = this.target;
        Object lock = field(fontLoader, "mLock");
        synchronized (lock) {
            // The callback is checked under the loader's own lock. A null callback leaves no one
            // to deliver to, so the method returns before fetching anything.
            if (field(fontLoader, "mCallback") == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo albumPickActivity0 = invoke(fontLoader, "retrieveFontInfo");
            int onPickAlbum0 = albumPickActivity0.getResultCode();
            // Result code 2 takes the lock briefly with an empty body. Because it is nonzero, it
            // still throws below.
            if (onPickAlbum0 == 2) {
                lock = field(fontLoader, "mLock");
                synchronized (lock) {
                }
            }
            if (onPickAlbum0 != 0) {
                // The code appears in the message: a code of 1 gives "fetchFonts result is not OK.
                // (1)". The catch below passes that exception to onFailed.
                throw new RuntimeException("fetchFonts result is not OK. (" + onPickAlbum0 + ")");
            }
            MetadataRepo metadataRepo;
            try {
                int result0 = Build.VERSION.SDK_INT;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestEmojiCompatConfig.FontProviderHelper config = field(fontLoader, "mFontProviderHelper");
                Context context = field(fontLoader, "mContext");
                FontsContractCompat.FontInfo[] fonts = {albumPickActivity0};
                config.getClass();
                // Style 0 is the normal style. The result may be null, and the check below turns
                // null into a failure.
                Typeface allowLoadFontsInLockScreen0 = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                // Maps the font file at the fetched uri into a ByteBuffer. MetadataRepo.create
                // needs both this buffer and the Typeface.
                ByteBuffer setAlbumSelectCount0 = TypefaceCompatUtil.mmap(field(fontLoader, "mContext"), null, albumPickActivity0.getUri());
                if (setAlbumSelectCount0 == null || allowLoadFontsInLockScreen0 == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = MetadataRepo.create(allowLoadFontsInLockScreen0, setAlbumSelectCount0);
                } finally {
                    int result1 = Build.VERSION.SDK_INT;
                    Trace.endSection();
                }
            } finally {
                int result2 = Build.VERSION.SDK_INT;
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared while the
            // font loaded. A null callback drops the result.
            synchronized (field(fontLoader, "mLock")) {
                EmojiCompat.MetadataRepoLoaderCallback albumPickActivity1 = field(fontLoader, "mCallback");
                if (albumPickActivity1 != null) {
                    albumPickActivity1.onLoaded(metadataRepo);
                }
            }
            invoke(fontLoader, "cleanUp");
        } catch (Throwable allowLoadFontsInLockScreen1) {
            synchronized (field(fontLoader, "mLock")) {
                EmojiCompat.MetadataRepoLoaderCallback callback = field(fontLoader, "mCallback");
                if (callback != null) {
                    callback.onFailed(allowLoadFontsInLockScreen1);
                }
            }
            invoke(fontLoader, "cleanUp");
        }
    }

    @Override
    public final void run() {
        // Loop counter, used only by kind 8 to send a cancel event to each child.
        int index = 0;
        switch (this.kind) {
            case 0:
                // Kind 0: passes the mediation manager's current ad to the mediation callback.
                // Nothing happens without a listener. AdLoader.scheduleCallback posts this on the
                // main looper.
                AdLoader adLoader = (AdLoader) this.target;
                com.google.firebase.iid.AdListener adListener = (com.google.firebase.iid.AdListener) adLoader.callback2;
                if (adListener != null) {
                    // The loader's listener must be an AdListener and its mediationManager a
                    // MediationManager, or these casts fail.
                    MediationManager mediationManager = (MediationManager) adListener.mediationManager;
                    AdBase adBase = mediationManager.currentAd;
                    String adId = adBase.unitId;
                    ((iMobonMediationCallback) adListener.callback).onAdAdapter(adBase);
                }
                return;
            case 1:
                // The future-cancelled listener of the worker's init; work 2.12.0 no longer has it.
                invoke(CoroutineWorker.class, "_init_$lambda$0", (CoroutineWorker) this.target);
                return;
            case 2:
                // Kind 2: calls the dialog's private poll method through reflection.
                invoke((DeviceAuthDialog) this.target, "poll");
                return;
            case 3:
                // Kind 3: the start step of a constraint-tracking worker. It reads the delegate
                // class name, creates the delegate, looks up its WorkSpec and listens for
                // constraint changes. It then starts the delegate or resolves the worker's future
                // with retry or failure.
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                // Does nothing if the worker's future is already cancelled.
                // future, delegate, workerParameters, lock and areConstraintsUnmet are the worker's
                // fields up to work 2.9; 2.12.0 has none of them.
                if (!((SettableFuture) field(constraintTrackingWorker, "future")).isCancelled()) {
                    // The class name is stored under the ARGUMENT_CLASS_NAME key. A value that is
                    // not a String counts as absent.
                    Object classNameArg = constraintTrackingWorker.getInputData().getKeyValueMap().get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    String className = classNameArg instanceof String ? (String) classNameArg : null;
                    Logger logger = Logger.get();
                    Intrinsics.checkNotNullExpressionValue(logger, "get()");
                    // A missing or empty class name logs an error and resolves the future with
                    // failure; no delegate is created.
                    if (className == null || className.length() == 0) {
                        logger.error(WorkerTags.TAG, "No worker to delegate to.");
                        SettableFuture future = field(constraintTrackingWorker, "future");
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    // The worker factory builds the delegate from the class name and receives this
                    // worker's own parameters.
                    setField(constraintTrackingWorker, "delegate", constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, field(constraintTrackingWorker, "workerParameters")));
                    // A null delegate is only logged at debug level, and the future is resolved
                    // with failure.
                    if (field(constraintTrackingWorker, "delegate") == null) {
                        logger.debug(WorkerTags.TAG, "No worker to delegate to.");
                        SettableFuture future = field(constraintTrackingWorker, "future");
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext());
                    Intrinsics.checkNotNullExpressionValue(workManagerImpl, "getInstance(applicationContext)");
                    WorkSpecDao workSpecDao = workManagerImpl.getWorkDatabase().workSpecDao();
                    String uuid = constraintTrackingWorker.getId().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "id.toString()");
                    // The WorkSpec is looked up by this worker's id. If none is found, the future
                    // fails without a log line.
                    WorkSpec workSpec = workSpecDao.getWorkSpec(uuid);
                    if (workSpec == null) {
                        SettableFuture future = field(constraintTrackingWorker, "future");
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        String tag = WorkerTags.TAG;
                        future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    Trackers trackers = workManagerImpl.getTrackers();
                    Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                    // A fresh tracker over WorkManager's shared trackers. Below, it decides
                    // whether this spec's constraints hold right now.
                    WorkConstraintsTracker constraintsTracker = new WorkConstraintsTracker(trackers);
                    CoroutineDispatcher taskCoroutineDispatcher = workManagerImpl.getWorkTaskExecutor().getTaskCoroutineDispatcher();
                    Intrinsics.checkNotNullExpressionValue(taskCoroutineDispatcher, "workManagerImpl.workTask…r.taskCoroutineDispatcher");
                    // The worker was its own OnConstraintsStateChangedListener up to work 2.9.
                    Job trackingJob = WorkConstraintsTrackerKt.listen(constraintsTracker, workSpec, taskCoroutineDispatcher, (OnConstraintsStateChangedListener) (Object) constraintTrackingWorker);
                    ((SettableFuture) field(constraintTrackingWorker, "future")).addListener(new DispatchRunnable2(trackingJob, 4), new SynchronousExecutor());
                    // Unmet constraints resolve the future with retry rather than failure, and the
                    // delegate is never started.
                    if (!constraintsTracker.areAllConstraintsMet(workSpec)) {
                        logger.debug(WorkerTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                        SettableFuture future = field(constraintTrackingWorker, "future");
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(ListenableWorker.Result.retry());
                        return;
                    }
                    logger.debug(WorkerTags.TAG, "Constraints met for delegate ".concat(className));
                    try {
                        // The delegate is read back from the field set above; checkNotNull throws
                        // if it is null there.
                        ListenableWorker listenableWorker = field(constraintTrackingWorker, "delegate");
                        Intrinsics.checkNotNull(listenableWorker);
                        ListenableFuture<ListenableWorker.Result> startWork = listenableWorker.startWork();
                        Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                        // The delegate's outcome goes to DispatchRunnable kind 3, which runs on
                        // the worker's background executor once startWork's future completes.
                        startWork.addListener(new DispatchRunnable(3, constraintTrackingWorker, startWork), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable throwable) {
                        logger.debug(WorkerTags.TAG, androidx.privacysandbox.ads.adservices.java.internal.a_2.i("Delegated worker ", className, " threw exception in startWork."), throwable);
                        Object workerLock = field(constraintTrackingWorker, "lock");
                        // An exception from startWork is settled under the worker's lock. An
                        // areConstraintsUnmet flag of true gives retry; false gives failure.
                        synchronized (workerLock) {
                            if ((Boolean) field(constraintTrackingWorker, "areConstraintsUnmet")) {
                                logger.debug(WorkerTags.TAG, "Constraints were unmet, Retrying.");
                                SettableFuture future = field(constraintTrackingWorker, "future");
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.set(ListenableWorker.Result.retry());
                            } else {
                                SettableFuture future = field(constraintTrackingWorker, "future");
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.set(ListenableWorker.Result.failure());
                            }
                        }
                        return;
                    }
                }
                // Reached when the future was already cancelled, and nothing is done.
                return;
            case 4:
                // Kind 4: cancels the constraint-listening job that kind 3 registered as a future
                // listener. A null cause gives the default cancellation.
                Job job = (Job) this.target;
                Intrinsics.checkNotNullParameter(job, "$job");
                job.cancel((CancellationException) null);
                return;
            case 5:
                com.applovin.impl.mediation.nativeAds.a.c_2.b((com.applovin.impl.mediation.nativeAds.a.c_2) this.target);
                return;
            case 6:
                com.applovin.impl.sdk.d.d_2.a((com.applovin.impl.sdk.d.d_2) this.target);
                return;
            case 7:
                // Kind 7: calls DrawerLayout's closeDrawers with a false argument through
                // reflection.
                invoke((DrawerLayout) this.target, "closeDrawers", false);
                return;
            case 8:
                // Peeks the drawer on the callback's edge and closes the opposite one.
                // target is DrawerLayout's private ViewDragCallback.
                Object dragCallback = this.target;
                // The drag helper's edge size is how far the drawer peeks into view.
                int measuredWidth = ((ViewDragHelper) field(dragCallback, "mDragger")).getEdgeSize();
                int gravity = field(dragCallback, "mAbsGravity");
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT. Any other gravity is handled
                // as the right side.
                boolean isLeft = gravity == 3;
                // this$0 is the DrawerLayout that encloses the drag callback.
                DrawerLayout drawerLayout = field(dragCallback, "this$0");
                View drawerView;
                int targetLeft;
                if (isLeft) {
                    drawerView = invoke(drawerLayout, "findDrawerWithGravity", 3);
                    // Example: a left drawer 300 px wide with a 20 px edge gets targetLeft -280,
                    // so 20 px show. A right drawer in a 1080 px layout gets 1060.
                    targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + measuredWidth;
                } else {
                    drawerView = invoke(drawerLayout, "findDrawerWithGravity", 5);
                    targetLeft = drawerLayout.getWidth() - measuredWidth;
                }
                // The slide runs only when the drawer is still further out than the peek position
                // and its lock mode is 0, which is unlocked.
                if (drawerView != null
                        && ((isLeft && drawerView.getLeft() < targetLeft) || (!isLeft && drawerView.getLeft() > targetLeft))
                        && drawerLayout.getDrawerLockMode(drawerView) == 0) {
                    DrawerLayout.LayoutParams drawerParams = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
                    ((ViewDragHelper) field(dragCallback, "mDragger")).smoothSlideViewTo(drawerView, targetLeft, drawerView.getTop());
                    setField(drawerParams, "isPeeking", true);
                    drawerLayout.invalidate();
                    // The drawer on the opposite side is closed.
                    View otherDrawer = invoke(drawerLayout, "findDrawerWithGravity", gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer);
                    }
                    // Once mChildrenCanceledTouch is set, later peeks skip the cancel step.
                    if ((Boolean) field(drawerLayout, "mChildrenCanceledTouch")) {
                        return;
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is MotionEvent.ACTION_CANCEL. It is built at position 0,0 and
                    // dispatched to every child so they drop any touch in progress.
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    int childCount = drawerLayout.getChildCount();
                    while (index < childCount) {
                        drawerLayout.getChildAt(index).dispatchTouchEvent(cancelEvent);
                        index++;
                    }
                    // The obtained event is recycled after every child has received it.
                    cancelEvent.recycle();
                    setField(drawerLayout, "mChildrenCanceledTouch", true);
                    return;
                }
                return;
            case 9:
                WorkInitializer criticalSectionTask = (WorkInitializer) this.target;
                criticalSectionTask.getClass();
                ((SynchronizationGuard) field(criticalSectionTask, "guard")).runCriticalSection(() -> invoke(criticalSectionTask, "lambda$ensureContextsScheduled$0"));
                return;
            case 10:
                // Kind 10: the dialog is reached through the wrapper's c field, a CallbackAdapter
                // whose target is the dialog.
                InterstitialAdDialog interstitialAdDialog = (InterstitialAdDialog) ((CallbackAdapter) ((com.google.firebase.iid.j_2) this.target).c).target;
                // isLoaded makes the success report happen only once, however often this kind
                // runs.
                if (interstitialAdDialog.isLoaded) {
                    return;
                }
                interstitialAdDialog.isLoaded = true;
                // Reports a successful load to the dialog's callback with an empty message.
                interstitialAdDialog.callback.onLoadedAdInfo(true, "");
                return;
            case 11:
                HomeScreenBinding homeBinding = (HomeScreenBinding) this.target;
                Intrinsics.checkNotNullParameter(homeBinding, "$binding");
                // Kind 11: moves the body layout up by the header's measured height. Example: a
                // 160 px header gives translationY -160.
                float[] translationValues = {-(float) homeBinding.headerLayout.getMeasuredHeight()};
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(homeBinding.bodyLayout, "translationY", translationValues, 0L);
                return;
            case 12:
                CardUseRecentFragment cardUseRecentFragment = (CardUseRecentFragment) this.target;
                Intrinsics.checkNotNullParameter(cardUseRecentFragment, "this$0");
                // Kind 12: copies the root ConstraintLayout's constraints, edits one view's
                // vertical anchors and applies the result.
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
                // applyTo writes the edited constraints back to the same layout they were cloned
                // from. requestLayout then asks for a new layout pass.
                constraintSnapshot.applyTo(rootLayout);
                rootLayout.setConstraintSet(null);
                rootLayout.requestLayout();
                return;
            case 13:
                ((androidx.activity.ComponentActivity) this.target).invalidateMenu();
                return;
            case 14:
                // target is ComponentActivity's package-private ReportFullyDrawnExecutorImpl.
                Object pendingHolder = this.target;
                // Kind 14: runs the pending runnable once and clears it, so a later run of this
                // task finds null and does nothing.
                Runnable runnable = field(pendingHolder, "currentRunnable");
                if (runnable != null) {
                    runnable.run();
                    setField(pendingHolder, "currentRunnable", null);
                    return;
                }
                return;
            case 15:
                ((Runnable) field((androidx.activity.FullyDrawnReporter) this.target, "reportRunnable")).run();
                return;
            case 16:
                // Kind 16: recreates the activity, using members of core's recreator on releases
                // below API 28.
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 on, a plain recreate is used.
                if (sdkInt >= 28) {
                    Class recreatorClass = field(RECREATOR, "activityThreadClass");
                    activity.recreate();
                    return;
                }
                Class cls = field(RECREATOR, "activityThreadClass");
                // API 26 and 27 relaunch through requestRelaunchActivity. Other releases below 28
                // call recreate while the lifecycle callbacks are registered.
                boolean isOreo = sdkInt == 26 || sdkInt == 27;
                Method method = field(RECREATOR, "requestRelaunchActivityMethod");
                // The special path needs the relaunch method on 26 and 27, and at least one
                // performStopActivity method on every release. Otherwise the plain recreate at the
                // end runs.
                if ((!isOreo || method != null)
                        && (field(RECREATOR, "performStopActivity2ParamsMethod") != null || field(RECREATOR, "performStopActivity3ParamsMethod") != null)) {
                    Object token = null;
                    Object activityThread = null;
                    Application application = null;
                    Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
                    try {
                        // Reads the activity's token and main thread through the recreator's Field
                        // objects. When both are found, its LifecycleCheckCallbacks for this
                        // activity is registered.
                        token = ((java.lang.reflect.Field) field(RECREATOR, "tokenField")).get(activity);
                        if (token != null) {
                            activityThread = ((java.lang.reflect.Field) field(RECREATOR, "mainThreadField")).get(activity);
                            if (activityThread != null) {
                                application = activity.getApplication();
                                Application.ActivityLifecycleCallbacks recreationCallbacks = construct(RECREATOR + "$LifecycleCheckCallbacks", activity);
                                application.registerActivityLifecycleCallbacks(recreationCallbacks);
                                lifecycleCallbacks = recreationCallbacks;
                            }
                        }
                    } catch (Throwable ignored) {
                        // falls back to a plain recreate below
                    }
                    // Null callbacks mean a value was missing or reading failed, so control falls
                    // through to the plain recreate.
                    if (lifecycleCallbacks != null) {
                        Handler handler = field(RECREATOR, "mainHandler");
                        try {
                            // h0_2 kind 11 is posted with the callbacks and token before the
                            // relaunch. Kind 12 is posted with the application and callbacks in
                            // the finally, so the second post happens even when the relaunch
                            // throws.
                            handler.post(new h0_2(11, lifecycleCallbacks, token));
                            try {
                                if (sdkInt != 26 && sdkInt != 27) {
                                    activity.recreate();
                                } else {
                                    // The relaunch method is invoked on the activity thread with
                                    // nine arguments, starting with the token.
                                    method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                }
                            } finally {
                                handler.post(new h0_2(12, application, lifecycleCallbacks));
                            }
                            // A successful special path returns here. Any Throwable from it falls
                            // through to a plain recreate.
                            return;
                        } catch (Throwable ignored) {
                            // falls back to a plain recreate below
                        }
                    }
                }
                activity.recreate();
                return;
            case 17:
                // Kind 17: target must be the EmojiCompat font loader that loadEmojiFonts reads
                // through reflection.
                loadEmojiFonts();
                return;
            case 18:
                // Kind 18: target is an ArrayList, and each element is cast to View.
                ArrayList transitioningViews = (ArrayList) this.target;
                Intrinsics.checkNotNullParameter(transitioningViews, "$transitioningViews");
                // The transitioning views are hidden (4 is View.INVISIBLE).
                for (Object transitioningView : transitioningViews) {
                    ((View) transitioningView).setVisibility(4);
                }
                return;
            case 19:
                Fragment fragment = (Fragment) this.target;
                ((SavedStateRegistryController) field(field(fragment, "mViewLifecycleOwner"), "mSavedStateRegistryController")).performRestore(field(fragment, "mSavedViewRegistryState"));
                setField(fragment, "mSavedViewRegistryState", null);
                return;
            case 20:
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) this.target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                // Kind 20: with no resumed activity, this sends ON_PAUSE and sets pauseSent.
                // Example: resumed 0 and started 1 gives only ON_PAUSE; resumed 0 and started 0
                // gives ON_PAUSE then ON_STOP.
                int resumedCount = field(processOwner, "resumedCounter");
                LifecycleRegistry lifecycleRegistry = field(processOwner, "registry");
                if (resumedCount == 0) {
                    setField(processOwner, "pauseSent", true);
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // pauseSent is read after the step above, so a pause sent in this same run allows
                // the stop.
                if ((Integer) field(processOwner, "startedCounter") == 0 && (Boolean) field(processOwner, "pauseSent")) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    setField(processOwner, "stopSent", true);
                    return;
                }
                return;
            case 21:
                // Kinds 21 to 24 and 26 pass the target to a static library method.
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
