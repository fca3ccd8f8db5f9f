package com.ebcard.zalbenix30;

/**
 * The request got no usable reply: no network, a refused connection or a failed read. It is a
 * ZalbenixException of type "NETWORK", so methods that declare only ZalbenixException pass it on,
 * and a catch for it has to come before the catch for ZalbenixException.
 * <p>
 * Listeners receive it under result code 1300 as the error JSON, for example
 * {"mode":"NETWORK","code":"CBAPP_00024","msg":"..."}; a(), getNetworkErrorResult and
 * getNetworkErrorMessage give it, as do the accessors inherited from ZalbenixException.
 */
public class NetworkException extends ZalbenixException {

    public NetworkException(String errorCode, String errorMessage) {
        super("NETWORK", errorCode, errorMessage);
    }

    /**
     * The error JSON handed to listeners, the same as b(). A network failure is never turned into
     * a server reply.
     */
    @Override
    public final String a() {
        return b();
    }

    public final String getNetworkErrorResult() {
        return b();
    }

    public final String getNetworkErrorMessage() {
        return b();
    }
}
