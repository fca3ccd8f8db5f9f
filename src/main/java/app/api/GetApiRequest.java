/*
 * Request type that passes its string argument unchanged to the base request class; executing it
 * stores the caller's callback and then starts a GET fetch.
 */
package app.api;

import com.mobwith.sdk.api.callbacks.MobWithApiCallback;
import com.mobwith.sdk.api.common.MWBaseApiRequest;
import com.mobwith.sdk.api.common.MobWithApiRequest;

public final class GetApiRequest extends MWBaseApiRequest implements MobWithApiRequest {
    
    public GetApiRequest(String str) {
        super(str);
    }

    @Override
    public final void execute(MobWithApiCallback mobWithApiCallback) {
        this.d = mobWithApiCallback;
        super.fetch(HttpMethod.GET);
    }
}
