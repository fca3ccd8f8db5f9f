/*
 * Glide request options subclass. withDiskCacheStrategy builds a fresh instance with the given
 * disk cache strategy. equals matches only other AppRequestOptions whose base options are equal,
 * and hashCode stays consistent with it through super.
 */
package app.glide.options;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class AppRequestOptions extends BaseRequestOptions {

    public static AppRequestOptions sharedOptions;

    public static AppRequestOptions withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) new AppRequestOptions().diskCacheStrategy(strategy);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof AppRequestOptions && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
