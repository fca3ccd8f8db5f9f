/*
 * Plain holder for four string values about a main-screen section. toString lists them for
 * logging.
 */
package com.torbelio.cashbeecharge.model;

/**
 * The fields start as null, and the setters store values as given with no parsing. The order and
 * size values therefore stay strings, and callers must convert them.
 */
public class EventMainDivInfModel {

    /**
     * 메인화면구분코드
     */
    private String mainScrnDivMobCd;
    
    /**
     * 메인화면유형코드
     */
    private String mainScrnTyMobCd;
    
    /**
     * 메인화면노출순서값
     */
    private String mainExpsrOdrVl;
    
    /**
     * 페이지크기
     */
    private String pagSz;

	public String getMainExpsrOdrVl() {
		return mainExpsrOdrVl;
	}

	public String getMainScrnDivMobCd() {
		return mainScrnDivMobCd;
	}

	public String getMainScrnTyMobCd() {
		return mainScrnTyMobCd;
	}

	public String getPagSz() {
		return pagSz;
	}

	public void setMainExpsrOdrVl(String mainExpsrOdrVl) {
		this.mainExpsrOdrVl = mainExpsrOdrVl;
	}

	public void setMainScrnDivMobCd(String mainScrnDivMobCd) {
		this.mainScrnDivMobCd = mainScrnDivMobCd;
	}

	public void setMainScrnTyMobCd(String mainScrnTyMobCd) {
		this.mainScrnTyMobCd = mainScrnTyMobCd;
	}

	public void setPagSz(String pagSz) {
		this.pagSz = pagSz;
	}

	@Override
	public String toString() {
		// Each value is printed in single quotes, so an unset field prints as 'null' and an empty
		// one as ''. Example: only pagSz "10" set gives pagSz='10' with the other three as 'null'.
		return "EventMainDivInfModel{" +
				"mainScrnDivMobCd='" + mainScrnDivMobCd + '\'' +
				", mainScrnTyMobCd='" + mainScrnTyMobCd + '\'' +
				", mainExpsrOdrVl='" + mainExpsrOdrVl + '\'' +
				", pagSz='" + pagSz + '\'' +
				'}';
	}
}
