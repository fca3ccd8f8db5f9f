/*
 * Carries csn, crn and eight RMAC values that a caller assigns to the public fields, and turns
 * them into JSON text in toString. Each RMAC field maps to an upper-case key; for example,
 * rmacLoad becomes RMAC_LOAD.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class   : ManageData
 * 명령 구분(1byte 'F')
 */

public class ManageData {

    //카드사
    public String csn;
    //카드번호
    public String crn;
    //RMAC(F0F1)
    public String rmacPremaster;
    //RMAC(F0F2)
    public String rmacMaster;
    //RMAC(F0F3)
    public String rmacTrans;
    //RMAC(F0F4)
    public String rmacPurchase;
    //RMAC(F0F5)
    public String rmacLoad;
    //RMAC(F0F6)
    public String rmacUpdate;
    //RMAC(F0F7)
    public String rmacAutoload;
    //RMAC(F0F8)
    public String rmacIssueKey;


    public ManageData() {
    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            // idEp and the last four keys have no field behind them. A null value makes org.json
            // drop the key, so these keys never appear. Any field that is left unset is omitted in
            // the same way.
            json.put("idEp", null);
            json.put("csn", this.csn);
            json.put("crn", this.crn);
            json.put("RMAC_PREMASTER", this.rmacPremaster);
            json.put("RMAC_MASTER", this.rmacMaster);
            json.put("RMAC_TRANS", this.rmacTrans);
            json.put("RMAC_PURCHASE", this.rmacPurchase);
            json.put("RMAC_LOAD", this.rmacLoad);
            json.put("RMAC_UPDATE", this.rmacUpdate);
            json.put("RMAC_AUTOLOAD", this.rmacAutoload);
            json.put("RMAC_ISSUE_KEY", this.rmacIssueKey);
            json.put("RMAC_ISSUE_PURSE", null);
            json.put("RMAC_ISSUE_MEMBER", null);
            json.put("RMAC_ISSUE_INFO", null);
            json.put("MAC_EXTERAUTH", null);
        } catch (JSONException e) {

        }

        return json.toString();
    }

}
