package com.kakao.sdk.common.model;

import android.content.Context;

/**
 * Stand-in for the Kakao SDK's application context info, which no registry serves: the SDK
 * configuration that bundles the app's key with the custom URL scheme derived from it. Nothing in
 * the app reads it back.
 */
public class ApplicationContextInfo {

    public ApplicationContextInfo(Context context, String appKey, String customScheme, SdkIdentifier identifier) {
    }
}
