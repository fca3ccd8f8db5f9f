package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.applovin.impl.sdk.callbacks.A_2;
import com.torbelio.cashbeecharge.activity.ActivityIntroView;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment;
import com.torbelio.cashbeecharge.base.HceBaseActivity;

import java.net.URISyntaxException;

import app.calronex.CommonWebviewFragmentArgs;
import app.dialog.LoadingDialog;
import app.zalbenix.config.Utility;

/**
 * WebViewClient of the app's web screens. kind names the screen, activity is its owner:
 * 0 a window an ad web banner opens (owner: the MultiChromeClient that opened it), 1 the terms
 * popup ActivityIntroView, 2 ActivityProvisionView, 3 ActivityUseTerms, 4 ActivityEventDetail,
 * 6 CommonWebviewFragment, 7 ActivityNotiList, 8 ActivityTimeLine.
 * <p>
 * Pages of the web server stay in the WebView; other schemes (tel:, mailto:, market:, intent:, app
 * schemes) go to the app that handles them. While a page loads the owner's progress dialog is up.
 * Kind 0 opens every link outside the app, and kind 7 marks the opened notice as read once its page
 * has loaded.
 */
public final class ActivityWebViewClient extends WebViewClient {
    public final int kind;
    public final Object activity;

    public ActivityWebViewClient(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        Context context = view.getContext();
        // An ad window shows nothing itself: every link is handed to the browser.
        if (kind == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startOutside(context, intent);
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("about:")) {
            return false;
        }
        Utility.logError("test : shouldOverrideUrlLoading : " + url);
        if (kind == 6 && (url.startsWith("settlebankpgsttrst://") || url.startsWith("payletterresult://"))) {
            // The payment page's return ("settlebankpgsttrst://{json}" or the mobile bill's
            // "payletterresult://{json}", which the charge reads from resUrl): the charge goes on
            // when the card is tapped, by the way the page was paid.
            CommonWebviewFragment page = (CommonWebviewFragment) activity;
            NfcMainActivity main = (NfcMainActivity) page.requireActivity();
            String paidBy = CommonWebviewFragmentArgs.fromBundle(page.requireArguments()).purchaseType;
            main.setResUrl(url);
            page.startTimer();
            main.nfcOn("mobile".equals(paidBy) ? main.getACTION_MOBILE_CHARGE()
                    : "bank".equals(paidBy) ? main.getACTION_BANK_CHARGE() : main.getACTION_CARD_CHARGE());
            return true;
        }
        if (url.startsWith("intent:")) {
            try {
                Intent intent = MultiWebViewClient.parseBrowsableIntent(url);
                if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                    startOutside(context, intent);
                } else if (!TextUtils.isEmpty(intent.getPackage())) {
                    // the app is not installed: its store page instead
                    startOutside(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage())));
                }
            } catch (URISyntaxException e) {
                Utility.logError("test : bad intent url : " + url);
            }
            return true;
        }
        startOutside(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (kind == 1) {
            ActivityIntroView introView = (ActivityIntroView) activity;
            if (introView.pendingDialog == null) {
                introView.pendingDialog = LoadingDialog.create(introView, "LODING", "");
            }
            if (!introView.isFinishing() && !introView.pendingDialog.isShowing()) {
                introView.pendingDialog.show();
            }
            return;
        }
        HceBaseActivity owner = ownerActivity();
        if (owner != null) {
            owner.showProgressBar();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissProgress();
        if (kind == 7) {
            // records the notice of this screen as read
            new A_2(this, 29).run();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Utility.logError("test : onReceivedError : " + errorCode + " " + description + " " + failingUrl);
        dismissProgress();
    }

    private void dismissProgress() {
        if (kind == 1) {
            LoadingDialog dialog = ((ActivityIntroView) activity).pendingDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        HceBaseActivity owner = ownerActivity();
        if (owner != null) {
            owner.dismissProgressBar();
        }
    }

    /** The screen's activity when it has the app's progress dialog; null for the other owners. */
    private HceBaseActivity ownerActivity() {
        Object owner = activity;
        if (owner instanceof Fragment) {
            owner = ((Fragment) owner).getActivity();
        }
        return owner instanceof HceBaseActivity ? (HceBaseActivity) owner : null;
    }

    private static void startOutside(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utility.logError("test : no app for " + intent.getData());
        }
    }
}
