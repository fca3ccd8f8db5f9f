package com.torbelio.cashbeecharge.fragment.menu;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.view.View;

/**
 * Click handler that passes the attached EmlSetFragment on to a new block.
 */
public final class EmlSetButtonListener implements View.OnClickListener {
    public final EmlSetFragment fragment;

    public EmlSetButtonListener(EmlSetFragment emlSetFragment) {
        this.fragment = emlSetFragment;
    }

    @Override
    public final void onClick(View view) {
        EmlSetFragment emlSetFragment = this.fragment;
        // Every click builds a fresh block. Nothing is shared between taps.
        kotlinx.coroutines.b.b(GlobalScope.INSTANCE, Dispatchers.getIO(), new EmlSetFragment$onViewCreated$1$1$3$1(emlSetFragment, null), 2);
    }

}
