/*
 * Passes the card's number and the focus field's current text, read at call time, to
 * zalbenixPlate.setPlateMainCardNmChg together with a TaggedCallback built from the activity and
 * fragment.
 */
package com.torbelio.cashbeecharge.fragment.cardlist

import app.binding.MainScreenBinding
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.model.CardExInfoModel
import com.torbelio.cashbeecharge.util.BackPressEditText
import app.browser.TaggedCallback

fun selecAndOpenBot21(
    f1: MainCardFragment2,
    ff: CardExInfoModel,
    p: MainScreenBinding,
    a: NfcMainActivity
) {
    f1.zalbenixPlate.setPlateMainCardNmChg(
        ff.cardNum,
        "${(p!!.focusView as BackPressEditText).text}",
        TaggedCallback(18, a, f1)
    )

}
