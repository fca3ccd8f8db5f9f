/*
 * Kotlin callback for a KakaoTalk share: it receives a sharing result and an error, and on success
 * starts an activity from the result's intent.
 */
package app.event;

import com.kakao.sdk.share.model.SharingResult;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;

import kotlin.jvm.functions.Function2;

public final class ShareResultCallback implements Function2 {
    public final ActivityEventDetail activity;

    public ShareResultCallback(ActivityEventDetail activityEventDetail) {
        this.activity = activityEventDetail;
    }

    @Override
    public final Object invoke(Object resultObj, Object errorObj) {
        SharingResult sharingResult = (SharingResult) resultObj;
        Throwable error = (Throwable) errorObj;
        int initial = ActivityEventDetail.initialValue;
        // An error takes priority over a result; when both are null nothing happens, and the
        // method always returns null.
        if (error != null) {
            StringBuilder sb = new StringBuilder("카카오톡 공유 실패 - ");
            sb.append(error);
        } else if (sharingResult != null) {
            StringBuilder sb2 = new StringBuilder("카카오톡 공유 성공 ");
            sb2.append(sharingResult.getIntent());
            // The activity is started through the ActivityEventDetail given to the constructor.
            this.activity.startActivity(sharingResult.getIntent());
        }
        return null;
    }
}
