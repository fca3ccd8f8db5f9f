/*
 * Shows an ad popup and reports its lifecycle to an iInterstitialCallback. requestSortList checks
 * connectivity and enqueues the ranked-list request. show() picks a layout from bcAd: either a
 * product card that a posted MultiTaskRunnable fills from ad JSON, or a web banner view moved into
 * the layout. fallbackNoFill, the back key and the three button clicks end the flow by dismissing
 * the dialog and notifying the callback. The callbackSent flag guards the failure report in
 * requestSortList's first check and in fallbackNoFill, and impression reporting is handed to
 * ImpressionTracker with this dialog passed along.
 */
package ads.popup;

import app.ads.AdBase;
import app.ads.WebBannerAd;

import app.dispatch.CallbackAdapter;

import media.AdMedia;
import impression.ImpressionTracker;
import app.util.ViewFinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.reflect.s_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mobwith.manager.ApiRequestFactory;
import com.mobwith.manager.MediationManager;
import com.mobwith.sdk.Key;
import com.torbelio.cashbeecharge.R;
import com.mobwith.sdk.api.common.MWCommonRequestInterface;
import com.mobwith.sdk.callback.iInterstitialCallback;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class InterstitialAdDialog extends Dialog implements View.OnClickListener, MWCommonRequestInterface {

    /**
     * Ad to display. show() branches on whether it is loaded, carries JSON data or is a
     * WebBannerAd, and a null value sends show() to the mediation branch instead.
     */
    public AdBase bcAd;
    /**
     * Consulted first by fallbackNoFill, whose handleCallback can take over a no-fill before the
     * app callback hears of it.
     */
    public MediationManager mediation;
    public boolean isLoaded;
    /**
     * Set on each requestSortList call from whether the first connectivity check already reported,
     * so the second check does not report again in the same call.
     */
    public boolean noNetworkCalledback;
    public String status;

    public iInterstitialCallback callback = null;  // 콜백
    /**
     * Once true, neither requestSortList's first check nor fallbackNoFill calls onLoadedAdInfo
     * again; nothing in this class sets it back to false.
     */
    public boolean callbackSent = false;           // 콜백 호출 간주 여부

    /**
     * Sent as mediaScriptNo in the sort-list request; it stays empty unless assigned.
     */
    public String scriptNo = "";
    /**
     * Only when true does the back key dismiss the dialog and report onClosed. Otherwise back
     * presses are swallowed, since super.onBackPressed is never called.
     */
    public boolean closable = false;
    /**
     * Created lazily in show() before the fill task is posted, because MultiTaskRunnable loads
     * every image through it.
     */
    public RequestManager imageLoader = null;

    public final Context context;

    public InterstitialAdDialog(Context context) {
        // 윈도우 스타일 초기화
        super(context, R.style.MWAdTheme_Interstitial);
        new AtomicInteger(0);
        this.context = context;
        // Must run before any setContentView, which show() calls later, because a window feature
        // cannot be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The argument compares two equal literals, so it is true and applyWindowStyle adds
        // FLAG_FULLSCREEN.
        applyWindowStyle("NORMAL".equals("NORMAL"));
    }

    /**
     * Runs two connectivity checks, then enqueues the request whether or not the device is online.
     * The response goes to a CallbackAdapter built with this dialog and 16.
     */
    public final void requestSortList() {
        // 정렬(랭킹) API 호출 + 콜백 처리
        boolean connectNetwork = true;
        Context context = this.context;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting, counts as offline.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            connectNetwork = false;
        }
        boolean firstReported = false;
        // The first report happens only if no failure has been reported yet, and it also dismisses
        // the dialog when it is showing.
        if (!connectNetwork && this.callback != null && !this.callbackSent) {
            // 네트워크 미연결: onLoadedAdInfo 콜백으로 즉시 완료 보고
            this.callback.onLoadedAdInfo(false, "noConnectNetwork");
            this.callbackSent = true;
            firstReported = true;
            if (this.isShowing()) {
                super.dismiss();
            }
        }

        // Resets per-request state; noNetworkCalledback starts true only when the first check has
        // just reported.
        this.status = "";
        this.isLoaded = false;
        this.noNetworkCalledback = firstReported;
        boolean connectNetwork2 = true;
        Context context2 = this.context;
        ConnectivityManager connectivityManager2 = (ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo2 = connectivityManager2.getActiveNetworkInfo();
        if (networkInfo2 == null || !networkInfo2.isConnectedOrConnecting()) {
            connectNetwork2 = false;
        }
        // Example: the device is offline and callbackSent is already true from an earlier request.
        // The first check is skipped, firstReported stays false, and this check reports
        // noConnectNetwork again.
        if (!connectNetwork2 && this.callback != null && !this.noNetworkCalledback) {
            // 네트워크 미연결 콜백
            this.noNetworkCalledback = true;
            this.callback.onLoadedAdInfo(false, "noConnectNetwork");
        }

        // The request body is mediaScriptNo carrying scriptNo plus osType fixed to android.
        HashMap params = new HashMap();
        params.put("mediaScriptNo", this.scriptNo);
        params.put("osType", "android");
        ApiRequestFactory.create(this.context, "https://api.example/sortlist/v3/sdk", params)
                .enqueue(new CallbackAdapter(this, 16));
    }

    /**
     * Sizes the window to 80% of the screen in each direction, then raises each side to at least
     * the dpToPx value of 320 dp and 560 dp. Example: a 1080x1920 screen gives 864x1536; if dpToPx
     * returns 960 and 1680, the window becomes 960x1680.
     */
    public final void applyWindowStyle(boolean fullScreen) {
        // 다이얼로그 윈도우 크기, 플래그, 위치, 딤 투명도 설정
        Context context = this.context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Nothing is changed when the dialog has no window.
        if (this.getWindow() != null) {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            // The int cast truncates, so 1081 * 0.8 = 864.8 becomes 864.
            int width = attributes.width = (int) (displayMetrics.widthPixels * 0.8F);
            attributes.height = (int) (displayMetrics.heightPixels * 0.8F);

            // 지나치게 작지 않도록 최소 크기 가드 (dp 기반)
            if (width < ViewFinder.dpToPx(context, 320)) {
                attributes.width = ViewFinder.dpToPx(context, 320);
            }
            if (attributes.height < ViewFinder.dpToPx(context, 560)) {
                attributes.height = ViewFinder.dpToPx(context, 560);
            }

            float dimAlpha;
            try {
                // Reads from the preferences file named after the package, where -1 marks a
                // missing value. A read error, such as the key holding a non-float, also yields
                // -1.
                SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
                dimAlpha = prefs.getFloat("Key.ENDING_POPPUP_DIM_ALPHA", -1.0F);
            } catch (Exception e) {
                dimAlpha = -1.0F;
            }

            // Any negative value, including the -1 default, means a dim of 0.6.
            attributes.dimAmount = dimAlpha < 0.0F ? 0.6F : dimAlpha;
            // FLAG_DIM_BEHIND, which dimAmount applies to, is added only when fullScreen is false.
            this.getWindow().addFlags(fullScreen
                    ? WindowManager.LayoutParams.FLAG_FULLSCREEN
                    : WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.getWindow().setAttributes(attributes);
            this.getWindow().setGravity(Gravity.CENTER);
        }

    }

    /**
     * Lets the mediation manager try a fallback first. Only when there is no mediation callback,
     * or handleCallback returns false, does the app callback get onLoadedAdInfo(false, "No fill"),
     * and only while callbackSent is still false.
     */
    public final void fallbackNoFill() {
        // 광고 없음 처리: 미디에이션 fallback 시도 → 없으면 콜백 알림
        if (this.mediation != null && this.mediation.mediationCallback != null && this.mediation.handleCallback(this.mediation.mediationCallback)) {
            return;
        }

        if (this.callback != null && !this.callbackSent) {
            this.callbackSent = true;
            // The dialog is dismissed before the callback is told, so the callback sees it already
            // closed.
            if (this.isShowing()) {
                super.dismiss();
            }

            this.callback.onLoadedAdInfo(false, "No fill");
        }

    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onBackPressed() {
        try {
            if (this.closable) {
                if (this.isShowing()) {
                    super.dismiss();
                }

                if (this.callback != null) {
                    this.callback.onClosed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        // Each of the three listed view ids reports one event and then dismisses the dialog; any
        // other id returns without dismissing. show() registers this dialog as the click listener
        // of btn_normal_close, btn_close_app and btn_ad_close.
        switch (view.getId()) {
            case 2131362181:
                if (this.callback != null) {
                    this.callback.onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE_AD);
                }
                break;
            case 2131362182:
                if (this.callback != null) {
                    this.callback.onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE_APP);
                }
                break;
            // This id reports onClosed rather than a click event.
            case 2131362467:
                if (this.callback != null) {
                    this.callback.onClosed();
                }
                break;
            default:
                return;
        }

        super.dismiss();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The four send methods implement the request interface by passing this dialog and their
     * arguments to the matching ImpressionTracker method.
     */
    @Override
    public final void sendDspImpression(Context context, String scriptNo, String data, String url, String extra) {
        ImpressionTracker.trackDsp(this, context, scriptNo, data, url, extra);
    }

    @Override
    public final void sendImpressionWith(Context context, String scriptNo, String impUrl) {
        ImpressionTracker.trackImpression(this, context, scriptNo, impUrl);
    }

    @Override
    public final void sendPassBackImpression(Context context, String scriptNo, String data, String url, String extra) {
        ImpressionTracker.trackPassBack(this, context, scriptNo, data, url, extra);
    }

    @Override
    public final void sendSortListImpression(Context context, String scriptNo, String data, String url) {
        ImpressionTracker.trackSortList(this, context, scriptNo, data, url);
    }

    @Override
    public final void show() {
        // 광고 종류에 따라 다이얼로그 내용을 구성해 표시
        if (this.bcAd != null) {
            AdMedia media = this.bcAd.callback;
            // For an ad that is already loaded, this branch only reports onOpened; it neither sets
            // content nor calls super.show().
            if (this.bcAd.isLoaded()) {
                if (this.callback != null) {
                    this.callback.onOpened();
                }
            } else if (media != null && !TextUtils.isEmpty(media.data)) {
                // JSON 데이터가 있는 경우 (상품 정보)
                Activity activity = s_2.o(this.context);
                // Parsed as (activity != null && activity.isFinishing()) || isShowing(). A
                // finishing host or a second show() call returns before anything changes, but a
                // null activity alone does not stop it.
                if (activity != null && activity.isFinishing() || this.isShowing()) {
                    return;
                }

                String json = media.data;

                // Glide is bound to the application context, so its loads follow the application
                // lifecycle rather than an activity's.
                if (this.imageLoader == null) {
                    Context appContext = context.getApplicationContext();
                    RequestManager loader = Glide.with(appContext);
                    this.imageLoader = loader;
                }

                // 레이아웃 변경 + 버튼 설정 + UI 작업
                this.setContentView(R.layout.mwad_interstitial_dialog);
                View closeBtn = this.findViewById(R.id.btn_normal_close);
                closeBtn.setOnClickListener(this);
                View closeAppBtn = this.findViewById(R.id.btn_close_app);
                closeAppBtn.setOnClickListener(this);
                View closeAdBtn = this.findViewById(R.id.btn_ad_close);
                closeAdBtn.setOnClickListener(this);

                // Posting to the main looper defers filling the views. When show() runs on the
                // main thread, the task runs after this method returns, and so after super.show().
                // This constructor sets flag true, so the logo is made visible.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new MultiTaskRunnable(this, json));
                super.show();

                if (this.callback != null) {
                    this.callback.onOpened();
                }
            } else if (bcAd instanceof WebBannerAd) {
                // WebBanner 형식인 경우
                setContentView(R.layout.mwad_interstitial_dialog);
                View closeBtn = findViewById(R.id.btn_normal_close);
                closeBtn.setOnClickListener(this);
                View closeAppBtn = findViewById(R.id.btn_close_app);
                closeAppBtn.setOnClickListener(this);
                View closeAdBtn = findViewById(R.id.btn_ad_close);
                closeAdBtn.setOnClickListener(this);

                // WebBanner 광고 뷰를 컨테이너에 붙임
                View adView = (View) bcAd.getView2();
                if (adView != null) {
                    ViewParent parent = adView.getParent();
                    // A view can have only one parent, so it is detached from any earlier
                    // container; otherwise addView would throw IllegalStateException.
                    if (parent != null && parent instanceof ViewGroup) {
                        ViewGroup parentGroup = (ViewGroup) parent;
                        parentGroup.removeView(adView);
                    }

                    FrameLayout adWebRoot = (FrameLayout) findViewById(R.id.adWebRoot);
                    adWebRoot.addView(adView);
                    ImageView imgLogo = (ImageView) this.findViewById(R.id.imgLogo);
                    TextView tvProductNm = (TextView) this.findViewById(R.id.tvProductNm);
                    TextView tvDesc3 = (TextView) this.findViewById(R.id.tvDesc3);
                    TextView tvPrice = (TextView) this.findViewById(R.id.tvPrice);

                    // Clears the product fields of the shared layout and hides the logo. No
                    // MultiTaskRunnable is posted in this branch.
                    tvProductNm.setText("");
                    tvDesc3.setText("");
                    tvPrice.setText("");
                    imgLogo.setVisibility(View.GONE);

                    Activity activity = s_2.o(this.context);
                    // Same guard as the JSON branch, but checked after the banner view was already
                    // moved into this dialog's container.
                    if (activity != null && activity.isFinishing() || this.isShowing()) {
                        return;
                    }

                    super.show();
                    if (this.callback != null) {
                        this.callback.onOpened();
                    }
                    return;
                } else {
                    fallbackNoFill();
                }
            } else {
                // Neither loaded, nor carrying JSON data, nor a web banner, so it is treated as no
                // fill.
                fallbackNoFill();
            }
        } else if (this.mediation != null) {
            String unitId;
            if (this.mediation.currentAd != null) {
                unitId = this.mediation.currentAd.unitId;
            } else {
                unitId = "";
            }

            if (!TextUtils.isEmpty(unitId)) {
                unitId = unitId.toLowerCase();
            }
        }
    }
}
