// Stand-in for ad.helper.openbidding.BidmadCommon of the Bidmad SDK (not available here). There
// is no Bidmad server to register with in this build, so initialization never completes: the
// listener hears onInitialized(false), posted on the main looper like the SDK's own callback.
package ad.helper.openbidding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.helper.openbidding.initialize.BidmadInitializeListener;

public final class BidmadCommon {

    public static void initializeSdk(Context context, final BidmadInitializeListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized(false);
            }
        });
    }
}
