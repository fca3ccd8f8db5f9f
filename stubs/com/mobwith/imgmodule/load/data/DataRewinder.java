// Stand-in for com.mobwith.imgmodule.load.data.DataRewinder of the Mobwith ad SDK's bundled image
// loader (not available here): hands out its data reset to the start, and its factory.
package com.mobwith.imgmodule.load.data;

public interface DataRewinder<T> {

    T rewindAndGet();

    void cleanup();

    interface Factory<T> {
        DataRewinder<T> build(T data);

        Class<T> getDataClass();
    }
}
