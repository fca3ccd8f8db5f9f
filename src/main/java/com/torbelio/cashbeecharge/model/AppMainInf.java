/*
 * Plain holder for six string values that describe a main-screen notice and its link, each with a
 * getter and setter.
 */
package com.torbelio.cashbeecharge.model;

/**
 * Every field starts as an empty string, so the getters return "" rather than null until a setter
 * stores null.
 */
public class AppMainInf {
	/**
	 * 메인화면공지링크분류코드
	 */
	private String mainScrnLinkDvCd = "";

	/**
	 * 메인화면공지명
	 */
	private String mainScrnLinkNm = "";

	/**
	 * 메인화면공지링크URL주소
	 */
	private String mainScrnLinkUrl = "";

	/**
	 * 메인화면공지링크사용여부
	 */
	private String mainScrnLinkUseYn = "";

	/**
	 * 메인화면공지제목
	 */
	private String mainScrnTit = "";

	/**
	 * 메인화면공지제목분류코드
	 */
	private String mainScrnTitDvCd = "";

	/**
	 * An empty constructor keeps the "" defaults, which makes the object usable before any setter
	 * runs.
	 */
	public AppMainInf() {

	}

	public String getMainScrnLinkDvCd() {
		return mainScrnLinkDvCd;
	}

	public String getMainScrnLinkNm() {
		return mainScrnLinkNm;
	}

	public String getMainScrnLinkUrl() {
		return mainScrnLinkUrl;
	}

	public String getMainScrnLinkUseYn() {
		return mainScrnLinkUseYn;
	}

	public String getMainScrnTit() {
		return mainScrnTit;
	}

	public String getMainScrnTitDvCd() {
		return mainScrnTitDvCd;
	}

	/**
	 * Setters store the value as given, with no trimming or validation, and accept null.
	 */
	public void setMainScrnLinkDvCd(String mainScrnLinkDvCd) {
		this.mainScrnLinkDvCd = mainScrnLinkDvCd;
	}

	public void setMainScrnLinkNm(String mainScrnLinkNm) {
		this.mainScrnLinkNm = mainScrnLinkNm;
	}

	public void setMainScrnLinkUrl(String mainScrnLinkUrl) {
		this.mainScrnLinkUrl = mainScrnLinkUrl;
	}

	public void setMainScrnLinkUseYn(String mainScrnLinkUseYn) {
		this.mainScrnLinkUseYn = mainScrnLinkUseYn;
	}

	public void setMainScrnTit(String mainScrnTit) {
		this.mainScrnTit = mainScrnTit;
	}

	public void setMainScrnTitDvCd(String mainScrnTitDvCd) {
		this.mainScrnTitDvCd = mainScrnTitDvCd;
	}
}
