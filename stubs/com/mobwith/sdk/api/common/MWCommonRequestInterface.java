// Stand-in for com.mobwith.sdk.api.common.MWCommonRequestInterface of the Mobwith ad SDK (not
// available here): the impression reports an ad holder sends.
package com.mobwith.sdk.api.common;

import android.content.Context;

public interface MWCommonRequestInterface {

    void sendDspImpression(Context context, String scriptNo, String data, String url, String extra);

    void sendImpressionWith(Context context, String scriptNo, String impUrl);

    void sendPassBackImpression(Context context, String scriptNo, String data, String url, String extra);

    void sendSortListImpression(Context context, String scriptNo, String data, String url);
}
