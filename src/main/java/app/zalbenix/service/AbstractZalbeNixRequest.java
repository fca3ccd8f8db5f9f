package app.zalbenix.service;

import android.content.Context;
import android.text.TextUtils;

import com.zalbenix.chipmanager.ChipManager;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.charge.ChargeService;
import app.zalbenix.config.Utility;

public abstract class AbstractZalbeNixRequest {
    public Context context;
    public ZalbeNixListener listener;
    public ChargeService api;
    public ChipManager chipManager;

    public int status;

    public int 기존충전건수;

    public int discountAmount;
    public String 등록카드DATA;

    public static boolean isValidCardType(String code, boolean isNonZeroPrefix) {
        // With isNonZeroPrefix, one fixed code or any two-character code except "31" is accepted,
        // and a null code throws. Without it, only the other fixed code is accepted, and null
        // gives false.
        if (isNonZeroPrefix)
            return "MB01021401".equals(code) || (code.length() == 2 && !"31".equals(code));
        else
            return "MB010214C0".equals(code);
    }

    // Codes of optional terms that have not been agreed to
    public static String collectUnagreedCodes(JSONObject JSONObject) {
        StringBuffer buf = new StringBuffer();
        // usStplAgYnVl is a comma-separated list of colon-separated entries. Every entry needs at
        // least five fields, or an index exception reaches the caller. An empty value also throws,
        // because it splits into one empty entry.
        String[] listX = JSONObject.optString("usStplAgYnVl").split(",");

        for (int x = 0; x < listX.length; x++) {
            String[] cols = listX[x].split(":");
            // A code is collected only when fields 3 and 4 are both "N". Example:
            // "A:x:y:N:N,B:x:y:Y:N" gives "A".
            if ("N".equals(cols[3]) && "N".equals(cols[4])) {
                buf.append(cols[0]).append(",");
            }
        }

        // The trailing comma is cut only if some code was added, so when nothing matches the
        // result is an empty string.
        if (buf.length() > 0) {
            buf.delete(buf.length() - 1, buf.length());
        }
        return buf.toString();
    }

