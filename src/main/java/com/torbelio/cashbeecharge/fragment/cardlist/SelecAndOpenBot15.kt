/*
 * Opens the card-name editor for card ff. It passes overlayLayout to a_2.w, waits 200 ms, posts
 * focus runnable mode 2 and waits again, then polls for the keyboard height. Next it moves
 * bannerLayout and fills the field with the alias, or the type name if the alias is blank, with
 * the cursor at the end. It touches views, so it must run in a coroutine on the main thread.
 */
package com.torbelio.cashbeecharge.fragment.cardlist

import app.binding.MainScreenBinding
import app.cardlist.MainCardFocusRunnable
import app.client.StringUtils
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.torbelio.cashbeecharge.model.CardExInfoModel
import com.torbelio.cashbeecharge.util.BackPressEditText

suspend fun selecAndOpenBot15(p: MainScreenBinding, q: MainCardFragment2, ff: CardExInfoModel) {
    val binding = p
    val w = q
    binding.overlayLayout.apply {
        a_2.w(
            this,
            "translationY",
            floatArrayOf(measuredHeight.toFloat()),
            200L
        )
    }
    kotlinx.coroutines.delay(200)
   (binding.focusView as BackPressEditText).post(MainCardFocusRunnable(binding, w, 2))
    kotlinx.coroutines.delay(200)
    // Poll until the keyboard height has been measured, for at most 100 tries
    var count=0
    while (count < 100) {
        kotlinx.coroutines.delay(10)
        StringBuilder("chk the key pad height and count ").append(count)
        // Each try waits 10 ms and calls showKeyPadPopup again while keyboardHeight is still 0.
        // After 100 tries, about one second, it goes on with 0 and moves the banner by its own
        // height only.
        if (w.keyboardHeight != 0) break
        q!!.showKeyPadPopup()
        count++
    }
    binding.bannerLayout.apply {
        // The value passed is minus the banner height plus the keyboard height; for example, 300
        // and 800 give -1100.
        a_2.w(
            this,
            "translationY",
            floatArrayOf(-(binding.bannerLayout.measuredHeight + w!!.keyboardHeight).toFloat()),
            100L
        )
    }
    StringBuilder(" 바텀 시트 ").append(binding!!.bannerLayout.measuredHeight.toFloat())
        .append(" + 앤드 keyPadHeight ").append(w.keyboardHeight).append("}")
    val backPressEditText = binding.focusView as BackPressEditText


    if (!StringUtils.isBlank(ff.crdAlis)) {
        backPressEditText.setText("${ff.crdAlis}")
    } else {
        backPressEditText.setText("${ff.crdGdsTypNm}")
    }
    backPressEditText?.text?.let { editable ->
        backPressEditText?.setSelection(editable.length)
    }
    w!!.isBusy = true


}
