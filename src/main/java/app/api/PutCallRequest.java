/*
 * Request type for PUT calls that hands its constructor string to the base class and, on execute,
 * records the callback before a PUT fetch.
 */
package app.api;

import com.mobwith.sdk.api.callbacks.MobWithApiCallback;
import com.mobwith.sdk.api.common.MWBaseApiRequest;
import com.mobwith.sdk.api.common.MobWithApiRequest;

public final class PutCallRequest extends MWBaseApiRequest implements MobWithApiRequest {

    public PutCallRequest(String str) {
        super(str);
    }

    @Override
    public final void execute(MobWithApiCallback mobWithApiCallback) {
        this.d = mobWithApiCallback;
        super.fetch(HttpMethod.PUT);
    }
}
