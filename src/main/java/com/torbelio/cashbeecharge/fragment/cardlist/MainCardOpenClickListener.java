/*
 * Opens the selected card when its view is tapped. The fragment's isBusy flag acts as a one-shot
 * gate, and selecAndOpenBot15 runs as a suspend call on the main dispatcher with the binding,
 * fragment and card model captured at construction.
 */
package com.torbelio.cashbeecharge.fragment.cardlist;

import app.binding.MainScreenBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.view.View;

import com.torbelio.cashbeecharge.model.CardExInfoModel;

public final class MainCardOpenClickListener implements View.OnClickListener {
    public final MainCardFragment2 fragment;
    public final MainScreenBinding binding;
    public final CardExInfoModel cardModel;

    public MainCardOpenClickListener(MainCardFragment2 fragment, MainScreenBinding binding, CardExInfoModel cardModel) {
        this.fragment = fragment;
        this.binding = binding;
        this.cardModel = cardModel;
    }

    @Override
    public final void onClick(View view) {
        MainCardFragment2 fragment = this.fragment;
        MainScreenBinding binding = this.binding;
        CardExInfoModel cardModel = this.cardModel;

        // A tap proceeds only while isBusy is true and clears the flag at once. Repeated taps are
        // therefore dropped until other code sets it back to true.
        if (!fragment.isBusy) {
            return;
        }
        fragment.isBusy = false;
        fragment.keyPadHeight = 4;
        // Reading the field makes sure the dispatcher holder is initialized.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The continuation is passed straight through, so selecAndOpenBot15 runs as part of this
        // coroutine on the main thread.
        BuildersKt.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> SelecAndOpenBot15Kt.selecAndOpenBot15(binding, fragment, cardModel, continuation));
    }
}
