/*
 * Forwards a card-order JSON array to zalbenixPlate's requestMainCardListChg, with the fragment
 * and activity in a TaggedCallback tagged 19.
 */
package com.torbelio.cashbeecharge.fragment.cardlist

import app.browser.TaggedCallback
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import org.json.JSONArray

fun mainCardListChgFragment.requestMainCardListChg(jsonArray: JSONArray, activity: NfcMainActivity) {
    this.zalbenixPlate.requestMainCardListChg(jsonArray, TaggedCallback(19, this, activity)) }
