package com.kakao.sdk.common.model;

/**
 * Stand-in for the Kakao SDK's server host settings, which no registry serves: the app creates the
 * default set and hands it to its SDK configuration.
 */
public class ServerHosts {
}
