/*
 * Routes WebViewClient callbacks by `kind`, casting `owner` per kind: kind 0 is a web banner (a
 * TaskRunnable whose target is a WebBannerAd), and the other kinds treat the owner as
 * ActivityCommonWebView. For the banner, load and SSL errors tear the ad down and report one
 * failure through its AdListener, and a finished page whose URL contains /servlet/auid triggers
 * WebBannerAd.loadHtml. Every banner navigation is also turned into an external VIEW intent and
 * reported as a click. For the activity, kind 1 shows a loading dialog in onPageStarted that
 * onPageFinished dismisses, and shouldOverrideUrlLoading dispatches custom schemes: verification
 * results return through setResult, app links become intents or store pages, and other URLs reload
 * in the same WebView. parseBrowsableIntent is the shared parser for intent URLs.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.iid.AdListener;
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView;

import app.zalbenix.config.Utility;
import app.dialog.CommonDialog;
import app.dialog.LoadingDialog;
import app.dispatch.SslErrorClickListener;
import app.wrapper.AppPrefs;
import crypto.CryptoHelper;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiWebViewClient extends WebViewClient
{
    /**
     * 0 selects the banner branches. Any other value selects the activity branches, except
     * onPageStarted, which handles only 1.
     */
    public final int kind;
    /**
     * Cast to TaskRunnable for kind 0 and to ActivityCommonWebView otherwise, so the value must
     * match the kind.
     */
    public final Object owner;

    public MultiWebViewClient(Object owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        switch (this.kind)
        {
            case 0:
                {
                TaskRunnable args                   = (TaskRunnable) this.owner;
                WebBannerAd       webBannerAd = (WebBannerAd) args.target;
                // Only pages whose URL contains /servlet/auid cause the banner to load its HTML.
                // Other finished pages are ignored.
                if ( url.contains("/servlet/auid") )
                {
                    WebBannerAd.loadHtml(webBannerAd, webBannerAd.webView);
                }
                }; return;

            default:
                {
                // Dismisses the dialog that onPageStarted kind 1 created. It is left in place for
                // reuse on the next page start.
                Dialog loadingDialog = ((ActivityCommonWebView) this.owner).pendingDialog;
                if (loadingDialog != null)
                {
                    if (loadingDialog.isShowing())
                    {
                        loadingDialog.dismiss();
                    }
                }

                new StringBuilder("onPageFinished :: url - ").append(url);
                super.onPageFinished(view, url);
                // Clears history after every finished page, so canGoBack, as checked by the
                // afcancel branch, stays false until the next navigation.
                view.clearHistory();
                return;
                }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        switch (this.kind)
        {
            case 1:
                {
                new StringBuilder("onPageStarted :: url - ").append(url);
                super.onPageStarted(view, url, favicon);
                ActivityCommonWebView owner = (ActivityCommonWebView) this.owner;
                if (owner != null)
                {

                    // The dialog is created lazily once and reused; later page starts only show it
                    // again if it is hidden.
                    if (((Dialog) owner.pendingDialog) == null)
                    {
                        owner.pendingDialog = LoadingDialog.create(owner, "LODING", "");
                    }

                    Dialog loadingDialog = owner.pendingDialog;
                    if (loadingDialog != null )
                    {
                        if (!loadingDialog.isShowing())
                        {
                            owner.pendingDialog.show();
                        }
                    }
                }


                // Links to these three hosts are stopped in the WebView and opened through an
                // external VIEW intent instead.
                if (url.indexOf("campaign.naver.com") >= 0 || url.indexOf("w7.ohpoint.co.kr") >= 0 || url.indexOf("m.lottecard.co.kr") >= 0 )
                {
                    view.stopLoading();
                    Uri parsedUri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", parsedUri);
                    owner.startActivity(intent);
                }
                }; return;

            default:
                 super.onPageStarted(view, url, favicon);  return;
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        switch (this.kind)
        {
            case 0:
                {
                TaskRunnable args       = (TaskRunnable) this.owner;
                WebBannerAd       webBannerAd = (WebBannerAd) args.target;
                super.onReceivedError(view, request, error);
                // Error codes -1 (ERROR_UNKNOWN) and -10 (ERROR_UNSUPPORTED_SCHEME) are ignored,
                // so those failures leave the ad in place. Any other code destroys it.
                if (error.getErrorCode() != -1 && error.getErrorCode() != -10)
                {

                    // Setting destroyed before reporting makes any later error or SSL callback
                    // skip this banner.
                    if (webBannerAd.destroyed != true)
                    {
                        if (webBannerAd.webView != null)
                        {
                            // Loading about:blank drops the failed page before the WebView is
                            // paused.
                            webBannerAd.webView.loadUrl("about:blank");
                            ((WebBannerAd) args.target).webView.onPause();
                        }

                        ((WebBannerAd) args.target).destroyed = true;
                        ((WebBannerAd) args.target).container.removeAllViews();
                        WebBannerAd target = (WebBannerAd) args.target;
                        if ((AdListener)        target.errorListener != null && !target.hidden)
                        {
                            target.hidden = true;
                            target.errorListener.onAdFailed(error.getDescription().toString());
                        }
                    }
                }
                }; return;

            default:
                 super.onReceivedError(view, request, error);
                view.clearHistory(); return;
        }
    }

    @Override
    public final void onReceivedSslError(WebView vv, SslErrorHandler handler, SslError error)
    {
        switch (this.kind)
        {
            case 0:
                {
                // Kind 0 always cancels the load, rejecting the certificate before any teardown.
                handler.cancel();

                WebView view   = ((WebBannerAd) ((TaskRunnable) this.owner).target).webView;
                if (view != null)
                {

                    // The early return keeps an ad already torn down from being reported twice.
                    // With a null webView, nothing is torn down or reported.
                    if (((WebBannerAd) ((TaskRunnable) this.owner).target).destroyed)
                    {
                        return;
                    }

                    ((WebBannerAd) ((TaskRunnable) this.owner).target).webView.onPause();

                    ((WebBannerAd) ((TaskRunnable) this.owner).target).container.removeAllViews();

                    WebBannerAd target = (WebBannerAd) ((TaskRunnable) this.owner).target;
                    target.destroyed = true;
                            if (target.errorListener != null && !target.hidden)
                            {
                                target.hidden = true;
                                target.errorListener.onAdFailed(error.toString());
                            }
                        }
                        }; return;

                    default:
                {
                // The dialog cannot be dismissed by back or outside touch. Its single button hands
                // the handler to SslErrorClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder((ActivityCommonWebView) this.owner);
                builder.setMessage("이 사이트의 보안 인증서는 신뢰할 수 없습니다.");
                builder.setNegativeButton("cancel", new SslErrorClickListener(handler, 1));
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                }; return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Stays true unless the chooser fallback runs, so the WebView normally does not load the
        // URL itself.
        boolean   processHidden   = true;
        switch (this.kind)
        {
            case 0:
                {
                TaskRunnable args       = (TaskRunnable) this.owner;
                WebBannerAd       webBannerAd = (WebBannerAd) args.target;

                Intent intent = new Intent("android.intent.action.VIEW");
                if (url.contains("mediacategory.com"))
                {
                    url = new StringBuilder().append(url).append("&au_id=").append(AppPrefs.getString(webBannerAd.context, "Key.AUID")).toString();
                }

                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each intercepted navigation counts as a click when a listener is set.
                if (webBannerAd.errorListener    != null)
                {
                    AdListener adListener       = webBannerAd.errorListener;
                    adListener.onAdClicked();
                }

                WebView webView1 = webBannerAd.webView;

                if (webView1          != null)
                {
                    webView1.onResume();
                    webView1 = webBannerAd.webView;
                    // Resumes the paused banner WebView so the page's mixerClickFn script can run.
                    webView1.loadUrl("javascript:mixerClickFn();");
                }

                try
                {
                    webBannerAd.context.startActivity(intent);
                }
                catch (android.content.ActivityNotFoundException activityNotFoundException)
                {
                    // When no app handles the URL directly, a chooser is tried. The result then
                    // comes from the base class, which by default returns false, so the WebView
                    // also loads the URL.
                    intent = Intent.createChooser(intent, "title");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webBannerAd.context.startActivity(intent);
                    processHidden = super.shouldOverrideUrlLoading(view, url);
                }

                return processHidden;

                }
            default:
                {
                // 본인인증 결과
                if (url.startsWith("comsefctfct://"))
                {
                    if (url.indexOf("fail") >= 0)
                    {
                        ((ActivityCommonWebView) this.owner).finish();
                    }
                    else
                    {
                        String data = url.substring(14, url.length());


                        try
                        {
                            // The payload is URL-encoded EUC-KR text holding a JSON object.
                            String sg = URLDecoder.decode(data, "EUC-KR");


                            JSONObject obj = null;
                            obj = new JSONObject(sg);


                            String userName      = obj.optString("USER_NAME");
                            String userCoInfo    = obj.optString("USER_CO_INFO");
                            String userBirthDate = obj.optString("USER_BIRTH_DATE");
                            String nationalInfo  = obj.optString("USER_NATIONAL_INFO");
                            String genderCode    = obj.optString("USER_GENDER_CODE");
                            // The phone number from Utility.getPhoneNumber is used only when the
                            // JSON has no USER_CELNO key. An empty value present in the JSON is
                            // kept.
                            String celNo         = obj.has("USER_CELNO") ? obj.optString("USER_CELNO") : Utility.getPhoneNumber((ActivityCommonWebView) this.owner);
                            String pName = obj.optString("PARENT_NAME");
                            String pCoinfo = obj.optString("PARENT_CO_INFO");
                            String pBirth = obj.optString("PARENT_BIRTH_DATE");
                            String pNational = obj.optString("PARENT_NATIONAL_INFO");
                            String pGender = obj.optString("PARENT_GENDER_CODE");
                            String pPhone = obj.optString("PARENT_CELNO");
                            String userCode = obj.optString("USER_CODE");
                            String agree1 = obj.optString("agree1");
                            String agree2 = obj.optString("agree2");

                            // A non-empty USER_CO_INFO counts as success. The five user fields go
                            // back to the caller as RESULT_OK extras, and the activity finishes;
                            // otherwise an error message dialog is shown.
                            if(!TextUtils.isEmpty(userCoInfo)) {
                                Intent replyIntent = new Intent();
                                replyIntent.putExtra("AUTH_USER_NAME", userName);
                                replyIntent.putExtra("USER_CO_INFO", userCoInfo);
                                replyIntent.putExtra("USER_CELNO", celNo);
                                replyIntent.putExtra("USER_BIRTH_DATE", userBirthDate);
                                replyIntent.putExtra("USER_GENDER_CODE", genderCode);
                                ((ActivityCommonWebView) this.owner).setResult(Activity.RESULT_OK, replyIntent);
                                ((ActivityCommonWebView) this.owner).finish();
                            } else {
                                ((ActivityCommonWebView) this.owner).showMessageDialog(((ActivityCommonWebView) this.owner).getString(2132017371));
                            }
                        } catch(UnsupportedEncodingException e) {
                            // An encoding failure returns false, letting the WebView try the URL.
                            // A JSON failure, below, returns true and consumes it.
                            e.getMessage();
                            return false;
                        } catch (JSONException e) {
                            e.getMessage();
                            return true;
                        }
                    }
                    return true;
                }

                // 결제 취소
                else if (url.startsWith("cbcreditcancel://"))
                {
                    int i = url.indexOf("S");

                    return true;
                }
                else if (url.startsWith("tochargemobile://"))
                {
                    int i = 0;
                    i = url.indexOf("S");

                    // Neither outcome navigates. Control reaches the final return true, so the URL
                    // is consumed.
                    if (i > - 1)
                    {

                    }
                    else
                    {
                        String encodedData = "";
                        i = url.indexOf("F");
                        if (i > - 1)
                        {
                            encodedData = url.substring(i + 1, url.length());
                            try
                            {
                                String decodedData = "";
                                decodedData = URLDecoder.decode(encodedData, StandardCharsets.UTF_8.toString());
                            }
                            catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                else if (url.startsWith("shinctfct://"))
                {
                    if ((url.substring(12, url.length())).contains("fail"))
                    {
                        // cancel.안심클릭 결과.
                        ((ActivityCommonWebView) this.owner).finish();
                    }
                    else
                    {
                        // success. 안심클릭 결과
                        Bundle bundle = ((ActivityCommonWebView) this.owner).getIntent().getExtras();

                        // The amount comes from the extras that started this activity and is
                        // appended as X_AMOUNT to the follow-up URL loaded in the same WebView.
                        String cashAmt = bundle.getString("CHARG_STT_AMT");
                        String shinhanUrl = "https://mob.transitcard.example:60010/01/0/01/1/1/2/1/charge/initialShinhanSafeClickRqst.do?X_AMOUNT=" + cashAmt;
                        view.loadUrl(shinhanUrl);
                    }
                }
                else if (url.startsWith("lsrobctfct://"))
                {
                    String params = url.substring(13, url.length());
                    boolean isCancel    = params.contains("fail");

                    try
                    {
                        // Decode or JSON errors are swallowed, and the URL still ends at the final
                        // return true.
                        params = URLDecoder.decode(params, "EUC-KR");

                        if (isCancel)
                        {
                            // 실패 시 처리
                            ((ActivityCommonWebView) this.owner).finish();
                        }
                        else
                        {
                            // 성공 시 처리
                            JSONObject obj = new JSONObject(params);
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                else if (url.startsWith("pswdrstgup://"))
                {
                    if ((url.substring(13, url.length())).contains("fail"))
                    {
                        ((ActivityCommonWebView) this.owner).finish();
                    }
                    return true;
                }
                else if (url.startsWith("afeventexec://"))
                {
                    // Consumed without any action.
                    return true;
                }
                else if (url.startsWith("afcancel://"))
                {
                    // Steps back inside the WebView when possible; otherwise the screen closes.
                    if(((WebView) ((ActivityCommonWebView) this.owner).binding.n).canGoBack()) {
                        ((WebView) ((ActivityCommonWebView) this.owner).binding.n).goBack();
                    } else {
                        ((ActivityCommonWebView) this.owner).finish();
                    }

                    return true;
                }
                else if (url.startsWith("afpopup://"))
                {
                    String params = url.substring(10, url.length());

                    CommonDialog dialog = new CommonDialog((ActivityCommonWebView) this.owner
                    , ((ActivityCommonWebView) this.owner).getString(2132017349)
                    , params
                    , null
                    , ((ActivityCommonWebView) this.owner).getString(2132017350)
                    , new CryptoHelper(10));
                    dialog.setCancelable(false);
                    dialog.show();
                    return true;
                }
                else if (url.startsWith("intent") && (url.contains("com.lotte.lottesmartpay") || url.contains("com.lcacApp")))
                {
                    // Checked before the general "intent:" branch, so intent URLs naming either of
                    // these two packages take this path.
                    Intent intent;
                    try
                    {
                        intent = parseBrowsableIntent(url);
                    }
                    catch (URISyntaxException ex)
                    {
                        return false;
                    }

                    // When no activity resolves, the package's store page opens. Without a
                    // package, false lets the WebView try the URL.
                    if (((ActivityCommonWebView) this.owner).getPackageManager().resolveActivity(intent, 0) == null)
                    {
                        String packageName = intent.getPackage();
                        if (packageName != null)
                        {
                            String marketLaunch = "market://details?id=";
                            Intent appmarkGetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLaunch + packageName));
                            appmarkGetIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            ((ActivityCommonWebView) this.owner).startActivity(appmarkGetIntent);
                            return true;
                        }

                        return false;
                    }

                    ((ActivityCommonWebView) this.owner).startActivity(intent);
                    return true;
                }
                else if (url.startsWith("intent:"))
                {
                    try
                    {
                        Intent intent = parseBrowsableIntent(url);
                        // The app must be installed with a launch intent, or its store page opens
                        // instead. Any exception, including a parse failure, is swallowed and the
                        // URL ends at the final return true.
                        Intent existPackage = ((ActivityCommonWebView) this.owner).getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                        if (existPackage != null)
                        {
                            ((ActivityCommonWebView) this.owner).startActivity(intent);
                        }
                        else
                        {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                            marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                            ((ActivityCommonWebView) this.owner).startActivity(marketIntent);
                        }
                        return true;
                    }
                    catch (Exception e)
                    {
                    }
                }
                else if (url.startsWith("lottesmartpay://") || url.startsWith("lotteappcard://"))
                {
                    try
                    {
                        Uri uri = Uri.parse(url);
                        ((ActivityCommonWebView) this.owner).startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        return true;
                    }
                    catch (android.content.ActivityNotFoundException e)
                    {
                        // Maps the scheme to the package whose store page opens when no app
                        // handles the link.
                        String packageName = url.startsWith("lottesmartpay://") ? "com.lotte.lottesmartpay" : "com.lcacApp";
                        ((ActivityCommonWebView) this.owner).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        return true;
                    }
                }
                else if (url.contains("http://market.android.com")
                        || url.contains("vguard")
                        || url.contains("droidxantivirus")
                        || url.contains("smshinhancardusim://")
                        || url.contains("market://")
                        || url.contains("v3mobile")
                        || url.contains("http://m.ahnlab.com/kr/site/download")
                        || url.contains("smhyundaiansimclick://")
                        || url.contains("mpocketansimclick://") //국민
                        || url.contains("kftc-bankpay://")  //은행 플러그인 실행
                        || url.contains("hdcardappcardansimclick://")
                        || url.contains("mpocket.online.ansimclick://")  //삼성
                        || url.endsWith(".apk")
                        || url.endsWith("ansimclick")
                        || url.contains("hanaansim://")  //하나
                    )
                {
                    // Store links, security-app schemes, card verification schemes and .apk
                    // downloads open externally. If nothing handles the intent, false lets the
                    // WebView load the URL; otherwise the final return true consumes it.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try
                    {
                        ((ActivityCommonWebView) this.owner).startActivity(intent);
                    }
                    catch (android.content.ActivityNotFoundException e)
                    {
                        return false;
                    }
                }
                else if (url.contains("intent://mvaccine") || url.contains("smshinhanansimclick") || url.contains("shinhan-sr-ansimclick") || url.contains("niceipin2"))
                {
                    Intent intent;
                    try
                    {
                        intent = parseBrowsableIntent(url);
                    }
                    catch (URISyntaxException ex)
                    {
                        return false;
                    }
                    // Without a resolving activity, a known package goes to its store page, and an
                    // unknown one is retried as a plain VIEW of the raw URL.
                    ResolveInfo resolveInfo = ((ActivityCommonWebView) this.owner).getPackageManager().resolveActivity(intent, 0);
                    if (resolveInfo == null)
                    {
                        String packageName = intent.getPackage();
                        if (packageName != null)
                        {
                            String marketLaunch = "market://details?id=";
                            Uri marketUri = Uri.parse(marketLaunch + packageName);
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            ((ActivityCommonWebView) this.owner).startActivity(marketIntent);
                            return true;
                        }

                        Uri uri = Uri.parse(url);
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        try
                        {
                            ((ActivityCommonWebView) this.owner).startActivity(intent2);
                        }
                        catch (ActivityNotFoundException e)
                        {
                        }
                        return true;
                    }
                    else
                    {
                        try
                        {
                            // Re-parses the URL so the intent started is a fresh copy from
                            // parseBrowsableIntent. Start failures are ignored.
                            intent = parseBrowsableIntent(url);
                            ((ActivityCommonWebView) this.owner).startActivity(intent);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    return true;

                }
                else if (url.startsWith("tel:"))
                {
                    // A missing dialer returns false, handing the tel URL back to the WebView.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try
                    {
                        ((ActivityCommonWebView) this.owner).startActivity(intent);
                        return true;
                    }
                    catch (android.content.ActivityNotFoundException e)
                    {
                        return false;
                    }
                }
                else if (url.startsWith("ispmobile"))
                {
                    // When no app handles the scheme, a fixed download page opens in the browser
                    // instead.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try
                    {
                        ((ActivityCommonWebView) this.owner).startActivity(intent);
                        return true;
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        ((ActivityCommonWebView) this.owner).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp")));
                        return true;
                    }
                }

                else if(url.contains("01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=1") && !url.contains("celno")) {
                    // For example, ".../01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=1" gains
                    // "&celno=" plus the device number and "&celnoCmprTgt=0". The celno check
                    // keeps a URL from receiving the parameter twice.
                    url = url + "&celno=" + Utility.getPhoneNumber((ActivityCommonWebView) this.owner) + "&celnoCmprTgt=" + 0;
                    view.loadUrl(url);
                } else {
                    // Every other URL reloads in this WebView, and the return true keeps it from
                    // also loading the original.
                    view.loadUrl(url);
                }
                return true;
                }
        }
    }

    /**
     * Parses an intent URL, adds CATEGORY_BROWSABLE and clears both component and selector, so
     * only activities that accept browsable intents can be resolved. The URI-permission grant
     * flags are also masked out, so the page cannot pass read, write, persistable or prefix
     * grants. A malformed URL throws URISyntaxException to the caller.
     */
    static Intent parseBrowsableIntent(String url) throws URISyntaxException
    {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }
}
