package app.ads;

import android.content.Context;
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
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.internal.L_2;
import com.google.android.gms.common.api.internal.x_2;
import com.google.android.gms.common.api.internal.z_2;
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
import scroll.ClampedScroller;
import widget.StateHolder;
import worker.BackgroundWorker;
import handler.WorkerHolder;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object o, int i) {
        this.type = i;
        this.target = o;
    }

    private void dispatchPendingValue() {
        Object obj;
        synchronized (((LiveData) this.target).a) {
            obj = ((LiveData) this.target).f_3;
            ((LiveData) this.target).f_3 = LiveData.k;
        }
        ((LiveData) this.target).setValue(obj);
    }

    // Repeats the cleanup pass until it reports no more work, waiting between passes for the returned delay.
    private void waitUntilNextTick() {
        while (true) {
            long waitNanos = ((DelayedTaskQueue) this.target).cleanup(System.nanoTime());
            if (waitNanos == -1L) {
                return;
            }
            if (waitNanos > 0L) {
                long waitMillis = waitNanos / 1000000L;
                long remainderNanos = waitNanos - 1000000L * waitMillis;
                DelayedTaskQueue queue = (DelayedTaskQueue) this.target;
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
        switch (this.type) {
            default: {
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
                BackgroundWorker.runPending((BackgroundWorker) this.target);
                return;
            }
            case 27: {
                AbstractSEM abstractSEM = (AbstractSEM) this.target;
                if (abstractSEM.state == 50) {
                    abstractSEM.connection.onServiceConnected(abstractSEM.getCompID());
                } else {
                    abstractSEM.connection.onServiceDisconnected(abstractSEM.getCompID(), abstractSEM.state);
                }
                return;
            }
            case 26: {
                RequestManager imageLoadTarget = (RequestManager) this.target;
                imageLoadTarget.lifecycle.addListener(imageLoadTarget);
                return;
            }
            case 25: {
                this.waitUntilNextTick();
                return;
            }
            case 24: {
                View view = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 23: {
                ((L_2) this.target).o.zae(new ConnectionResult(4));
                return;
            }
            case 22: {
                Api$Client client = ((x_2) this.target).a.j;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 21: {
                ((z_2) this.target).f();
                return;
            }
            case 20: {
                com.bumptech.glide.m_2 requestManager = (com.bumptech.glide.m_2) this.target;
                requestManager.c.addListener(requestManager);
                return;
            }
            case 19: {
                ((KeypadBase) this.target).binding.overlayView.setVisibility(8);
                return;
            }
            case 18: {
                FragmentStateAdapter fragmentStateAdapter = (FragmentStateAdapter) this.target;
                fragmentStateAdapter.h = false;
                fragmentStateAdapter.gcFragments();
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
                if (dialogFragment.getDialog() != null) {
                    dialogFragment.onDismiss(dialogFragment.getDialog());
                }
                return;
            }
            case 11: {
                synchronized (this) {
                    ((ViewDataBinding) this.target).c = false;
                }
                ViewDataBinding.processReferenceQueue();
                if (!((ViewDataBinding) this.target).o.isAttachedToWindow()) {
                    ((ViewDataBinding) this.target).o.removeOnAttachStateChangeListener(ViewDataBinding.access$500());
                    ((ViewDataBinding) this.target).o.addOnAttachStateChangeListener(ViewDataBinding.access$500());
                } else {
                    ((ViewDataBinding) this.target).executePendingBindings();
                }
                return;
            }
            case 10: {
                androidx.appcompat.graphics.drawable.h_2 drawable = (androidx.appcompat.graphics.drawable.h_2) this.target;
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            }
            case 9: {
                try {
                    androidx.activity.n_2.access$001((androidx.activity.n_2) this.target);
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
                ViewPager viewPager = ((BannerViewHolder) ((BannerHolder) this.target).viewHolder).viewPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                return;
            }
            case 7: {
                ActivityEventDetail activity = (ActivityEventDetail) this.target;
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
                if (autoScrollHelper.D) {
                    boolean needsStart = autoScrollHelper.B;
                    ClampedScroller scroller = autoScrollHelper.a;
                    if (needsStart) {
                        autoScrollHelper.B = false;
                        long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.deltaTime = startTime;
                        scroller.stopValue = 0.5F;
                    }
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown
                            || !autoScrollHelper.shouldAnimate()) {
                        autoScrollHelper.D = false;
                    } else {
                        if (autoScrollHelper.C) {
                            autoScrollHelper.C = false;
                            autoScrollHelper.cancelTargetTouch();
                        }
                        if (scroller.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.getValueAt(currentTime);
                        long elapsed = currentTime - scroller.deltaTime;
                        scroller.deltaTime = currentTime;
                        float scale = elapsed * (value * 4.0F + -4.0F * value * value);
                        autoScrollHelper.scrollTargetBy((int) (scroller.targetVelocityX * scale), (int) (scale * scroller.targetVelocityY));
                        autoScrollHelper.c.postOnAnimation(this);
                    }
                }
                return;
            }
            case 1: {
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.p();
                return;
            }
            case 0:
        }
        WebBannerAd webBannerAd = (WebBannerAd) this.target;
        Context context = webBannerAd.context;
        webBannerAd.webView = new WebView(context);
        webBannerAd.container.addView(webBannerAd.webView);
        WebView.setWebContentsDebuggingEnabled(true);
        WebSettings settings = webBannerAd.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(false);
        String databasePath = webBannerAd.context.getDir("database", 0).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkLoads(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webBannerAd.webView.setVerticalScrollBarEnabled(false);
        webBannerAd.webView.setHorizontalScrollBarEnabled(false);
        webBannerAd.webView.setBackgroundColor(0);
        webBannerAd.webView.setOnTouchListener(new TouchListener(0));
        webBannerAd.webView.setWebChromeClient(new MultiChromeClient(this, 0));
        webBannerAd.webView.setWebViewClient(new MultiWebViewClient(this, 0));
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webBannerAd.webView, true);
        String cookie = cookieManager.getCookie("https://mediacategory.com");
        // With the au_id cookie present the ad script is loaded directly; otherwise the cookie is requested first.
        if (!TextUtils.isEmpty(cookie) && (cookie == null || cookie.contains("au_id"))) {
            webBannerAd.container.setVisibility(0);
            WebBannerAd.loadHtml(webBannerAd, webBannerAd.webView);
        } else {
            webBannerAd.container.setVisibility(4);
            String url = "https://www.mediacategory.com/servlet/auid?adid=" + AppPrefs.getString(webBannerAd.context, "Key.ADID");
            webBannerAd.webView.loadUrl(url);
        }
    }
}
