/*
 * Routes WebChromeClient callbacks by the int `kind` fixed at construction, and casts the shared
 * `owner` object to a different type for each kind. Kind 0 serves a web banner: the owner is a
 * TaskRunnable whose target is a WebBannerAd. For that banner, page console messages are read as
 * load-failure or load-success signals, and popup windows get a child WebView. Kinds 1 and 3
 * finish their owning activity when the page closes its window, kind 2 updates a TextView in
 * ActivityUseTerms once a title arrives, and unmatched kinds fall back to the base class.
 */
package app.ads;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.iid.AdListener;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView;
import com.torbelio.cashbeecharge.activity.ActivityUseTerms;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.mobwith.manager.MediationManager;
import com.mobwith.manager.iMobonMediationCallback;

public final class MultiChromeClient extends WebChromeClient
{
    /**
     * Selects the branch each override takes. Judged by the casts below: 0 is the banner, 1 is
     * ActivityCommonWebView, 2 is ActivityUseTerms and 3 is ActivityEventDetail.
     */
    public final int kind;
    /**
     * Must have the type its kind casts it to, or the first callback that reaches that branch
     * throws ClassCastException.
     */
    public final Object owner;

    public MultiChromeClient(Object owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCloseWindow(WebView window)
    {
        switch (this.kind)
        {
            case 1:
                {
                // Finishing the activity before calling the base class closes the whole screen,
                // not just the WebView window.
                ActivityCommonWebView owner = (ActivityCommonWebView) this.owner;
                owner.finish();
                super.onCloseWindow(window);
                }; return;

            case 3:
                {
                ActivityEventDetail activity = (ActivityEventDetail) this.owner;
                activity.finish();
                super.onCloseWindow(window);
                }; return;
        }

        super.onCloseWindow(window);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID)
    {
        switch (this.kind)
        {
            case 0:
                {
                TaskRunnable args = (TaskRunnable) this.owner;
                // Treats script errors and the adapter's fail marker as a failed fill, unless the
                // text mentions wp_json. With adUnitId "U1", "AdapterFailCallback_U1" and
                // "Uncaught ReferenceError: f is not defined" both match, but "TypeError: wp_json
                // x" does not.
                if ((message.contains("TypeError:") || message.contains("Uncaught SyntaxError:") || message.contains("Uncaught ReferenceError:") || (message.equals("AdapterFailCallback_" + ((WebBannerAd) args.target).adUnitId) || message.equals("AdapterFailCallback"))) && !message.contains("wp_json"))
                {
                    WebBannerAd banner = (WebBannerAd) args.target;
                    // A destroyed banner has already been torn down and reported, so nothing is
                    // repeated.
                    if (banner.webView != null && (banner.destroyed != true) )
                    {
                        banner.webView.onPause();
                        ((WebBannerAd) args.target).container.removeAllViews();
                        WebBannerAd banner2 = (WebBannerAd) args.target;

                        // The hidden flag makes onAdFailed fire at most once per banner, even if
                        // several error messages arrive.
                        if (((AdListener) banner2.errorListener) != null && banner2.hidden != true)
                        {
                            banner2.hidden = true;
                            ((AdListener) banner2.errorListener).onAdFailed("NO FILL");
                        }
                    }
                }
                else if (message.equals("AdapterSuccessCallback_" + ((WebBannerAd) args.target).adUnitId) || message.equals("ad loaded, has ad: true"))
                {
                    WebBannerAd banner3 = (WebBannerAd) args.target;
                    if (banner3.webView != null) {
                        AdListener listener = banner3.errorListener;

                        // The paused flag acts as a one-shot guard, so the mediation callback runs
                        // only for the first success message.
                        if (listener != null && !banner3.paused)
                        {
                            banner3.paused = true;
                                String adUnit = ((MediationManager) listener.mediationManager).currentAd.unitId;
                                ((iMobonMediationCallback) listener.callback).onAdAdapter(((MediationManager) listener.mediationManager).currentAd);
                            }
                        }
                    }
                // Kind 0 never forwards console messages to the base class.
                return;
                }

            default:
                super.onConsoleMessage(message, lineNumber, sourceID);
                return;
        }
    };

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
    {
        switch (this.kind)
        {
            case 0:
                {
                TaskRunnable owner = (TaskRunnable) this.owner;
                // The popup gets a fresh WebView built on the banner's context and attached to the
                // requesting view. It must be placed in the transport before sendToTarget, which
                // completes the window request.
                WebView webView = new WebView(((WebBannerAd) owner.target).context);
                view.addView(webView);
                android.webkit.WebView.WebViewTransport transport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView);

                resultMsg.sendToTarget();
                webView.setWebViewClient(new ActivityWebViewClient(this, 0));
                return true;
                }

            default:
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        switch (this.kind)
        {
        // Kinds 1 and 3 return false without calling the base class.
        case 1:
            ;return false;
        case 3:
            ;return false;

        default:
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        switch (this.kind)
        {
            case 2:
                {
                new StringBuilder("url is ").append(((TextView) ((ActivityUseTerms) this.owner).binding.d).getUrls());
                // A non-empty title other than the two fixed page titles hides the TextView.
                if(!TextUtils.isEmpty(title)) {
                    if( !"고객센터 - 이용약관".equals(title ) && !"모바일 교통카드APP".equals(title)){
                        ((TextView) ((ActivityUseTerms) this.owner).binding.d).setVisibility(View.GONE);
                    }
                }
                // These URL checks run after the title check and override it. The final else hides
                // the view for any URL without "initialCustcntrUsStplBasList", so that substring
                // alone decides visibility. A getUrl of ".../initialCustcntrUsStplBasList.do"
                // shows the view.
                if (((WebView) ((ActivityUseTerms) this.owner).binding.n).getUrl().contains("initialCustcntrUsGudBasCusVer")) {
                    ((TextView) ((ActivityUseTerms) this.owner).binding.d).setVisibility(View.GONE);
                }
                if (((WebView) ((ActivityUseTerms) this.owner).binding.n).getUrl().contains("initialCustcntrUsStplBasList")) {
                    ((TextView) ((ActivityUseTerms) this.owner).binding.d).setVisibility(View.VISIBLE);
                    // A simState of exactly "Y" picks one string resource; any other value,
                    // including null, picks the other.
                    if(!"Y".equals(PlateApplication.simState)) {
                        ((TextView) ((ActivityUseTerms) this.owner).binding.d).setText(((ActivityUseTerms) this.owner).getString(2132017897));
                    } else {
                        ((TextView) ((ActivityUseTerms) this.owner).binding.d).setText(((ActivityUseTerms) this.owner).getString(2132017781));
                    }
                } else {
                    ((TextView) ((ActivityUseTerms) this.owner).binding.d).setVisibility(View.GONE);
                }
                };return;

            default:
                super.onReceivedTitle(view, title);
                return;
        }
    }
}
