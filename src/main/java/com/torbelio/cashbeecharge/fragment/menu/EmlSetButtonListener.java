package com.torbelio.cashbeecharge.fragment.menu;

import android.view.View;

/**
 * Click handler of the email button: asks the attached EmlSetFragment to register the address.
 */
public final class EmlSetButtonListener implements View.OnClickListener {
    public final EmlSetFragment fragment;

    public EmlSetButtonListener(EmlSetFragment emlSetFragment) {
        this.fragment = emlSetFragment;
    }

    @Override
    public final void onClick(View view) {
        EmlSetFragment emlSetFragment = this.fragment;
        // Every click starts a fresh request. Nothing is shared between taps.
        emlSetFragment.requestEmailRegister();
    }

}
