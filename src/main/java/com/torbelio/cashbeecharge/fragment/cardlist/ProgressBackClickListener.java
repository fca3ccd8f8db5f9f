/*
 * Handles a tap in three steps: it shows the activity's progress bar, dispatches a back press
 * through the activity's OnBackPressedDispatcher, and then starts selecAndOpenBot21 on the IO
 * dispatcher. That call receives the fragment, card model, binding and activity captured at
 * construction.
 */
package com.torbelio.cashbeecharge.fragment.cardlist;

import app.binding.MainScreenBinding;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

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


        activity.showProgressBar();
        // The back press is dispatched synchronously on the click thread before the IO work is
        // even launched. That work runs in GlobalScope, not bound to the fragment's lifecycle.
        activity.getOnBackPressedDispatcher().onBackPressed();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            SelecAndOpenBot21Kt.selecAndOpenBot21(fragment, cardModel, binding, activity);
            return Unit.INSTANCE;
        });

    }
}
