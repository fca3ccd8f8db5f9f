/*
 * Parses a top-level ad response. It keeps the raw JSON and its "code", which is empty when
 * absent. Only when a "data" object exists does it fill a p_2 with three of that object's strings
 * and an AdItem list built from the nested "data" array; otherwise data stays null.
 */
package app.ad.model;

import com.google.firebase.messaging.p_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdResponse {

	/**
	 * 광고 응답 데이터 중
	 * 'data' 영역 객체
	 */
	public p_2 data;

	/**
	 * 광고 응답 코드
	 */
	public final String code;

	/**
	 * 응답 데이터 원본 JSON
	 */
	public final JSONObject json;

	public AdResponse(JSONObject json) {
		this.json = json;
		this.code = json.optString("code", "");
		json.optString("message", "");

		JSONObject data = json.optJSONObject("data");

		if (data != null) {
			p_2 adData = new p_2(14, false);
			data.optString("zone", "");
			data.optString("adType", "");
			data.optInt("adCnt", 0);
			adData.b_3 = data.optString("logoDefault", "");
			data.optString("logoSub", "");
			adData.c = data.optString("logoUrl", "");
			data.optString("siteUrl", "");
			adData.n = data.optString("impUrl", "");

			JSONArray adJsonArr = data.optJSONArray("data");
			if (adJsonArr != null) {
				ArrayList<AdItem> adItems = new ArrayList<>();

				// Entries that are not objects are skipped, so [{..}, 5, {..}] yields two items.
				for (int i = 0; i < adJsonArr.length(); i++) {
					JSONObject adItemJson = adJsonArr.optJSONObject(i);
					if (adItemJson != null) {
						adItems.add(new AdItem(adItemJson));
					}
				}

				adData.d = adItems;
			}

			this.data = adData;
		}
	}
}
