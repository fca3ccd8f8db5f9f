package link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.model.LinkType;
import com.torbelio.cashbeecharge.util.CommonConstant;

/**
 * Builds the intent a push notification opens, for every notification code except 07 and 10
 * (those open the coupon list and the card panel themselves).
 * <p>
 * linkDvMobCd is the same link code the server uses for popups (see LinkType), and connectUrl is
 * that link's value: the promotion number for an event, the notice number for a notice, the
 * screen name for an app menu, the address for an external link and the package for another app.
 * In-app targets go through ActivityIntro with a "pushWay" extra; the intro hands every extra on to
 * NfcMainActivity, whose main screen opens the coupon list ("coupon"), the card panel ("useCard"),
 * the notice list ("notilist"), the event page ("event") or the timeline ("timeline") and passes
 * the other extras to that screen. A push without a link (pushDtlUseYn other than "Y", link code
 * 00 or an unknown code) just opens the app.
 */
public final class PushIntentFactory {

    private PushIntentFactory() {
    }

    public static Intent buildIntent(Context context, String connectUrl, String linkDvMobCd, boolean isPushConnectForResult,
                                     String imgResource, String prmnNm) {
        Intent intent = launchIntent(context);
        if (!isPushConnectForResult) {
            return intent;
        }
        String value = connectUrl == null ? "" : connectUrl;
        switch (LinkType.convertLinkType(linkDvMobCd)) {
            case EVENT:
                if (TextUtils.isEmpty(value)) {
                    return intent;
                }
                // The same extras an event banner puts; clickType "Push" makes the page report
                // the visit as coming from a push.
                intent.putExtra("pushWay", "event");
                intent.putExtra("wvTitle", context.getString(R.string.wv_event_title));
                intent.putExtra("wvLoadUrl", isWebAddress(value) ? value : CommonConstant.urlEventDetail + value);
                intent.putExtra("wvCtt", prmnNm);
                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + imgResource);
                intent.putExtra("prmnNo", value);
                intent.putExtra("clickType", "Push");
                return intent;
            case NOTICE:
                // Without a number the notice list itself is shown.
                intent.putExtra("pushWay", "notilist");
                if (isWebAddress(value)) {
                    intent.putExtra("wvLoadUrl", value);
                } else if (!TextUtils.isEmpty(value)) {
                    intent.putExtra("mobAnMttMngNo", value);
                }
                return intent;
            case APPLICATION_MENU_ID:
                // Only the screens the main screen knows how to open; any other name opens the app.
                if ("coupon".equals(value) || "useCard".equals(value) || "notilist".equals(value)
                        || "event".equals(value) || "timeline".equals(value)) {
                    intent.putExtra("pushWay", value);
                }
                return intent;
            case EXTERNAL_URL:
                if (TextUtils.isEmpty(value)) {
                    return intent;
                }
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return viewIntent;
            case APPLICATION_PACKAGE_ID:
                if (TextUtils.isEmpty(value)) {
                    return intent;
                }
                // An app that is not installed is offered in the store instead.
                Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(value);
                if (appIntent == null) {
                    appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + value));
                }
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return appIntent;
            default:
                return intent;
        }
    }

    // Same flags as the coupon and card-panel pushes: an open NfcMainActivity stack is reused.
    private static Intent launchIntent(Context context) {
        Intent intent = new Intent(context, ActivityIntro.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private static boolean isWebAddress(String value) {
        return value.startsWith("http://") || value.startsWith("https://");
    }
}
