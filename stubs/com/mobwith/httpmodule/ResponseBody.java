// Stand-in for com.mobwith.httpmodule.ResponseBody of the Mobwith ad SDK's bundled HTTP module (not
// available here): a response body held as text.
package com.mobwith.httpmodule;

public final class ResponseBody {

    private final String text;

    public ResponseBody(String text) {
        this.text = text;
    }

    public String string() {
        return this.text;
    }
}
