package app.zalbenix.service;

import android.content.Context;
import android.os.Build;

import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import app.charge.ChargeService;
import app.zalbenix.config.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every request reports through ZalbeNixListener.onResult(code, result, payload), with result 0 on
 * success and -1 on failure. A NetworkException is always reported under 1300 rather than the
 * request's own code, so callers must watch 1300 for network failures from any request.
 */
public abstract class AbstractZalbeNixRequest {
    public ChargeService api;
    public ZalbeNixListener listener;
    public Context context;
    public String token;
    public int discountAmount;
    public int status;
    public int count;


    public void getLpointStatus() {
        // When the transactor is not ready this returns before any callback, so the listener never
        // hears about this request at all. The other guarded methods behave the same way.
        if (!isTransactorReady()) return;
        try {
            JSONObject json = new JSONObject();
            org.json.JSONObject ltmbsJson = api.getLtmbsInfo();

            // getString throws when a key is absent. That failure is caught by the last handler
            // and reported as a 7006 failure, not as a partial result.
            String ltmbsStatus = ltmbsJson.getString("prossRspCd"); //등록상태
            json.put("엘포인트카드번호", ltmbsJson.getString("ltmbsNo")); //엘포인트카드번호
            json.put("cvs", ltmbsJson.getString("ltmbsCvs")); //cvs
            json.put("유효기간", ltmbsJson.getString("ltmbsExpy")); //유효기간
            json.put("상태코드", ltmbsStatus);

            // A code outside "00" to "04" leaves "상태" unset, but "상태코드" still carries the raw
            // value.
            switch (ltmbsStatus) {
                case "00":
                    json.put("상태", "미등록");
                    break;
                case "01":
                    json.put("상태", "등록대기(심사대기중)");
                    break;
                case "02":
                    json.put("상태", "등록오류(Lpoint 오류/심사대기중)");
                    break;
                case "03":
                    json.put("상태", "CI미등록(Lpoint 가입 유도)");
                    break;
                case "04":
                    json.put("상태", "등록완료(Lpoint 등록완료)");
                    break;
            }
            listener.onResult(7006, 0, json.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(7006, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7006, -1, y_2.h("CE", "CBAPP_99008", "L.Point 등록 상태 확인 실패 하였습니다."));
        }
    }

    /**
     * The listener parameter shadows the field, so results go to the caller's listener, not
     * this.listener.
     */
    public void getMobileZalbenixInfo(ZalbeNixListener listener) {
        if (!isTransactorReady()) return;
        try {
            org.json.JSONArray jsonArray = api.getUiccList();
            listener.onResult(6027, 0, jsonArray.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(6027, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(6027, -1, y_2.h("CE", "CBAPP_050706", "누리 카드 정보 조회 실패하였습니다."));
        }
    }

    /**
     * Unlike most requests here, this one has no isTransactorReady guard. It reports through the
     * listener field.
     */
    public void getMobiliansPaymentUrl(int status, int count, String usePayback, int salePrice, String cardKey) {
        try {
            // These fields are stored before anything can throw, so they keep the new values even
            // when building the URL fails.
            this.status = status;
            this.count = count;
            this.discountAmount = salePrice;
            String merchantCardKey = getCardKeyByMerchant(cardKey);
            String paymentUrl;

            if ("Y".equals(usePayback)) {

                org.json.JSONObject json = new org.json.JSONObject(api.getCardSettingsJson(Utility.terminalId));

                if ("Y".equals(json.getString("자동충전설정여부"))) {
                    String merchantNo = json.getString("자동충전가맹점번호");
                    String cardKeyValue = json.getString("자동충전카드사키값");
                    // Auto-charge registration runs before the URL is built. If it throws, no URL
                    // is produced and the listener gets a 3001 failure.
                    api.registerAutoCharge(Utility.terminalId, merchantNo, cardKeyValue);
                }

                // The third argument is status + count. For example, status 10000 and count 500
                // pass 10500.
                paymentUrl = api.buildChargeUrl(status, count, status + count, status, salePrice, Utility.cardNumber, Utility.terminalId, cardKey, "03", "Y", merchantCardKey);
            } else {
                // Without payback, the two amounts after the total are zero and the flags are
                // "00"/"N". The payback branch passes status and salePrice with "03"/"Y".
                paymentUrl = api.buildChargeUrl(status, count, status + count, 0, 0, Utility.cardNumber, Utility.terminalId, cardKey, "00", "N", merchantCardKey);
            }

            // these merchants expect the URL wrapped in an array
            if ("1000104038".equals(Utility.terminalId) || "1000335633".equals(Utility.terminalId)) {
                // These terminals receive [{"url":...}]. Every other terminal receives a plain
                // {"url":...} object.
                org.json.JSONArray array = new org.json.JSONArray();
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("url", paymentUrl);
                array.put(json);
                listener.onResult(3001, 0, array.toString());
            } else {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("url", paymentUrl);
                listener.onResult(3001, 0, json.toString());
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3001, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3001, -1, y_2.h("CE", "CBAPP_01006", "모빌리언스 URL조회 실패 하였습니다."));
        }
    }


    @Deprecated
    public void getMonthlyUseList(int pageIndex, String startDate, String endDate, int callId, boolean isMain) {

        if (!isTransactorReady()) return;
        try {
            // pageIndex and callId are sent as decimal strings.
            String useList = api.getTransactionHistory(startDate, endDate, String.valueOf(pageIndex), String.valueOf(callId), isMain);
            listener.onResult(7002, 0, useList);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(7002, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7002, -1, y_2.h("CE", "CBAPP_99002", "월별 사용 내역 조회 실패 하였습니다."));
        }
    }

    public void getMonthlyUseList2(String month, String year, String pos, String tradeNo, String payCd, String mchtNo) {
        // Forwards to the overload using the listener field. The other no-listener wrappers below
        // do the same.
        getMonthlyUseList2(month, year, pos, tradeNo, payCd, mchtNo, listener);
    }

    /**
     * The URL is built locally with no server call. Build.MODEL is appended as is, so the only
     * failure path is json.put.
     */
    public void getNfcPositionInfo() {
        if (!isTransactorReady()) return;
        try {
            String url = "https://mobile.example:60010/api/configuration/CBAntenaInfoForAPI.do?model=" + Build.MODEL;
            org.json.JSONObject json = new JSONObject();
            json.put("url", url);
            listener.onResult(1412, 0, json.toString());


        } catch (Exception e) {
            listener.onResult(1412, -1, y_2.h("CE", "CBAPP_99044", "NFC 단말 위치 URL호출 실패"));
        }

    }

    public void getNfilterKey() {
        getNfilterKey(listener);
    }

    public void getNpayUrl() {
        if (!isTransactorReady()) return;
        try {
            JSONObject json = new JSONObject();
            String nPayUrl = api.encryptCardData();
            json.put("url", nPayUrl);
            listener.onResult(7012, 0, json.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(7012, -1, e.getErrorJson());
        } catch (Exception e) {
            // This shares the fallback code CBAPP_01006 with getMobiliansPaymentUrl, so that code
            // alone does not show which request failed.
            listener.onResult(7012, -1, y_2.h("CE", "CBAPP_01006", "모빌리언스 URL조회 실패 하였습니다."));
        }
    }

    public void getPlateAppVersion(String pushKey, String appVersion, ZalbeNixListener listener) {
        if (!isTransactorReady()) return;

        try {
            JSONObject json = api.fetchServerConfig(pushKey, appVersion);
            listener.onResult(10001, 0, json.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10001, -1, e.getErrorJson());
        } catch (Exception e) {
            String exceptionMessage = e.toString();
            // Keeps only the text after the first colon of the exception. For example,
            // "java.lang.IllegalStateException: timeout" becomes "timeout". With no colon, indexOf
            // gives -1 and substring(0) keeps the whole string.
            String errorCode = exceptionMessage.substring(exceptionMessage.indexOf(":") + 1).trim();
            ZalbenixException cbException = new ZalbenixException("CE", "CBAPP_00030", errorCode);
            // Unlike the other handlers, this sends cbException.toString() rather than
            // getErrorJson(), so the failure payload here may not match the JSON the other
            // requests send.
            listener.onResult(10001, -1, cbException.toString());
        }

    }


    public void getPlateCardExInfo(ZalbeNixListener listener) {
        getPlateCardExInfo("", listener);
    }

    public void getPlateCardInfo() {
        // these merchants get the extended card info
        if ("1022300602".equals(Utility.terminalId) || "1022471071".equals(Utility.terminalId) || "1022665371".equals(Utility.terminalId) || "1022665372".equals(Utility.terminalId)) {
            getPlateCardInfo(true);
        } else {
            getPlateCardInfo(false);
        }
    }


    public void getPlateCardInfoForMainCardReg(String cino) {
        getPlateCardInfoForMainCardReg(cino, listener);
    }

    public void getPlateCardNumber() {
        getPlateCardNumber(listener);
    }

    public void getPlateChargeHistList() {
        getPlateChargeHistList(listener);
    }

    public void getPlateCheckDeductionIsReg(String terminalId) {
        getPlateCheckDeductionIsReg(terminalId, listener);
    }

    /**
     * Runs without an isTransactorReady check, as do the other methods that take their own
     * listener.
     */
    public void getPlateCiProvisionCheck(String ktSvcCntrNo, ZalbeNixListener listener) {
        try {
            String json = api.getCardInfo(ktSvcCntrNo, Utility.terminalId);
            listener.onResult(10003, 0, json);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10003, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(10003, -1, y_2.h("CE", "CBAPP_00046", "미동의 선택약관 조회 실패하였습니다."));
        }
    }


    public void getPlateCiProvisionReg(String ktSvcCntrNo, String deviceModel, ZalbeNixListener listener) {
        getPlateCiProvisionReg(ktSvcCntrNo, deviceModel, "", "", "", "", listener);
    }


    public void getPlateEventInfoCheck(String value, String kind, ZalbeNixListener listener) {
        try {
            String json = api.queryCardInfo(value, kind);
            listener.onResult(10011, 0, json);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10011, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(10011, -1, y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));

        }
    }

    public void getPlateEventList(String eventType, String startDate, String endDate, String category, String sort, String pageCount, JSONArray filterArray, ZalbeNixListener listener) {
        try {
            org.json.JSONArray jsonArray = api.getMainEvents(eventType, startDate, endDate, category, sort, pageCount, filterArray);
            listener.onResult(10012, 0, jsonArray.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10012, -1, e.getErrorJson());
        } catch (Exception e) {
            // Stack trace is printed in addition to the 10012 failure callback.
            e.printStackTrace();
            ZalbenixException cbException = new ZalbenixException("CE", "CBAPP_99019", "메인 이벤트 조회 실패 하였습니다.");
            listener.onResult(10012, -1, cbException.getErrorJson());
        }
    }

    public void getPlateFeeInfo() {
        getPlateFeeInfo("", listener);
    }

    public void getPlateGiftBoxByType(String arg1, String arg2, String useArrivalAppr, String tap, String listCount, String pageNumber, String zalbeNixMchtNo, String currentMchtNo) {
        getPlateGiftBoxByType(arg1, arg2, useArrivalAppr, tap, listCount, pageNumber, zalbeNixMchtNo, currentMchtNo, listener);
    }

    public void getPlateIOSMemberReg(String ktSvcCntrNo, ZalbeNixListener listener) {
        try {
            String json = api.linkUiccNumber(ktSvcCntrNo, Utility.terminalId, Utility.cardNumber);
            listener.onResult(10005, 0, json);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10005, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(10005, -1, y_2.h("CE", "CBAPP_00019", "누리 카드 발급 중 오류가 발생하였습니다. 휴대폰 재부팅 후 다시 시도해 주세요. 계속해서 오류 발생 시 고객센터(1600-0000)로 문의 바랍니다."));
        }
    }

    public void getPlateMainCardList() {
        getPlateMainCardList(listener);
    }

    public void getPlateMainInfoCheck(String terminalId, String value, String kind, ZalbeNixListener listener) {

        try {
            String json = api.getTerminalInfo(terminalId, value, kind);
            listener.onResult(10009, 0, json);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10009, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(10009, -1, y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));
        }
    }

    public void getPlateMemberRegCheck(String ktSvcCntrNo, ZalbeNixListener listener) {
        try {
            JSONObject jsonObject = api.fetchCardInfo(ktSvcCntrNo);

            // optString returns "" for a missing key, so both flags must be present and "Y" before
            // customer info is fetched. Its return value is unused, and the caller always gets the
            // original jsonObject.
            if ("Y".equals(jsonObject.optString("vtlsuCmptYn")) && "Y".equals(jsonObject.optString("etrChnlMchtNoUptPsbYn"))) {
                api.fetchCardCustomerInfo();
            }

            listener.onResult(10002, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10002, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(10002, -1, y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));
        }
    }

    public void getPlateNtEp(ZalbeNixListener listener) {
        try {
            String json = api.getRecentTransactionData();
            listener.onResult(10028, 0, json);
        } catch (Exception e) {
            listener.onResult(10028, -1, y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
        }
    }


    public void getPlateProvSelecReg(String svcCntrNo, String ghgrSuptYn, String insrProdMngCd, String payMeanAprNo, String fnoYn) {
        getPlateProvSelecReg(svcCntrNo, ghgrSuptYn, insrProdMngCd, payMeanAprNo, fnoYn, listener);
    }


    public void getPlateProvisionCheck(String ktSvcCntrNo, String terminalId, String cardNumber) {
        getPlateProvisionCheck(ktSvcCntrNo, terminalId, cardNumber, listener);
    }


    public void getPlateProvisionReg(String ktSvcCntrNo, String deviceModel, String isAgree) {
        getPlateProvisionReg(ktSvcCntrNo, deviceModel, isAgree, listener);
    }


    public void getPlatePushKeyReg(String value, String kind, String terminalId, ZalbeNixListener listener) {
        try {
            String json = api.registerDevice(value, kind, terminalId);
            listener.onResult(10010, 0, json);

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10010, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(10010, -1, y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));
        }
    }


    public void getPlateRecentUsingList() {
        getPlateRecentUsingList(listener);
    }

    public void getPlateSuggestionCard() {
        getPlateSuggestionCard(listener);
    }


    public void getPlateTransList(ZalbeNixListener listener) {
        try {
            String transList = api.getTransportationHistory();
            // Reports under 7000, the same code as getRecentUsingTransportationList, so the
            // listener cannot tell the two apart by code.
            listener.onResult(7000, 0, transList);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(7000, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7000, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }


    public void getPlateUserInfoLookup() {
        // Reads the saved card number and phone number from context, so context must be set before
        // this is called.
        getUserInfoLookup(Utility.getSavedCardNumber(context), Utility.getPhoneNumber(context), listener);
    }


    public void getPlateVtCino() {
        getPlateVtCino(listener);
    }

    public void getPostPaidAmtList(String aprMm) {
        getPostPaidAmtList(aprMm, listener);
    }


    public void getPostPaidBillingList(String month) {
        if (!isTransactorReady()) return;
        try {
            String totalAmount = api.getMobileChargeHistory(month);
            listener.onResult(8013, 0, totalAmount);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(8013, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(8013, -1, y_2.h("CE", "CBAPP_99025", "월간청구내역 조회 실패 하였습니다."));
        }
    }


    public void getPostPaidBillingTotalAmount(String month) {
        if (!isTransactorReady()) return;
        try {
            String object = api.getPurchaseSummary(month);
            listener.onResult(8012, 0, object);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(8012, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(8012, -1, y_2.h("CE", "CBAPP_99041", "월간청구금액 조회 실패 하였습니다."));
        }
    }


    public void getRecentUsingList() {
        getRecentUsingList(listener);

    }

    public void getRecentUsingTransportationList() {
        if (!isTransactorReady()) return;
        try {
            org.json.JSONArray jsonArray = api.getTransactionHistory2();
            // Shares code 7000 with getPlateTransList.
            listener.onResult(7000, 0, jsonArray.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(7000, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7000, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }


    public void getRecoveryDetail(String transactionId) {
        if (!isTransactorReady()) return;
        try {
            JSONObject json = api.cancelCharge(transactionId);
            JSONObject charge = new JSONObject();

            // Server field names are remapped to the keys the listener expects. Any missing field
            // throws, and the whole request is reported as an 8016 failure.
            charge.put("오류일자", json.getString("trPrgstUptDtti"));
            charge.put("수단코드", json.getString("mobSttMeanCd"));
            charge.put("가맹점코드", json.getString("mchtNo"));
            charge.put("충전요청금액", json.getString("chargRqstAmt"));
            charge.put("충전수수료금액", json.getString("chargFeeAmt"));
            charge.put("충전금액", json.getString("chargSttAmt"));
            charge.put("거래관리번호", json.getString("chargMobTrNo"));
            charge.put("모바일거래상태코드", json.getString("mobTrStsCd"));
            listener.onResult(8016, 0, charge.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(8016, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(8016, -1, y_2.h("CE", "CBAPP_01053", "충전 미완료 거래상세 조회 실패 하였습니다."));
        }
    }
}
