/*
 * Looks up the Google Play advertising ID and stores it in app preferences under "Key.ADID". It
 * stores a random UUID instead when no info object comes back, when limit-ad-tracking is on, or
 * when the lookup throws. It is a Runnable because AdvertisingIdClient.getAdvertisingIdInfo blocks
 * and must not be called on the main thread.
 */
package ads.popup;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.wrapper.AppPrefs;

import java.util.UUID;

public final class AdIdFetcher implements Runnable {

    public final Context context;

    public AdIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // 광고 식별자 가져오기 (가져오지 못하면 임의 UUID 저장)
        Context appContext = context;
        AdvertisingIdClient.Info adInfo = null;
        String fallbackId;
        // A break out of this labeled block skips the catch-side fallbacks and lands on the checks
        // after the block. There a non-null adInfo ends the method, while a null one writes a
        // fresh UUID that replaces any UUID stored inside the block.
        done:
        {
            if (appContext != null) {
                try {
                    try {
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                        String adId;
                        // A missing info object and an enabled limit-ad-tracking setting both lead
                        // to a random UUID rather than the real ID.
                        if (adInfo != null && !adInfo.isLimitAdTrackingEnabled()) {
                            adId = adInfo.getId();
                        } else {
                            adId = UUID.randomUUID().toString();
                            if (adId == null) {
                                break done;
                            }
                        }
                        AppPrefs.putString(appContext, "Key.ADID", adId);
                        break done;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    if (adInfo == null) {
                        String randomId = UUID.randomUUID().toString();
                        if (randomId != null) {
                            AppPrefs.putString(appContext, "Key.ADID", randomId);
                        }
                    }
                    throw e;
                }

                if (adInfo == null) {
                    fallbackId = UUID.randomUUID().toString();
                    if (fallbackId != null) {
                        AppPrefs.putString(appContext, "Key.ADID", fallbackId);
                        return;
                    }
                }
                return;
            }
        }

        if (adInfo != null) {
            return;
        }

        fallbackId = UUID.randomUUID().toString();
        if (fallbackId == null) {
            return;
        }

        AppPrefs.putString(appContext, "Key.ADID", fallbackId);
    }
}
