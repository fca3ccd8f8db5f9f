package com.torbelio.cashbeecharge.fragment.menu;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import dispatching.FeeInfoNavArgs;

import kotlinx.coroutines.CoroutineDispatcher;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;

/**
 * ZalbeNixListener that forwards each result to EmlSetFragment$onResponse$1$1, together with the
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
        CoroutineDispatcher backgroundDispatcher = Dispatchers.getDefault();
        // Only i2 and str from onResult are passed on. The first int is not forwarded.
        kotlinx.coroutines.b.b(GlobalScope.INSTANCE, FeeInfoNavArgs.dispatcher, new EmlSetFragment$onResponse$1$1(i2, str, emlSetFragment, this.data, null), 2);
    }

}
