/*
 * Packs many small deferred jobs into one Runnable. The constructor stores a target object and an
 * integer type, and run switches on the type, casts the target to the class that job expects and
 * performs one action on it. The jobs cover fragment, view pager, data binding and LiveData
 * upkeep, service callbacks, a timed cleanup loop and building the web view for a banner ad. Many
 * jobs reach private fields and methods by name through field, setField and invoke. The creator
 * must pair each type with a target of the matching class, or the cast throws ClassCastException.
 */
package app.ads;

import static app.reflect.ReflectionSupport.*;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.widget.AutoScrollHelper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.h0_2;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.ActivityUseGuide;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;
import com.cysanix.smarttouch.sem.AbstractSEM;
import com.mobwith.httpmodule.DelayedTaskQueue;
import com.bumptech.glide.RequestManager;
import app.dispatch.ProvisionRegTask;
import app.event.viewholder.BannerHolder;
import app.event.viewholder.BannerViewHolder;
import app.zalbenix.config.Utility;
import app.wrapper.AppPrefs;
import app.keypad.KeypadBase;
import widget.StateHolder;
import worker.BackgroundWorker;
import handler.WorkerHolder;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the job in run. Values with no case of their own take the default job, and 0 falls
     * through to the banner setup after the switch.
     */
    public final int type;
    /**
     * The object the job acts on. Its required class depends on type, and run casts it without
     * checking first.
     */
    public final Object target;

    public TaskRunnable(Object o, int i) {
        this.type = i;
        this.target = o;
    }

    /**
     * Reads the pending value and resets the slot to the NOT_SET marker inside one lock, so
     * reading and clearing happen as a single step. setValue is called only after the lock is
     * released.
     */
    private void dispatchPendingValue() {
        Object obj;
        synchronized (field((LiveData) this.target, "mDataLock")) {
            obj = field((LiveData) this.target, "mPendingData");
            setField((LiveData) this.target, "mPendingData", field(LiveData.class, "NOT_SET"));
        }
        invoke((LiveData) this.target, "setValue", obj);
    }

    // Repeats the cleanup pass until it reports no more work, waiting between passes for the returned delay.
    private void waitUntilNextTick() {
        while (true) {
            // cleanup gets the current time. A result of -1 ends the loop, zero starts the next
            // pass at once, and a positive value is the wait in nanoseconds.
            long waitNanos = ((DelayedTaskQueue) this.target).cleanup(System.nanoTime());
            if (waitNanos == -1L) {
                return;
            }
            if (waitNanos > 0L) {
                // Splits the wait for Object.wait(long, int): 2,500,000 ns gives 2 ms and a
                // remainder of 500,000 ns, which always stays below one million.
                long waitMillis = waitNanos / 1000000L;
                long remainderNanos = waitNanos - 1000000L * waitMillis;
                DelayedTaskQueue queue = (DelayedTaskQueue) this.target;
                // wait needs the queue's own monitor. An interrupt only ends the wait early, and
                // the loop then runs another pass.
                synchronized (queue) {
                    try {
                        ((DelayedTaskQueue) this.target).wait(waitMillis, (int) remainderNanos);
                    } catch (InterruptedException interruptedException) {}
                }
            }
        }
    }

    @Override
    public final void run() {
        // Every case returns except case 0, which leaves the switch and runs the banner web view
        // setup below it.
        switch (this.type) {
            default: {
                // This path runs for any type without a case, so the target must then be a
                // WorkerHolder; its worker's pending work is run.
                BackgroundWorker.runPending(((WorkerHolder) this.target).worker);
                return;
            }
            // DroidX ServiceConnector with startOnConnect: the bound service is started as well, so it
            // keeps running after the app unbinds.
            case 29: {
                app.droidx.DroidXController owner = ((app.scanservice.ServiceConnector) this.target).owner;
                owner.context.startService(new android.content.Intent(owner.context,
                        net.melvivio.droidx3.library.com.torbelio.cashbeecharge.DroidXLibraryService.class));
                return;
            }
            case 28: {
                // Does the same as the default job, but with the worker itself as the target.
                BackgroundWorker.runPending((BackgroundWorker) this.target);
                return;
            }
            case 27: {
                AbstractSEM abstractSEM = (AbstractSEM) this.target;
                // Only state 50 is reported as connected. Any other state goes to the disconnected
                // callback as its second argument, along with the component id.
                if (abstractSEM.state == 50) {
                    abstractSEM.connection.onServiceConnected(abstractSEM.getCompID());
                } else {
                    abstractSEM.connection.onServiceDisconnected(abstractSEM.getCompID(), abstractSEM.state);
                }
                return;
            }
            case 26: {
                RequestManager imageLoadTarget = (RequestManager) this.target;
                ((com.bumptech.glide.manager.Lifecycle) field(imageLoadTarget, "lifecycle")).addListener(imageLoadTarget);
                return;
            }
            case 25: {
                this.waitUntilNextTick();
                return;
            }
            case 24: {
                // Simulates a tap on the field's end icon. jumpDrawablesToCurrentState then skips
                // the icon's pressed-state animation.
                View view = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 23: {
                // Hands a ConnectionResult with code 4, which Play services defines as
                // SIGN_IN_REQUIRED, to the zae method of the object held in zah.
                invoke(field((zact) this.target, "zah"), "zae", new ConnectionResult(4));
                return;
            }
            case 22: {
                Api.Client client = field(field(this.target, "zaa"), "zac");
                // The disconnect reason begins with the client's runtime class name, followed by
                // the fixed sign-out text.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 21: {
                invoke(this.target, "zaH");
                return;
            }
            case 20: {
                RequestManager requestManager = (RequestManager) this.target;
                ((com.bumptech.glide.manager.Lifecycle) field(requestManager, "lifecycle")).addListener(requestManager);
                return;
            }
            case 19: {
                // KeypadBase has no binding: the owner's binding and its overlayView are read by
                // reflection.
                ((View) field(field(this.target, "binding"), "overlayView")).setVisibility(8);
                return;
            }
            case 18: {
                FragmentStateAdapter fragmentStateAdapter = (FragmentStateAdapter) this.target;
                // Clears the grace-period flag before gcFragments runs, so the collection pass
                // runs with the period already over.
                setField(fragmentStateAdapter, "mIsInGracePeriod", false);
                invoke(fragmentStateAdapter, "gcFragments");
                return;
            }
            case 17: {
                this.dispatchPendingValue();
                return;
            }
            case 16: {
                ViewGroup group = ((ListFragment) this.target).getListView();
                group.focusableViewAvailable(group);
                return;
            }
            case 15: {
                ((FragmentManager) this.target).executePendingTransactions();
                return;
            }
            case 14: {
                ((SpecialEffectsController) this.target).executePendingOperations();
                return;
            }
            case 13: {
                ((Fragment) this.target).startPostponedEnterTransition();
                return;
            }
            case 12: {
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // getDialog may return null. onDismiss is called only while a dialog exists.
                if (dialogFragment.getDialog() != null) {
                    dialogFragment.onDismiss(dialogFragment.getDialog());
                }
                return;
            }
            case 11: {
                // Clears flag c while holding this runnable's monitor, not the binding's.
                synchronized (this) {
                    ((ViewDataBinding) this.target).c = false;
                }
                // Drains the queue of collected weak listeners before any rebinding.
                ViewDataBinding.processReferenceQueue();
                // If the view in o is not attached to a window, the shared listener is removed and
                // then added again, so it is registered once however often this runs. Otherwise
                // pending bindings run now.
                if (!((ViewDataBinding) this.target).o.isAttachedToWindow()) {
                    ((ViewDataBinding) this.target).o.removeOnAttachStateChangeListener(ViewDataBinding.access$500());
                    ((ViewDataBinding) this.target).o.addOnAttachStateChangeListener(ViewDataBinding.access$500());
                } else {
                    ((ViewDataBinding) this.target).executePendingBindings();
                }
                return;
            }
            case 10: {
                androidx.appcompat.graphics.drawable.DrawableContainerCompat drawable = (androidx.appcompat.graphics.drawable.DrawableContainerCompat) this.target;
                // Calls the container's animate with true, then invalidateSelf so the new frame is
                // drawn.
                invoke(drawable, "animate", true);
                drawable.invalidateSelf();
                return;
            }
            case 9: {
                try {
                    // Two failures are tolerated by exact message: the IllegalStateException
                    // raised after onSaveInstanceState, and the NullPointerException from a
                    // missing host handler. Any other exception, or these types with another
                    // message, is rethrown.
                    invoke(androidx.activity.ComponentActivity.class, "onBackPressedDispatcher_delegate$lambda$0$0", (androidx.activity.ComponentActivity) this.target);
                } catch (IllegalStateException illegalStateException) {
                    if (!TextUtils.equals(illegalStateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw illegalStateException;
                    }
                } catch (NullPointerException nullPointerException) {
                    if (!TextUtils.equals(nullPointerException.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw nullPointerException;
                    }
                }
                return;
            }
            case 8: {
                ViewPager viewPager = ((BannerViewHolder) ((BannerHolder) this.target).owner).viewPager;
                // Moves the banner pager one page forward from its current item.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                return;
            }
            case 7: {
                ActivityEventDetail activity = (ActivityEventDetail) this.target;
                // Sends the saved card number together with the activity's extra parameter and
                // click code. The reply goes to a new CallbackHandler built with 18.
                String cardNumber = Utility.getSavedCardNumber(activity);
                activity.request.requestPlateEventTracking(cardNumber, activity.extraParam, activity.clickCode,
                        new com.google.firebase.platforminfo.CallbackHandler(18));
                return;
            }
            case 6: {
                ActivityUseGuide activity = (ActivityUseGuide) this.target;
                ((WebView) activity.binding.d).loadUrl(activity.url);
                return;
            }
            case 5: {
                ((FrameLayout) ((ActivityIntro) ((h0_2) ((com.google.firebase.platforminfo.CallbackHandler) this.target).target).c)
                        .viewBinding.c).setVisibility(8);
                return;
            }
            case 4: {
                com.google.firebase.platforminfo.CallbackHandler callbackHandler = (com.google.firebase.platforminfo.CallbackHandler) this.target;
                ((ProvisionRegTask) callbackHandler.target).intro.foreignRegFragment = new IntroForeighnRegFragment();
                ((FrameLayout) ((ProvisionRegTask) callbackHandler.target).intro.viewBinding.c).setVisibility(0);
                ActivityIntro activity = ((ProvisionRegTask) callbackHandler.target).intro;
                // A fresh transaction is stored each time, because a committed transaction cannot
                // be reused.
                activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
                ActivityIntro introActivity = ((ProvisionRegTask) callbackHandler.target).intro;
                introActivity.fragmentTransaction.replace(2131362824, introActivity.foreignRegFragment).commitNow();
                return;
            }
            case 3: {
                ((StateHolder) this.target).applyState(0);
                return;
            }
            case 2: {
                AutoScrollHelper autoScrollHelper = (AutoScrollHelper) this.target;
                // The scroller is AutoScrollHelper's package-private ClampedScroller.
                if ((Boolean) field(autoScrollHelper, "mAnimating")) {
                    boolean needsStart = field(autoScrollHelper, "mNeedsReset");
                    Object scroller = field(autoScrollHelper, "mScroller");
                    // On the first frame after a reset, the scroller's start and delta times are
                    // set to now, the stop time to -1 and mStopValue to 0.5.
                    if (needsStart) {
                        setField(autoScrollHelper, "mNeedsReset", false);
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        setField(scroller, "mStartTime", startTime);
                        setField(scroller, "mStopTime", -1L);
                        setField(scroller, "mDeltaTime", startTime);
                        setField(scroller, "mStopValue", 0.5F);
                    }
                    long stopTime = field(scroller, "mStopTime");
                    // Animation ends once the ramp-down after a stop has passed, or when
                    // shouldAnimate is false. For example, with mStopTime 1000 and
                    // mEffectiveRampDown 500 it ends at any time after 1500.
                    if (stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > stopTime + (Integer) field(scroller, "mEffectiveRampDown")
                            || !(Boolean) invoke(autoScrollHelper, "shouldAnimate")) {
                        setField(autoScrollHelper, "mAnimating", false);
                    } else {
                        // A pending cancel of the target's touch is sent once, and its flag is
                        // cleared first.
                        if ((Boolean) field(autoScrollHelper, "mNeedsCancel")) {
                            setField(autoScrollHelper, "mNeedsCancel", false);
                            invoke(autoScrollHelper, "cancelTargetTouch");
                        }
                        // A zero delta time means the scroller was never started, so no elapsed
                        // time can be measured.
                        if ((Long) field(scroller, "mDeltaTime") == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = invoke(scroller, "getValueAt", currentTime);
                        long elapsed = currentTime - (Long) field(scroller, "mDeltaTime");
                        setField(scroller, "mDeltaTime", currentTime);
                        // The factor 4v(1-v) is 0 at v of 0 or 1 and peaks at 1 when v is 0.5. For
                        // example, v 0.25 gives 0.75, and 16 ms elapsed gives a scale of 12, so a
                        // velocity of 2 scrolls 24 px. The result is then posted again on the next
                        // animation frame until the stop branch clears mAnimating.
                        float scale = elapsed * (value * 4.0F + -4.0F * value * value);
                        autoScrollHelper.scrollTargetBy((int) ((Float) field(scroller, "mTargetVelocityX") * scale), (int) (scale * (Float) field(scroller, "mTargetVelocityY")));
                        ((View) field(autoScrollHelper, "mTarget")).postOnAnimation(this);
                    }
                }
                return;
            }
            case 1: {
                ViewPager viewPager = (ViewPager) this.target;
                // Sets the scroll state to 0 (idle), then calls populate so the pager rebuilds its
                // pages around the current item.
                invoke(viewPager, "setScrollState", 0);
                invoke(viewPager, "populate");
                return;
            }
            case 0:
        }
        // Type 0 builds the banner web view on the looper the job was posted to;
        // WebBannerAd.requestAd posts it to the main looper.
        WebBannerAd webBannerAd = (WebBannerAd) this.target;
        Context context = webBannerAd.context;
        // The web view is stored on the ad and added to its container before any settings are
        // applied; destroy later removes it and destroys it.
        webBannerAd.webView = new WebView(context);
        webBannerAd.container.addView(webBannerAd.webView);
        // Remote debugging of web contents is on only when the app's ApplicationInfo carries
        // FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings settings = webBannerAd.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // File access is off, while JavaScript, popups, DOM storage and a database folder in the
        // app's private directory are on.
        settings.setAllowFileAccess(false);
        String databasePath = webBannerAd.context.getDir("database", 0).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkLoads(false);
        // Compatibility mode lets some insecure content load inside secure pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webBannerAd.webView.setVerticalScrollBarEnabled(false);
        webBannerAd.webView.setHorizontalScrollBarEnabled(false);
        // Color 0 is fully transparent, so the container shows through the page.
        webBannerAd.webView.setBackgroundColor(0);
        webBannerAd.webView.setOnTouchListener(new TouchListener(0));
        // Both clients receive this runnable, so they can reach the ad through target.
        webBannerAd.webView.setWebChromeClient(new MultiChromeClient(this, 0));
        webBannerAd.webView.setWebViewClient(new MultiWebViewClient(this, 0));
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted only for this web view.
        cookieManager.setAcceptThirdPartyCookies(webBannerAd.webView, true);
        String cookie = cookieManager.getCookie("https://mediacategory.com");
        // With the au_id cookie present the ad script is loaded directly; otherwise the cookie is requested first.
        if (!TextUtils.isEmpty(cookie) && (cookie == null || cookie.contains("au_id"))) {
            webBannerAd.container.setVisibility(0);
            WebBannerAd.loadHtml(webBannerAd, webBannerAd.webView);
        } else {
            // Visibility 4 keeps the container invisible but still laid out while the cookie page
            // loads.
            webBannerAd.container.setVisibility(4);
            // The advertising id stored under Key.ADID is appended as the adid query value.
            String url = "https://www.mediacategory.com/servlet/auid?adid=" + AppPrefs.getString(webBannerAd.context, "Key.ADID");
            webBannerAd.webView.loadUrl(url);
        }
    }
}
