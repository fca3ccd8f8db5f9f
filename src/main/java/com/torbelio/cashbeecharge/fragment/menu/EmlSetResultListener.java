package com.torbelio.cashbeecharge.fragment.menu;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;

/**
 * ZalbeNixListener that forwards each result to EmlSetFragment.onUserInfoLookup, together with the
 * data string fixed at construction.
 */
public final class EmlSetResultListener implements ZalbeNixListener {
    public final EmlSetFragment fragment;
    public final String data;

    public EmlSetResultListener(EmlSetFragment emlSetFragment, String str) {
        this.fragment = emlSetFragment;
        this.data = str;
    }

    @Override
    public final void onResult(int i, int i2, String str) {
        EmlSetFragment emlSetFragment = this.fragment;
        // Only i2 and str from onResult are passed on. The first int is not forwarded.
        emlSetFragment.onUserInfoLookup(i2, str, this.data);
    }

}
