package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class   : TTCardUpdateData
 */

public class TTCardUpdateData {
    //전자지갑 ALG(1)
    public String algEp;
    //전자지갑 인증키
    public String vkEp;
    //센터 ID,ID_Tid
    public String idCenter;
    //id_ep
    public String idEp;
    //전자지갑 잔액
    public String balEp;
    //전자지갑 거래일련번호
    public String ntEp;
    //전자지갑 난수
    public String rEp;
    //전자지갑 서명
    public String sign1;
    //ID_LSAM(3), 지역,빌링
    public String idSamCenter;
    public String idSam;
    //mgk정보, ev(30)
    public String paraId;
    public String ev;
    //SAM 난수
    public String rSam;
    //SAM 서명
    public String sign2;
    public String sign3;

    //상태 워드(SW1 SW2), "9000"이면 정상
    public String statusWord;
    //카드 난수(8바이트 challenge)
    public String crn;
    //Append Record APDU (헤더 + 서명 데이터 + MAC)
    public String appendRecordCommand;

    public TTCardUpdateData(){}

    /**
     * Only the fields from algEp to sign3 are serialized, put in declaration order, and any that
     * are null are dropped from the result.
     */
    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("algEp", this.algEp);
            json.put("vkEp", this.vkEp);
            json.put("idCenter", this.idCenter);
            json.put("idEp", this.idEp);
            json.put("balEp", this.balEp);
            json.put("ntEp", this.ntEp);
            json.put("rEp", this.rEp);
            json.put("sign1", this.sign1);
            json.put("idSamCenter", this.idSamCenter);
            json.put("idSam", this.idSam);
            json.put("paraId", this.paraId);
            json.put("ev", this.ev);
            json.put("rSam", this.rSam);
            json.put("sign2", this.sign2);
            json.put("sign3", this.sign3);
        } catch (JSONException e) {

        }

        return json.toString();
    }

}
