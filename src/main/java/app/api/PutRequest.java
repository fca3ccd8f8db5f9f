/*
 * Plain PUT request: the string argument is forwarded to the base request, and execute overwrites
 * the stored callback and then runs a PUT fetch.
 */
package app.api;

import com.mobwith.sdk.api.callbacks.MobWithApiCallback;
import com.mobwith.sdk.api.common.MWBaseApiRequest;
import com.mobwith.sdk.api.common.MobWithApiRequest;

public final class PutRequest extends MWBaseApiRequest implements MobWithApiRequest {
    
    public PutRequest(String str) {
        super(str);
    }

    @Override
    public final void execute(MobWithApiCallback mobWithApiCallback) {
        this.d = mobWithApiCallback;
        super.fetch(HttpMethod.PUT);
    }
}