    public void appendRecordTest() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // Success and failure both use result code 6677; only the second argument tells them
            // apart.
            api.appendCardRecord();
            listener.onResult(6677, 0, "AppendRecord 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6677, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(6677, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }
    public final String getPostpaidCardKey(String info) {
        String k = "";
        try {
            // The key list is fetched once and cached in 등록카드DATA, which getCardKeyByMerchant
            // shares. A failed fetch leaves the cache empty, so the next call fetches again.
            if (TextUtils.isEmpty(등록카드DATA))
                등록카드DATA = api.fetchCardKeyList(0,Utility.terminalId, Utility.cardNumber);

            JSONArray jarry = new JSONArray(등록카드DATA);
            for(int i=0;i< jarry.length();i++){
                JSONObject json = jarry.getJSONObject(i);
                String value = json.getString("후불형가맹점코드");
                if (info.equals(value)) {
                    return json.getString("카드사키값");
                }
            }
        } catch (Exception e) {
            Utility.logDebugTag("JEH",e.getMessage());
        }

        return k;
    }

    public void checkCNRegUser(String websphere,
                               String billKey, String SERIAL, String merchantCode, String  authInfo, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // Results go to the listener parameter, but a readiness failure goes to the listener
            // field.
            listener.onResult(6023,0,api.requestCardHolderChange(websphere,billKey,SERIAL,merchantCode,authInfo).toString());
        } catch (NetworkException e) {
            listener.onResult(1300,-1,e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6023,-1,e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(6023,-1,y_2.h("CE", "CBAPP_050702", "충남알뜰교통카드 등록가능여부조회 실패하였습니다."));
        }
    }

    public void checkCNWebUser(String websphere,
                               String authInfo, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(6022,0,api.requestCiInquiry(websphere,authInfo).toString());
        } catch (NetworkException e) {
            listener.onResult(1300,-1,e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6022,-1,e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(6022,-1,y_2.h("CE", "CBAPP_050701", "충남알뜰교통카드 회원여부조회 실패하였습니다."));
        }
    }

    public void clearNtSam(String portSecurity) {
        clearNtSam(portSecurity, listener);
    }


    public final String getCardKeyByMerchant(String merchantCode) {
        String keyValue = "";
        try {
            // Same lazy cache as getPostpaidCardKey, but this one matches on 가맹점코드 instead of
            // 후불형가맹점코드.
            if (TextUtils.isEmpty(등록카드DATA))
                등록카드DATA = api.fetchCardKeyList(0,Utility.terminalId, Utility.cardNumber);

            JSONArray jarry = new JSONArray(등록카드DATA);
            for(int i=0;i< jarry.length();i++){
                JSONObject json = jarry.getJSONObject(i);
                String value = json.getString("가맹점코드");
                if (merchantCode.equals(value)) {
                    return json.getString("카드사키값");
                }
            }
        } catch (Exception e) {
            Utility.logDebugTag("JEH",e.getMessage());
        }

        return keyValue;
    }

    public final boolean isTransactorReady() {
        // Readiness failures are always reported through the listener field, also in methods that
        // take their own listener parameter.
        if (api == null) {
            listener.onResult(1000, -2, "transactor null");
            return false;
        }
        return true;
    }

    // Rebuilds the terms agreement list, giving the selected codes the value removeYn
    public final String buildStplAgreement(String selCodes, String removeYn, boolean mandatoryOnly) throws ZalbenixException {
        if (api.lastResponse != null) {
            StringBuffer buf = new StringBuffer();
            List unselected = new ArrayList();
            String[] selColumns = selCodes.split(",");

            for (String sel : selColumns) {
                unselected.add(sel);
            }

            // Each newStpl entry is colon-separated and needs at least four fields. Fields 0 to 3
            // are copied as they are, and a fifth agreement flag is appended.
            String[] newStplList = api.lastResponse.optString("newStpl").split(",");
            String[][] setArr = new String[newStplList.length][];
            for (int s = 0; s < newStplList.length; s++) {
                setArr[s] = newStplList[s].split(":");
            }

            for (String[] sarr : setArr) {
                // Codes listed in selCodes always get removeYn as their flag, whichever mode is
                // used.
                if (unselected.contains(sarr[0])) {
                    buf.append(sarr[0]).append(":")
                            .append(sarr[1]).append(":")
                            .append(sarr[2]).append(":")
                            .append(sarr[3]).append(":")
                            .append(removeYn).append(",");
                } else {
                    if (!mandatoryOnly) {
                        String yn = "N";
                        buf.append(sarr[0]).append(":")
                                .append(sarr[1]).append(":")
                                .append(sarr[2]).append(":")
                                .append(sarr[3]).append(":");
                        String key = sarr[0];

                        // Keeps the agreement flag the user already has: field 4 of the matching
                        // usStplAgYnVl entry. A code that is absent there falls back to "N".
                        String[] sel = api.lastResponse.optString("usStplAgYnVl").split(",");
                        for (String s : sel) {
                            String[] optSet = s.split(":");
                            if (key.equals(optSet[0])) {
                                yn = optSet[4];
                                break;
                            }
                        }
                        buf.append(yn).append(",");
                    } else {
                        // In mandatoryOnly mode, an entry that was not selected and has field 3
                        // equal to "Y" stops the whole build. Every other unselected entry is set
                        // to "N".
                        if ("Y".equals(sarr[3])) {
                            throw new ZalbenixException("CE", "CBAPP_99050", "필수약관 동의 후 다시 시도해주세요.");
                        } else {
                            buf.append(sarr[0]).append(":")
                                    .append(sarr[1]).append(":")
                                    .append(sarr[2]).append(":")
                                    .append(sarr[3]).append(":").append("N").append(",");
                        }
                    }
                }
            }
            // Each pass of the loop appends one entry ending in a comma, so this only cuts the
            // trailing comma. Example: newStpl "A:1:t:Y,B:1:t:N", selCodes "A", removeYn "Y",
            // mandatoryOnly true gives "A:1:t:Y:Y,B:1:t:N:N".
            buf.delete(buf.length() - 1, buf.length());

            return buf.toString();
        } else {
            throw new ZalbenixException("CE", "CBAPP_99043", "애플릿상태 조회 후 다시 시도해주세요.");
        }
    }

    public final void registerPostpaidCard(String cardHolderName, String prefixCode, String goodsCode, String cardNumberType, String expiryDate, String birthDate, String telNo, String address2, String pubKey, String bankCode, String bankAccount, String bankName, String timeoutText) {
        if (!isTransactorReady()) {
            return;
        }
        try {
            String encryptPassword = cardNumberType;
            // Only when no pubKey is given is an RSA key fetched and cardNumberType encrypted with
            // it. If the caller supplies pubKey, cardNumberType goes to registerCard unchanged.
            if (TextUtils.isEmpty(pubKey)) {
                JSONObject optionKeyRes = api.fetchOptionKey(Utility.terminalId);
                pubKey = optionKeyRes.getString("pubNum");
                String rsaPublicKeyStr = optionKeyRes.getString("modulus");
                String rsaExponentStr = optionKeyRes.getString("exponent");

                encryptPassword = Utility.encryptRsa(cardNumberType, Utility.createRsaPublicKey(rsaPublicKeyStr, rsaExponentStr));
            }

            if (!TextUtils.isEmpty(timeoutText)){
                // This sets a global timeout that later calls keep using as well. Text that is not
                // numeric throws here, before anything is registered, and the generic failure is
                // reported.
                Utility.timeoutMillis = Integer.parseInt(timeoutText);
            }
            api.registerCard(cardHolderName, prefixCode, goodsCode, encryptPassword, expiryDate, birthDate, telNo, Utility.terminalId, address2, pubKey, bankCode, bankAccount, bankName);
            // The charge runs after the card is already registered. If it fails, the result is -1
            // even though the registration is in place.
            api.charge(Utility.terminalId, Utility.cardNumber, birthDate, "21", false);
            listener.onResult(3011, 0, "후불 카드등록 완료");
        } catch (ZalbenixException e) {
            listener.onResult(3011, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(3011, -1, y_2.h("CE", "CBAPP_01012", "후불 카드 등록 실패 하였습니다."));
        }
    }
    public void getAmountLimit() {
        getAmountLimit(listener);
    }

    public void getAuthorizationUrl() {
        getAuthorizationUrl(listener);
    }

    public void getBCCardPaymentUrl(String amount) {
        getBCCardPaymentUrl(amount, listener);
    }

    public void getCNMyCardList(ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(6025, 0, api.fetchRecentHistory().toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6025, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(6025, -1, y_2.h("CE", "CBAPP_050704", "충남알뜰교통카드 내카드 조회 실패하였습니다."));
        }
    }

    public void getCardFeeBC(int amount) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // Only these two terminal IDs may query the fee table. Any other terminal ID is
            // reported under 5410 with CBAPP_99042.
            if ("1000104038".equals(Utility.terminalId) || "1000335633".equals(Utility.terminalId)) {

                listener.onResult(5410, 0, api.queryFeeTable(amount, Utility.terminalId, Utility.cardNumber));
            } else {
                throw new ZalbenixException("CE", "CBAPP_99042", "삼성페이 전용API 입니다.");
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5410, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(5410, -1, y_2.h("CE", "CBAPP_99026", "수수료 조회 실패 하였습니다."));
        }
    }

    public void getCardInfo() {
        getCardInfo(listener);
    }

    public int getZalbenixBalance() {
        int result = -1;
        // Any exception, including a null api, gives -1, and the listener is never called.
        try {
            result = api.currentBalance();
        } catch (Exception e) {
        }
        return result;
    }

    public void getZalbenixNotice() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // Only this terminal ID gets a notice URL. Every other one gets -1 without an
            // exception being thrown.
            if ("1000104109".equals(Utility.terminalId)) {
                JSONObject resJson = new JSONObject();
                resJson.put("url", "https://app.transitpay.example:60010/api/noticeJson.do?json_cd=syrup");
                listener.onResult(1408, 0, resJson.toString());
            } else {
                listener.onResult(1408, -1, "제휴사 등록 안됨");
            }
        } catch (Exception e) {
            listener.onResult(1408, -1, y_2.h("CE", "CBAPP_99005", "안내 문구 URL호출 실패"));
        }
    }

    public void getZalbenixTermsUrl() {
        getZalbenixTermsUrl(listener);
    }

    public void getChargeSettingInfo(String cardNumber) {
        getChargeSettingInfo(cardNumber, listener);
    }

    public void getCheckDeductionIsReg() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(6005, 0, api.getTaxDeductionStatus().toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6005, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(6005, -1, y_2.h("CE", "CBAPP_04005", "소득공제 등록상태 조회 실패 하였습니다."));
        }
    }

    public ChipManager getChipManager() {
        return chipManager;
    }
    public void getDeductionUrl(String cbCardNumber) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            JSONObject resJson = new JSONObject();
            if (Utility.serverUrl.equals("https://app.transitpay.example")) {
                resJson.put("url", "https://app.transitpay.example:60009/indct/initialIndct.do?cshbCrdno=" + cbCardNumber + "&mchtNo=" + Utility.terminalId);
            } else {
                resJson.put("url", "https://app.transitpay.example:60009/indct/initialIndct.do?cshbCrdno=" + cbCardNumber + "&mchtNo=" + Utility.terminalId);
            }

            listener.onResult(6003, 0, resJson.toString());
        } catch (Exception e) {
            listener.onResult(6003, -1, y_2.h("CE", "CBAPP_04001", "소득공제 홈페이지 URL 조회 실패 하였습니다."));
        }
    }

    public void getDisagreeOptionTermsCode() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(1106, 0, collectUnagreedCodes(api.queryUpdateStatus(Utility.terminalId)));
        } catch (NetworkException e) {
            // Here network failures keep the operation code 1106 rather than 1300.
            listener.onResult(1106, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(1106, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(1106, -1, y_2.h("CE", "CBAPP_00046", "미동의 선택약관 조회 실패하였습니다."));
        }
    }

    public void getEasyPaymentCardList() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(3059, 0, api.queryCardHistory());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3059, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(3059, -1, y_2.h("CE", "CBAPP_01064", "카드목록 조회 실패 하였습니다."));
        }
    }

    public void getFeeInfo(int kind) {
        getFeeInfo(kind, listener);
    }

    public void getGiftBoxByType(String fromInstallDate, String servicePackageName, String versionCode) {
        getGiftBoxByType(fromInstallDate, servicePackageName, versionCode, listener);
    }

    public void getGiftPossibleAmt() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // getTransactionHistory returns JSON text. A missing rpmPsbAmt throws and is reported
            // as the generic failure.
            String giftAmount = new JSONObject(api.getTransactionHistory()).getString("rpmPsbAmt");
            JSONObject resJson = new JSONObject();
            resJson.put("선물가능금액", giftAmount);
            listener.onResult(4016, 0, resJson.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(4016, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(4016, -1, y_2.h("CE", "CBAPP_02026", "선물 가능금액 조회 실패 하였습니다."));
        }
    }

    public void getICTransportData(String scanText, String userName, String userNumber) {
        getICTransportData(scanText, userName, userNumber, listener);
    }

    public void getIncompleteCharge(String cardNumber) {
        getIncompleteCharge(cardNumber, listener);
    }

    public void getInfoPlace() {
        if (!isTransactorReady()) {
            return;
        }
        try {
            JSONObject resJson = new JSONObject();
            resJson.put("url", "https://partner.transitpay.example/homepage/initialInforPlaceJson.do?viewDv=0#");
            listener.onResult(1403, 0, resJson.toString());
        } catch(Exception e) {
            listener.onResult(1403, -1, y_2.h("CE", "CBAPP_00006", "사용처 조회 실패하였습니다."));
        }
    }

    public void getInfoPlaceText() {
        if (!isTransactorReady()) {
            return;
        }
        try {
            JSONObject resJson = new JSONObject();
            resJson.put("url", "https://partner.transitpay.example/homepage/initialInforPlaceText.do?viewDv=0");
            listener.onResult(1403, 0, resJson.toString());
        } catch(Exception e) {
            listener.onResult(1403, -1, y_2.h("CE", "CBAPP_00006", "사용처 조회 실패하였습니다."));
        }
    }

    public void getLogoImage() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            JSONObject resJson = new JSONObject();
            if (Utility.serverUrl.equals("https://app.transitpay.example")) {
                // 상용 서버
                resJson.put("로고1", "https://app.transitpay.example:60010/common/images/api/cbLogo01.png");
                resJson.put("로고2", "https://app.transitpay.example:60010/common/images/api/cbLogo02.png");
                resJson.put("로고3", "https://app.transitpay.example:60010/common/images/api/cbLogo03.png");
            } else {
                // 개발 서버
                resJson.put("로고1", "https://dev-app.transitpay.example:60010/common/images/api/cbLogo01.png");
                resJson.put("로고2", "https://dev-app.transitpay.example:60010/common/images/api/cbLogo02.png");
                resJson.put("로고3", "https://dev-app.transitpay.example:60010/common/images/api/cbLogo03.png");
            }
            listener.onResult(1405, 0, resJson.toString());
        } catch (Exception e) {
            listener.onResult(1405, -1, y_2.h("CE", "CBAPP_00010", "한결 BI 주소 조회 실패 하였습니다."));
        }
    }

    public void getLotteCardPaymentUrl(int maxSurCharge, int amount) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            JSONObject resJson = new JSONObject();
            // The URL amount is the sum of both arguments. For example, maxSurCharge 500 and
            // amount 10000 give amount=10500.
            String url = "https://app.transitpay.example:60010/0001/0/01/1/1/2/1/ansimclick/lotte.do?amount=" + (maxSurCharge + amount);
            resJson.put("url", url);
            listener.onResult(1404, 0, resJson.toString());
        } catch (Exception e) {
            listener.onResult(1404, -1, y_2.h("CE", "CBAPP_00009", "롯데카드 URL 조회 실패 하였습니다."));
        }
    }

    public void getLpointInfo() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            JSONObject resJson = new JSONObject();
            JSONObject linkedCard = api.getLinkedCard();
            // A missing rmPnt throws a JSON exception, which is reported under 7007 with the
            // generic message.
            resJson.put("포인트", linkedCard.getString("rmPnt"));
            listener.onResult(7007, 0, resJson.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(7007, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(7007, -1, y_2.h("CE", "CBAPP_99006", "L.Point 조회 실패 하였습니다."));
        }
    }

}
