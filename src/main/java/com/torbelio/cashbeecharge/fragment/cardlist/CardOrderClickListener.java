/*
 * Sends the user's card order when tapped. The click walks the fragment's itemList and builds a
 * JSON array of position and card-number pairs. It then shows the activity's progress bar and
 * hands the array to requestMainCardListChg on the IO dispatcher. Anything thrown while building
 * the array is rethrown unchanged through sneakyThrow.
 */
package com.torbelio.cashbeecharge.fragment.cardlist;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CardOrderClickListener implements View.OnClickListener {
    public final NfcMainActivity activity;
    public final mainCardListChgFragment fragment;

    public CardOrderClickListener(NfcMainActivity nfcMainActivity, mainCardListChgFragment mainCardListChgFragment) {
        this.activity = nfcMainActivity;
        this.fragment = mainCardListChgFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            NfcMainActivity activity = this.activity;
            mainCardListChgFragment fragment = this.fragment;

            activity.showProgressBar();
            JSONArray jsonArray = new JSONArray();
            // Elements are cast to CardExInfoModel, so the list must hold only those models.
            ArrayList itemList = fragment.itemList;
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = new JSONObject();
                // Positions are 1-based in current list order: items A, B, C become orders 1, 2,
                // 3, each paired with its card number.
                jsonObject.put("regCrdExpsrOdr", i + 1);
                jsonObject.put("cshbCrdno", ((CardExInfoModel) itemList.get(i)).getCardNum());
                jsonArray.put(jsonObject);
            }

            jsonArray.toString();
            // GlobalScope runs the request independently of the fragment's lifecycle. The progress
            // bar was already shown on the click thread before the launch.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                RequestMainCardListChgKt.requestMainCardListChg(fragment, jsonArray, activity);
                return Unit.INSTANCE;
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
