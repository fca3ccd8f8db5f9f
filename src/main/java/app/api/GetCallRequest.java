/*
 * Request type for GET calls: the constructor string goes unchanged to the base class, and execute
 * records the callback before starting the fetch.
 */
package app.api;

import com.mobwith.sdk.api.callbacks.MobWithApiCallback;
import com.mobwith.sdk.api.common.MWBaseApiRequest;
import com.mobwith.sdk.api.common.MobWithApiRequest;

public final class GetCallRequest extends MWBaseApiRequest implements MobWithApiRequest {
    
    public GetCallRequest(String str) {
        super(str);
    }

    @Override
    public final void execute(MobWithApiCallback mobWithApiCallback) {
        this.d = mobWithApiCallback;
        super.fetch(HttpMethod.GET);
    }
}
