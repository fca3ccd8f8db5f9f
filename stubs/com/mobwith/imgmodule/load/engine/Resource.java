// Stand-in for com.mobwith.imgmodule.load.engine.Resource of the Mobwith ad SDK's bundled image
// loader (not available here): a loaded, size-accounted resource.
package com.mobwith.imgmodule.load.engine;

public interface Resource<Z> {

    Z get();

    Class<Z> getResourceClass();

    /** Size in bytes, for the memory cache. */
    int getSize();

    void recycle();
}
