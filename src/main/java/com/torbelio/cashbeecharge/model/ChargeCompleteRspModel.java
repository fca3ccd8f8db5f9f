/*
 * Plain holder for three strings returned when a charge completes, read and written through
 * getters and setters.
 */
package com.torbelio.cashbeecharge.model;

public class ChargeCompleteRspModel {
	/**
	 * 충전거래관리번호
	 */
	private String chargTrMngNo;

	/**
	 * 캐쉬비카드번호
	 */
	private String cshbCrdno;

	/**
	 * Like the other fields, this stays null until its setter runs. Here there is no "" default as
	 * in AppMainInf.
	 */
	private String emcoId;
	
	public ChargeCompleteRspModel() {
		
	}
	
	public String getChargTrMngNo() {
		return chargTrMngNo;
	}

	public String getCshbCrdno() {
		return cshbCrdno;
	}

	public String getEmcoId() {
		return emcoId;
	}

	public void setChargTrMngNo(String chargTrMngNo) {
		this.chargTrMngNo = chargTrMngNo;
	}

	public void setCshbCrdno(String cshbCrdno) {
		this.cshbCrdno = cshbCrdno;
	}

	public void setEmcoId(String emcoId) {
		this.emcoId = emcoId;
	}
}
