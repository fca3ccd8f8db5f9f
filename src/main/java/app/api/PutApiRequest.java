/*
 * PUT version of the GET requests: the constructor string goes to the base class, and execute
 * stores the callback, then fetches with PUT.
 */
package app.api;

import com.mobwith.sdk.api.callbacks.MobWithApiCallback;
import com.mobwith.sdk.api.common.MWBaseApiRequest;
import com.mobwith.sdk.api.common.MobWithApiRequest;

public final class PutApiRequest extends MWBaseApiRequest implements MobWithApiRequest {

    public PutApiRequest(String str) {
        super(str);
    }

    @Override
    public final void execute(MobWithApiCallback mobWithApiCallback) {
        d = mobWithApiCallback;
        super.fetch(HttpMethod.PUT);
    }
}
