package com.torbelio.cashbeecharge.model;

import android.text.TextUtils;

/**
 * Reward attached to a popup or promotion link, by the server's two-digit code, in the manner of
 * LinkType. A reward other than NONE makes the link handler read the reward value as an amount.
 */
public enum RewardType {
	/**
	 * 리워드 없음 [ 구분 코드 = 00 ]
	 * */
	NONE,

	/**
	 * 캐시 리워드 [ 구분 코드 = 01 ]
	 * */
	CASH;

	/**
	 * Maps a code to its constant. A null or empty code, "00", and any unlisted code all give NONE.
	 */
	public static RewardType convertRewardType(String GbCode) {

		if (TextUtils.isEmpty(GbCode)) {
			return RewardType.NONE;
		}

		RewardType rewardType;

		switch (GbCode) {

			case "01":
				rewardType = CASH;
				break;

			default:
				rewardType = NONE;
				break;
		}

		return rewardType;
	}
}
