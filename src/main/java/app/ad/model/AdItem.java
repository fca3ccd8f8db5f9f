/*
 * Turns one ad entry's JSON object into public string fields plus an optional AdImageSet, reading
 * each field with optString so absent keys become empty strings. The getters pass the stored
 * values through isBlank again, so callers get an empty string instead of null, empty or the text
 * "null". getActionLabel is the one getter that chooses: it returns the alternate text only for
 * kind code "02" or "2", and a fixed label otherwise.
 */
package app.ad.model;

import adimages.AdImageSet;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 광고 아이템 정보
 */
public final class AdItem {

	/* 광고 정보 */
	public String code;				// 소재(상품) 코드		pCode
	public String name; 				// 소재(상품)명		pNm
	public String image; 				// 상품 이미지 URL		pImg
	public String url; 				// 상품 URL			pUrl
	public String logoDefault;			// 광고이미지		aLogoDefault
	public String logoSub;				// 광고이미지		aLogoSub

	/* 광고 메시지 */
	public String title;				// 광고타이틀		aTitle
	public String description;			// 광고설명			desc
	public String desc3; 				// 광고설명3		aDesc3
	public String price;				// 상품가격			pPrice

	/**
	 * Read by getActionLabel to decide between altText and the fixed label.
	 */
	public String kindCode;			// 조작반응 코드	custom02

	/* 행동유도문안 (대체텍스트) */
	public String altText;				// 대체텍스트		custom03
	public String note;
	public String extraNote;

	/* mobile 광고 이미지 */
	public AdImageSet mobileImages;

	/**
	 * Every field read here gets "" as its fallback, but a key holding JSON null can come back as
	 * the text "null", which isBlank treats as empty. mobileImages is the only field left null,
	 * when "mobile" is missing or is not an object.
	 */
	public AdItem(JSONObject json) {

		this.code = json.optString("pCode", "");
		this.name = json.optString("pNm", "");
		this.image = json.optString("pImg", "");

		this.url = json.optString("pUrl", "");
		this.logoDefault = json.optString("aLogoDefault", "");
		this.logoSub = json.optString("aLogoSub", "");

		json.optString("aNm", "");
		this.title = json.optString("aTitle", "");
		json.optString("aUrl", "");

		this.description = json.optString("desc", "");
		json.optString("descWeb", "");
		json.optString("aDesc1", "");
		json.optString("aDesc2", "");
		this.desc3 = json.optString("aDesc3", "");
		json.optString("pImgBkg", "");
		json.optString("remarks", "");
		json.optString("dcRate", "");
		json.optString("pDcPrice", "");

		this.price = json.optString("pPrice", "");

		json.optString("custom01", "");
		this.kindCode = json.optString("custom02", "");
		this.altText = json.optString("custom03", "");		// 대체 텍스트
		json.optString("custom04", "");
		json.optString("custom05", "");
		json.optString("custom06", "");
		json.optString("custom07", "");
		this.note = json.optString("custom08", "");
		this.extraNote = json.optString("custom09", "");
		json.optString("custom10", "");

		/* mobile images */
		JSONObject mobileJson = json.optJSONObject("mobile");

		if(mobileJson != null) {
			AdImageSet images = new AdImageSet(5);

			images.image250x250Url = mobileJson.optString("mImg250_250", "");
			mobileJson.optString("mImg120_600", "");

			images.image728x90Url = mobileJson.optString("mImg728_90", "");
			images.image320x100Url = mobileJson.optString("mImg320_100", "");

			mobileJson.optString("mImg160_600", "");
			images.image300x250Url = mobileJson.optString("mImg300_250", "");

			images.image320x480Url = mobileJson.optString("mImg320_480", "");
			// Copies the product image read from pImg above, so this line must stay after that
			// assignment or the fallback would be null.
			images.defaultImageUrl = this.image;

			this.mobileImages = images;
		}
	}

	/**
	 * @return 행동유도문안
	 */
	public String getActionLabel() {
		String kindCode = this.kindCode;	// 행동유도문안 종류코드
		if (isBlank(kindCode)) kindCode = "";
		String altText = this.altText;		// 행동유도문안
		if (isBlank(altText)) altText = "";
		String actionLabel;

		// Both "02" and "2" select altText. For example, kindCode "2" with altText "null" returns
		// "", while a blank kindCode falls through to 바로가기.
		if (TextUtils.equals(kindCode, "02") ||
				TextUtils.equals(kindCode, "2")) {
			actionLabel = altText;
		}
		else {
			actionLabel = "바로가기";
		}

		return actionLabel;
	}

	public String getNote() {
		String note = this.note;
		if (isBlank(note)) note = "";

		return note;
	}


	/**
	 * @return 부가설명
	 */
	public String getDesc3() {
		String s = this.desc3;
		if (isBlank(s)) s = "";

		return s;
	}

	public String getImage() {
		String s = this.image;
		if (isBlank(s)) s = "";

		return s;
	}

	public String getName() {
		String s = this.name;
		if (isBlank(s)) s = "";

		return s;
	}

	public String getPrice() {
		String s = this.price;
		if (isBlank(s)) s = "";

		return s;
	}

	public String getUrl() {
		String s = this.url;
		if (isBlank(s)) s = "";

		return s;
	}

	/**
	 * True for null, for "" and for the literal four-letter "null". Whitespace such as " " counts
	 * as not blank.
	 */
	public static boolean isBlank(String s) {
		return (s == null ||
				TextUtils.equals(s, "null") ||
				s.isEmpty());
	}
}
