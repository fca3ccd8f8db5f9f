// Stand-in for com.kakao.sdk.template.model.DefaultTemplate of the Kakao SDK (not available here):
// a message template that KakaoTalk sharing sends. Each template gives its JSON form, which the
// stand-in ShareClient puts into the sharing intent.
package com.kakao.sdk.template.model;

import org.json.JSONObject;

public interface DefaultTemplate {

    /** The template as the JSON object the sharing intent carries ("object_type" first). */
    JSONObject toJson();
}
