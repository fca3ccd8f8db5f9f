package service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import app.charge.ChargeService;
import app.zalbenix.config.Utility;
import transport.PaymentClient;

import org.json.JSONArray;
import org.json.JSONObject;

// Request handlers for history, refund, gift, card and URL queries.
public abstract class AbstractPaymentRequest {
    public Context context;
    /**
     * Default receiver for the overloads that take no listener argument. Overloads that take one
     * report only to the argument.
     */
    public ZalbeNixListener listener;
    public String token;
    public int count;
    public int status;
    /**
     * Each request method calls this service. All of them except getSupportedDeviceUrl and
     * requestGiftSendTest first pass the isTransactorReady() gate.
     */
    public ChargeService api;


    public void getRecoveryList() {
        // When the transactor is not ready, the method returns without calling the listener at
        // all, so a caller waiting on a result gets none.
        if (!isTransactorReady()) {
            return;
        }
        try {
            JSONArray result = api.getHistoryList();
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            int len = result.length();
            // The count is sent as text. An empty history yields "0" and an empty list.
            obj.put("개수", "" + len);
            // Any entry missing recyTrDvCd, trAmt or uncfTrOcDtti makes getString throw. The whole
            // list is then rejected as CBAPP_00030, which the outer ZalbenixException handler
            // reports under 8015.
            try {
                for (int i = 0; i < len; i++) {
                    JSONObject temp = result.getJSONObject(i);
                    JSONObject o = new JSONObject();
                    o.put("업무구분상세코드", temp.getString("recyTrDvCd"));
                    // optString lets a missing trNo come through as an empty string instead of
                    // failing the entry.
                    o.put("거래관리번호", temp.optString("trNo"));
                    o.put("금액", temp.getString("trAmt"));
                    o.put("오류일자", temp.getString("uncfTrOcDtti"));
                    array.put(o);
                }
                obj.put( "리스트", array);
            } catch (Exception e) {
                // A malformed entry is reported as unreadable data
                throw new ZalbenixException("CE", "CBAPP_00030", "데이터 확인 되지 않습니다.");
            }
            listener.onResult(8015, 0, obj.toString());
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(8015, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(8015, -1, y_2.h("CE", "CBAPP_01021", "미확인 거래 리스트 조회 실패 하였습니다."));
        }
    }

    public void getRefundCode(){
        if (!isTransactorReady()) {
            return;
        }
        try{
            JSONObject result = new JSONObject();

            JSONArray arrayCode = new JSONArray();
            // The bounds 34 and 7 are fixed here, so each Utility table must hold at least that
            // many entries. A shorter table throws out of range and is reported as CBAPP_00012.
            for(int i=0; i < 34; i++) {
                JSONObject o = new JSONObject();
                o.put("은행코드", Utility.bankCodes[i]);
                o.put("은행명", Utility.blankFields[i]);
                arrayCode.put(o);
            }
            result.put("은행코드", arrayCode);

            JSONArray arrayType = new JSONArray();
            for(int i=0; i < 7; i++){
                JSONObject o = new JSONObject();
                o.put("환불사유", Utility.errorDescriptions[i]);
                o.put("환불사유코드", Utility.serviceTypeCodes[i]);
                arrayType.put(o);
            }
            result.put("환불코드", arrayType);

            listener.onResult(1406, 0, result.toString());
        } catch(Exception e3){
            listener.onResult(1406, -1, y_2.h("CE", "CBAPP_00012", "은행 코드 조회 실패 하였습니다."));
        }
    }

    public void getRefundDetail(String sn, ZalbeNixListener listener){
        if (!isTransactorReady()) {
            return;
        }
        try{
            JSONObject result = api.getCardInfoByNo(sn);
            listener.onResult(10031, 0, result.toString());
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(10031, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(10031, -1, y_2.h("CE", "CBAPP_99056", "이즈충전소 카드 환급 상세 내역 조회 실패"));
        }
    }

    public void getRefundHistory(){
        getRefundHistory(listener);
    }

    public void getRefundList(ZalbeNixListener listener){
        if (!isTransactorReady()) {
            return;
        }
        try{
            JSONObject result = api.getTradeStartInfo();
            listener.onResult(10027, 0, result.toString());
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(10027, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(10027, -1, y_2.h("CE", "CBAPP_02003", "선물 충전 하기 실패 하였습니다."));
        }
    }

    public void getRsaKey(){
        getRsaKey(listener);
    }

    public void getSamsungCardPaymentUrl(int gift, int fee){
        if (!isTransactorReady()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            // The charged amount is the int sum of gift and fee, e.g. 10000 + 500 gives
            // cmprgRqstAmt=10500. A sum past Integer.MAX_VALUE wraps negative.
            String url = "https://mob.payservice.example:60009/inetcharg/sscrd/RequestCB.do?cmprgGdsNm=payservice&cmprgRqstAmt=" + (gift + fee);
            obj.put("url", url);
            listener.onResult(1416, 0, obj.toString());
        } catch(Exception e3){
            listener.onResult(1416, -1, y_2.h("CE", "CBAPP_00040", "삼성카드 URL 조회 실패 하였습니다."));
        }
    }

    public void getServiceCenter(){
        if (!isTransactorReady()) {
            return;
        }
        try{
            JSONObject result = new JSONObject();
            result.put("홈페이지", "https://www.payservice.example/");
            result.put("전화번호", "1600-0000");
            result.put("상담시간", "평일 09시~18시까지");
            listener.onResult(1402, 0, result.toString());
        } catch(Exception e3){
            listener.onResult(1402, -1, y_2.h("CE", "CBAPP_99003", "서비스센터 조회 실패 하였습니다."));
        }
    }

    public void getShinhanCardPaymentUrl(int gift, int fee){
        if (!isTransactorReady()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            // X_AMOUNT is gift + fee, summed as int the same way as the other card URL.
            String url = "https://mob.payservice.example:60010/01/0/01/1/1/2/1/charge/initialShinhanSafeClickRqst.do?X_AMOUNT=" + (gift + fee);
            obj.put("url", url);
            listener.onResult(1415, 0, obj.toString());
        } catch(Exception e3){
            listener.onResult(1415, -1, y_2.h("CE", "CBAPP_00039", "신한카드 URL 조회 실패 하였습니다."));
        }
    }

    public void getSupportedDeviceUrl(){
        // This handler never uses api, so it runs even when isTransactorReady() would fail.
        try {
            JSONObject obj = new JSONObject();
            String url = "https://mob.payservice.example:60010/api/configuration/CBWhiteListInfo.do?model=" + Build.MODEL + "&services=payservice";
            obj.put("url", url);
            listener.onResult(1410, 0, obj.toString());
        } catch(Exception e3){
            listener.onResult(1410, -1, y_2.h("CE", "CBAPP_00023", "지원단말 조회 실패하였습니다."));
        }
    }

    public void getTicketInfo(){
        if (!isTransactorReady()) {
            return;
        }
        try {
            JSONObject obj = api.getRecentHistory();
            listener.onResult(2001, 0, obj.toString());
        } catch(ZalbenixException e1){
            listener.onResult(2001, -1, e1.b());
        } catch(Exception e3){
            listener.onResult(2001, -1, y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
        }
    }

    public ChargeService getTransactor() {
        return api;
    }

    public void getUserInfoLookup() {
        getUserInfoLookup(listener);
    }

    /**
     * Returns true only when the stored vtlsuCmptYn flag is "Y"; an absent preference defaults to
     * "N". Only in that case are the shared PaymentClient's uiccNumber and phoneNumber
     * overwritten.
     */
    public boolean isIssuedStatus(){
        boolean b =false;

        String vtlsuCmptYn = Utility.getPreference(context, "vtlsuCmptYn", "N");
        String num = Utility.getSavedToken(context);
        if("Y".equals(vtlsuCmptYn)){
            b = true;
            PaymentClient.getInstance(context).uiccNumber = Utility.getSavedSessionId(context);
            // An empty saved token falls back to the device phone number.
            if(TextUtils.isEmpty(num)){
                num = Utility.getPhoneNumber(context);
            }

            PaymentClient.getInstance(context).phoneNumber = num;
        }
        return b;
    }

    public void isPlateRefundable(String cardKey){
        isRefundable(cardKey);
    }

    public void isPlateRefundable2(String cardKey){
        isPlateRefundable2(cardKey, listener);
    }

    public void isProvision(ZalbeNixListener listener){
        if (!isTransactorReady()) {
            return;
        }
        try{
            JSONObject result = api.queryUpdateStatus(Utility.terminalId);
            listener.onResult(6021, 0, result.toString());
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(6021, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(6021, -1, y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));
        }
    }

    public void isRefundable(){
        // An empty card key is passed when none is given.
        isRefundable("");
    }

    public void isRefundable2(String cardKey){
        isRefundable2(cardKey, listener);
    }

    public void regCNCard(String ci, String orgCode, String vendor, String hash, String name, String phone, String userCode, ZalbeNixListener listener){
        if (!isTransactorReady()) {
            return;
        }
        try{
            JSONObject result = api.verifyCustomerInfo(ci, orgCode, vendor, hash, name, phone, userCode);
            listener.onResult(6024, 0, result.toString());
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(6024, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(6024, -1, y_2.h("CE", "CBAPP_050703", "충남알뜰교통카드 등록 실패하였습니다."));
        }
    }

    public void registerCNOtherCI(String ci, ZalbeNixListener listener){
        if (!isTransactorReady()) {
            return;
        }
        try{
            JSONObject result = api.queryCardState(ci);
            listener.onResult(6026, 0, result.toString());
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(6026, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(6026, -1, y_2.h("CE", "CBAPP_050705", "카드변경 실패하였습니다."));
        }
    }

    public void requestChargeByNFC(int balance, int count, String moneyValue, String expireValue, String issuerSerialNumber) {
        requestChargeByNFC(balance, count, moneyValue, expireValue, issuerSerialNumber, listener);
    }

    public void requestChargeByNFC2Zalbenix(int balance, int count, String expireValue, String issuerSerialNumber) {
        // Fills the NFC charge call's money-value slot with expireValue and its expire-value slot
        // with "00".
        requestChargeByNFC(balance, count, expireValue, "00", issuerSerialNumber);
    }

    public void requestChargeGift(int gift, String id){
        requestChargeGift(gift, id, listener);
    }

    public void requestGiftCancel(String paymentId, String extraData){
        if (!isTransactorReady()) {
            return;
        }
        try{
            api.requestGift(extraData, paymentId);
            listener.onResult(4010, 0, "선물 요청 취소/거부 완료");
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(4010, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(4010, -1, y_2.h("CE", "CBAPP_02011", "선물 요청 삭제 실패 하였습니다."));
        }
    }

    public void requestGiftDenial(String paymentId, String extraData){
        if (!isTransactorReady()) {
            return;
        }
        try{
            api.processGiftTransfer(paymentId, extraData);
            listener.onResult(4009, 0, "선물거부/취소 성공");
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(4009, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(4009, -1, y_2.h("CE", "CBAPP_02012", "선물 거부 실패 하였습니다."));
        }
    }

    public void requestGiftReceive(int balance, String expireValue, String moneyValue){
        if (!isTransactorReady()) {
            return;
        }
        try{
            // The same balance is passed as both amount arguments. Empty strings fill the last two
            // parameters.
            api.requestChargeGift(balance, balance, moneyValue, expireValue, "", "").toString();
            listener.onResult(4008, 0, "선물 환수 완료");
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(4008, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(4008, -1, y_2.h("CE", "CBAPP_02003", "선물 충전 하기 실패 하였습니다."));
        }
    }

    public void requestGiftSend(int balance, String expireValue, String moneyValue, boolean firstChk){
        if (!isTransactorReady()) {
            return;
        }
        try{
            int chargeBalance = api.currentBalance();
            // The balance check runs before any network lookup, so an amount above the current
            // balance fails with CBAPP_02028 without contacting the receiver service.
            if(balance > chargeBalance){
                throw new ZalbenixException("CE","CBAPP_02028","잔액이 부족합니다.");
            }

            String value = api.getReceiverInfo(expireValue);
            // A malformed response, or an entry without tccMobDvCd or cshbCrdno, goes to the
            // generic handler. That handler also reports CBAPP_02004, but with a different
            // message.
            JSONObject obj = new JSONObject(value);
            JSONArray array = obj.getJSONArray("list");
            int len = array.length();
            boolean flag = false;
            String static8Str = "";
            // The loop stops at the first entry that qualifies, so static8Str then holds that
            // entry's card number. If no entry qualifies, including an empty list, flag stays
            // false and the gift is refused with CBAPP_02004.
            for(int i = 0; i < len; i++){
                JSONObject temp = array.getJSONObject(i);
                String tccMobDvCd = temp.getString("tccMobDvCd");
                static8Str = temp.getString("cshbCrdno");
                Utility.logDebugTag("DEV", "tccMobDvCd : " + tccMobDvCd + " , cshbCrdno : " + static8Str);
                // With firstChk, any code other than "07" or "05" qualifies. Without it, only "07"
                // qualifies.
                if(firstChk) {
                    if (!("07".equals(tccMobDvCd) || "05".equals(tccMobDvCd))) {
                        flag = true;
                        break;
                    }
                } else {
                    if ("07".equals(tccMobDvCd)) {
                        flag = true;
                        break;
                    }
                }
            }

            if(!flag){
                throw new ZalbenixException("CE","CBAPP_02004","선물 수신인이 미등록 회원입니다.");
            }

            // The card number from the qualifying entry becomes the gift target. The same balance
            // is passed as both amount arguments.
            String value2 = api.purchaseGift(balance, balance, expireValue, moneyValue, static8Str, "");

            listener.onResult(4003, 0, value2);
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(4003, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(4003, -1, y_2.h("CE", "CBAPP_02004", "선물하기 실패 하였습니다."));
        }
    }

    public void requestGiftSendTest(int balance, String moneyValue, String expireValue, String affvCd, ZalbeNixListener listener){
        try{
            String value = api.purchaseGift(balance, balance, moneyValue, expireValue, affvCd, "");
            listener.onResult(4003, 0, value);
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(4003, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(4003, -1, y_2.h("CE", "CBAPP_02004", "선물하기 실패 하였습니다."));
        }
    }

    public void requestIssuedInit(){
        if (!isTransactorReady()) {
            return;
        }
        try{
            // closeSession runs only when serverUrl is exactly this string. Any other value
            // reports -1 and leaves the session untouched.
            if(Utility.serverUrl.equals("https://mob.payservice.example")){
                api.closeSession();
                listener.onResult(99999, 0, "사용자 정보 초기화 완료");
            } else {
                listener.onResult(99999, -1, "테스트서버만 사용가능");
            }
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(99999, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(99999, -1, y_2.h("CE", "CBAPP_01006", "사용자정보 초기화 실패"));
        }
    }

    public void requestMainCardListChg(JSONArray array, ZalbeNixListener listener){
        if (!isTransactorReady()) {
            return;
        }
        try{
            String responseObj = api.queryCardSequences(array);
            listener.onResult(10028, 0, responseObj);
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(10028, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(10028, -1, y_2.h("CE", "CBAPP_99054", "이즈충전소 카드 리스트 순서 변경 실패"));
        }
    }

    public void requestPlateChargeGift(int balance, String moneyValue, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }
        try{
            // getRecentTransactionData() is evaluated before the charge request is sent. Its
            // failures are reported like those of the charge itself.
            api.requestChargeGift(balance, balance, "1", moneyValue, "33", api.getRecentTransactionData());
            listener.onResult(4008, 0, "선불받기 성공");
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(4008, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(4008, -1, y_2.h("CE", "CBAPP_02003", "선물 충전 하기 실패 하였습니다."));
        }
    }

    public void requestPlateEventTracking(String val1, String val2, String val3, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }
        try{
            String obj = api.queryCardInfo(val1, val2, val3);
            listener.onResult(10033, 0, obj);
        } catch(NetworkException e1){
            listener.onResult(1300, -1, e1.a());
        } catch(ZalbenixException e2){
            listener.onResult(10033, -1, e2.b());
        } catch(Exception e3){
            listener.onResult(10033, -1, y_2.h("CE", "CBAPP_99058", "이벤트 클릭 수(이벤트 트래킹) 저장 실패"));
        }
    }

}
