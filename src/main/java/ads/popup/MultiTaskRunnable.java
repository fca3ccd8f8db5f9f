/*
 * Bundles several unrelated tasks in one Runnable, with kind choosing which one run() performs and
 * first, second and flag holding its inputs. Kind 0 parses ad JSON and fills the interstitial
 * dialog's views with either a full banner image or a product card, then wires click listeners and
 * sends an impression. Kind 1 notifies a WorkManager Processor's outer execution listeners under
 * its lock, and kinds 2 and 3 forward to l_2. Every other kind, including the 4 set by the
 * TaskCompletionSource constructor, configures the notification delegate for Firebase Messaging
 * and then completes the task.
 */
package ads.popup;

import static app.reflect.ReflectionSupport.*;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.applovin.impl.sdk.utils.l_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.reflect.s_2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.torbelio.cashbeecharge.R;
import adimages.AdImageSet;
import impression.ImpressionTracker;
import app.ad.model.AdItem;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). The other fields are cast to different types per kind, so a
     * kind paired with the wrong objects fails with ClassCastException when run.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Kind 0 carries the dialog to fill and the ad JSON; flag true makes the logo visible.
     */
    public MultiTaskRunnable(InterstitialAdDialog dialog, String json) {
        this.kind = 0;
        this.first = dialog;
        this.second = json;
        this.flag = true;
    }

    /**
     * Kind 4, handled by run()'s default branch. enabled chooses whether the delegate is set or
     * cleared, and task is completed afterwards.
     */
    public MultiTaskRunnable(Context context, boolean enabled, TaskCompletionSource task) {
        this.kind = 4;
        this.first = context;
        this.flag = enabled;
        this.second = task;
    }

    /**
     * General form; kinds 2 and 3 can only be built through it.
     */
    public MultiTaskRunnable(Object first, int kind, Object second, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 1 with flag false, so listeners are told that needsReschedule is false.
     */
    public MultiTaskRunnable(Processor owner, WorkGenerationalId item) {
        this.kind = 1;
        this.first = owner;
        this.second = item;
        this.flag = false;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String str = (String) this.second;
                InterstitialAdDialog dialog = (InterstitialAdDialog) this.first;
                dialog.getClass();
                try {
                    // Expects a top-level "data" object holding a "data" array plus logo and
                    // impression fields, and uses only the first array element. Invalid JSON, a
                    // missing object or an empty array throws JSONException; the catch prints it,
                    // leaving the views unfilled and no impression sent.
                    JSONObject responseJson = new JSONObject(str);
                    JSONObject adJson = responseJson.getJSONObject("data").getJSONArray("data").getJSONObject(0);
                    JSONObject dataJson = responseJson.getJSONObject("data");

                    // Fields of the outer data object: the dialog logo image, the logo's
                    // click-through link and the impression URL.
                    String logoDefaultUrl = dataJson.optString("logoDefault", "");
                    String logoUrl = dataJson.optString("logoUrl", "");
                    String impUrl = dataJson.optString("impUrl", "");
                    // targetUrl and productUrl read the same key; optString without a default
                    // still gives an empty string when pUrl is absent.
                    String targetUrl = adJson.optString("pUrl");
                    String productCode = adJson.optString("pCode", "");
                    String productName = adJson.optString("pNm", "");
                    String productImageUrl = adJson.optString("pImg", "");
                    String productUrl = adJson.optString("pUrl", "");
                    String logoDefaultUrl2 = adJson.optString("aLogoDefault", "");
                    String logoUrl2 = adJson.optString("aLogoSub", "");
                    String campaignName = adJson.optString("aNm", "");
                    String title = adJson.optString("aTitle", "");
                    String url = adJson.optString("aUrl", "");
                    String desc = adJson.optString("desc", "");
                    String descWeb = adJson.optString("descWeb", "");
                    String descMobile1 = adJson.optString("aDesc1", "");
                    String descMobile2 = adJson.optString("aDesc2", "");
                    String descMobile3 = adJson.optString("aDesc3", "");
                    String bkgUrl = adJson.optString("pImgBkg", "");
                    String remarks = adJson.optString("remarks", "");
                    String discountRate = adJson.optString("dcRate", "");
                    String discountPrice = adJson.optString("pDcPrice", "");
                    String defaultPrice = adJson.optString("pPrice", "");
                    String custom01 = adJson.optString("custom01", "");
                    String custom02 = adJson.optString("custom02", "");
                    String custom03 = adJson.optString("custom03", "");
                    String custom04 = adJson.optString("custom04", "");
                    String custom05 = adJson.optString("custom05", "");
                    String custom06 = adJson.optString("custom06", "");
                    String custom07 = adJson.optString("custom07", "");

                    String customMobonTrackingScriptNumber = adJson.optString("custom08", "");
                    String custom09 = adJson.optString("custom09", "");
                    String strCustom = adJson.optString("custom10", "");

                    // The optional mobile block supplies size-specific images. Without it,
                    // adContextMobileImage stays null and the fallbacks below use productImageUrl
                    // directly.
                    JSONObject jsoMobileContent = adJson.optJSONObject("mobile");
                    AdImageSet adContextMobileImage = null;
                    if (jsoMobileContent != null) {
                        adContextMobileImage = new AdImageSet(5);
                        adContextMobileImage.image250x250Url = null;
                        adContextMobileImage.image728x90Url = null;
                        adContextMobileImage.image320x100Url = null;
                        adContextMobileImage.image300x250Url = null;
                        adContextMobileImage.image320x480Url = null;

                        adContextMobileImage.defaultImageUrl = productImageUrl;
                        adContextMobileImage.image250x250Url = jsoMobileContent.optString("mImg250_250", "");
                        String image120x600Url = jsoMobileContent.optString("mImg120_600", "");
                        adContextMobileImage.image728x90Url = jsoMobileContent.optString("mImg728_90", "");
                        adContextMobileImage.image320x100Url = jsoMobileContent.optString("mImg320_100", "");
                        String image160x600Url = jsoMobileContent.optString("mImg160_600", "");
                        adContextMobileImage.image300x250Url = jsoMobileContent.optString("mImg300_250", "");
                        adContextMobileImage.image320x480Url = jsoMobileContent.optString("mImg320_480", "");
                    }

                    // 썸네일: 250x250 → 300x250 → 기본 이미지 순으로 사용
                    String thumbnailUrl = productImageUrl;
                    // Both paths end at pImg, because defaultImageUrl is set to productImageUrl.
                    // Example: with mImg250_250 blank and mImg300_250 "x", the thumbnail is "x".
                    if (adContextMobileImage == null) {
                        if (AdItem.isBlank(thumbnailUrl)) {
                            thumbnailUrl = "";
                        }
                    } else {
                        thumbnailUrl = (String) adContextMobileImage.image250x250Url;
                        if (AdItem.isBlank(thumbnailUrl)) {
                            thumbnailUrl = (String) adContextMobileImage.image300x250Url;
                            if (AdItem.isBlank(thumbnailUrl)) {
                                thumbnailUrl = (String) adContextMobileImage.defaultImageUrl;
                            }
                        }
                    }

                    // 배너: custom05 → custom04 → 320x480 순으로 사용
                    String bannerUrl = custom04;
                    // Example: custom05 blank and custom04 "b" leaves bannerUrl as "b". Both blank
                    // with no mobile block gives "".
                    if (!AdItem.isBlank(custom05)) {
                        bannerUrl = custom05;
                    } else if (AdItem.isBlank(bannerUrl)) {
                        if (adContextMobileImage != null) {
                            bannerUrl = (String) adContextMobileImage.image320x480Url;
                            if (AdItem.isBlank(bannerUrl)) {
                                bannerUrl = "";
                            }
                        } else {
                            bannerUrl = "";
                        }
                    }

                    // Turning blank values into "" lets the isEmpty checks below choose between
                    // loading an image or text and clearing it.
                    if (AdItem.isBlank(logoDefaultUrl2)) {
                        logoDefaultUrl2 = "";
                    }
                    if (AdItem.isBlank(logoUrl2)) {
                        logoUrl2 = "";
                    }
                    if (AdItem.isBlank(productName)) {
                        productName = "";
                    }
                    if (AdItem.isBlank(descMobile3)) {
                        descMobile3 = "";
                    }
                    if (AdItem.isBlank(defaultPrice)) {
                        defaultPrice = "";
                    }

                    ImageView imgProductBanner = dialog.findViewById(R.id.imgProductBanner);
                    ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
                    ImageView imgThumbnail = dialog.findViewById(R.id.imgThumbnail);
                    ImageView imgProduct = dialog.findViewById(R.id.imgProduct);
                    TextView tvProductNm = dialog.findViewById(R.id.tvProductNm);
                    TextView tvDesc3 = dialog.findViewById(R.id.tvDesc3);
                    TextView tvPrice = dialog.findViewById(R.id.tvPrice);

                    // A banner takes over the whole card. The product views become INVISIBLE,
                    // which keeps their layout space, and only imgProductBanner is loaded.
                    if (bannerUrl != null && !bannerUrl.isEmpty()) {
                        imgThumbnail.setVisibility(View.INVISIBLE);
                        imgProduct.setVisibility(View.INVISIBLE);
                        tvProductNm.setVisibility(View.INVISIBLE);
                        tvDesc3.setVisibility(View.INVISIBLE);
                        tvPrice.setVisibility(View.INVISIBLE);
                        imgProductBanner.setVisibility(View.VISIBLE);

                        // Uses a 300 ms cross-fade over a white placeholder and crops the image to
                        // fill the view.
                        dialog.imageLoader.load(bannerUrl)
                                .transition(DrawableTransitionOptions.withCrossFade(300))
                                .placeholder(new ColorDrawable(Color.WHITE))
                                .centerCrop()
                                .into(imgProductBanner);
                    } else {
                        imgProductBanner.setVisibility(View.INVISIBLE);
                        imgThumbnail.setVisibility(View.VISIBLE);
                        imgProduct.setVisibility(View.VISIBLE);
                        tvProductNm.setVisibility(View.VISIBLE);
                        tvDesc3.setVisibility(View.VISIBLE);
                        tvPrice.setVisibility(View.VISIBLE);

                        // An empty URL clears the thumbnail, so no image from an earlier load
                        // remains.
                        if (!thumbnailUrl.isEmpty()) {
                            dialog.imageLoader.load(thumbnailUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade(300))
                                    .placeholder(new ColorDrawable(Color.WHITE))
                                    .centerCrop()
                                    .into(imgThumbnail);
                        } else {
                            imgThumbnail.setImageBitmap(null);
                        }

                        // The product logo prefers aLogoSub, then aLogoDefault, and is cleared
                        // when both are empty.
                        if (!logoUrl2.isEmpty()) {
                            dialog.imageLoader.load(logoUrl2)
                                    .fitCenter()
                                    .into(imgProduct);
                        } else if (logoDefaultUrl2.isEmpty()) {
                            imgProduct.setImageBitmap(null);
                        } else {
                            dialog.imageLoader.load(logoDefaultUrl2)
                                    .fitCenter()
                                    .into(imgProduct);
                        }

                        // The text "null" is treated as empty for the name, the description and
                        // the price.
                        if (productName.isEmpty() || productName.equals("null")) {
                            productName = "";
                        }
                        tvProductNm.setText(productName);

                        if (descMobile3.isEmpty() || descMobile3.equals("null")) {
                            descMobile3 = "";
                        }
                        tvDesc3.setText(descMobile3);
                        String priceText = s_2.r(defaultPrice);
                        if (priceText.isEmpty() || priceText.equals("null")) {
                            priceText = "";
                        }
                        tvPrice.setText(priceText);

                        // imgLogo is null-checked before both logo steps. The logo loads the outer
                        // logoDefault and opens logoUrl through a kind-0 listener, which ignores
                        // an empty URL.
                        if (imgLogo != null) {
                            if (!logoDefaultUrl.isEmpty()) {
                                dialog.imageLoader.load(logoDefaultUrl)
                                        .fitCenter()
                                        .into(imgLogo);
                            } else {
                                imgLogo.setImageBitmap(null);
                            }

                            imgLogo.setOnClickListener(new AdClickListener(dialog, logoUrl, 0));
                        }

                        if (imgLogo != null) {
                            // flag comes from the constructor, and the dialog constructor always
                            // passes true.
                            if (this.flag) {
                                imgLogo.setVisibility(View.VISIBLE);
                            } else {
                                imgLogo.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Set in both the banner and product layouts, making the whole content area
                    // the ad click target. Its kind-1 listener reports ADCLICK and then opens
                    // pUrl.
                    View contentContainer = dialog.findViewById(R.id.adWebRoot);
                    contentContainer.setOnClickListener(new AdClickListener(dialog, targetUrl, 1));

                    // custom08 is the impression script number, or empty when blank. The
                    // impression is sent only after the views are wired, and not at all if parsing
                    // failed.
                    String scriptForImpression = AdItem.isBlank(customMobonTrackingScriptNumber) ? "" : customMobonTrackingScriptNumber;
                    ImpressionTracker.trackImpression(dialog, dialog.context, scriptForImpression, impUrl);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 1: {
                // Relies on Processor having fields named mLock and mOuterListeners, read through
                // ReflectionSupport.field.
                Processor processor = (Processor) this.first;
                WorkGenerationalId workId = (WorkGenerationalId) this.second;
                boolean needsReschedule = this.flag;
                // Listeners in mOuterListeners are called while holding the monitor of mLock, so
                // code locking the same object cannot run during this loop.
                synchronized (field(processor, "mLock")) {
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) field(processor, "mOuterListeners")) {
                        listener.onExecuted(workId, needsReschedule);
                    }
                }
                break;
            }
            case 2:
                // flag and second are passed straight to l_2; nothing else happens for kinds 2 and
                // 3.
                l_2.k(this.flag, (MaxAdRequestListener) this.first, (String) this.second);
                break;
            case 3:
                l_2.o(this.flag, (MaxAdRevenueListener) this.first, (MaxAd) this.second);
                break;
            // Covers kind 4 and any kind not listed above.
            default: {
                Context appContext = (Context) this.first;
                TaskCompletionSource<Void> task = (TaskCompletionSource<Void>) this.second;
                try {
                    // Configures only when the calling Binder uid equals this app's uid. Otherwise
                    // it logs and skips the setup, though the task is still completed.
                    if (Binder.getCallingUid() != appContext.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + appContext.getPackageName());
                    } else {
                        // Falls back to the given context when getApplicationContext returns null.
                        Context prefsContext = appContext.getApplicationContext();
                        if (prefsContext == null) {
                            prefsContext = appContext;
                        }

                        // Records that proxy notification setup ran, in the
                        // com.google.firebase.messaging preferences file; apply() writes to disk
                        // asynchronously.
                        SharedPreferences.Editor editor = prefsContext
                                .getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();

                        NotificationManager notificationManager =
                                appContext.getSystemService(NotificationManager.class);
                        // When disabling, the delegate is cleared only if it is still
                        // com.google.android.gms, so a delegate set to any other package is kept.
                        if (this.flag) {
                            notificationManager.setNotificationDelegate("com.google.android.gms");
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            notificationManager.setNotificationDelegate(null);
                        }
                    }
                } finally {
                    // finally completes the task with null even if a step above throws; that
                    // exception still propagates, and trySetResult does not throw if the task is
                    // already complete.
                    task.trySetResult(null);
                }
            }
        }
    }
}
