// Stand-in for com.applovin.impl.sdk.ImageLoader of the AppLovin SDK (not available here). The
// app only passes it along to AdPresenter.onViewClick; no AppLovin image is loaded in this build.
package com.applovin.impl.sdk;

public class ImageLoader {
}
