package com.ebcard.zalbenix30.callback;

/**
 * Receives the outcome of every request of the Zalbenix interface. msgCd names the request (1000
 * for initialize, 1300 for any network failure), state is 0 on success and negative on failure,
 * and msg carries the result text: the reply data on success, and on failure the error JSON with
 * "mode", "code" and "msg" that ZalbenixException and NetworkException build.
 */
public interface ZalbeNixListener {

    void onResult(int msgCd, int state, String msg);
}
