/*
 * Plain GET request: construction forwards its string to the base request, and each execute call
 * replaces the stored callback and then fetches with GET.
 */
package app.api;

import com.mobwith.sdk.api.callbacks.MobWithApiCallback;
import com.mobwith.sdk.api.common.MWBaseApiRequest;
import com.mobwith.sdk.api.common.MobWithApiRequest;

public final class GetRequest extends MWBaseApiRequest implements MobWithApiRequest {
    
    public GetRequest(String str) {
        super(str);
    }

    @Override
    public final void execute(MobWithApiCallback mobWithApiCallback) {
        this.d = mobWithApiCallback;
        super.fetch(HttpMethod.GET);
    }
}
