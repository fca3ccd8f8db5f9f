/*
 * Shows a web-based banner ad inside a RelativeLayout sized for the requested ad type. requestAd
 * builds the container and posts a type 0 TaskRunnable to the main looper. That runnable creates
 * and configures the web view, then either loads the script page through loadHtml or first
 * requests an id cookie. loadHtml writes the ad unit, sizes, app version and stored advertising id
 * into an inline script page. destroy marks the ad destroyed and releases the container and web
 * view, after which isReady returns false.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.common.api.internal.y_2;
import com.google.firebase.iid.AdEventListener;
import com.google.firebase.iid.AdListener;
import app.wrapper.AppPrefs;

public final class WebBannerAd extends AdBase {
    /** The mediation's listener; the web views report failure, click and success through it. */
    public AdListener errorListener;
    public Context context;
    /**
     * Written into the page script as sspId.
     */
    public String adUnitId;
    public RelativeLayout container;
    public WebView webView;
    /**
     * Set by destroy; once true, isReady returns false.
     */
    public boolean destroyed;
    public boolean hidden;
    public boolean loaded;
    /** Set once the page has reported its ad, so the ad is handed on only once. */
    public boolean paused;
    /**
     * Index 0 is the number, 1 the width and 2 the height passed to the script, all as strings.
     * loadHtml overwrites entries 1 and 2 in place.
     */
    public String[] sizeParams;
    /**
     * Sizes in pixels. A value of zero or less leaves the matching sizeParams entry unchanged.
     */
    public int widthPx;
    public int heightPx;

    // Builds the ad script page, converting pixel sizes to dp for the script parameters.
    public static void loadHtml(WebBannerAd webBannerAd, WebView webView) {
        Context context = webBannerAd.context;
        String[] sizeParams = webBannerAd.sizeParams;
        int widthPx = webBannerAd.widthPx;
        String empty = "";
        // With widthPx 640 and density 2.0 this gives 320. If reading the density throws, 0 is
        // written instead.
        if (widthPx > 0 && sizeParams != null && sizeParams.length > 1) {
            StringBuilder builder = new StringBuilder("");
            float width = widthPx;
            int widthDp = 0;
            try {
                widthDp = (int) (width / context.getResources().getDisplayMetrics().density);
            } catch (Exception exception) {}
            sizeParams[1] = builder.append(widthDp).toString();
        }
        int heightPx = webBannerAd.heightPx;
        if (heightPx > 0 && sizeParams != null && sizeParams.length > 2) {
            StringBuilder builder = new StringBuilder("");
            float height = heightPx;
            int heightDp = 0;
            try {
                heightDp = (int) (height / context.getResources().getDisplayMetrics().density);
            } catch (Exception exception) {}
            sizeParams[2] = builder.append(heightDp).toString();
        }
        // If the array is missing or too short, the defaults are an empty number, width 320 and
        // height 50.
        String sspNo = sizeParams != null && sizeParams.length > 0 ? sizeParams[0] : empty;
        String sspWidth = sizeParams != null && sizeParams.length > 1 ? sizeParams[1] : "320";
        String sspHeight = sizeParams != null && sizeParams.length > 2 ? sizeParams[2] : "50";
        StringBuilder stringBuilder = new StringBuilder("<!DOCTYPE html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\"><title>Direct SDK Script</title></head><body style='margin:0px;padding:0px;'><script src=\"https://mixer.mobon.net/js/sspScript.min.js\" type=\"text/javascript\"></script>\n<script type=\"text/javascript\">\n    (function(){\n        document.write(\"<div id='sspScript_div'></div>\");\n        const sspId = \"");
        y_2.r(stringBuilder, webBannerAd.adUnitId, "\";\n        const sspNo = \"", sspNo, "\";\n        const sspWidth = \"");
        y_2.r(stringBuilder, sspWidth, "\";\n        const sspHeight = \"", sspHeight,
                "\";\n        const sspHref = window.location.href;\n        const sspVer = \"");
        // If the package is not found, versionName stays null and the append writes the text null
        // into the page.
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException exception) {}
        // The base URL is the ad host, so sspHref in the script reports that URL rather than a
        // data URL.
        webView.loadDataWithBaseURL("https://mediacategory.com",
                stringBuilder.append(versionName).append("\";\n        const sspTelecom = \"SKT\";\n        const sspGaid = \"")
                        .append(AppPrefs.getString(context, "Key.ADID"))
                        .append("\";\n        sspScriptAppFn(sspNo,sspWidth,sspHeight,sspHref,sspVer,sspTelecom,sspGaid);\n    })();\n</script></body></html>")
                        .toString(), "text/html; charset=utf-8", "UTF-8", null);
    }

    @Override
    public final void destroy() {
        try {
            // destroyed is set first, so isReady turns false even if the cleanup below throws; any
            // exception is swallowed.
            this.destroyed = true;
            ViewGroup relativeLayout = this.container;
            // The container is set to null only when it had children. destroyed already makes
            // isReady false either way.
            if (relativeLayout != null && relativeLayout.getChildCount() > 0) {
                this.container.removeAllViews();
                this.container = null;
            }
            if (this.webView != null) {
                this.webView.destroy();
                this.webView = null;
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
    }

    @Override
    public final Object getView2() {
        return this.container;
    }

    @Override
    public final boolean isReady() {
        // True from the moment requestAd assigns container until destroy runs.
        return !this.destroyed && this.container != null;
    }

    @Override
    public final void requestAd(String adType) {
        Context context;
        // Each call builds a new container and replaces any earlier one.
        this.container = new RelativeLayout(context = this.context);
        // Two fixed banner types and the default size read their dimensions from resources.
        // INTERSTITIAL and ENDING use -1 (MATCH_PARENT) in both directions.
        RelativeLayout.LayoutParams layoutParams = "BANNER_300x250".equals(adType)
                ? new RelativeLayout.LayoutParams((int) context.getResources().getDimension(2131166103),
                (int) context.getResources().getDimension(2131166098))
                : "BANNER_320x100".equals(adType)
                ? new RelativeLayout.LayoutParams((int) context.getResources().getDimension(2131166102),
                (int) context.getResources().getDimension(2131166097))
                : !"INTERSTITIAL".equals(adType) && !"ENDING".equals(adType)
                ? new RelativeLayout.LayoutParams((int) context.getResources().getDimension(2131166102),
                (int) context.getResources().getDimension(2131166099)) : new RelativeLayout.LayoutParams(-1, -1);
        this.container.setLayoutParams(layoutParams);
        // Gravity 17 is CENTER.
        this.container.setGravity(17);
        try {
            // Only a failure to post reaches the catch, which reports NO FILL. Errors inside the
            // posted job happen later on the main thread and are not caught here.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 0));
        } catch (Exception exception) {
            exception.printStackTrace();
            exception.toString();
            if (this.errorListener != null) {
                this.errorListener.onAdFailed("NO FILL");
            }
        }
    }

    @Override
    public final void setListener(AdEventListener listener) {
        // The page's success is handed on through the mediation, so only its listener is kept.
        this.errorListener = listener instanceof AdListener ? (AdListener) listener : null;
    }

    public WebBannerAd(String string2) {
        super(string2);
    }
}
