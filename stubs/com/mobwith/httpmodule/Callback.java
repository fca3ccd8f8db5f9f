// Stand-in for com.mobwith.httpmodule.Callback, the result listener of the Mobwith ad SDK's bundled
// HTTP module (not available here).
package com.mobwith.httpmodule;

import java.io.IOException;

public interface Callback {

    /** The call could not be completed (no connection, host not reachable, cancelled ...). */
    void onFailure(Call call, IOException exception);

    /** The server answered; response holds the status code and body. */
    void onResponse(Call call, L_2 response);
}
