package com.kakao.sdk.common.model;

/**
 * Stand-in for the Kakao SDK's identifier of the calling SDK build, which no registry serves.
 */
public class SdkIdentifier {
}
