package com.torbelio.cashbeecharge.model;

import android.text.TextUtils;

public enum LinkType {
	/**
	 * 링크 없음 [ 구분 코드 = 00 ]
	 * */
	NONE("00"),

	/**
	 * 이벤트 ( )화면 [ 구분 코드 = 01 ]
	 * */
	EVENT("01"),

	/**
	 * 공지사항( )화면 [ 구분 코드 = 02 ]
	 * */
	NOTICE("02"),

	/**
	 * 카비어플리메뉴 [ 구분 코드 = 03 ]
	 * */
	APPLICATION_MENU_ID("03"),

	/**
	 * 외부링크 URL [ 구분 코드 = 04 ]
	 * */
	EXTERNAL_URL("04"),


	/**
	 * 외부앱링크 Package Id [ 구분 코드 = 05 ]
	 * */
	APPLICATION_PACKAGE_ID("05"),

	;

	private final String name;

	LinkType(String name) {
		this.name = name;
	}

	/**
	 * Maps a code to its constant. A null or empty code, "00", and any unlisted code such as "06"
	 * all give NONE.
	 */
	public static LinkType convertLinkType(String GbCode) {

		if (TextUtils.isEmpty(GbCode)) {
			return LinkType.NONE;
		}

		LinkType linkType;

		switch (GbCode) {

			case "01":
				linkType = EVENT;
				break;
			case "02":
				linkType = NOTICE;
				break;
			case "03":
				linkType = APPLICATION_MENU_ID;
				break;
			case "04":
				linkType = EXTERNAL_URL;
				break;
			case "05":
				linkType = APPLICATION_PACKAGE_ID;
				break;

			default:
				linkType = NONE;
				break;
		}

		return linkType;
	}


	/**
	 * Returns the two-digit code, not the constant name: EXTERNAL_URL gives "04".
	 */
	public String value() {
		return name;
	}
}
