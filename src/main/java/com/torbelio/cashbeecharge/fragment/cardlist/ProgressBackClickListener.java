package com.torbelio.cashbeecharge.fragment.cardlist;

import app.binding.MainScreenBinding;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

/**
 * Shows progress, calls the activity's back-pressed dispatcher, then starts the follow-up work for
 * this card on the IO dispatcher.
 */
public final class ProgressBackClickListener implements View.OnClickListener {
    public final NfcMainActivity activity;
    public final MainCardFragment2 fragment;
    public final CardExInfoModel cardModel;
    public final MainScreenBinding binding;

    public ProgressBackClickListener(MainScreenBinding mainScreenBinding, NfcMainActivity nfcMainActivity,
                                     MainCardFragment2 mainCardFragment, CardExInfoModel cardExInfoModel) {
        this.activity = nfcMainActivity;
        this.fragment = mainCardFragment;
        this.cardModel = cardExInfoModel;
        this.binding = mainScreenBinding;
    }

    @Override
    public final void onClick(View view) {
        NfcMainActivity activity = this.activity;
        MainCardFragment2 fragment = this.fragment;
        CardExInfoModel cardModel = this.cardModel;
        MainScreenBinding binding = this.binding;


        // The progress bar is shown first, so it is already visible while the background coroutine
        // runs.
        activity.showProgressBar();
        activity.getOnBackPressedDispatcher().c();
        kotlinx.coroutines.b.b(GlobalScope.INSTANCE, Dispatchers.getIO(), new MainCardFragment2$selecAndOpenBot$1$1$21$1(fragment, cardModel, binding, activity, null), 2);

    }
}
