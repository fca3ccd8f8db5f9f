// Stand-in for com.kakao.sdk.share.model.SharingResult of the Kakao SDK (not available here): the
// outcome of a sharing request, the intent that opens KakaoTalk with the message, plus the
// warnings and argument notes the sharing server returned (none in this stand-in).
package com.kakao.sdk.share.model;

import android.content.Intent;

import java.util.Map;

public final class SharingResult {
    private final Intent intent;
    private final Map<String, String> warningMsg;
    private final Map<String, String> argumentMsg;

    public SharingResult(Intent intent, Map<String, String> warningMsg, Map<String, String> argumentMsg) {
        this.intent = intent;
        this.warningMsg = warningMsg;
        this.argumentMsg = argumentMsg;
    }

    /** Starting this intent hands the message to KakaoTalk. */
    public Intent getIntent() {
        return intent;
    }

    public Map<String, String> getWarningMsg() {
        return warningMsg;
    }

    public Map<String, String> getArgumentMsg() {
        return argumentMsg;
    }
}
