/*
 * Turns app requests into ChargeService calls on api and reports each outcome through
 * ZalbeNixListener.onResult(requestCode, status, payload), so most public methods return nothing
 * and throw nothing. Many requests come in pairs: a short overload fills defaults such as the
 * listener field, a null card number, "" values, Utility.terminalId or Utility.cardNumber, then
 * forwards to a fuller overload by position. Most guarded methods first run isTransactorReady,
 * which reports 1000/-2 to the listener field when api is null. Handlers catch NetworkException
 * first, usually reported under 1300. A ZalbenixException goes under the request's own code, and
 * any other exception becomes a fixed y_2.h payload. State shared between calls lives in fields:
 * the cached fee-info JSON in 등록카드DATA for card-key lookups, and status/count/discountAmount
 * carried from getMobiliansPaymentUrl to the two-argument setMobiliansPaymentCharge. Several
 * charges also overwrite static Utility values such as timeoutMillis.
 */
package app.zalbenix.service;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;
import com.google.firebase.iid.j_2;
import java.net.URLDecoder;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.CardDataCipher;
import app.charge.ChargeService;
import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

public abstract class AbstractZalbeNixRequest {
    /**
     * Android context used for the telephony service in getAuthorizationUrl, for the phone number,
     * carrier type and preferences read or written through Utility, and for the shared
     * ZalbenixClient instance; nothing in this class assigns it.
     */
    public Context context;
    /**
     * Every public method here reports its outcome to this listener, except those that take a
     * ZalbeNixListener argument, which report to that one.
     *
     * Target for the methods that take no callback parameter.
     */
    public ZalbeNixListener listener;
    /**
     * Every server and card operation goes through this ChargeService. When it is null,
     * isTransactorReady stops the guarded methods with a 1000 report, while the unguarded methods
     * reach a NullPointerException and report their own generic failure instead.
     */
    public ChargeService api;
    /**
     * Only handed out by getChipManager; no request in this class reads it.
     */
    public ChipManager chipManager;
    public String token;

    /**
     * status, count and discountAmount are read by setMobiliansPaymentCharge(String, String) and
     * passed on as they stand at call time.
     *
     * status, count and discountAmount are overwritten by setMobiliansPaymentCharge with the
     * charge amount, commission and discount of the last mobile charge.
     */
    public int status;
    public int count;

    public int 기존충전건수;

    public int discountAmount;
    /**
     * Cached JSON array text from api.getFeeInfoJson(0, Utility.terminalId, Utility.cardNumber),
     * filled lazily by getPostpaidCardKey and getCardKeyByMerchant when empty. Nothing here clears
     * it, so every later lookup reuses the first response that was stored.
     */
    public String 등록카드DATA;
    /**
     * Holds the last fee-info response delivered by getFeeInfo(int, ZalbeNixListener); it is
     * assigned just before the callback runs, and a failed request leaves the previous value in
     * place.
     */
    public String reqData;

    /**
     * Decides whether a restore-charge error code leads to postpaid release in setChargeByAutoFill
     * and setChargeByManualFill. With isNonZeroPrefix true it accepts the first literal code or
     * any two-character code except "31", so "20" passes while "31" and "123" do not; with false
     * only the second literal passes. A null code with isNonZeroPrefix true throws
     * NullPointerException at code.length().
     */
    public static boolean isValidCardType(String code, boolean isNonZeroPrefix) {
        if (isNonZeroPrefix)
            return "MB01021401".equals(code) || (code.length() == 2 && !"31".equals(code));
        else
            return "MB010214C0".equals(code);
    }

    // Codes of optional terms that have not been agreed to
    public static String collectUnagreedCodes(JSONObject JSONObject) {
        StringBuffer buf = new StringBuffer();
        // usStplAgYnVl is a comma list of colon-separated records whose first field is the term
        // code and whose fourth and fifth fields are the Y/N flags tested below. A missing key
        // gives "", which splits into one empty record and throws ArrayIndexOutOfBoundsException
        // at cols[3]; callers report that as their generic failure.
        String[] listX = JSONObject.optString("usStplAgYnVl").split(",");

        for (int x = 0; x < listX.length; x++) {
            String[] cols = listX[x].split(":");
            // A record is collected only when both flags are "N": for
            // "A:a:b:N:N,B:a:b:Y:N,C:a:b:N:Y" the result is "A". Every record needs at least five
            // fields or the index throws.
            if ("N".equals(cols[3]) && "N".equals(cols[4])) {
                buf.append(cols[0]).append(",");
            }
        }

        // Drops the comma after the last collected code; the guard keeps an empty result as ""
        // instead of calling delete(-1, 0), which would throw.
        if (buf.length() > 0) {
            buf.delete(buf.length() - 1, buf.length());
        }
        return buf.toString();
    }

    /**
     * Calls api.appendCardRecord and reports a fixed text under 6677 on success; a
     * NetworkException goes to 1300 with its network message and every other failure is reported
     * under 6677.
     */
    public void appendRecordTest() {
        if (!isTransactorReady()) {
            return;
        }

        try {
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
    /**
     * Returns the "카드사키값" of the first fee-info entry whose "후불형가맹점코드" equals info, or "" when
     * nothing matches. Any failure, including a fetch error, malformed JSON, an entry lacking
     * either key, or a null info, is only logged and also yields "", so a caller cannot tell a
     * failed lookup from a missing entry.
     */
    public final String getPostpaidCardKey(String info) {
        String k = "";
        try {
            // Fills the shared cache on first use with a fee query for amount 0;
            // getCardKeyByMerchant reads the same cache, so both lookups work on one response.
            if (TextUtils.isEmpty(등록카드DATA))
                등록카드DATA = api.getFeeInfoJson(0,Utility.terminalId, Utility.cardNumber);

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

    /**
     * Forwards all five values to api.requestCardHolderChange and reports its text under 6023 to
     * the listener argument. The readiness check reports to the listener field instead, so with a
     * null api this call's own listener hears nothing.
     */
    public void checkCNRegUser(String websphere,
                               String billKey, String SERIAL, String merchantCode, String  authInfo, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(6023,0,api.requestCardHolderChange(websphere,billKey,SERIAL,merchantCode,authInfo).toString());
        } catch (NetworkException e) {
            listener.onResult(1300,-1,e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6023,-1,e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(6023,-1,y_2.h("CE", "CBAPP_050702", "충남알뜰교통카드 등록가능여부조회 실패하였습니다."));
        }
    }

    /**
     * Reports api.requestCiInquiry under 6022 to the listener argument; as in checkCNRegUser, a
     * null api is signalled only on the listener field.
     */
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

    /**
     * Supplies the listener field to the two-argument clearNtSam, which sends the pending-state
     * change and reports it under 2007.
     */
    public void clearNtSam(String portSecurity) {
        clearNtSam(portSecurity, listener);
    }


    /**
     * Same lookup as getPostpaidCardKey but matched on "가맹점코드". The payment methods use it to turn
     * a merchant number into the card-company key they pass to api, and they receive "" when no
     * entry matches or the lookup throws.
     */
    public final String getCardKeyByMerchant(String merchantCode) {
        String keyValue = "";
        try {
            if (TextUtils.isEmpty(등록카드DATA))
                등록카드DATA = api.getFeeInfoJson(0,Utility.terminalId, Utility.cardNumber);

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

    /**
     * Guard at the top of most requests: with no api it reports 1000, status -2 and "transactor
     * null" to the listener field and returns false, and the caller then returns with no further
     * callback. It never reports to a listener passed into the calling method.
     */
    public final boolean isTransactorReady() {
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
            // The list named unselected is filled with the codes from selCodes; each newStpl
            // record whose code is in it gets removeYn as its fifth field.
            String[] selColumns = selCodes.split(",");

            for (String sel : selColumns) {
                unselected.add(sel);
            }

            // newStpl is a comma list of records with at least four colon fields; a record with
            // fewer fields throws ArrayIndexOutOfBoundsException when copied below, and an absent
            // key fails the same way through its single empty record.
            String[] newStplList = api.lastResponse.optString("newStpl").split(",");
            String[][] setArr = new String[newStplList.length][];
            for (int s = 0; s < newStplList.length; s++) {
                setArr[s] = newStplList[s].split(":");
            }

            for (String[] sarr : setArr) {
                // Example: newStpl "T1:a:b:Y,T2:a:b:N", selCodes "T1", removeYn "Y" turns T1 into
                // "T1:a:b:Y:Y". T2 then depends on mandatoryOnly: false copies its current flag
                // from usStplAgYnVl, true writes "N" because its fourth field is not "Y".
                if (unselected.contains(sarr[0])) {
                    buf.append(sarr[0]).append(":")
                            .append(sarr[1]).append(":")
                            .append(sarr[2]).append(":")
                            .append(sarr[3]).append(":")
                            .append(removeYn).append(",");
                } else {
                    // In the full mode an unselected term keeps the fifth field of the
                    // usStplAgYnVl record with the same code, or "N" when that list has no such
                    // record.
                    if (!mandatoryOnly) {
                        String yn = "N";
                        buf.append(sarr[0]).append(":")
                                .append(sarr[1]).append(":")
                                .append(sarr[2]).append(":")
                                .append(sarr[3]).append(":");
                        String key = sarr[0];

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
                        // In mandatory-only mode an unselected record whose fourth field is "Y"
                        // aborts the whole build with CBAPP_99050, so every such term must be
                        // listed in selCodes; with selCodes "T2" in the example above the call
                        // throws at T1.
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
            // Removes the last comma; at least one record is appended by the time the loop ends,
            // because split always yields one record and any short record has already thrown, so
            // the buffer is not empty here.
            buf.delete(buf.length() - 1, buf.length());

            return buf.toString();
        } else {
            throw new ZalbenixException("CE", "CBAPP_99043", "애플릿상태 조회 후 다시 시도해주세요.");
        }
    }

    /**
     * Registers a postpaid card through api.registerCard and then runs api.charge with code "21",
     * reporting success under 3011 only when both succeed. The calls are separate, so a charge
     * failure is reported as a 3011 failure after the registration request has already been sent.
     * Several wrappers below reach this method with their values in different parameter positions.
     */
    public final void registerPostpaidCard(String cardHolderName, String prefixCode, String goodsCode, String cardNumberType, String expiryDate, String birthDate, String telNo, String address2, String pubKey, String bankCode, String bankAccount, String bankName, String timeoutText) {
        if (!isTransactorReady()) {
            return;
        }
        try {
            // cardNumberType is sent as given when the caller supplies pubKey; with an empty
            // pubKey the method fetches an RSA key, encrypts cardNumberType with it and sends the
            // server's pubNum in the pubKey slot instead.
            String encryptPassword = cardNumberType;
            if (TextUtils.isEmpty(pubKey)) {
                JSONObject optionKeyRes = api.fetchOptionKey(Utility.terminalId);
                pubKey = optionKeyRes.getString("pubNum");
                String rsaPublicKeyStr = optionKeyRes.getString("modulus");
                String rsaExponentStr = optionKeyRes.getString("exponent");

                encryptPassword = Utility.encryptRsa(cardNumberType, Utility.createRsaPublicKey(rsaPublicKeyStr, rsaExponentStr));
            }

            // A non-empty timeoutText is parsed into the static Utility.timeoutMillis, so it stays
            // in effect for later requests too; a non-numeric value throws NumberFormatException
            // before registration and is reported as the generic 3011 failure.
            if (!TextUtils.isEmpty(timeoutText)){
                Utility.timeoutMillis = Integer.parseInt(timeoutText);
            }
            api.registerCard(cardHolderName, prefixCode, goodsCode, encryptPassword, expiryDate, birthDate, telNo, Utility.terminalId, address2, pubKey, bankCode, bankAccount, bankName);
            api.charge(Utility.terminalId, Utility.cardNumber, birthDate, "21", false);
            listener.onResult(3011, 0, "후불 카드등록 완료");
        } catch (ZalbenixException e) {
            // There is no separate NetworkException handler here, so every failure of this method,
            // network ones included, is reported under 3011 rather than 1300.
            listener.onResult(3011, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(3011, -1, y_2.h("CE", "CBAPP_01012", "후불 카드 등록 실패 하였습니다."));
        }
    }
    /**
     * Listener-field forms like this one only pass this.listener to the overload that takes a
     * callback; the request and its result codes are defined there.
     */
    public void getAmountLimit() {
        getAmountLimit(listener);
    }

    public void getAuthorizationUrl() {
        getAuthorizationUrl(listener);
    }

    /**
     * The amount argument is passed into the phoneNumber parameter of the callback overload, which
     * hands it on to api.fetchServerData.
     */
    public void getBCCardPaymentUrl(String amount) {
        getBCCardPaymentUrl(amount, listener);
    }

    /**
     * Reports api.fetchRecentHistory under 6025 to the listener argument; a null api is signalled
     * only on the listener field.
     */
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

    /**
     * Only two terminal IDs may query the fee table. For any other Utility.terminalId the method
     * throws CBAPP_99042 itself, and its own ZalbenixException handler reports that under 5410
     * with status -1. The fee for the given amount comes from api.queryFeeTable.
     */
    public void getCardFeeBC(int amount) {
        if (!isTransactorReady()) {
            return;
        }

        try {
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

    /**
     * Returns api.getBalance() or -1 when anything throws, a null api included; the exception is
     * swallowed and no listener is told, so callers must treat -1 as an error rather than a
     * balance.
     */
    public int getZalbenixBalance() {
        int result = -1;
        try {
            result = api.getBalance();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Only one terminal ID gets the notice URL JSON under 1408; every other terminal gets status
     * -1 with a plain text payload, not a JSON error built by y_2.h.
     */
    public void getZalbenixNotice() {
        if (!isTransactorReady()) {
            return;
        }

        try {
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

    /**
     * Reports the tax-deduction registration status as text under 6005.
     */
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
    /**
     * Builds the deduction page URL from cbCardNumber and Utility.terminalId without calling api;
     * both values are appended to the query string as given.
     */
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

    /**
     * Queries the update status and reports only the codes collectUnagreedCodes selects, such as
     * "A,C", or "" when no optional term is left unagreed. Unlike most requests here, a
     * NetworkException is reported under 1106, not 1300.
     */
    public void getDisagreeOptionTermsCode() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(1106, 0, collectUnagreedCodes(api.queryUpdateStatus(Utility.terminalId)));
        } catch (NetworkException e) {
            listener.onResult(1106, -1, e.getNetworkErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(1106, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(1106, -1, y_2.h("CE", "CBAPP_00046", "미동의 선택약관 조회 실패하였습니다."));
        }
    }

    /**
     * Reports api.queryCardHistory under 3059, the same code requestRegisterSupplementaryNFC uses
     * for its result.
     */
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

    /**
     * The transaction-history text is parsed as one JSON object and only its rpmPsbAmt value is
     * passed on, under the key "선물가능금액"; a missing key throws JSONException and becomes the
     * generic 4016 failure.
     */
    public void getGiftPossibleAmt() {
        if (!isTransactorReady()) {
            return;
        }

        try {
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

    /**
     * Reports a fixed URL under 1403 without calling api; getInfoPlaceText uses the same code, so
     * a listener cannot tell the two apart by code alone.
     */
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

    /**
     * Same as getInfoPlace with the other fixed URL and the same code 1403.
     */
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

    /**
     * The server choice is an exact string comparison against Utility.serverUrl; any other value,
     * including one that differs only by a trailing slash, gets the second set of logo URLs.
     */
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

    /**
     * The query amount is the sum of the two ints, for example 500 and 10000 give amount=10500; no
     * api call is made.
     */
    public void getLotteCardPaymentUrl(int maxSurCharge, int amount) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            JSONObject resJson = new JSONObject();
            String url = "https://app.transitpay.example:60010/0001/0/01/1/1/2/1/ansimclick/lotte.do?amount=" + (maxSurCharge + amount);
            resJson.put("url", url);
            listener.onResult(1404, 0, resJson.toString());
        } catch (Exception e) {
            listener.onResult(1404, -1, y_2.h("CE", "CBAPP_00009", "롯데카드 URL 조회 실패 하였습니다."));
        }
    }

    /**
     * Passes only rmPnt from api.getLinkedCard, renamed to "포인트", under 7007; a missing rmPnt
     * throws JSONException and gives the generic failure.
     */
    public void getLpointInfo() {
        if (!isTransactorReady()) {
            return;
        }

        try {
            JSONObject resJson = new JSONObject();
            JSONObject linkedCard = api.getLinkedCard();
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

    /*
     * Every request reports through ZalbeNixListener.onResult(code, result, payload), with result 0 on
     * success and -1 on failure. A NetworkException is always reported under 1300 rather than the
     * request's own code, so callers must watch 1300 for network failures from any request.
     */

    public void getLpointStatus() {
        // Copies four values from api.getMembershipInfo into a new JSON object and adds a status
        // text chosen by prossRspCd; a missing field throws JSONException and gives the generic
        // 7006 failure.
        if (!isTransactorReady()) return;
        try {
            JSONObject json = new JSONObject();
            org.json.JSONObject ltmbsJson = api.getMembershipInfo();

            String ltmbsStatus = ltmbsJson.getString("prossRspCd"); //등록상태
            json.put("엘포인트카드번호", ltmbsJson.getString("ltmbsNo")); //엘포인트카드번호
            json.put("cvs", ltmbsJson.getString("ltmbsCvs")); //cvs
            json.put("유효기간", ltmbsJson.getString("ltmbsExpy")); //유효기간
            json.put("상태코드", ltmbsStatus);

            // Only codes "00" to "04" add a "상태" text; any other code leaves that key out while
            // "상태코드" still carries the raw value, and the call still reports success under 7006.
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
            // From here the handlers report NetworkException with getErrorResult and
            // ZalbenixException with getErrorJson, rather than the getErrorMessage payloads used
            // above.
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(7006, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7006, -1, y_2.h("CE", "CBAPP_99008", "L.Point 등록 상태 확인 실패 하였습니다."));
        }
    }

    /**
     * Reports the api.getUiccList array under 6027 to the listener argument; a null api is
     * signalled only on the listener field.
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
     * Builds a mobile-payment charge URL and reports it under 3001. The three amounts go into
     * status, count and discountAmount before anything else, so the two-argument
     * setMobiliansPaymentCharge later charges with them even if this call fails. There is no
     * isTransactorReady check: a null api makes the card-key lookup return "" and the URL call
     * throw, reported as the generic 3001 failure.
     */
    public void getMobiliansPaymentUrl(int status, int count, String usePayback, int salePrice, String cardKey) {
        try {
            this.status = status;
            this.count = count;
            this.discountAmount = salePrice;
            // cardKey is used twice: looked up as a merchant code to get the card-company key, and
            // passed on unchanged in its own slot of buildChargeUrl.
            String merchantCardKey = getCardKeyByMerchant(cardKey);
            String paymentUrl;

            // With usePayback "Y" an existing auto-charge setting is first sent through the
            // three-argument registerAutoCharge, the same call setAutoChargeRelease makes. The URL
            // then carries code "03", flag "Y", the charge amount and the discount; otherwise it
            // carries code "00", flag "N" and zeros.
            if ("Y".equals(usePayback)) {

                org.json.JSONObject json = new org.json.JSONObject(api.getCardSettingsJson(Utility.terminalId));

                if ("Y".equals(json.getString("자동충전설정여부"))) {
                    String merchantNo = json.getString("자동충전가맹점번호");
                    String cardKeyValue = json.getString("자동충전카드사키값");
                    api.registerAutoCharge(Utility.terminalId, merchantNo, cardKeyValue);
                }

                // The third amount is the sum of the first two: status 10000 and count 300 give
                // 10300.
                paymentUrl = api.buildChargeUrl(status, count, status + count, status, salePrice, Utility.cardNumber, Utility.terminalId, cardKey, "03", "Y", merchantCardKey);
            } else {
                paymentUrl = api.buildChargeUrl(status, count, status + count, 0, 0, Utility.cardNumber, Utility.terminalId, cardKey, "00", "N", merchantCardKey);
            }

            // these merchants expect the URL wrapped in an array
            if ("1000104038".equals(Utility.terminalId) || "1000335633".equals(Utility.terminalId)) {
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


    /**
     * Passes pageIndex and callId as decimal strings to api.getTransactionHistory and reports its
     * text under 7002.
     */
    @Deprecated
    public void getMonthlyUseList(int pageIndex, String startDate, String endDate, int callId, boolean isMain) {

        if (!isTransactorReady()) return;
        try {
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
        getMonthlyUseList2(month, year, pos, tradeNo, payCd, mchtNo, listener);
    }

    /**
     * Reports a URL carrying Build.MODEL as given under 1412, without calling api.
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

    /**
     * Reports the text from api.encryptCardData as the "url" value under 7012.
     */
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
            listener.onResult(7012, -1, y_2.h("CE", "CBAPP_01006", "모빌리언스 URL조회 실패 하였습니다."));
        }
    }

    /**
     * Reports the api.fetchServerConfig JSON under 10001 to the listener argument; a null api is
     * signalled only on the listener field.
     */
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
            // A generic failure keeps only the text after the first colon of the exception's
            // toString: "java.lang.IllegalStateException: timeout" gives "timeout". A text without
            // a colon is kept whole, because indexOf returns -1 and the substring starts at 0.
            // That text becomes the message of a CBAPP_00030 error whose toString is the payload.
            String exceptionMessage = e.toString();
            String errorCode = exceptionMessage.substring(exceptionMessage.indexOf(":") + 1).trim();
            ZalbenixException cbException = new ZalbenixException("CE", "CBAPP_00030", errorCode);
            listener.onResult(10001, -1, cbException.toString());
        }

    }


    public void getPlateCardExInfo(ZalbeNixListener listener) {
        getPlateCardExInfo("", listener);
    }

    /**
     * Four listed terminal IDs get the direct lookup that combines buildCardInfo, recent history
     * and transport history; every other terminal goes through getPlateCardInfo(listener).
     */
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
     * Not guarded by isTransactorReady: with a null api the NullPointerException lands in the
     * generic handler, so the listener argument gets 10003 with -1 rather than the 1000 signal.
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


    /**
     * Reports api.queryCardInfo(value, kind) under 10011; like the other unguarded plate queries,
     * a null api becomes its generic failure.
     */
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

    /**
     * Passes the filter array through unchanged and reports the api.getMainEvents object under
     * 10012; its generic failure also prints the stack trace.
     */
    public void getPlateEventList(String eventType, String startDate, String endDate, String category, String sort, String pageCount, JSONArray filterArray, ZalbeNixListener listener) {
        try {
            org.json.JSONObject jsonArray = api.getMainEvents(eventType, startDate, endDate, category, sort, pageCount, filterArray);
            listener.onResult(10012, 0, jsonArray.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10012, -1, e.getErrorJson());
        } catch (Exception e) {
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

    /**
     * Registers with api.registerUiccUser using Utility.terminalId and Utility.cardNumber and
     * reports its text under 10005; the four-argument overload also updates customer info
     * afterwards.
     */
    public void getPlateIOSMemberReg(String ktSvcCntrNo, ZalbeNixListener listener) {
        try {
            String json = api.registerUiccUser(ktSvcCntrNo, Utility.terminalId, Utility.cardNumber);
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

    /**
     * terminalId comes from the caller here, not from Utility.terminalId, and is passed with value
     * and kind to api.getTerminalInfo.
     */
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

    /**
     * When vtlsuCmptYn and etrChnlMchtNoUptPsbYn are both "Y" it also calls
     * api.fetchCardCustomerInfo and drops that result. The payload is always the first
     * fetchCardInfo response, but a failure of the second call replaces the success with a failure
     * report.
     */
    public void getPlateMemberRegCheck(String ktSvcCntrNo, ZalbeNixListener listener) {
        try {
            JSONObject jsonObject = api.fetchCardInfo(ktSvcCntrNo);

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

    /**
     * Only Exception is caught, so every failure, network ones included, is reported under 10028
     * with the generic payload.
     */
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


    /**
     * Reports api.requestTransportationJsonInZalbenix under 7000, the same code
     * getRecentUsingTransportationList uses.
     */
    public void getPlateTransList(ZalbeNixListener listener) {
        try {
            String transList = api.requestTransportationJsonInZalbenix();
            listener.onResult(7000, 0, transList);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(7000, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7000, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }


    /**
     * Reads the saved card number and the phone number from context and hands them to
     * getUserInfoLookup, which may update the phone number and retry.
     */
    public void getPlateUserInfoLookup() {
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
            org.json.JSONObject jsonArray = api.getTransactionHistory2();
            listener.onResult(7000, 0, jsonArray.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(7000, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7000, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }


    /**
     * Renames eight server fields of the queried charge transaction to the keys the app expects
     * and reports them under 8016. Each getString throws JSONException when its field is missing,
     * so one absent field turns the whole reply into the generic failure.
     */
    public void getRecoveryDetail(String transactionId) {
        if (!isTransactorReady()) return;
        try {
            JSONObject json = api.queryChargeTransaction(transactionId);
            JSONObject charge = new JSONObject();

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

    /*
     * Runs card requests through api and reports each outcome to a ZalbeNixListener as request code,
     * status and data. Status is 0 on success and non-zero on failure.
     */

    public void requestPlateSendGiftFail(String str, String cardno, int amount, String message, String stMcNum, String preNtSam, ZalbeNixListener listener) {
        // Only the status "220" proceeds; any other str is rejected before api is touched. There
        // is no isTransactorReady check, so a null api throws inside the try and is reported
        // through the generic handler.
        if (!"220".equals(str)) {
            //<color #ff0000>충전미완료거래가 아닙니다.</color>
            listener.onResult(3075, -1,
                    y_2.h("CE", "CBAPP_01015", "충전미완료거래가 아닙니다."));
            return;
        }

        // Only Exception is caught in this block, so network and ZalbenixException failures alike
        // are reported as the generic 3075 payload, never under 1300.
        try {
            JSONObject json = api.loadRecentHistory();

            // The card in the recent history must be the one named by cardno, and its preNtSam
            // must equal the caller's value; the second mismatch is reported with status -8
            // instead of -1 so the caller can tell it apart.
            if (!cardno.equals(json.getString("카드번호"))) {
                //<color #ff0000>카드번호가 일치하지 않습니다.</color>
                listener.onResult(3075, -1,
                        new ZalbenixException("CE", "CBAPP_01015", "카드번호가 일치하지 않습니다.").b());
                return;
            }

            if (!preNtSam.equals(json.getString("preNtSam"))) {
                //<color #ff0000>충전 미완료 처리 불가</color>
                listener.onResult(3075, -8,
                        new ZalbenixException("CE", "CBAPP_01015", "충전 미완료 처리 불가").b());
                return;
            }

            // 카드 잔액(balEp)은 16진수 문자열로 온다
            int amt = Integer.parseInt(json.getString("balEp"), 16);
            // With balEp "2710", amt is 10000; that value fills both balance slots of
            // requestGiftPayment and amount fills both charge slots, and an empty payload is
            // reported on success.
            api.requestGiftPayment(cardno, amount, amount, amt, amt, message, stMcNum);
            listener.onResult(3075, 0, "");

        } catch (Exception e) {
            //<color #ff0000>카드정보 확인 실패</color>
            listener.onResult(3075, -1,
                    y_2.h("CE", "CBAPP_01015", "카드정보 확인 실패"));
        }
    }

    /**
     * 미확인 거래 복구충전 진행
     */
    public void requestRecoveryCharge(String cardNum, String cardSeq, String pubNum, String posNum, String merchantNum, String financialCd) {
        // Forwards all six values to api.recoverCharge and reports its JSON under 3046; from here
        // on the handlers build payloads with the a() and b() accessors of the two exception
        // types.
        if (!isTransactorReady()) return;

        try {
            JSONObject json = api.recoverCharge(cardNum, cardSeq, pubNum, posNum, merchantNum, financialCd);
            listener.onResult(3046, 0, json.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(3046, -1, e.b());
        } catch (Exception e) {
            listener.onResult(3046, -1,
                    y_2.h("CE", "CBAPP_01022", "미확인 거래 복구충전 진행 실패 하였습니다."));
            e.printStackTrace();
        }
    }

    /**
     * 환급 수수료 조회
     */
    public void requestRefundFee() {
        requestRefundFee(listener);
    }

    /**
     * 보충용 NFC 카드 등록
     */
    public void requestRegisterSupplementaryNFC() {
        // Calls api.transferBalance and reports an empty payload under 3059, which
        // getEasyPaymentCardList also uses.
        if (!isTransactorReady()) return;

        try {
            api.transferBalance();
            listener.onResult(3059, 0, "");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(3059, -1, e.b());
        } catch (Exception e) {
            listener.onResult(3059, -1,
                    y_2.h("CE", "CBAPP_01064", "카드목록 조회 실패 하였습니다."));
        }
    }

    /**
     * 충전미완료 거래에 대한 선물충전하기
     */
    public void requestSendGiftFail(String cardNum, int chargeAmt, int reChargeAmt, String stNum, String stMcNum, ZalbeNixListener listener) {
        // Unlike requestPlateSendGiftFail it checks nothing itself: chargeAmt and reChargeAmt each
        // fill two slots of requestGiftPayment directly. The readiness check reports to the
        // listener field, not to the listener argument.
        if (!isTransactorReady()) return;

        try {
            api.requestGiftPayment(cardNum, chargeAmt, chargeAmt, reChargeAmt, reChargeAmt, stNum, stMcNum);
            listener.onResult(3075, 0, "");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(3075, -1, e.b());
        } catch (Exception e) {
            listener.onResult(3075, -1,
                    y_2.h("CE", "CBAPP_02003", "선물 충전 하기 실패 하였습니다."));
        }
    }

    /**
     * 회원가입
     */
    public void requestSignupInZalbenix(String hpno, String adasRulesYn, String agreeAdasYn) {
        // Reaches requestSignupInZalbenix(null, hpno, adasRulesYn, agreeAdasYn, listener), so hpno
        // becomes the card division, the next two values the holder and extra data, and the null
        // card number skips the purse check.
        requestSignupInZalbenix(hpno, adasRulesYn, agreeAdasYn, listener);
    }

    /**
     * 후불선납한도 리셋
     */
    public void resetPostPaidAmt(String cardNumber, String postpaidResetFlag) {
        // postpaidResetFlag is passed as the limit amount of the three-argument resetPostPaidAmt.
        resetPostPaidAmt(cardNumber, postpaidResetFlag, listener);
    }

    /**
     * 선물보내기
     */
    public void sendGiftByReq(int amount, String terId, String message, String _data) {
        // Refuses a gift larger than the current balance before calling purchaseGift: a balance of
        // 5000 and an amount of 6000 throw CBAPP_02028, reported under 4003. The balance read and
        // the purchase are separate api calls; amount fills both amount slots and a fixed text
        // precedes message.
        if (!isTransactorReady()) return;

        try {
            if (amount > api.getBalance()) {
                throw new ZalbenixException("CE", "CBAPP_02028", "잔액이 부족합니다.");
            } else {
                String result = api.purchaseGift(amount, amount, terId, "소중한 마음을 보냅니다.", message, _data);
                listener.onResult(4003, 0, result);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(4003, -1, e.b());
        } catch (Exception e) {
            listener.onResult(4003, -1,
                    y_2.h("CE", "CBAPP_02004", "선물하기 실패 하였습니다."));
        }
    }

    /**
     * 어플카드 결제 데이터로 실제 결제
     */
    public void setAppCardPayment(String tapResult, int charge_amount, int charge_amt, String merchantNum) {
        // Charges with the card data from an app-card payment: the text after the first "S=" in
        // tapResult must be a JSON object with resp, xid, eci, cavv and cardno. The total is
        // charge_amount + charge_amt, for example 10000 + 300 = 10300, and the result is reported
        // under 1413.
        if (!isTransactorReady()) return;

        String TapResultDataPrefix = "S=";
        JSONObject json;

        try {
            Utility.logDebug(tapResult);

            // A tapResult without "S=" is rejected as CBAPP_01015 before any parsing; a null
            // tapResult throws NullPointerException and reaches the generic handler.
            if (tapResult.indexOf(TapResultDataPrefix) <= -1) {
                //<color #ff0000>카드 결제 실패 하였습니다.</color>
                throw new ZalbenixException("CE", "CBAPP_01015", "카드 결제 실패 하였습니다.");
            }

            // 결제 결과는 "S=" 뒤에 JSON으로 온다
            String jsonPart = tapResult.substring(tapResult.indexOf(TapResultDataPrefix) + TapResultDataPrefix.length(), tapResult.length());
            JSONObject resultJson = new JSONObject(jsonPart);
            // resp is read only so that a reply lacking it throws JSONException and is rejected;
            // its value is not used.
            resultJson.getString("resp");
            String xid = resultJson.getString("xid");
            String eci = resultJson.getString("eci");
            String cavv = resultJson.getString("cavv");
            String cardno = resultJson.getString("cardno");
            // A cardnoId field, when present, replaces cardno as the card value sent.
            if (resultJson.has("cardnoId")) cardno = resultJson.getString("cardnoId");

            String cardNoKey = getCardKeyByMerchant(merchantNum);
            String nfcPubkeyInfo = "";

            // 이 단말에서는 카드번호와 eci를 RSA 공개키로 암호화해서 보낸다
            if ("1022135998".equals(Utility.terminalId)) {
                json = api.fetchOptionKey(Utility.terminalId);
                nfcPubkeyInfo = json.getString("pubNum");
                String modulus = json.getString("modulus");
                String exponent = json.getString("exponent");

                PublicKey publicKey = Utility.createRsaPublicKey(modulus, exponent);
                cardno = Utility.encryptRsa(cardno, publicKey);
                eci = Utility.encryptRsa(eci, publicKey);
            }

            // The auto-charge slots are 0 and the code is "00" here, where
            // setAppCardPaymentAutoChargeSet sends the charge amount, the auto-charge amount and
            // "03". nfcPubkeyInfo stays "" unless the RSA branch above ran.
            String result = api.chargeCreditCard(charge_amount, charge_amt, charge_amount + charge_amt, 0, 0, Utility.cardNumber, Utility.terminalId, merchantNum, "00", cardNoKey, "0", "", eci, "", cardno, cavv, xid, "", "", nfcPubkeyInfo, "N");
            listener.onResult(1413, 0, result);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(1413, -1, e.b());
        } catch (Exception e) {
            // The generic failure appends the exception's message in parentheses to the fixed
            // text, so the listener sees the underlying cause.
            listener.onResult(1413, -1,
                    new ZalbenixException("CE", "CBAPP_01015", "카드 결제 실패 하였습니다." + "(" + e.getMessage() + ")").b());
        }
    }

    /**
     * 어플카드 결제 데이터로 자동충전 설정 결제
     */
    public void setAppCardPaymentAutoChargeSet(String tapResult, int charge_amount, int charge_amt, int auto_charge_amount, String merchantNum) {
        // Same flow as setAppCardPayment, but it first releases any existing auto-charge setting
        // and then charges with the auto-charge amounts.
        if (!isTransactorReady()) return;

        String TapResultDataPrefix = "S=";
        JSONObject json;

        try {
            Utility.logDebug(tapResult);

            if (tapResult.indexOf(TapResultDataPrefix) <= -1) {
                //<color #ff0000>카드 결제 실패 하였습니다.</color>
                throw new ZalbenixException("CE", "CBAPP_01015", "카드 결제 실패 하였습니다.");
            }

            // 기존 자동충전 설정이 있으면 먼저 등록 정보를 넘긴다
            json = new JSONObject(api.getCardSettingsJson(Utility.terminalId));
            // The release runs before tapResult's JSON is parsed, so a malformed payment result
            // still leaves the earlier auto-charge setting released.
            if ("Y".equals(json.getString("자동충전설정여부"))) {
                String mchtCd = json.getString("자동충전가맹점번호");
                String cardKeyStr = json.getString("자동충전카드사키값");
                api.registerAutoCharge(Utility.terminalId, mchtCd, cardKeyStr);
            }

            // 결제 결과는 "S=" 뒤에 JSON으로 온다
            String jsonPart = tapResult.substring(tapResult.indexOf(TapResultDataPrefix) + TapResultDataPrefix.length(), tapResult.length());
            JSONObject resultJson = new JSONObject(jsonPart);
            resultJson.getString("resp");
            String xid = resultJson.getString("xid");
            String eci = resultJson.getString("eci");
            String cavv = resultJson.getString("cavv");
            String cardno = resultJson.getString("cardno");
            if (resultJson.has("cardnoId")) cardno = resultJson.getString("cardnoId");

            String cardNoKey = getCardKeyByMerchant(merchantNum);
            String nfcPubkeyInfo = "";

            // 이 단말에서는 카드번호와 eci를 RSA 공개키로 암호화해서 보낸다
            if ("1022135998".equals(Utility.terminalId)) {
                json = api.fetchOptionKey(Utility.terminalId);
                nfcPubkeyInfo = json.getString("pubNum");
                String modulus = json.getString("modulus");
                String exponent = json.getString("exponent");

                PublicKey publicKey = Utility.createRsaPublicKey(modulus, exponent);
                cardno = Utility.encryptRsa(cardno, publicKey);
                eci = Utility.encryptRsa(eci, publicKey);
            }

            String result = api.chargeCreditCard(charge_amount, charge_amt, charge_amount + charge_amt, charge_amount, auto_charge_amount, Utility.cardNumber, Utility.terminalId, merchantNum, "03", cardNoKey, "0", "", eci, "", cardno,
                    cavv, xid, "", "", nfcPubkeyInfo, "N");
            listener.onResult(1413, 0, result);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(1413, -1, e.b());
        } catch (Exception e) {
            listener.onResult(1413, -1,
                    new ZalbenixException("CE", "CBAPP_01015", "카드 결제 실패 하였습니다." + "(" + e.getMessage() + ")").b());
        }
    }

    public void setAutoChargeRelease() {
        setAutoChargeRelease(listener);
    }

    /**
     * Passes "30000" as the password argument of the four-argument overload, which hands it on to
     * registerPostpaidCard.
     */
    public void setAutoFillByOtcRegister(String chargeFlag, String data1, String data2) {
        setAutoFillByOtcRegister(chargeFlag, data1, data2, "30000");
    }

    /**
     * 자동충전 설정
     */
    public void setAutoFillRegister(String mchtCardKeyStr, String bUseAutorTerminalEnv, String BLOCKINGNUM, String bUseAutorSmsReceive, String bUseAutorSmsSave, String bUseAutorCardTerminal, String bDefaultCard, String baseEpCode, String oldMchtCardKey) {
        // Adds "N" as postCardYn for the ten-argument setAutoFillRegister, whose parameters take
        // these nine values by position.
        setAutoFillRegister(mchtCardKeyStr, bUseAutorTerminalEnv, BLOCKINGNUM, bUseAutorSmsReceive, bUseAutorSmsSave, bUseAutorCardTerminal, bDefaultCard, baseEpCode, oldMchtCardKey, "N");
    }

    /**
     * 카드결제
     */
    public void setCardPayment(int sending_amount, int card_payment_amount, String sale_biz_amt, String card_pass_flag, String charge_flag, String card_number, String card_period, String car_auth_type, String car_devide, String ctrl_card_id, int emvFlag, String nfcPubkeyInfo) {
        // Values map by position onto the thirteen-parameter setCardPayment. sale_biz_amt becomes
        // cardKey, ctrl_card_id becomes saveFlag and nfcPubkeyInfo becomes extraInfo. emvFlag
        // becomes linkType, where 1, 2 or 3 choose the charge call and any other value is
        // rejected. The key looked up from car_auth_type becomes paymentTxId. The result always
        // goes to the listener field.
        if (!isTransactorReady()) return;

        setCardPayment(sending_amount, card_payment_amount, sale_biz_amt, card_pass_flag, charge_flag, card_number, card_period, car_auth_type, car_devide, ctrl_card_id, emvFlag, nfcPubkeyInfo, getCardKeyByMerchant(car_auth_type));
    }

    public void setCardPaymentAutoCharge(int charge_amount, int charge_amt, String merchantNum) {
        if (!isTransactorReady()) return;

        // merchantNum fills the cardKey parameter and the key looked up from it fills the phone
        // parameter of the four-argument overload.
        setCardPaymentAutoCharge(charge_amount, charge_amt, merchantNum, getCardKeyByMerchant(merchantNum));
    }

    public void setCardPaymentAutoChargeSet(int sending_amount, int card_payment_amount, int auto_charge_amount, String sale_biz_amt, String card_pass_flag, String charge_flag, String card_number, String card_period, String car_auth_type, String car_devide, String ctrl_card_id, int emvFlag, String nfcPubkeyInfo) {
        if (!isTransactorReady()) return;

        // Same positional mapping as setCardPayment, with auto_charge_amount as the auto-charge
        // standard amount; there emvFlag must be 1 or 2.
        setCardPaymentAutoChargeSet(sending_amount, card_payment_amount, auto_charge_amount, sale_biz_amt, card_pass_flag, charge_flag, card_number, card_period, car_auth_type, car_devide, ctrl_card_id, emvFlag, nfcPubkeyInfo, getCardKeyByMerchant(car_auth_type));
    }

    public void setCardPaymentOtc(int sending_amount, int card_payment_amount, String card_pass_flag, String charge_flag, String card_number, String card_period, int car_auth_type) {
        if (!isTransactorReady()) return;

        // card_pass_flag and charge_flag become mchtNo and mchtName, card_number becomes
        // productInfo and card_period becomes tmnlYn. car_auth_type, which must be 1 or 3, becomes
        // requestType, and the key looked up from card_number becomes cardId.
        setCardPaymentOtc(sending_amount, card_payment_amount, card_pass_flag, charge_flag, card_number, card_period, car_auth_type, getCardKeyByMerchant(card_number));
    }

    public void setCardPaymentOtcAutoCharge(int sending_amount, int card_payment_amount, String card_number) {
        if (!isTransactorReady()) return;

        // card_number becomes mchtNo and the key looked up from it becomes mchtName of the
        // four-argument overload.
        setCardPaymentOtcAutoCharge(sending_amount, card_payment_amount, card_number, getCardKeyByMerchant(card_number));
    }

    public void setCardPaymentOtcAutoChargeSet(int sending_amount, int card_payment_amount, int auto_charge_amount, String card_pass_flag, String charge_flag, String card_number, String card_period) {
        if (!isTransactorReady()) return;

        // auto_charge_amount becomes priTyp; the remaining strings map as in setCardPaymentOtc,
        // with the looked-up key as cardId.
        setCardPaymentOtcAutoChargeSet(sending_amount, card_payment_amount, auto_charge_amount, card_pass_flag, charge_flag, card_number, card_period, getCardKeyByMerchant(card_number));
    }

    /**
     * 성인 권종으로 변경
     */
    public void setCardTypeAdult() {
        // Requests card type "0" with no birth date or grade and reports under 6001, the code
        // every card-type change here shares.
        if (!isTransactorReady()) return;

        try {
            api.changeCardType("0", "", "", "Y");
            listener.onResult(6001, 0, "성인권종 변경 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.b());
        } catch (Exception e) {
            listener.onResult(6001, -1,
                    y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }

    /**
     * 특별할인 권종으로 변경
     */
    public void setCardTypeChange(String birthDay, String grade) {
        if (!isTransactorReady()) return;

        try {
            // An empty or non-eight-character birthDay is rejected before the age check; the age
            // must then fall in the window below, so 18 and 25 are both refused with CBAPP_99034.
            if (TextUtils.isEmpty(birthDay) || birthDay.length() != 8) {
                throw new ZalbenixException("CE", "CBAPP_99033", "생년월일 8자리를 정확히 입력해주시기 바랍니다.");
            }
            // 19세부터 24세까지만 대상
            int age = Utility.calculateYearsDiff(birthDay);
            if (age < 19 || age > 24) {
                throw new ZalbenixException("CE", "CBAPP_99034", "입력한 생년월일은 특별 할인 대상이 아닙니다.");
            }
            // A grade starting with "3" selects type "4", any other grade type "1"; an empty grade
            // throws StringIndexOutOfBoundsException and is reported as the generic 6001 failure.
            String cardType = "3".equals(grade.substring(0, 1)) ? "4" : "1";
            api.changeCardType(cardType, birthDay, grade, "Y");
            listener.onResult(6001, 0, "특별할인 등록 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.b());
        } catch (Exception e) {
            listener.onResult(6001, -1,
                    y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }

    /**
     * 생년월일로 어린이/청소년 권종 변경
     */
    public void setCardTypeChangeBirthDay(String birthDay) {
        if (!isTransactorReady()) return;

        try {
            if (TextUtils.isEmpty(birthDay) || birthDay.length() != 8) {
                throw new ZalbenixException("CE", "CBAPP_99033", "생년월일 8자리를 정확히 입력해주시기 바랍니다.");
            }
            // Ages over 18 are refused. The age is computed twice, once here and once for the
            // split below: 15 selects type "2" and 12 selects type "3".
            if (Utility.calculateYearsDiff(birthDay) > 18) {
                throw new ZalbenixException("CE", "CBAPP_99034", "입력한 생년월일은 어린이/청소년 할인 대상이 아닙니다.");
            }
            // 12세 초과는 청소년, 그 이하는 어린이
            if (Utility.calculateYearsDiff(birthDay) > 12) {
                api.changeCardType("2", birthDay, "", "Y");
            } else {
                api.changeCardType("3", birthDay, "", "Y");
            }
            listener.onResult(6001, 0, "어린이/청소년 권종 변경 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.b());
        } catch (Exception e) {
            listener.onResult(6001, -1,
                    y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }

    /**
     * 학년제 할인 등록
     */
    public void setCardTypeChangeGrade(String grade) {
        if (!isTransactorReady()) return;

        try {
            // Same grade rule as setCardTypeChange without any birth-date check; an empty grade
            // reaches the generic 6001 failure.
            String cardType = "3".equals(grade.substring(0, 1)) ? "4" : "1";
            api.changeCardType(cardType, "", grade, "Y");
            listener.onResult(6001, 0, "학년제 할인등록 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.b());
        } catch (Exception e) {
            listener.onResult(6001, -1,
                    y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }

    public void setChargeBankPay1(int zalbenix_purchase_amount, int kind, String terminal_id) {
        setChargeBankPay1(zalbenix_purchase_amount, kind, terminal_id, listener);
    }

    public void setChargeBankPay2(String pin, String buy_transactorNo, int zalbenix_purchase_amount, int kind, String transactor_id) {
        setChargeBankPay2(pin, buy_transactorNo, zalbenix_purchase_amount, kind, transactor_id, listener);
    }

    public void setChargeBankWithSettle1(int chg_amt, int pay_kind, String phoneNum, String password) {
        setChargeBankWithSettle1(chg_amt, pay_kind, phoneNum, password, listener);
    }

    public void setChargeBankWithSettle2(String otpKey, int chg_amt, int pay_kind, int kind, String otpNum, String terNum) {
        setChargeBankWithSettle2(otpKey, chg_amt, pay_kind, kind, otpNum, terNum, listener);
    }

    /**
     * 자동충전 한도복원
     */
    public void setChargeByAutoFill(String cardKind) {
        if (!isTransactorReady()) return;

        // One specific cardKind value marks the card as deferred-pay; that flag goes to api.charge
        // and also selects which codes isValidCardType accepts in the handler below.
        boolean mIsDeferredPay = cardKind.equals("1022141636");

        try {
            // A non-empty dpmtpLimitAmt from the card status overwrites the static
            // Utility.timeoutMillis for all later requests; a non-numeric value throws
            // NumberFormatException and is reported as the generic 3012 failure.
            String dpmtpLimitAmt = api.getCardStatus("1").getString("dpmtpLimitAmt");
            if (!TextUtils.isEmpty(dpmtpLimitAmt)) Utility.timeoutMillis = Integer.valueOf(dpmtpLimitAmt);

            // Code "20" marks this automatic restore; setChargeByManualFill sends "19".
            api.charge(Utility.terminalId, Utility.cardNumber, cardKind, "20", mIsDeferredPay);

            listener.onResult(3012, 0, "자동 한도복원 성공");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            String errorCode = e.errorCode;
            // CBAPP_98003 is reported with status 4011 instead of -1. A code that isValidCardType
            // accepts starts setPostpaidRelease with a j_2 built from this request and the
            // exception as its listener, so that outcome goes to that object rather than to the
            // listener field. Any other code is a plain 3012 failure.
            if ("CBAPP_98003".equals(errorCode)) {
                listener.onResult(3012, 4011, e.b());
            } else if (isValidCardType(errorCode, mIsDeferredPay)) {
                setPostpaidRelease(new j_2(24, this, e));
            } else {
                listener.onResult(3012, -1, e.b());
            }

        } catch (Exception e) {
            listener.onResult(3012, -1,
                    y_2.h("CE", "CBAPP_01014", "카드 한도복원 실패 하였습니다."));
        }
    }

    /**
     * 수동충전 한도복원
     */
    public void setChargeByManualFill(String cardKind) {
        if (!isTransactorReady()) return;

        // Manual restore: same deferred-pay flag and timeout handling as setChargeByAutoFill,
        // reported under 3053.
        boolean mIsDeferredPay = cardKind.equals("1022141636");

        try {
            String dpmtpLimitAmt = api.getCardStatus("1").getString("dpmtpLimitAmt");
            if (!TextUtils.isEmpty(dpmtpLimitAmt)) Utility.timeoutMillis = Integer.valueOf(dpmtpLimitAmt);

            api.charge(Utility.terminalId, Utility.cardNumber, cardKind, "19", mIsDeferredPay);

            listener.onResult(3053, 0, "수동 한도복원 성공");

        } catch(NetworkException e) {
            listener.onResult(1300, -1, e.a());

        } catch(ZalbenixException e) {
            // Unlike the auto path, every ZalbenixException that passes isValidCardType goes to
            // postpaid release, with no special error code.
            if (isValidCardType(e.errorCode, mIsDeferredPay)) {
                setPostpaidRelease(new j_2(this, 22, e, false));
            } else {
                listener.onResult(3053, -1, e.b());
            }

        } catch(Exception e) {
            listener.onResult(3053, -1,
                    y_2.h("CE", "CBAPP_01014", "카드 한도복원 실패 하였습니다."));
        }
    }

    public void setChargeCardWithSettle1(int daterange_gb, int pay_kind, String from, String to, String min_tr_amt, String max_tr_amt) {
        setChargeCardWithSettle1(daterange_gb, pay_kind, from, to, min_tr_amt, max_tr_amt, listener);
    }

    public void setChargeCardWithSettle2(String sngUniNo, int chg_amt, int pay_kind, String filter_key, String cashRcptNo) {
        setChargeCardWithSettle2(sngUniNo, chg_amt, pay_kind, filter_key, cashRcptNo, listener);
    }

    public void setChargeLostCardBLRequest(String compCardNo, String tr_bank, String bank_acct, String mobNo, String reasonGrd, String cardKind, String token) {
        setChargeLostCardBLRequest(compCardNo, tr_bank, bank_acct, mobNo, reasonGrd, cardKind, token, listener);
    }

    public void setChargeLostCardRequestInfo(String cardKind) {
        setChargeLostCardRequestInfo(cardKind, listener);
    }

    public void setChargePhoneWithSettle1(int daterange_gb, int pay_kind, String from, String to, String mobNo) {
        setChargePhoneWithSettle1(daterange_gb, pay_kind, from, to, mobNo, listener);
    }

    public void setChargePhoneWithSettle2(String tr_bank, int chg_amt, int pay_kind, String tp, String authMessage) {
        setChargePhoneWithSettle2(tr_bank, chg_amt, pay_kind, tp, authMessage, listener);
    }

    public void setChargePrepaidCancel(String tpCd, int rsvAmt, String adId, String pinNo, String reqTrNo, String orgTrNo) {
        setChargePrepaidCancel(tpCd, rsvAmt, adId, pinNo, reqTrNo, orgTrNo, listener);
    }

    public void setChargeRequestBlCancel(String reqTrNoBl) {
        setChargeRequestBlCancel(reqTrNoBl, listener);
    }

    public void setChargeRequestRegBl(String reqTrNumSts, String reqTrNo) {
        setChargeRequestRegBl(reqTrNumSts, reqTrNo, listener);
    }

    // Handles ZalbeNix charge, gift, payment, registration and member-change requests and reports
    // the results through a listener.

  public void setMobiliansPaymentCharge(String mobiliansType, String memberNo) {
    // Takes the amounts from the status, count and discountAmount fields, normally left there by
    // getMobiliansPaymentUrl; called before that, it charges with the int defaults of 0 or with
    // whatever an earlier call stored.
    setMobiliansPaymentCharge(mobiliansType, memberNo, status, count, discountAmount);
  }

  /**
   * The total is amount + chargeType, for example 10000 and 300 give 10300; the card-company key
   * is looked up from marketId and the result is reported under 3002.
   */
  public void setMobiliansPaymentAutoCharge(int amount, int chargeType, String marketId) {
    if (!isTransactorReady()) return;

    try {
      String cardKey = getCardKeyByMerchant(marketId);
      String result = api.requestMobiliansAutoCharge(amount, chargeType, amount + chargeType, Utility.cardNumber, marketId, cardKey, Utility.terminalId);

      listener.onResult(3002, 0, result);
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(3002, -1,  e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(3002, -1, y_2.h("CE", "CBAPP_01005", "휴대폰 충전 하기 실패 하였습니다."));
    }
  }

  /**
   * Looks up the recipient cards for giftData and sends the gift with the first suitable card,
   * reporting under 9001; with no suitable card it throws CBAPP_02004 and sendGift is never
   * called.
   */
  public void setGiftReq(final int pointAmount, final String giftData, final String giftMessage, final boolean mobilianOnly) {
    if (!isTransactorReady()) return;

    try {
      boolean canGift = false;
      String gifterCard = "";

      JSONObject object = new JSONObject(api.lookupRecipient(giftData));
      JSONArray jsonArray = object.getJSONArray("list");

      // For device codes "05", "07", "01" in that order, mobilianOnly true skips both 05 and 07
      // and picks the "01" card, while mobilianOnly false picks the "07" card.
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject card = jsonArray.getJSONObject(i);

        String tccMobDvCd = card.getString("tccMobDvCd");
        String cardNo = card.getString("cshbCrdno");
        Utility.logDebugTag("ABC", "tccMobDvCd : " + tccMobDvCd + " , cshbCrdno : " + cardNo);

        // Takes the first card whose device type fits the requested kind
        if (mobilianOnly ? !"07".equals(tccMobDvCd) && !"05".equals(tccMobDvCd) : "07".equals(tccMobDvCd)) {
          canGift = true;
          gifterCard = cardNo;
          break;
        }
      }

      if (!canGift) {
        throw new ZalbenixException("CE", "CBAPP_02004", "캐시비 미등록 회원입니다.");
      }

      // gifterCard is the cshbCrdno of the card the loop chose.
      String result = api.sendGift(pointAmount, giftData, giftMessage, gifterCard);
      listener.onResult(9001, 0, result);

    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(9001, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(9001, -1, y_2.h("CE", "CBAPP_02010", "선물 요청 실패 하였습니다."));
    }
  }

  /**
   * Passes the eleven fields unchanged, in order, to api.updateMemberInfo and reports a fixed text
   * under 7005.
   */
  public void setLpointJoin(String joinField1, String joinField2, String joinField3, String joinField4,
      String joinField5, String joinField6, String joinField7, String joinField8, String joinField9,
      String joinField10, String joinField11) {
    if (!isTransactorReady())
      return;

    try {
      api.updateMemberInfo(joinField1, joinField2, joinField3, joinField4, joinField5, joinField6, joinField7, joinField8,
          joinField9, joinField10, joinField11);
      listener.onResult(7005, 0, "L.POINT가입 성공");
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(7005, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(7005, -1, y_2.h("CE", "CBAPP_99007", "L.Point 가입 실패 하였습니다."));
    }
  }

  /**
   * Charges the purse by bank withdrawal; amount + tax is passed as the total after userName, and
   * the JSON reply is reported under 7040.
   */
  public void setChargeWithBanking(int amount, int tax, String merchantId, String bank, String password, String accountNo,
      String userName, String param) {
    if (!isTransactorReady())
      return;

    try {
      listener.onResult(7040, 0, api.chargePurse(amount, tax, Utility.cardNumber, Utility.terminalId,
          merchantId, "00", bank, password, accountNo, userName, amount + tax, param, "").toString());
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(7040, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(7040, -1, y_2.h("CE", "CBAPP_01076", "계좌 출금 요청 실패 하였습니다."));
    }
  }

  /**
   * Decodes a QR payload after stripping either of two scheme prefixes, syncs the balance and
   * reports a return URL under 7013. An empty or null qrInfo is rejected with CBAPP_02027 before
   * any decoding.
   */
  public void setNPayCharge(String qrInfo) {
    String[] parsed = null;

    if (!isTransactorReady())
      return;

    try {
      JSONObject json = new JSONObject();
      if (qrInfo == null || qrInfo.trim().equals("")) {
        listener.onResult(7013, -1, new ZalbenixException("CE", "CBAPP_02027", "데이터 검증에 실패하였습니다.").getErrorResult());
        return;
      }
      String tmpData = qrInfo.replace("cashbeenaverpay://", "").replace("zalbenixNaverPay://", "");
      String data = CardDataCipher.decode(tmpData);
      // The decoded text is ";"-separated: field 0 is the result flag, field 1 the management
      // number, fields 2 and 3 integers and field 4 a string, all passed on to api.syncBalance.
      parsed = data.split(";");

      // The first field is the result flag, "S" or "s" on success
      if ((parsed[0] != null && parsed[0].equals("S")) || parsed[0].equals("s")) {
        // A success record needs at least five fields: "S;M1;1000;0;X" calls syncBalance(1000, 0,
        // "M1", "X") and returns a URL with cbmMngNo=M1 and the new balance. Fewer fields report
        // the plain text "param error".
        if (parsed.length < 5) {
          listener.onResult(7013, -1, "param error");
          return;
        }
        int balance = api.syncBalance(Integer.parseInt(parsed[2]), Integer.parseInt(parsed[3]), parsed[1], parsed[4]);

        json.put("url", Utility.extraInfo + "S&cbmMngNo=" + parsed[1] + "&bal=" + balance);
        listener.onResult(7013, 0, json.toString());
      } else {
        // Any other flag reports an FN URL with status -1, carrying the management number when a
        // second field exists; a failed integer parse or decode falls into the handlers below and
        // gives an FC URL.
        json.put("url", Utility.extraInfo + "FN&=cbmMngNo=" + ((parsed.length >= 2) ? parsed[1] : ""));
        listener.onResult(7013, -1, json.toString());
      }
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      // ZalbenixException and any other failure both report an "FC" url under 7013; only network
      // errors use 1300.
      JSONObject json = new JSONObject();
      try {
        json.put("url", Utility.extraInfo + "FC&=cbmMngNo=" + ((parsed != null && parsed.length >= 2) ? parsed[1] : ""));
        listener.onResult(7013, -1, json.toString());
      } catch (JSONException ex) {
        listener.onResult(7013, -1, y_2.h("CE", "CBAPP_01082", "Npay결제 실패 하였습니다."));
      }
    } catch (Exception e) {
      JSONObject json = new JSONObject();
      try {
        json.put("url", Utility.extraInfo + "FC&=cbmMngNo=" + ((parsed != null && parsed.length >= 2) ? parsed[1] : ""));
        listener.onResult(7013, -1, json.toString());
      } catch (JSONException ex) {
        listener.onResult(7013, -1, y_2.h("CE", "CBAPP_01082", "Npay결제 실패 하였습니다."));
      }
    }
  }

  /**
   * Forwards to the eleven-argument setChargeWithPoint with "" for its two last values; these
   * parameters fill host_card, host_cardpw, point_type, mac_id, couponPin and serialNo by
   * position.
   */
  public void setChargeWithPoint(int amount, int tax, String cardNo, String ssoToken, String pointType,
      String mobileAppYn,
      String token, String pubTchRcgaTpCd) {
    setChargeWithPoint(amount, tax, cardNo, ssoToken, pointType, mobileAppYn, token, pubTchRcgaTpCd, "", "",
        listener);
  }

  public void setChargeWithPayLetter1(int amount, int chargeCategory, String paymentMethod,
      String counselType, String userKey) {
    setChargeWithPayLetter1(amount, chargeCategory, paymentMethod, counselType, userKey, listener);
  }

  public void setChargeWithPayLetter2(String finCoCd, int amount, int cardTypeCd, int stsfYm, String bnwrNo,
      String mobileAppYn, String queryString) {
    setChargeWithPayLetter2(finCoCd, amount, cardTypeCd, stsfYm, bnwrNo, mobileAppYn, queryString, listener);
  }

  public void setUserChangeInfo(String targetUserId, String userId, String password, String dwelling,
      final ZalbeNixListener l) {
    // Adds the phone number read from context as the last string argument of the six-argument
    // overload and reports to l.
    setUserChangeInfo(targetUserId, userId, password, dwelling, Utility.getPhoneNumber(context), l);
  }

  /**
   * requestSignupInZalbenix("0", "", "") reaches the six-argument overload with a null card number
   * and isOutCard true, so it sends api.changeCardType2("0", "", "", "Y") and reports 6001 itself.
   * This catch only sees failures thrown outside that overload's own handlers.
   */
  public void setPlateCardTypeAdult() {
    if (!isTransactorReady())
      return;

    try {
      requestSignupInZalbenix("0", "", "");
    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
    }
  }

  public void setPlateCardTypeChangeGrade(String cardNo) {
    if (!isTransactorReady())
      return;

    try {
      // A card number starting with "3" selects division "4", any other "1"; the number itself
      // goes in as the extra user data, with an empty holder.
      String adultYn = (cardNo.substring(0, 1).equals("3") ? "4" : "1");
      requestSignupInZalbenix(adultYn, "", cardNo);
    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
    }
  }

  public void setPlateCardTypeChange(String birthDay, String cardNo) {
    if (!isTransactorReady())
      return;

    try {
      if (TextUtils.isEmpty(birthDay) || birthDay.length() != 8) {
        throw new ZalbenixException("CE", "CBAPP_99033", "생년월일 8자리를 정확히 입력해주시기 바랍니다.");
      }

      int age = Utility.calculateYearsDiff(birthDay);
      if (age < 19 || age > 24) {
        throw new ZalbenixException("CE", "CBAPP_99034", "입력한 생년월일은 특별 할인 대상이 아닙니다.");
      }

      // Same 19-to-24 age window as setCardTypeChange; the division follows the first digit of
      // cardNo and birthDay goes into the holder slot.
      String adultYn = cardNo.substring(0, 1).equals("3") ? "4" : "1";
      requestSignupInZalbenix(adultYn, birthDay, cardNo);
    } catch (ZalbenixException e) {
      listener.onResult(6001, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
    }
  }

  public void setPlateCardTypeChangeBirthDay(String birthDay) {
    if (!isTransactorReady())
      return;

    try {
      if (TextUtils.isEmpty(birthDay) || birthDay.length() != 8) {
        throw new ZalbenixException("CE", "CBAPP_99033",
            "생년월일 8자리를 정확히 입력해주시기 바랍니다.");
      }

      int age = Utility.calculateYearsDiff(birthDay);
      if (age > 18) {
        throw new ZalbenixException("CE", "CBAPP_99034",
            "입력한 생년월일은 어린이/청소년 할인 대상이 아닙니다.");
      }

      // Division "2" above age 12 and "3" otherwise, sent with the birth date and empty extra
      // data.
      if (Utility.calculateYearsDiff(birthDay) > 12) {
        requestSignupInZalbenix("2", birthDay, "");
      } else {
        requestSignupInZalbenix("3", birthDay, "");
      }

    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
    }
  }

  /**
   * Sends the two amounts as decimal strings with the charge type, issue date and bank to the
   * five-argument chargeCreditCard, and reports its text under "잔액" with code 3046, the code
   * requestRecoveryCharge also uses.
   */
  public void setRecoveryCharge(int depositeAmount, int suplVat, String chargeType,
      String issueDate, String bnk) {
    if (!isTransactorReady()) return;

    try {
      JSONObject json = new JSONObject();
      json.put("잔액", "" + api.chargeCreditCard(depositeAmount + "", suplVat + "", chargeType, issueDate, bnk));

      listener.onResult(3046, 0, json.toString());
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(3046, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(3046, -1, y_2.h("CE", "CBAPP_01022", "미확인 거래 복구충전 진행 실패 하였습니다."));
    }
  }

  public void setRefund(String userId, String ticketNo, String refundYN, String refundType, String transactorAccount) {
    // Reaches the nine-argument setRefund through the eight-string overload, adding "" as
    // refundFee, Utility.userName as refundReason and "N" as salesCnYn, so the prepaid-type check
    // there always runs.
    setRefund(userId, ticketNo, refundYN, refundType, transactorAccount, "", Utility.userName, "N");
  }

  public void setRegistrationOwnerShip() {
    if (!isTransactorReady())
      return;

    try {
      // Asks the server to refresh the card status for Utility.terminalId and reports a fixed text
      // under 1200.
      api.refreshCardStatus(Utility.terminalId);
      listener.onResult(1200, 0, "오너쉽 등록 성공");
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(1200, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(1200, -1, y_2.h("CE", "CBAPP_00004", "오너쉽 등록 실패 하였습니다."));
    }
  }

  public void setPostpaidRelease() {
    setPostpaidRelease(listener);
  }

  public void setTermsAgreeRegSelect(String userId) {
    setTermsAgreeRegSelect(userId, listener);
  }

  public void setRegisterPaymentType(String password) {
    setRegisterPaymentType(password, listener);
  }

  /**
   * Sends typeCode with Utility.cardNumber to api.updateCardParameters; it shares 6001 with the
   * card-type changes.
   */
  public void setPayType(final String typeCode) {
    if (!isTransactorReady()) return;

    try {
      api.updateCardParameters(typeCode, Utility.cardNumber);
      listener.onResult(6001, 0, "PayType 성공");
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(6001, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04019", "카드 타입 변경 실패하였습니다."));
    }
  }

  public void setPlateChargeWithPoint(int amount, int tax, String cardNo, String ssoToken, String pointType,
      String mobileAppYn, String token, String pubTchRcgaTpCd) {
    setChargeWithPoint(amount, tax, cardNo, ssoToken, pointType, mobileAppYn, token, pubTchRcgaTpCd, "", "",
        listener);
  }

  public void setPlateChargeWithBanking(int amount, int tax, String merchantId, String bank, String password) {
    setPlateChargeWithBanking(amount, tax, merchantId, bank, password, listener);
  }

  public void setPlateChargeWithPayLetter1(final String finCoCd, final String payWay, final int chargeUnit,
      final int newPurYn, final String fundTypeCD, final String bnwrNm, final String creditCardPW) {
    setPlateChargeWithPayLetter1(finCoCd, payWay, chargeUnit, newPurYn, fundTypeCD, bnwrNm, creditCardPW, listener);
  }

  public void setPlateChargePhoneWithSettle1(final String finCoCd, final String payWay, final int chargeUnit,
      final int newPurYn, final String fundTypeCD, final String bnwrNm, final String deviceYn) {
    setPlateChargePhoneWithSettle1(finCoCd, payWay, chargeUnit, newPurYn, fundTypeCD, bnwrNm, deviceYn, listener);
  }

  public void setPlateChargeCardWithSettle1(final String finCoCd, final String payWay, final int chargeUnit,
      final int newPurYn, final String fundTypeCD, final String bnwrNm, final String creditCardPW,
      final String pinCd) {
    // pinCd arrives in the carrier parameter of the nine-argument overload, so "Y" there selects
    // payment type "0".
    setPlateChargeCardWithSettle1(finCoCd, payWay, chargeUnit, newPurYn, fundTypeCD, bnwrNm, creditCardPW, pinCd,
        listener);
  }

  public void setPlateChargeBankWithSettle1(final int chargeUnit,
      final int newPurYn, final String fundTypeCD, final String bnwrNm) {
    setPlateChargeBankWithSettle1(chargeUnit, newPurYn, fundTypeCD, bnwrNm, listener);
  }

  public void setPlateRefund(final String guideType, final String ticketNo,
      final String refundYN, final String reqType, final String transactorAccount,
      final String ozuka, final String transactorName, final int merchantFee,
      final int depositBalance) {
    setPlateRefund(guideType, ticketNo, refundYN, reqType, transactorAccount, ozuka, transactorName, merchantFee,
        depositBalance, listener);
  }

  public void setPlateChargePrepaidCancel(final String paymentTicketNo, final String refundAmount,
      final int returnMrtFeeYN, final String transactorAccount, final String useKindCD,
      final String bnkName, final String bnkUserName) {
    setPlateChargePrepaidCancel(paymentTicketNo, refundAmount, returnMrtFeeYN, transactorAccount, useKindCD, bnkName,
        bnkUserName, listener);
  }

  public void setPlateRegisterTaxSave(final String reqYYYYMM, final String setYear, final String setBirthDay,
      final String constantCode, final String cashType, final String bizNum) {
    setPlateRegisterTaxSave(reqYYYYMM, setYear, setBirthDay, constantCode, cashType, bizNum, listener);
  }

  public void setPlateEmlRegister(final String eml) {
    setPlateEmlRegister(eml, listener);
  }

  public void setPlateMainCardRegDel(final String mainCardNo, final String actionType) {
    setPlateMainCardRegDel(mainCardNo, actionType, listener);
  }

  public void setPlateMainCardNmChg(final String mainCardNo, final String customName) {
    setPlateMainCardNmChg(mainCardNo, customName, listener);
  }

  public void setPlateMainCardChangeList(final String cardStateCD, final String startDate, final String endDate) {
    setPlateMainCardChangeList(cardStateCD, startDate, endDate, listener);
  }

  /**
   * Unguarded: registers parentCi with api.registerUnder14Agreement and reports an empty payload
   * under 10029 to l.
   */
  public void setPlate14ParentCiReg(String parentCi, final ZalbeNixListener l) {
    try {
      api.registerUnder14Agreement(parentCi);
      l.onResult(10029, 0, "");
    } catch (NetworkException e) {
      l.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      l.onResult(10029, -1, e.getErrorResult());
    } catch (Exception e) {
      l.onResult(10029, -1, y_2.h("CE", "CBAPP_99055", "이즈충전소 14세 이상 법정대리인 설정 실패"));
    }
  }

  public void setPlateForeignUserChangeInfo(final String cardNo,
      final String engFstName, final String engLastName, final String passportNo,
      final String countryCD, final String baseViaDT, final String expryDate,
      final ZalbeNixListener l) {
    try {
      // The api call takes the values in a different order from the parameters: countryCD goes
      // second and engLastName fifth.
      api.updateCustomerInfo(cardNo, countryCD, engFstName, passportNo, engLastName, baseViaDT, expryDate);
      l.onResult(10008, 0, "");
    } catch (NetworkException e) {
      l.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      l.onResult(10008, -1, e.getErrorResult());
    } catch (Exception e) {
      l.onResult(10008, -1, y_2.h("CE", "CBAPP_04009", "약관 동의 등록 실패 하였습니다."));
    }
  }

  public void setPlateMainCardImgSet(final String mainCardNo, final String imgData, final ZalbeNixListener l) {
    try {
      // Sends imgData as given with the card number and reports "success" under 10019.
      api.registerCardImage(mainCardNo, imgData);
      l.onResult(10019, 0, "success");
    } catch (NetworkException e) {
      l.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      l.onResult(10019, -1, e.getErrorResult());
    } catch (Exception e) {
      l.onResult(10019, -1, y_2.h("CE", "CBAPP_99047", "카드 이미지 등록 실패"));
    }
  }

  public void setPlatePurchaseFailReward(String n102, JSONArray tskList) {
    setPlatePurchaseFailReward(n102, tskList, listener);
  }

  public void setPlateDepositBalanceCharge(final String finCoCd, final int chargeUnit,
      final int newPurYn, final String fundTypeCd, final String bnkName) {
    setPlateDepositBalanceCharge(finCoCd, chargeUnit, newPurYn, fundTypeCd, bnkName, listener);
  }

  public void setPersonalProvision(String checkBoxYN, String postPaidAgreeYN, String personalAgreeYN, String phoneNumber,
      String immediateAgreeYN) {
    setPersonalProvision(checkBoxYN, postPaidAgreeYN, personalAgreeYN, phoneNumber, immediateAgreeYN, listener);
  }

  public void setParentAgreement(String agreementYN) {
    setParentAgreement(agreementYN, listener);
  }

  public void setPersonalProvisionSelection(String stplAgreeYN) {
    if (!isTransactorReady())
      return;

    try {
      // Builds the full agreement list with the selected codes set to "Y" and every other term
      // keeping its current flag, then re-registers it with mode "2"; buildStplAgreement throws
      // CBAPP_99043 when no status response is stored.
      String stplAgree = buildStplAgreement(stplAgreeYN, "Y", false);
      api.registerMember("", "", "", "", stplAgree, "", Utility.terminalId, "2", "");
      listener.onResult(6007, 0, "약관 재동의 성공");
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(6007, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(6007, -1, y_2.h("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다."));
    }
  }

  /**
   * Escape flag "1" calls requestLeave twice, first with "2" and "" and then with the flag and
   * "0", before reporting completion; any other flag makes one call and reports the cancellation.
   * Both paths report under 1204.
   */
  public void unRegPlateMember(final String escFlag, String memberTermReason, final ZalbeNixListener l) {
    if (!isTransactorReady())
      return;

    try {
      if ("1".equals(escFlag)) {
        api.requestLeave(memberTermReason, "2", "");
        api.requestLeave(memberTermReason, escFlag, "0");
        l.onResult(1204, 0, "회원 탈퇴 완료.");
      } else {
        api.requestLeave(memberTermReason, escFlag, "");
        l.onResult(1204, 0, "회원 탈퇴 철회 완료.");
      }
    } catch (NetworkException e) {
      l.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      l.onResult(1204, -1, e.getErrorResult());
    } catch (Exception e) {
      l.onResult(1204, -1, y_2.h("CE", "CBAPP_050900", "회원 탈퇴/철회 실패하였습니다."));
    }
  }

  /**
   * memberTermReason is passed as the leave type, so only "1" starts the full withdrawal there.
   */
  public void unRegMember(String memberTermReason) {
    unRegMember(memberTermReason, listener);
  }

    // Request handlers that call the charge API and report each result to a listener.

    public void getCardInfo(ZalbeNixListener callback) {
        // Reports api.getCardInfo3 under 2001. There is no NetworkException handler here, so
        // network failures are also reported under 2001, never 1300.
        if (isTransactorReady()) {
            try {
                callback.onResult(2001, 0, api.getCardInfo3().toString());
            } catch (ZalbenixException ex) {
                callback.onResult(2001, -1, ex.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(2001, -1, y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
            }
        }
    }

    public void getZalbenixTermsUrl(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                JSONObject result = new JSONObject();
                // These five terminal IDs get the other agreement page; both URLs start from
                // Utility.serverUrl, so they follow the configured server.
                if("1000104038".equals(Utility.terminalId) || "1000335633".equals(Utility.terminalId) || "1022153838".equals(Utility.terminalId) || "1022300602".equals(Utility.terminalId) || "1022308576".equals(Utility.terminalId))  {
                    // these merchants use the S-Pay terms
                    result.put("url", Utility.serverUrl + ":60010/1/configuration/1/sPayZalbenixAgreeJson.do?mchtNo=" + Utility.terminalId);
                } else {
                    result.put("url", Utility.serverUrl + ":60010/1/configuration/1/zalbenixAgreeJson.do?mchtNo=" + Utility.terminalId);
                }
                callback.onResult(6002, 0, result.toString());
            } catch (Exception ex) {
                callback.onResult(6002, -1, y_2.h("CE", "CBAPP_00008", "이즈 약관 조회 실패 하였습니다."));
            }
        }
    }

    public void getAuthorizationUrl(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                JSONObject o = new JSONObject();
                // The SIM phone number is appended after celno=; when it cannot be read, for
                // example without permission, the exception is swallowed and the URL carries an
                // empty number.
                StringBuilder sb = new StringBuilder();
                sb.append("https://mob.transit-pay.example:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2");
                sb.append("&celno=");
                String phone = "";
                try {
                    TelephonyManager telephoneNumber = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE));
                    phone = telephoneNumber.getLine1Number();
                    if (phone != null) {
                        // turn an international +82 number into a local one
                        int isNumeric = phone.indexOf("+82");
                        // Only the part after "+82" is kept, behind a leading 0: "+821000000000"
                        // becomes "01000000000"; numbers without that prefix are used unchanged.
                        if (isNumeric > -1) {
                            phone = "0" + phone.substring(isNumeric + 3);
                        }
                    } else {
                        phone = "";
                    }
                } catch (Exception e) {
                }
                sb.append(phone);
                sb.append("&celnoCmprTgt=1");
                o.put("url", sb.toString());
                callback.onResult(8020, 0, o.toString());
            } catch (Exception ex) {
                callback.onResult(8020, -1, y_2.h("CE", "CBAPP_99045", "본인인증 URL호출 실패"));
            }
        }
    }

    public void getBCCardPaymentUrl(String phoneNumber, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                // The server reply is extended in place with the form URL and a params string made
                // from four of its own fields; a missing field throws JSONException and reports
                // the generic 3083 failure.
                JSONObject bcInfo = api.fetchServerData(phoneNumber);
                bcInfo.put("url", Utility.serverUrl.concat(":60009/charg/bcPayBoocCtfctReq.do"));
                bcInfo.put("params", "cshbCrdno=" + bcInfo.getString("cshbCrdno")
                        + "&ctfctRqstDtti=" + bcInfo.getString("rqstDtti")
                        + "&merNoVal=" + bcInfo.getString("merNoVal")
                        + "&appIdauTno=" + bcInfo.getString("appIdauTno"));
                callback.onResult(3083, 0, bcInfo.toString());
            } catch (NetworkException ex) {
                callback.onResult(1300, -1, ex.getErrorMessage());
            } catch (ZalbenixException ex) {
                callback.onResult(3083, -1, ex.getErrorMessage());
            } catch (Exception e) {
                callback.onResult(3083, -1, y_2.h("CE", "CBAPP_010113", "BC 결제 요청 실패 하였습니다."));
            }
        }
    }

    public void getChargeSettingInfo(String phoneNumber, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                // The phoneNumber argument goes to api.getCardStatus unchanged; the one-argument
                // wrapper passes its cardNumber here.
                callback.onResult(3085, 0, api.getCardStatus(phoneNumber).toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(3085, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(3085, -1, y_2.h("CE", "CBAPP_010101", "충전등록정보조회 실패하였습니다."));
            }
        }
    }

    public void getMonthlyUseList2(String year, String month, String page, String count2, String lastKey, String currTime, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(7002, 0, api.fetchUsageHistory(year, month, page, count2, lastKey, currTime).toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(7002, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(7002, -1, y_2.h("CE", "CBAPP_99002", "월별 사용 내역 조회 실패 하였습니다."));
            }
        }
    }

    public void getFeeInfo(int depositAmount, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                // The assignment stores the response in reqData before the callback runs, so a
                // listener reading reqData already sees the new value.
                callback.onResult(1400, 0, reqData = api.getFeeInfoJson(depositAmount, Utility.terminalId, Utility.cardNumber));
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(1400, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(1400, -1, y_2.h("CE", "CBAPP_99026", "수수료 조회 실패 하였습니다."));
            }
        }
    }

    public void getAmountLimit(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(3066, 0, api.getChargeLimit().toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(3066, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(3066, -1, y_2.h("CE", "CBAPP_010605", "충전한도금액 조회 실패 하였습니다."));
            }
        }
    }

    public void getNfilterKey(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(1411, 0, api.fetchRsaKey());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(1411, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(1411, -1, y_2.h("CE", "CBAPP_00005", "RsaKey 조회 실패 하였습니다."));
            }
        }
    }

    public void getGiftBoxByType(String giftType, String subCategory, String subCategoryDetail, ZalbeNixListener callback) {
        String str = subCategory;
        String str2 = subCategoryDetail;
        if (isTransactorReady()) {
            try {
                // Type "A" ignores both sub-category values and sends a fixed "9" in the last
                // slot; any other type passes them with an empty last slot.
                if ("A".equals(giftType)) {
                    callback.onResult(5900, 0, api.searchGiftBox(giftType, "", "", "9").toString());
                } else {
                    callback.onResult(5900, 0, api.searchGiftBox(giftType, str, str2, "").toString());
                }
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(5900, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(5900, -1, y_2.h("CE", "CBAPP_02001", "선물 리스트 조회 실패 하였습니다."));
            }
        }
    }

    public int getZalbenixBalance(String ci) {
        int balanceAmount = -1;
        try {
            // Returns -999 when ci is not the current card number, the balance when it matches,
            // and -1 when any step throws; a null ci also ends at -1.
            if (ci.equals(api.getCardNo())) {
                balanceAmount = api.getBalance();
            } else {
                balanceAmount = -999;
            }
        } catch (Exception e) {
        }
        return balanceAmount;
    }

    public void clearNtSam(String numericString, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                // numericString is passed unchanged as the new pending state, and an empty payload
                // is reported under 2007.
                api.changePendingState(numericString);
                callback.onResult(2007, 0, "");
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(2007, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(2007, -1, y_2.h("CE", "CBAPP_98026", "미완료거래 상태 변경 실패."));
            }
        }
    }

    public void updateIncompleteStatus(String ci, String state) {
        updateIncompleteStatus(ci, state, listener);
    }

    /**
     * Calls api.changeCardValidity and reports a fixed text under 6628.
     */
    public void updateDexpTest() {
        if (isTransactorReady()) {
            try {
                api.changeCardValidity();
                listener.onResult(6628, 0, "만기일 변경 성공");
            } catch (NetworkException e) {
                listener.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                listener.onResult(6628, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                listener.onResult(6628, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
            }
        }
    }

    /**
     * Unguarded; the reply is the card-settings JSON fetched after the update, reported under
     * 6012.
     */
    public void updateUserInfoLookup(String m) {
        try {
            // The new number is taken from ZalbenixClient's phoneNumber for this context, not from
            // a parameter.
            api.updateMobileNumberWithCi(m, ZalbenixClient.getInstance(context).phoneNumber);
            listener.onResult(6012, 0, api.getCardSettingsJson(Utility.terminalId));
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            listener.onResult(6012, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            listener.onResult(6012, -1, y_2.h("CE", "CBAPP_04014", "회원 정보 변경 실패 하였습니다."));
        }
    }

    /**
     * The card number goes on to setPlateMainCardRegDel along with hintKey, which reports its
     * outcome to the callback.
     */
    public void getPlateCardInfoForMainCardReg(String hintKey, ZalbeNixListener callback) {
        try {
            JSONObject cardInfo = new JSONObject(api.getCardInfo3().toString());
            String cardNo = cardInfo.optString("카드번호");
            setPlateMainCardRegDel(cardNo, hintKey, callback);
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10013, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10013, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }

    public void getPlateRecentUsingList(ZalbeNixListener callback) {
        getPlateRecentUsingList(null, callback);
    }

    public void getPlateCardNumber(ZalbeNixListener callback) {
        try {
            callback.onResult(10020, 0, api.getCardNo());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10020, -1, e2.getErrorMessage());
        } catch (Exception e) {
            callback.onResult(10020, -1, y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
        }
    }

    public void getPlateCiProvisionReg(String providerId, String CPID, String receiver, String phoneNumber, String CI, String transactionId, ZalbeNixListener callback) {
        try {
            callback.onResult(10004, 0, api.updateMarketingAgreement(providerId, CPID, receiver, phoneNumber, CI, transactionId, Utility.terminalId));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10004, -1, e2.getErrorMessage());
        } catch (Exception e) {
            callback.onResult(10004, -1, y_2.h("CBAPP_04009", "CBAPP_99001", "약관 동의 등록 실패 하였습니다."));
        }
    }

    public void getPlateCheckDeductionIsReg(String channel, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(6005, 0, api.queryDeductionStatus(channel).toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(6005, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(6005, -1, y_2.h("CE", "CBAPP_04005", "소득공제 등록상태 조회 실패 하였습니다."));
            }
        }
    }

    public void getPlateProvisionCheck(String DOV, String channel, String yearMonth, ZalbeNixListener callback) {
        try {
            // Unguarded: reports the payment info for the three values under 10006.
            callback.onResult(10006, 0, api.fetchPaymentInfo(DOV, channel, yearMonth));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10006, -1, e2.getErrorMessage());
        } catch (Exception e) {
            // A generic failure is reported with -989 rather than -1, so callers can tell it apart
            // from a ZalbenixException failure.
            callback.onResult(10006, -989, y_2.h("CE", "CBAPP_00046", "미동의 선택약관 조회 실패하였습니다."));
        }
    }

    public void getPlateSuggestionCard(ZalbeNixListener callback) {
        try {
            callback.onResult(10015, 0, api.queryCardList());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10015, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10015, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }

    public void getIncompleteCharge(String cardNumber, ZalbeNixListener callback) {
        try {
            // Reports the incomplete-charge lookup for cardNumber under 6028.
            callback.onResult(6028, 0, api.queryCardInfo(cardNumber));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(6028, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(6028, -1, y_2.h("CE", "CBAPP_990804", "미완료 거래 내역 조회 실패하였습니다."));
        }
    }

    public void getPlateProvSelecReg(String CI, String channel, String currTime, String channelCode, String name, ZalbeNixListener callback) {
        try {
            callback.onResult(9500, 0, api.updateMarketingConsent(CI, channel, currTime, channelCode, name));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(9500, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(9500, -1, y_2.h("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다."));
        }
    }

    public void getPlateVtCino(ZalbeNixListener callback) {
        try {
            // Reports api.queryServiceInfo under 10030.
            callback.onResult(10030, 0, api.queryServiceInfo());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10030, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10030, -1, y_2.h("CE", "CBAPP_99100", "가상 CI NO 생성 실패"));
        }
    }

    public void getPlateUserInfoLookup(ZalbeNixListener callback) {
        getUserInfoLookup(Utility.getSavedCardNumber(context), Utility.getPhoneNumber(context), callback);
    }

    public void getPlateCardExInfo(String ci) {
        getPlateCardExInfo(ci, listener);
    }

    public void getPlateFeeInfo(ZalbeNixListener callback) {
        getPlateFeeInfo("", callback);
    }

    public void getPlateProvisionReg(String ci, String subCard, String birthday, ZalbeNixListener callback) {
        // Fills the last four of the eight strings with "" before they reach
        // api.updateMarketingConsent.
        getPlateProvisionReg(ci, subCard, birthday, "", "", "", "", callback);
    }

    public void getPlateMainCardList(ZalbeNixListener callback) {
        try {
            callback.onResult(10014, 0, api.getCardInfo().toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10014, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10014, -1, y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
        }
    }

    public void getPlateChargeHistList(ZalbeNixListener callback) {
        try {
            // The card number read here is discarded, but the lookup still runs first, so its
            // failure stops the history query. The date range and paging values passed to
            // getTransactionHistory are literals, not derived from the current date.
            new JSONObject(api.getCardInfo3().toString()).optString("카드번호");
            callback.onResult(10017, 0, api.getTransactionHistory("20210928", "20211027", "3", "3", false));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10017, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10017, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }

    public void getPlateGiftBoxByType(String type, String category, String categoryDetail, String pageSize, String pageIndex, String sortKey, String searchKey, String sortOrder, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(5900, 0, api.getGiftBoxList(type, category, categoryDetail, pageSize, pageIndex, sortKey, searchKey, sortOrder).toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(5900, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(5900, -1, y_2.h("CE", "CBAPP_02001", "선물 리스트 조회 실패 하였습니다."));
            }
        }
    }

    public void getICTransportData(String param1, String param2, String page, ZalbeNixListener callback) {
        try {
            // When d() differs from "0000000000", d() and g() are rethrown as a ZalbenixException,
            // so the callback gets 10025 with -1 and that exception's message instead of a
            // success.
            f transportInfoOutput = new f(api.queryMonthlyHistory(param1, param2, page));
            if (!transportInfoOutput.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", transportInfoOutput.d(), transportInfoOutput.g());
            }
            // The payload is e() re-serialised as a JSON array; a reply that is not an array
            // throws JSONException and gives the generic 10025 failure.
            callback.onResult(10025, 0, new JSONArray(transportInfoOutput.e()).toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10025, -1, e2.getErrorMessage());
        } catch (Exception e) {
            callback.onResult(10025, -1, y_2.h("CE", "CBAPP_99051", "이즈충전소 IC거래 내역 조회 실패"));
        }
    }

    /*
     * Base for Zalbenix request calls. Each method reports through a ZalbeNixListener with its own
     * request code, 0 on success or a negative status on failure. A NetworkException is reported under
     * 1300 instead, whatever the operation. Methods that first check isTransactorReady return with no
     * callback at all when it is false.
     */

	public void setChargeCardWithSettle2(String cardKey, int chargeAmount, int commissionAmount, String mechantID, String productKey, ZalbeNixListener listener) {
		// cardKey is passed as the settle URL and the card number as null, so no card check runs,
		// and etcData "" makes the charge use the recent transaction data.
		setChargeCardWithSettle2(null, cardKey, chargeAmount, commissionAmount, mechantID, productKey, "", listener);
	}

	/**
	 * Unguarded: registers the lost-card block request with all seven values and reports an empty
	 * payload under 10023.
	 */
	public void setChargeLostCardBLRequest(String zalbenixCardNum, String userID, String birthday, String phoneNumber, String alias, String officeExt, String branchName, ZalbeNixListener listener) {
		try {
			api.registerAccount(zalbenixCardNum, userID, birthday, phoneNumber, alias, officeExt, branchName);
			listener.onResult(10023, 0, "");
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(10023, -1, e.b());
		} catch (Exception e) {
			listener.onResult(10023, -1, y_2.h("CE", "CBAPP_99048", "이즈충전소 분실 및 도난 카드 BL 등록 요청 실패"));
		}
	}

	/**
	 * Reports api.queryCardDetail under 10024, the code the two block-request methods below also
	 * use.
	 */
	public void setChargeLostCardRequestInfo(String zalbenixCardNum, ZalbeNixListener listener) {
		JSONObject responseData = null;
		try {
			responseData = api.queryCardDetail(zalbenixCardNum);
			listener.onResult(10024, 0, responseData.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(10024, -1, e.b());
		} catch (Exception e) {
			listener.onResult(10024, -1, y_2.h("CE", "CBAPP_99049", "이즈충전소 분실 및 도난 카드 정보 조회 실패"));
		}
	}

	public void setChargePhoneWithSettle1(int chargeAmount, int commissionAmount, String chargeNumber, String merchantId, String carrier, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		// Creates a charge reservation with the amounts as decimal strings and their sum, then
		// adds the phone-bill form URL and a params string. The params take four fields of the
		// reply plus carrier and the phone number and carrier type read from context; a missing
		// reply field throws JSONException and gives the generic 3080 failure.
		try {
			jsonobj = api.requestChargeReservation(String.valueOf(chargeAmount), String.valueOf(commissionAmount),
					String.valueOf(chargeAmount + commissionAmount), chargeNumber, merchantId, carrier);

			String actionUrl = Utility.serverUrl.concat(":60009/charg/hectoPhoneBillReq.do");
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&mobChargTrKndCd=" + carrier
					+ "&celno=" + Utility.getPhoneNumber(context)
					+ "&tccMobDvCd=" + Utility.getCarrierType(context)
			);

			listener.onResult(3080, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3080, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3080, -1, y_2.h("CE", "CBAPP_010234", "세틀 폰빌 결제 요청 실패 하였습니다."));
		}
	}

	public void setChargePhoneWithSettle2(String chargeNumber, int chargeAmount, int commissionAmount, String merchantId, String carrier, ZalbeNixListener listener) {
		// chargeNumber becomes the settle URL of the eight-argument overload, which requires its
		// phone-bill scheme prefix; the card number is null and etcData is "".
		setChargePhoneWithSettle2(null, chargeNumber, chargeAmount, commissionAmount, merchantId, carrier, "", listener);
	}

	public void setChargePrepaidCancel(String chargeNumber, int chargeAmount, String merchantId, String macaddress, String approvalCode, String approvalDate, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			// Passes the six values unchanged to api.requestCharge and reports an empty payload
			// under 3075.
			api.requestCharge(chargeNumber, chargeAmount, merchantId, macaddress, approvalCode, approvalDate);
			listener.onResult(3075, 0, "");
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3075, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3075, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
		}
	}

	/**
	 * Reports api.queryCardInfo2 under 10024.
	 */
	public void setChargeRequestBlCancel(String zalbeNixCardNum, ZalbeNixListener listener) {
		JSONObject jsonobj = null;
		try {
			jsonobj = api.queryCardInfo2(zalbeNixCardNum);
			listener.onResult(10024, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(10024, -1, e.b());
		} catch (Exception e) {
			listener.onResult(10024, -1, y_2.h("CE", "CBAPP_99048", "이즈충전소 분실 및 도난 카드 BL 등록 요청 실패"));
		}
	}

	public void setChargeRequestRegBl(String zalbeNixCardNum, String pinNum, ZalbeNixListener listener) {
		try {
			// Changes the card status with the PIN and reports an empty payload under 10024,
			// shared with setChargeLostCardRequestInfo and setChargeRequestBlCancel.
			api.changeCardStatus(zalbeNixCardNum, pinNum);
			listener.onResult(10024, 0, "");
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(10024, -1, e.b());
		} catch (Exception e) {
			listener.onResult(10024, -1, y_2.h("CE", "CBAPP_99048", "이즈충전소 분실 및 도난 카드 BL 등록 요청 실패"));
		}
	}

	public void setChargeWithPayLetter1(int chargeAmount, int commissionAmount, String merchnatID, String payletterKey, String carrier, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			// Opens a charge with the amounts as strings and their sum, then adds a fixed form URL
			// and a params string that repeats payletterKey and carrier; the result is reported
			// under 3078.
			jsonobj = api.requestCharge(String.valueOf(chargeAmount), String.valueOf(commissionAmount),
					String.valueOf(chargeAmount + commissionAmount), Utility.cardNumber,
					Utility.terminalId, merchnatID, carrier, payletterKey);

			String actionUrl = "https://mob.payment.example:60009/charg/payLetter.do";
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&stcoKeyVl=" + payletterKey
					+ "&mobChargTrKndCd=" + carrier
			);

			listener.onResult(3078, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3078, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3078, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
		}
	}

	public void setChargeWithPayLetter2(String temp, String cardKey, int chargeAmount, int commissionAmount, int discount, String payletterKey, String carrier, String phon) {
		setChargeWithPayLetter2(temp, cardKey, chargeAmount, commissionAmount, discount, payletterKey, carrier, phon, "", listener);
	}

	public void setChargeWithPoint(int chargeAmount, int commissionAmount, String host_card, String host_cardpw, String point_type, String mac_id, String couponPin, String serialNo, String tmoneyAuthNo, String tmoneyDealNo, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			// getRecentTransactionData is evaluated as the last argument before chargeCard runs,
			// so its failure aborts the charge; the total is chargeAmount + commissionAmount.
			JSONObject json = api.chargeCard(
					chargeAmount,
					commissionAmount,
					chargeAmount + commissionAmount,
					Utility.cardNumber,
					Utility.terminalId,
					host_card,
					host_cardpw,
					point_type,
					mac_id,
					couponPin,
					serialNo,
					tmoneyAuthNo,
					tmoneyDealNo,
					api.getRecentTransactionData());
			listener.onResult(7041, 0, json.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(7041, -1, e.b());
		} catch (Exception e) {
			listener.onResult(7041, -1, y_2.h("CE", "CBAPP_01081", "포인트로 충전 실패 하였습니다."));
		}
	}

	/**
	 * Completes a mobile-phone charge from the payment result in giftContent: registers it with
	 * api.registerCharge, then requests the offline recharge and reports the resulting balance
	 * under 3002.
	 */
	public void setMobiliansPaymentCharge(String giftContent, String giftTranSeq, int chargeAmount, int commissionAmount, int discountAmount) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			Utility.logDebug(giftContent);
			// The first 14 characters of giftContent are skipped and the rest is URL-decoded as
			// EUC-KR into JSON; a shorter giftContent throws StringIndexOutOfBoundsException and
			// reaches the generic handler.
			String giftJson = URLDecoder.decode(giftContent.substring(14, giftContent.length()), "EUC-KR");
			JSONObject jsonobj = new JSONObject(giftJson);
			Utility.logDebug(jsonobj.toString());
			String resultCode = jsonobj.getString("Resultcd");
			// Any result code other than "0000" is raised as a ZalbenixException. It is then
			// reported under 3002 with status -1, and no charge request is sent.
			if (!"0000".equals(resultCode)) {
				throw new ZalbenixException("CE", "CBAPP_01005", "휴대폰 충전 하기 실패 하였습니다.");
			}
			String merchantId = jsonobj.getString("Mrchid");
			String serviceId = jsonobj.getString("Svcid");
			String phoneNumber = jsonobj.getString("Resultmsg");
			String phoneResNumber = jsonobj.getString("Tradeid");
			String resultCode2 = jsonobj.getString("Mobilid");
			String payLetterKey = jsonobj.has("USERKEY") ? jsonobj.getString("USERKEY") : "";

			String cardKey = getCardKeyByMerchant(giftTranSeq);
			// The amounts are stored in status, count and discountAmount before the charge, so the
			// fields keep them even when a later call fails; the total is status + count, for
			// example 10000 + 300 = 10300.
			this.status = chargeAmount;
			this.count = commissionAmount;
			this.discountAmount = discountAmount;
			// Without a USERKEY the charge is registered with code "00" and zero auto-charge
			// amounts; with one it uses code "03", the USERKEY value, the charge amount and the
			// discount.
			if (TextUtils.isEmpty(payLetterKey)) {
				api.registerCharge(this.status, this.count, this.status + this.count
						, merchantId, serviceId, resultCode, phoneNumber, phoneResNumber, resultCode2
						, "", giftTranSeq, cardKey, "00", 0, 0, Utility.cardNumber, Utility.terminalId);
			} else {
				api.registerCharge(this.status, this.count, this.status + this.count
						, merchantId, serviceId, resultCode, phoneNumber, phoneResNumber, resultCode2
						, payLetterKey, giftTranSeq, cardKey, "03", this.status, this.discountAmount, Utility.cardNumber, Utility.terminalId);
			}
			// The offline recharge runs only after registerCharge succeeded, and its text is
			// reported under "잔액".
			String result = api.requestOfflineRecharge(this.status, this.count, this.status + this.count, Utility.cardNumber, giftTranSeq, Utility.terminalId, phoneResNumber);
			jsonobj = new JSONObject();
			jsonobj.put("잔액", result);
			listener.onResult(3002, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3002, -1, e.b());
		} catch (Exception e) {
			e.printStackTrace();
			listener.onResult(3002, -1, new ZalbenixException("CE", "CBAPP_01005", "휴대폰 충전 하기 실패 하였습니다.(" + e.getMessage() + ")").b());
		}
	}

	public void setParentAgreement(String parentPhone, ZalbeNixListener listener) {
		setParentAgreement(parentPhone, "", listener);
	}

	/**
	 * Registers the agreement list built in mandatory-only mode, so it throws CBAPP_99050 when a
	 * required term is missing from the selected codes.
	 */
	public void setPersonalProvision(String userIdentifyDate, String mCode, String issuingDate, String stplAgmtCardDoiv, String stplAgmtClctAgmtAgreIv, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			// With no card division or "00", an issuingDate that is not eight characters is
			// replaced by a fixed default and mCode is sent as given; a null issuingDate throws
			// NullPointerException here.
			if (TextUtils.isEmpty(stplAgmtCardDoiv) || stplAgmtCardDoiv.equals("00")) {
				if (issuingDate.length() != 8) {
					issuingDate = "19860122";
				}
				String stplAgreementCnts = buildStplAgreement(stplAgmtClctAgmtAgreIv, "Y", true);
				api.registerMember(userIdentifyDate, mCode, "00", stplAgmtCardDoiv, stplAgreementCnts, "2", Utility.terminalId, "1", issuingDate);
				listener.onResult(6000, 0, "약관 등록 성공");
				return;
			}

			// Otherwise mCode is replaced by an age band from the first four characters of
			// issuingDate: under 20 gives "1", each decade up to the seventies one step more, and
			// 80 or over "9", so age 35 gives "3".
			int thisYear = Calendar.getInstance().get(Calendar.YEAR);
			int birthYear = Integer.parseInt(issuingDate.substring(0, 4));
			int age = thisYear - birthYear;
			// age band code: one step per decade from under 20, 9 for 80 and over
			String yearCode;
			if (age < 20) {
				yearCode = "1";
			} else if (age < 30) {
				yearCode = "2";
			} else if (age < 40) {
				yearCode = "3";
			} else if (age < 50) {
				yearCode = "4";
			} else if (age < 60) {
				yearCode = "5";
			} else if (age < 70) {
				yearCode = "6";
			} else if (age < 80) {
				yearCode = "7";
			} else {
				yearCode = "9";
			}
			String customCode = yearCode + "";
			String stplAgreementCnts = buildStplAgreement(stplAgmtClctAgmtAgreIv, "Y", true);
			// Registration and the customer-info update are two calls; the card division and mCode
			// are sent only in the second, together with the phone number from context.
			api.registerMember(userIdentifyDate, customCode, "00", "", stplAgreementCnts, "2", Utility.terminalId, "1", issuingDate);
			api.updateCustomerInfo(stplAgmtCardDoiv, Utility.getPhoneNumber(context), mCode, issuingDate, userIdentifyDate);
			listener.onResult(6000, 0, "약관 등록 성공");
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(6000, -1, e.b());
		} catch (Exception e) {
			listener.onResult(6000, -1, y_2.h("CE", "CBAPP_04009", "약관 동의 등록 실패 하였습니다."));
		}
	}

	public void setPlateChargeBankWithSettle1(int chargeAmount, int commissionAmount, String merchantId, String carrier, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			// Requests an account charge, then adds the bank form URL and params of four reply
			// fields plus carrier, reported under 3073.
			jsonobj = api.requestAccountCharge(Utility.cardNumber, chargeAmount, commissionAmount, chargeAmount + commissionAmount, Utility.terminalId, merchantId);

			String actionUrl = "https://mob.payment.example:60009//charg/settleBankMyAccCtfct.do";
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "?cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&mobChargTrKndCd=" + carrier
			);

			listener.onResult(3073, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3073, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3073, -1, y_2.h("CE", "CBAPP_010228", "세틀 계좌 결제 요청 실패 하였습니다."));
		}
	}

	public void setPlateChargeCardWithSettle1(String merchantId, String cardKey, int chargeAmount, int commissionAmount, String productCode
			, String issuerCode, String QrCode, String carrier, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			// carrier "Y" selects payment type "0" and any other value "1"; the total is the sum
			// of the two amounts.
			String payType = carrier.equals("Y") ? "0" : "1";
			jsonobj = api.requestChargeWithCardKind(merchantId, cardKey, String.valueOf(chargeAmount), String.valueOf(commissionAmount),
					String.valueOf(chargeAmount + commissionAmount), productCode, QrCode, payType, issuerCode);

			String actionUrl = Utility.serverUrl + ":60009/charg/settleBankPgPayReq.do";
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&stcoKeyVl=" + issuerCode
			);

			listener.onResult(3076, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3076, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3076, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
		}
	}

	public void setPlateChargePhoneWithSettle1(String merchantId, String carrier, int chargeAmount, int commissionAmount, String productCode
			, String issuerCode, String QrCode, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			// The QrCode value is sent as mobChargTrKndCd in the params, and the phone number and
			// carrier type are read from context.
			jsonobj = api.requestKeyedCharge(merchantId, carrier, String.valueOf(chargeAmount), String.valueOf(commissionAmount),
					String.valueOf(chargeAmount + commissionAmount), productCode, QrCode, issuerCode);

			String actionUrl = Utility.serverUrl + ":60009/charg/hectoPhoneBillReq.do";
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&mobChargTrKndCd=" + QrCode
					+ "&celno=" + Utility.getPhoneNumber(context)
					+ "&tccMobDvCd=" + Utility.getCarrierType(context)
			);

			listener.onResult(3080, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3080, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3080, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
		}
	}

	public void setPlateChargePrepaidCancel(String spotId, String host_card, int checkNo, String mchtNo, String saleDttm, String chargeAmount, String result, ZalbeNixListener listener) {
		// Only spotId "220" proceeds. The recent-history card must equal host_card and its
		// preNtSam must equal result, with status -8 for the second mismatch, before
		// setChargePrepaidCancel runs with checkNo as the amount. Unguarded and with no network
		// handler, so every exception before that call becomes the generic 3075 failure.
		if ("220".equals(spotId)) {
			JSONObject jsonobj = null;
			try {
				jsonobj = api.loadRecentHistory();

				if (!host_card.equals(jsonobj.getString("카드번호"))) {
					listener.onResult(3075, -1, new ZalbenixException("CE", "CBAPP_01015", "카드번호가 일치하지 않습니다.").b());
				} else if (!result.equals(jsonobj.getString("preNtSam"))) {
					listener.onResult(3075, -8, new ZalbenixException("CE", "CBAPP_01015", "충전 미완료 처리 불가").b());
				} else {
					setChargePrepaidCancel(host_card, checkNo, mchtNo, saleDttm, chargeAmount, "", listener);
				}
			} catch (Exception e) {
				listener.onResult(3075, -1, y_2.h("CE", "CBAPP_01015", "카드정보 확인 실패"));
			}
		} else {
			listener.onResult(3075, -1, y_2.h("CE", "CBAPP_01015", "충전미완료거래가 아닙니다."));
		}
	}

	public void setPlateChargeWithBanking(int chargeAmount, int commissionAmount, String bankCode, String accountNo, String securityCode, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			// Passes empty values for three middle slots and the recent transaction data last; the
			// total is chargeAmount + commissionAmount.
			JSONObject json = api.chargePurse(
					chargeAmount,
					commissionAmount,
					Utility.cardNumber,
					Utility.terminalId,
					bankCode,
					accountNo,
					securityCode,
					"",
					"",
					"",
					chargeAmount + commissionAmount,
					"",
					api.getRecentTransactionData());
			listener.onResult(7040, 0, json.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(7040, -1, e.b());
		} catch (Exception e) {
			listener.onResult(7040, -1, y_2.h("CE", "CBAPP_01076", "계좌 출금 요청 실패 하였습니다."));
		}
	}

	public void setPlateChargeWithPayLetter1(String merchantId, String enc, int chargeAmount, int commissionAmount, String carrier, String payletterKey, String carrier2, ZalbeNixListener listener) {
		// Fills settleNo and etcData of the ten-argument overload with Utility.terminalId and
		// Utility.cardNumber; merchantId becomes cardNo there and carrier becomes merchantId.
		setPlateChargeWithPayLetter1(merchantId, enc, chargeAmount, commissionAmount, carrier, payletterKey, carrier2, Utility.terminalId, Utility.cardNumber, listener);
	}

	public void setPlateChargeWithPoint(int chargeAmount, int commissionAmount, String host_card, String host_cardpw, String point_type, String mac_id, String couponPin, String serialNo, ZalbeNixListener listener) {
		setChargeWithPoint(chargeAmount, commissionAmount, host_card, host_cardpw, point_type, mac_id, couponPin, serialNo, "", "", listener);
	}

	public void setPlateDepositBalanceCharge(String cardNo, int amt, int fee, String payinvoice, String remarks, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		String terminalId = Utility.terminalId;
		String cashcardNo = Utility.cardNumber;
		try {
			// Reports the deposit charge under 3082; unlike the other handlers, both exception
			// types are reported with toString().
			JSONObject json = api.chargeByPg(cardNo, cashcardNo, amt, fee, amt + fee, terminalId, payinvoice, remarks, api.getRecentTransactionData());
			listener.onResult(3082, 0, json.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.toString());
		} catch (ZalbenixException e) {
			listener.onResult(3082, -1, e.toString());
		} catch (Exception e) {
			listener.onResult(3082, -1, y_2.h("CE", "CBAPP_010235", "예치금 충전 요청 실패 하였습니다."));
		}
	}

    /*
     * Base for the Cash Bee request calls. Every method reports through ZalbeNixListener.onResult(code,
     * status, message), with status 0 on success and -1 on failure. A NetworkException is always
     * reported under code 1300, whatever the operation. A ZalbenixException is reported under the
     * operation's own code with ce.b(). Any other exception is reported under the operation's code
     * through y_2.h with a fixed CBAPP code. Failures never propagate to the caller.
     */

    /**
     * 사용자 이메일 주소 등록
     * @param email 사용자 입력 이메일 주소
     * @param listener 결과 응답
     */
    public void setPlateEmlRegister(String email, ZalbeNixListener listener) {
        if(!this.isTransactorReady()) return;

        try {
            String respMsg = this.api.requestEmailVerification(Utility.encryptAes(email));
            listener.onResult(10032, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10032, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10032, -1, y_2.h("CE", "CBAPP_99057",
                    "\uc774\uc990\ucda9\uc804\uc18c \uc0ac\uc6a9\uc790 \uc774\uba54\uc77c \uc8fc\uc18c \ub4f1\ub85d \uc2e4\ud328"));
        }
    }

    /**
     * 주카드 변경 목록 조회
     * @param listener 결과 응답
     */
    public void setPlateMainCardChangeList(String cardNumber, String startDate, String endDate, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            respMsg = this.api.queryDeductionStatus(cardNumber, startDate, endDate).toString();
            listener.onResult(10018, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10018, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10018, -1, y_2.h("CE", "CBAPP_99004",
                    "\ucd5c\uadfc \uad50\ud1b5 \ub0b4\uc5ed \ub370\uc774\ud130 \ud655\uc778 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 별칭 변경
     * @param cardNumber 카드번호
     * @param cardSn 카드 별칭
     * @param listener 결과 응답
     */
    public void setPlateMainCardNmChg(String cardNumber, String cardSn, ZalbeNixListener listener) {
        try {
            String respMsg = this.api.updateCardAlias(cardNumber, cardSn).toString();
            listener.onResult(10013, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10013, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10013, -1, y_2.h("CE", "CBAPP_99004",
                    "\ucd5c\uadfc \uad50\ud1b5 \ub0b4\uc5ed \ub370\uc774\ud130 \ud655\uc778 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 주카드 등록 / 삭제
     * @param cardNumber 카드번호
     * @param UnRegDel 등록 / 삭제 구분값
     * @param listener 결과 응답
     */
    public void setPlateMainCardRegDel(String cardNumber, String UnRegDel, ZalbeNixListener listener) {
        try {
            String respMsg = this.api.getMainEvent(cardNumber, UnRegDel).toString();
            listener.onResult(10013, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10013, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10013, -1, y_2.h("CE", "CBAPP_99004",
                    "\ucd5c\uadfc \uad50\ud1b5 \ub0b4\uc5ed \ub370\uc774\ud130 \ud655\uc778 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 구매 실패 보상 요청
     * @param cardNumber 카드번호
     * @param detailList 상세정보
     * @param listener 결과 응답
     */
    public void setPlatePurchaseFailReward(String cardNumber, JSONArray detailList, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            respMsg = this.api.uploadTripHistory(cardNumber, detailList).toString();
            listener.onResult(10022, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10022, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10022, -1, y_2.h("CE", "CBAPP_010228",
                    "\uc138\ud2c0 \uacc4\uc88c \uacb0\uc81c \uc694\uccad \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 환급
     * @param saleAmount 매출 금액
     * @param feeAmount 수수료 금액 (환급 금액 = 매출 금액 - 수수료 금액)
     * @param listener 결과 응답
     */
    public void setPlateRefund(String cardNo, String orderNo, String saleDate, String paymentTxId,
                               String merchantNo, String refundMemo, String refundType, int saleAmount,
                               int feeAmount, ZalbeNixListener listener) {
        if(!this.isTransactorReady()) return;

        // refundAmount is computed before the call as saleAmount - feeAmount, for example 10000 -
        // 500 = 9500, and sent with both inputs as decimal strings; a fee larger than the sale
        // gives a negative value, sent as is.
        int refundAmount = saleAmount - feeAmount;
        try {
            String respMsg = this.api.refund(cardNo, orderNo, saleDate, String.valueOf(saleAmount),
                    String.valueOf(feeAmount), String.valueOf(refundAmount), refundType, paymentTxId,
                    merchantNo, "Y", refundMemo).toString();
            listener.onResult(5001, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(5001, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(5001, -1, y_2.h("CE", "CBAPP_03001",
                    "\uc774\uc990 \uce74\ub4dc \ud658\uae09 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
            e.printStackTrace();
        }
    }

    /**
     * 소득공제 등록 / 해지
     * @param listener 결과 응답
     */
    public void setPlateRegisterTaxSave(String cardNumber, String phone, String email,
                                        String address, String addressDetail, String zipCode,
                                        ZalbeNixListener listener) {
        try {
            String respMsg = "";
            // zipCode is sent first and cardNumber second; the last value is "" in this form.
            respMsg = this.api.registerTaxDeduction(zipCode, cardNumber, phone, email,
                    address, addressDetail, "").toString();
            listener.onResult(6017, 0, respMsg);
        } catch(NetworkException ne) {
            ne.printStackTrace();
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            ce.printStackTrace();
            listener.onResult(6017, -1, ce.b());
        } catch(Exception e) {
            e.printStackTrace();
            listener.onResult(6017, -1, new ZalbenixException("CE", "CBAPP_04006",
                    "\uc18c\ub4dd\uacf5\uc81c \ub4f1\ub85d / \ud574\uc9c0 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.").b());
        }
    }

    /**
     * 후불 사용 해지
     * @param listener 결과 응답
     */
    public void setPostpaidRelease(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;

        try {
            // Reads the user info; only when d() is "0000000000" and dpmCrdRegYn is "Y" does it
            // release the postpaid card with api.executePayment("8", merchant number, card-company
            // key). A card not registered and a failed lookup are reported under 4004 with two
            // different codes, CBAPP_01080 and CBAPP_01078.
            String respON = api.getUserInfo(Utility.terminalId);
            f userinfoRes = new f(respON);

            if (userinfoRes.d().equals("0000000000")) {
                JSONObject msg = new JSONObject(userinfoRes.e());

                if("Y".equals(msg.getString("dpmCrdRegYn"))) {

                    String dpmMchtNo = msg.getString("dpmMchtNo");
                    String dpmCdcoKeyVl = msg.getString("dpmCdcoKeyVl");

                    api.executePayment("8", dpmMchtNo, dpmCdcoKeyVl);
                    listener.onResult(4004, 0, "\ud6c4\ubd88 \ud574\uc9c0 \uc131\uacf5");
                } else {
                    listener.onResult(4004, -1, new ZalbenixException("CE", "CBAPP_01080",
                            "\ud6c4\ubd88 \ub4f1\ub85d \uc0c1\ud0dc\uac00 \uc544\ub2d9\ub2c8\ub2e4.").b());
                }
            } else {
                listener.onResult(4004, -1, new ZalbenixException("CE", "CBAPP_01078",
                        "\ud6c4\ubd88\ub4f1\ub85d\uce74\ub4dc \uc870\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.").b());
            }
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(4004, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(4004, -1, y_2.h("CE", "CBAPP_02005",
                    "\ud6c4\ubd88 \uc0ac\uc6a9 \ud574\uc9c0 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 환불 (마지막 인자 "N" 고정)
     */
    public void setRefund(String cardNo, String totalEmoneyBalance, String refundEmoneyKey,
                          String refundEmoneyValue, String refundAskPrice, String refundMemo, String refundDepositProcessStatus) {
        // Adds "N" as salesCnYn, so the prepaid-type check in setRefund always runs.
        this.setRefund(cardNo, totalEmoneyBalance, refundEmoneyKey, refundEmoneyValue, refundAskPrice, refundMemo, refundDepositProcessStatus, "N");
    }

    /**
     * 선/후불 결제 방식 등록
     * @param paymentType 결제 방식
     * @param listener 결과 응답
     */
    public void setRegisterPaymentType(String paymentType, ZalbeNixListener listener) {
        if(!isTransactorReady()) return;

        try {
            api.changePaymentType(paymentType);
            // The payment type is saved to preferences only after the server accepted it, so a
            // failed change leaves the stored value as it was.
            Utility.savePreference(context, "payType", paymentType);
            listener.onResult(3013, 0, "\uc120/\ud6c4\ubd88 \uc804\ud658 \uc131\uacf5");
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(3013, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(3013, -1, y_2.h("CE", "CBAPP_01011",
                    "\uc120/\ud6c4\ubd88 \ub4f1\ub85d \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 약관 재동의
     * @param inputNo 사용자 입력 번호
     * @param listener 결과 응답
     */
    public void setTermsAgreeRegSelect(String inputNo, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            // Reports the agreement renewal reply under 9500, the code getPlateProvSelecReg also
            // uses.
            respMsg = this.api.renewAgreement(inputNo);
            listener.onResult(9500, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(9500, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(9500, -1, y_2.h("CE", "CBAPP_04010",
                    "\uc57d\uad00 \uc7ac\ub3d9\uc758 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 고객 정보 수정
     * @param listener 결과 응답
     */
    public void setUserChangeInfo(String userName, String phoneNumber, String email, String carrier,
                                  String birthDate, ZalbeNixListener listener) {
        try {
            // The api call takes the values in a different order from the parameters: birthDate
            // goes second and email last.
            this.api.updateCustomerInfo(userName, birthDate, phoneNumber, carrier, email);
            listener.onResult(10008, 0, "");
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10008, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10008, -1, y_2.h("CE", "CBAPP_04009",
                    "\uc57d\uad00 \ub3d9\uc758 \ub4f1\ub85d \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 회원 탈퇴 / 탈퇴 철회
     * @param leaveType "1" 이면 탈퇴, 그 외에는 탈퇴 철회
     * @param listener 결과 응답
     */
    public void unRegMember(String leaveType, ZalbeNixListener listener) {
        if(!this.isTransactorReady()) {
            return;
        }
        try {
            // Leave type "1" runs the full withdrawal; any other value cancels it with a single
            // leaveService call.
            if("1".equals(leaveType)) {
                String respON = this.api.getUserInfo(Utility.terminalId);
                f userRes = new f(respON);
                // Only the exact "0000000000" value from d() lets withdrawal continue. Anything
                // else becomes a ZalbenixException and is reported under 1204.
                if(!userRes.d().equals("0000000000")) {
                    throw new ZalbenixException("CE", "CBAPP_990101",
                            "\ud68c\uc6d0 \ud0c8\ud1f4/\ucca0\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
                }
                JSONObject userMsg = new JSONObject(userRes.e());
                String dpmCrdRegYn = userMsg.getString("dpmCrdRegYn");
                String autoChargStgupYn = userMsg.getString("autoChargStgupYn");
                // 후불 또는 자동충전 등록이 있으면 먼저 해지
                if("Y".equals(dpmCrdRegYn)) {
                    // Only one release runs: a postpaid card through executePayment, or, only when
                    // there is none, an auto-charge setting through registerAutoCharge.
                    String dpmMchtNo = userMsg.getString("dpmMchtNo");
                    String dpmCdcoKeyVl = userMsg.getString("dpmCdcoKeyVl");
                    api.executePayment("8", dpmMchtNo, dpmCdcoKeyVl);
                } else if("Y".equals(autoChargStgupYn)) {
                    String autoChargMchtNo = userMsg.getString("autoChargMchtNo");
                    String autoChargCdcoKeyVl = userMsg.getString("autoChargCdcoKeyVl");
                    api.registerAutoCharge(Utility.terminalId, autoChargMchtNo, autoChargCdcoKeyVl);
                }
                // The card history is reset before the gift, transfer and balance checks, so it
                // has already happened when one of those checks stops the withdrawal.
                this.api.resetCardHistory(Utility.terminalId);
                // Pending gifts stop the withdrawal with status 5100; otherwise leaveService("2",
                // "") is called and a "Y" usimBamTrmsExscYn stops it with 5102. These statuses are
                // positive, unlike the -1 failures.
                if("Y".equals(userMsg.getString("giftRcvYn"))) {
                    listener.onResult(1204, 5100, "\uc120\ubb3c \uc218\uc2e0 \ud6c4 \uc9c4\ud589.");
                } else if("Y".equals(this.api.leaveService("2", "").getString("usimBamTrmsExscYn"))) {
                    listener.onResult(1204, 5102,
                            "\uc720\uc2ec\uc794\uc561\uc774\uc804 \ubc1b\uae30 \ud6c4 \uc9c4\ud589.");
                } else {
                    int balance = this.api.getBalance();
                    // A negative balance is raised as CBAPP_99999. A balance of 500 is then passed
                    // to leaveService and reported as 0, while 501 returns 5101 so the balance is
                    // refunded first.
                    if(balance < 0) {
                        throw new ZalbenixException("CE", "CBAPP_99999",
                                "\uc794\uc561 \uc870\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
                    }
                    // 잔액이 500 이하일 때만 바로 탈퇴, 그 외에는 환불 후 진행
                    if(balance <= 500) {
                        this.api.leaveService(leaveType, String.valueOf(balance));
                        listener.onResult(1204, 0, "\ud68c\uc6d0 \ud0c8\ud1f4 \uc644\ub8cc.");
                    } else {
                        listener.onResult(1204, 5101, "\uc794\uc561 \ud658\ubd88 \ud6c4 \uc9c4\ud589.");
                    }
                }
            } else {
                this.api.leaveService(leaveType, "");
                listener.onResult(1204, 0, "\ud68c\uc6d0 \ud0c8\ud1f4 \ucca0\ud68c \uc644\ub8cc.");
            }
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(1204, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(1204, -1, y_2.h("CE", "CBAPP_050900",
                    "\ud68c\uc6d0 \ud0c8\ud1f4/\ucca0\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 미완료 거래 상태 갱신
     * @param listener 결과 응답
     */
    public void updateIncompleteStatus(String cardMsg, String inred, ZalbeNixListener listener) {
        try {
            String respMsg = "";

            // Passes both values to api.queryPreviousSam and reports its text under 6029.
            respMsg = this.api.queryPreviousSam(cardMsg, inred);

            listener.onResult(6029, 0, respMsg);

        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(6029, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(6029, -1, y_2.h("CE", "CBAPP_990804",
                    "\ubbf8\uc644\ub8cc \uac70\ub798 \ub0b4\uc5ed \uc870\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 확장정보 조회
     * @param cardNumber 카드번호
     * @param listener 결과 응답
     */
    public void getPlateCardExInfo(String cardNumber, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            respMsg = this.api.queryCardInfo3(cardNumber).toString();
            listener.onResult(10016, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10016, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10016, -1, y_2.h("CE", "CBAPP_99004",
                    "\ucd5c\uadfc \uad50\ud1b5 \ub0b4\uc5ed \ub370\uc774\ud130 \ud655\uc778 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    public void getPlateFeeInfo(String cardNumber) {
        this.getPlateFeeInfo(cardNumber, this.listener);
    }

    /**
     * 약관 동의 등록
     * @param listener 결과 응답
     */
    public void getPlateProvisionReg(String phone, String carrier, String allYn, String funcId, String sndInfYn,
                                     String pntNfYn, String tmLmtFromDt, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            // phone goes first and Utility.terminalId second; the remaining values follow in
            // order.
            respMsg = this.api.updateMarketingConsent(phone, Utility.terminalId, carrier, allYn, funcId,
                    sndInfYn, pntNfYn, tmLmtFromDt);
            listener.onResult(10007, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10007, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10007, -1, y_2.h("CE", "CBAPP_04009",
                    "\uc57d\uad00 \ub3d9\uc758 \ub4f1\ub85d \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 최근 이용내역 조회
     * @param cardNumber 카드번호 (null 이 아니면 현재 카드번호와 일치해야 함)
     * @param listener 결과 응답
     */
    public void getPlateRecentUsingList(String cardNumber, ZalbeNixListener listener) {
        if(!this.isTransactorReady()) {
            return;
        }

        try {
            // A null cardNumber skips the check; any other value must equal api.getCardNo() or the
            // call fails with CBAPP_98001 under 2000. The history is fetched with false here,
            // while getRecentUsingList passes true.
            if(cardNumber != null && !cardNumber.equals(this.api.getCardNo())) {
                throw new ZalbenixException("CE", "CBAPP_98001",
                        "\uce74\ub4dc\ubc88\ud638\uac00 \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
            }
            String respMsg = "";
            respMsg = this.api.getRecentHistory(false).toString();
            listener.onResult(2000, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(2000, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(2000, -1, y_2.h("CE", "CBAPP_98002",
                    "\ucd5c\uadfc \uc0ac\uc6a9\ub0b4\uc5ed \uc870\ud68c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    public void requestSignupInZalbenix(String userName, String phoneNumber, String birthDate, String gender,
                                       ZalbeNixListener listener) {
        // Adds isOutCard true, so card-type changes from this path use api.changeCardType2.
        this.requestSignupInZalbenix(userName, phoneNumber, birthDate, gender, true, listener);
    }

    /**
     * 카드 충전 결제
     * @param chargeAmount 충전금액
     * @param commissionFee 수수료
     * @param saveFlag 카드저장 구분값(Y)
     * @param linkType 결제 연동 방식 (1, 2, 3)
     */
    public void setCardPayment(int chargeAmount, int commissionFee, String cardKey, String buyerName,
                               String buyerPhone, String buyerEmail, String productName, String orderNo,
                               String returnUrl, String saveFlag, int linkType, String extraInfo,
                               String paymentTxId) {
        if(!isTransactorReady()) return;

        try {
            String saveCode;
            // saveFlag "Y" becomes save code "0", anything else "1"; a null saveFlag throws
            // NullPointerException and gives the generic 3070 failure.
            if(saveFlag.equals("Y")) {
                saveCode = "0";
            } else {
                saveCode = "1";
            }
            String respMsg;
            // linkType chooses among three charge calls with the same total, chargeAmount +
            // commissionFee; any other value is rejected with CBAPP_01015. Only the second call
            // also receives "Y" or "N" derived from the save code.
            if(linkType == 1) {
                respMsg = api.chargeCreditCard(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        0, 0, Utility.cardNumber, Utility.terminalId, orderNo, "00", paymentTxId, saveCode,
                        cardKey, buyerName, buyerPhone, buyerEmail, "", "", productName, "", extraInfo, returnUrl);
            } else if(linkType == 2) {
                respMsg = api.chargeWithCard(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        Utility.cardNumber, Utility.terminalId, orderNo, paymentTxId, "00", 0, 0, saveCode,
                        cardKey, buyerEmail, buyerName, buyerPhone, saveCode.equals("0") ? "Y" : "N",
                        returnUrl, extraInfo);
            } else if(linkType == 3) {
                respMsg = api.chargeByCard(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        Utility.cardNumber, Utility.terminalId, orderNo, cardKey, buyerName, buyerPhone,
                        buyerEmail, productName, "", extraInfo, paymentTxId, returnUrl, saveCode);
            } else {
                throw new ZalbenixException("CE", "CBAPP_01015",
                        "\uacb0\uc81c \uc5f0\ub3d9\ubc29\uc2dd\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694.");
            }

            // The result goes to the listener field; this method takes no listener of its own.
            this.listener.onResult(3070, 0, respMsg);
        } catch(NetworkException ne) {
            this.listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            this.listener.onResult(3070, -1, ce.b());
        } catch(Exception e) {
            this.listener.onResult(3070, -1, y_2.h("CE", "CBAPP_01015",
                    "\uce74\ub4dc \uacb0\uc81c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 자동충전 결제
     * @param chargeAmount 자동 충전금액
     * @param commissionFee 자동충전 수수료
     * @param cardKey 카드키
     * @param phone 전화번호
     */
    public void setCardPaymentAutoCharge(int chargeAmount, int commissionFee, String cardKey, String phone) {
        if(!this.isTransactorReady()) {
            return;
        }

        try {
            // Registers the auto charge with the amounts and their sum, cardKey and phone,
            // reported under 3070 like the card payments.
            String respMsg = api.registerAutoCharge(chargeAmount, commissionFee,
                    chargeAmount + commissionFee, Utility.cardNumber, cardKey, phone, Utility.terminalId);
            this.listener.onResult(3070, 0, respMsg);
        } catch(NetworkException ne) {
            this.listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            this.listener.onResult(3070, -1, ce.b());
        } catch(Exception e) {
            this.listener.onResult(3070, -1, y_2.h("CE", "CBAPP_01015",
                    "\uce74\ub4dc \uacb0\uc81c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 충전 (자동충전설정+충전)
     * 기존 자동충전 설정이 있으면 먼저 해지한 뒤 결제한다.
     * @param chargeAmount 충전금액
     * @param commissionFee 수수료
     * @param autoChargeStandardAmount 자동충전 기준금액
     * @param saveFlag 카드저장 구분값(Y)
     * @param linkType 결제 연동 방식 (1, 2)
     */
    public void setCardPaymentAutoChargeSet(int chargeAmount, int commissionFee, int autoChargeStandardAmount,
                                            String cardKey, String buyerName, String buyerPhone, String buyerEmail,
                                            String productName, String orderNo, String returnUrl, String saveFlag,
                                            int linkType, String extraInfo, String paymentTxId) {
        if(!this.isTransactorReady()) {
            return;
        }

        try {
            // Any existing auto-charge setting is released first with the same call
            // setAutoChargeRelease makes, and this method does not restore it if the payment then
            // fails.
            String autoChargeInfo = this.api.getCardSettingsJson(Utility.terminalId);
            JSONObject autoChargeMsg = new JSONObject(autoChargeInfo);
            if("Y".equals(autoChargeMsg.getString("\uc790\ub3d9\ucda9\uc804\uc124\uc815\uc5ec\ubd80"))) {
                String mchtNo = autoChargeMsg.getString("\uc790\ub3d9\ucda9\uc804\uac00\ub9f9\uc810\ubc88\ud638");
                String cdcoKeyVl = autoChargeMsg.getString("\uc790\ub3d9\ucda9\uc804\uce74\ub4dc\uc0ac\ud0a4\uac12");
                this.api.registerAutoCharge(Utility.terminalId, mchtNo, cdcoKeyVl);
            }
            String saveCode;
            if(saveFlag.equals("Y")) {
                saveCode = "0";
            } else {
                saveCode = "1";
            }
            String respMsg;
            // Only link types 1 and 2 are handled here; both send code "03" with chargeAmount and
            // autoChargeStandardAmount as the auto-charge values.
            if(linkType == 1) {
                respMsg = this.api.chargeCreditCard(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        chargeAmount, autoChargeStandardAmount, Utility.cardNumber, Utility.terminalId, orderNo,
                        "03", paymentTxId, saveCode, cardKey, buyerName, buyerPhone, buyerEmail, "", "",
                        productName, "", extraInfo, returnUrl);
            } else if(linkType == 2) {
                respMsg = this.api.chargeWithCard(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        Utility.cardNumber, Utility.terminalId, orderNo, paymentTxId, "03", chargeAmount,
                        autoChargeStandardAmount, saveCode, cardKey, buyerEmail, buyerName, buyerPhone,
                        saveCode.equals("0") ? "Y" : "N", returnUrl, extraInfo);
            } else {
                throw new ZalbenixException("CE", "CBAPP_01015",
                        "\uacb0\uc81c \uc5f0\ub3d9\ubc29\uc2dd\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694.");
            }
            this.listener.onResult(3070, 0, respMsg);
        } catch(NetworkException ne) {
            this.listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            this.listener.onResult(3070, -1, ce.b());
        } catch(Exception e) {
            this.listener.onResult(3070, -1, y_2.h("CE", "CBAPP_01015",
                    "\uce74\ub4dc \uacb0\uc81c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }


    public void setCardPaymentOtc(
            int purchaseCost,
            int suppliedCost,
            String mchtNo,
            String mchtName,
            String productInfo,
            String tmnlYn,
            int requestType,
            String cardId
    ) {
        if(! isTransactorReady()) {
            return;
        }

        try {
            String registration = "";
            // tmnlYn "Y" becomes registration "0", anything else "1".
            if("Y".equals(tmnlYn)) {
                registration = "0";
            } else {
                registration = "1";
            }

            String encData = null;
            // requestType 1 uses chargeCreditCard with code "00" and zero auto-charge values, 3
            // uses chargeByCard; other values are rejected with CBAPP_01015 under 3005.
            if( requestType == 1 ) {
                encData = api.chargeCreditCard(purchaseCost, suppliedCost, purchaseCost + suppliedCost, 0, 0, Utility.cardNumber, Utility.terminalId, productInfo,
                        "00", cardId, registration, "", "", "", "", "", "", "", mchtNo, mchtName, "N");
            } else if( requestType == 3 ) {
                encData = api.chargeByCard(purchaseCost, suppliedCost, purchaseCost + suppliedCost, Utility.cardNumber, Utility.terminalId, productInfo,
                        "", "", "", "", "", mchtNo, mchtName, cardId, "", registration);
            } else {
                throw new ZalbenixException("CE", "CBAPP_01015", "결제 연동방식을 확인해 주세요.");
            }

            listener.onResult(3005, 0, encData);
        } catch(NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch(ZalbenixException e) {
            listener.onResult(3005, -1, e.getErrorJson());
        } catch(Exception e) {
            listener.onResult(3005, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }


    public void setCardPaymentOtcAutoCharge(
            int purchaseCost,
            int suppliedCost,
            String mchtNo,
            String mchtName
    ) {
        if(! isTransactorReady()) {
            return;
        }

        try {
            // Charges through api.chargeEasyCard with the total purchaseCost + suppliedCost and
            // reports the text under 3005.
            String KSCCDTRST = api.chargeEasyCard(purchaseCost, suppliedCost, purchaseCost + suppliedCost, Utility.cardNumber, mchtNo, mchtName, Utility.terminalId);

            listener.onResult(3005, 0, KSCCDTRST);
        } catch(NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch(ZalbenixException e) {
            listener.onResult(3005, -1, e.getErrorJson());
        } catch(Exception e) {
            listener.onResult(3005, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }
    
    public void setCardPaymentOtcAutoChargeSet(
            int purchaseCost,
            int suppliedCost,
            int priTyp,
            String mchtNo,
            String mchtName,
            String productInfo,
            String tmnlYn,
            String cardId
    ) {
        if(! isTransactorReady()) {
            return;
        }

        try {
        	// The existing auto-charge setting is released before the new charge, which uses code
        	// "03" with purchaseCost and priTyp as the auto-charge values.
        	String serachData = api.getCardSettingsJson(Utility.terminalId);
        	JSONObject serach = new JSONObject(serachData);
        	String serachYn = serach.getString("자동충전설정여부");
        	if("Y".equals(serachYn)) {
        		String serachMchtNo = serach.getString("자동충전가맹점번호");
        		String serachKeyValue = serach.getString("자동충전카드사키값");
        		api.registerAutoCharge(Utility.terminalId, serachMchtNo, serachKeyValue);
        	}
        	
            String encData = null;
        	
        	String registration = "";
        	if("Y".equals(tmnlYn)) {
        		registration = "0";
        	} else {
        		registration = "1";
        	}
        	
        	encData = api.chargeCreditCard(purchaseCost, suppliedCost, purchaseCost + suppliedCost, purchaseCost, priTyp, Utility.cardNumber, Utility.terminalId, productInfo, 
        			"03", cardId, registration, "", "", "", "", "", "", "", mchtNo, mchtName, "N");
            
            listener.onResult(3005, 0, encData);
        } catch(NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch(ZalbenixException e) {
            listener.onResult(3005, -1, e.getErrorJson());
        } catch(Exception e) {
            listener.onResult(3005, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    public void setChargeCardWithSettle2(
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData,
            ZalbeNixListener listener
    ) {
        setChargeCardWithSettle2(null, settleUrl, chargeAmount, paymentAmount, merchantId, oid, etcData, listener);
    }

    public void setChargeCardWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData
    ) {
        setChargeCardWithSettle2(cardNo, settleUrl, chargeAmount, paymentAmount, merchantId, oid, etcData, listener);
    }

    /**
     * 세틀뱅크 카드 결제 충전
     *
     * @param cardNo 카드번호 (null 이면 확인하지 않음)
     * @param settleUrl 전용 페이지 요청 후 입력 된 정보를 포함 한 URL
     * @param chargeAmount 충전 금액
     * @param paymentAmount 결제 금액
     * @param merchantId 가맹점번호
     * @param oid 주문번호
     * @param etcData 비어 있으면 최근 거래 데이터를 사용
     * @param listener Result Callback
     */
    public void setChargeCardWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            String url = "";
            // The two scheme prefixes are 21 and 20 characters long, so substring keeps exactly
            // the JSON after them; any other scheme leaves url empty and is rejected.
            if (settleUrl.startsWith("settlebankpgsttrst://")) {
                url = settleUrl.substring(21, settleUrl.length());
            } else if (settleUrl.startsWith("settlebankauthrst://")) {
                url = settleUrl.substring(20, settleUrl.length());
            }

            // url이 없을 경우
            if (TextUtils.isEmpty(url)) {
                throw new ZalbenixException("CE", "CBAPP_01015", "세틀뱅크 연동 정보가 없습니다.");
            }

            JSONObject object = new JSONObject(url);
            String rspCd = object.getString("rspCd");

            // Both "0000000000" and "0" count as success; any other code is raised with the
            // server's rspMsg, URL-decoded as UTF-8.
            if (!rspCd.equals("0000000000") && !rspCd.equals("0"))
                throw new ZalbenixException("CE", "CBAPP_01015", URLDecoder.decode(object.getString("rspMsg"), "UTF-8"));

            // 카드 번호 체크
            if (cardNo != null && !cardNo.equals(api.getCardNo())) {
                throw new ZalbenixException("CE", "CBAPP_98123", "카드번호가 일치하지 않습니다.");
            }
            
            String chargMobTrNo = object.getString("chargMobTrNo");

            // An empty etcData is replaced by the recent transaction data before the charge, which
            // is reported under 3077.
            if (TextUtils.isEmpty(etcData))
                etcData = api.getRecentTransactionData();

            listener.onResult(3077, 0
                    , api.chargeWithSettle(chargeAmount, paymentAmount, chargeAmount + paymentAmount, Utility.cardNumber, merchantId
                            , chargMobTrNo, oid, etcData)
                            .toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3077, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3077, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    public void setChargeBankWithSettle2(
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String payType,
            String merchantId,
            String etcData,
            ZalbeNixListener listener
    ) {
        setChargeBankWithSettle2(null, settleUrl, chargeAmount, paymentAmount, extraAmount, payType, merchantId, etcData, listener);
    }

    public void setChargeBankWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String payType,
            String merchantId,
            String etcData
    ) {
        setChargeBankWithSettle2(cardNo, settleUrl, chargeAmount, paymentAmount, extraAmount, payType, merchantId, etcData, listener);
    }

    // 세틀뱅크 계좌 결제 충전
    public void setChargeBankWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String payType,
            String merchantId,
            String etcData,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            String rspMsg = "";
            String url;
            if (settleUrl.startsWith("settlebankpgsttrst://")) {
                url = settleUrl.substring(21, settleUrl.length());
            } else if (settleUrl.startsWith("settlebankauthrst://")) {
                url = settleUrl.substring(20, settleUrl.length());
            } else {
                url = "";
            }

            // url이 없을 경우
            if (TextUtils.isEmpty(url)) {
                throw new ZalbenixException("CE", "CBAPP_010212", "결제 데이터가 누락되었습니다.");
            }

            JSONObject object = new JSONObject(url);
            String cmprgRspCd = object.getString("cmprgRspCd");

            // The failure text comes from cmprgRspMsg, else rspMsg, else stays "", and is
            // URL-decoded before being raised as CBAPP_010212.
            if (!cmprgRspCd.equals("0000000000") && !cmprgRspCd.equals("0")) {
                if (object.has("cmprgRspMsg")) {
                    rspMsg = object.getString("cmprgRspMsg");
                } else if (object.has("rspMsg")) {
                    rspMsg = object.getString("rspMsg");
                }
                throw new ZalbenixException("CE", "CBAPP_010212", URLDecoder.decode(rspMsg, "UTF-8"));
            }

            // 카드 번호 체크
            if (cardNo != null && !cardNo.equals(api.getCardNo())) {
                throw new ZalbenixException("CE", "CBAPP_98123", "카드번호가 일치하지 않습니다.");
            }

            String cmprgTrAprno = object.getString("cmprgTrAprno");
            String chargMobTrNo = object.getString("chargMobTrNo");
            // payType "03" marks an auto charge and is sent as autoYn "Y"; chargeAmount and
            // extraAmount are also sent as decimal strings.
            String autoYn = "03".equals(payType) ? "Y" : "N";

            if (TextUtils.isEmpty(etcData))
                etcData = api.getRecentTransactionData();

            listener.onResult(3074, 0
                    , api.chargeWithSettle(chargeAmount, paymentAmount, Utility.cardNumber, merchantId
                            , payType, cmprgTrAprno, chargMobTrNo, cmprgRspCd, autoYn, String.valueOf(chargeAmount), chargeAmount + paymentAmount, String.valueOf(extraAmount), etcData)
                            .toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3074, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3074, -1, y_2.h("CE", "CBAPP_010212", "세틀 계좌 결제 충전 실패 하였습니다."));
        }
    }

    // 페이레터 충전
    public void setChargeWithPayLetter2(
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String merchantId,
            String oid,
            String data,
            ZalbeNixListener listener
    ) {
        // Passes a null card number and an empty etcData, so the payment result is checked but the
        // card number is not.
        setChargeWithPayLetter2(null, settleUrl, chargeAmount, paymentAmount, extraAmount, merchantId, oid, data, "", listener);
    }

    public void setPlateChargeWithPayLetter1(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String chnlDsCd,
            String settleNo,
            String etcData
    ) {
        setPlateChargeWithPayLetter1(cardNo, settleUrl, chargeAmount, paymentAmount, merchantId, oid, chnlDsCd, settleNo, etcData, listener);
    }

    // 플레이트 충전
    public void setPlateChargeWithPayLetter1(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String chnlDsCd,
            String settleNo,
            String etcData,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            if (false) {
                throw (NetworkException) null;
            }
            // The JSON reply gets a fixed form URL and a params string of four of its fields plus
            // oid and chnlDsCd; a missing reply field throws JSONException and gives the generic
            // 3078 failure.
            JSONObject object = api.requestChargeByMeans(cardNo, settleUrl, String.valueOf(chargeAmount), String.valueOf(paymentAmount), String.valueOf(chargeAmount + paymentAmount), etcData, settleNo, merchantId, chnlDsCd, oid);
            object.put("url", Utility.serverUrl.concat(":60009/charg/payLetter.do"));

            StringBuilder params = new StringBuilder();

            params.append("cshbCrdno=");
            params.append(object.getString("cshbCrdno"));
            params.append("&");

            params.append("mchtNo=");
            params.append(object.getString("mchtNo"));
            params.append("&");

            params.append("chargMobTrNo=");
            params.append(object.getString("chargMobTrNo"));
            params.append("&");

            params.append("chargSttAmt=");
            params.append(object.getString("chargSttAmt"));
            params.append("&");

            params.append("stcoKeyVl=");
            params.append(oid);
            params.append("&");

            params.append("mobChargTrKndCd=");
            params.append(chnlDsCd);

            object.put("params", params.toString());
            listener.onResult(3078, 0, object.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3078, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3078, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    /**
     * 충전 요청
     */
    public void setChargeWithPayLetter2(
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String merchantId,
            String oid,
            String data,
            String etcData,
            ZalbeNixListener listener
    ) {
        setChargeWithPayLetter2(null, settleUrl, chargeAmount, paymentAmount, extraAmount, merchantId, oid, data, etcData, listener);
    }


    public void setParentAgreement(
            String perentName,
            String parentId,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
        	
        	if(false) {
        		throw (NetworkException) null;
        	}
             // Registers the guardian consent with both values and reports a fixed text under
             // 5009.
             api.registerAgeUnder14Consent(perentName,  parentId);
            listener.onResult(5009, 0, "보호자 동의 완료");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5009, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(5009, -1, y_2.h("CE", "CBAPP_050250", "보호자 동의 실패하였습니다."));
        }
    }

    /**
     * This method does not check isTransactorReady. Every exception, including the rspCd failure
     * thrown below, is reported to the listener under 3011.
     */
    public void setAutoFillRegister(
            String data,
            String cardId,
            String cardKey

    ) {
        try {
            String url = "";
            // Only one scheme prefix, 23 characters long, is accepted; the JSON after it must
            // report rspCd "0000000000" or "0".
            if (data.startsWith("hectophonebillsttrst://")) {
                url = data.substring(23, data.length());
            }

            // url이 없을 경우
            if (TextUtils.isEmpty(url)) {
                throw new ZalbenixException("CE", "CBAPP_01015", "결제 연동 정보가 없습니다.");
            }

            JSONObject object = new JSONObject(url);
            String rspCd = object.getString("rspCd");

            if (rspCd.equals("0000000000") || rspCd.equals("0")) {
                // The card token and BIN from the reply are RSA-encrypted with the key from
                // api.getMenuList and handed with pubNum to registerPostpaidCard, which reports
                // 3011 itself.
                String cardToken = object.getString("pybcCardTknNo");
                String crdBinNo = object.getString("cardBinNo");

                JSONObject object2 = api.getMenuList(Utility.terminalId);
                String pubNo = object2.getString("pubNum");

                String modul = object2.getString("modulus");
                String expon = object2.getString("exponent");
                PublicKey publicKey = Utility.createRsaPublicKey(modul, expon);

                crdBinNo = Utility.encryptRsa(crdBinNo, publicKey);
                cardToken = Utility.encryptRsa(cardToken, publicKey);

                String cardType = "";
                String payInfo = "";
                // By position, crdBinNo lands in goodsCode, cardId in birthDate, cardKey in telNo,
                // cardToken in address2 and pubNo in pubKey; a non-empty pubNo makes
                // registerPostpaidCard skip its own key fetch, and "30000" sets
                // Utility.timeoutMillis.
                registerPostpaidCard("", "", crdBinNo, cardType, payInfo, cardId, cardKey, cardToken, pubNo,  "N", "", "", "30000");

            } else {
                throw new ZalbenixException("CE", "CBAPP_01015", URLDecoder.decode(object.getString("rspMsg"), "UTF-8"));
            }
        } catch (ZalbenixException e) {
            listener.onResult(3011, -1, e.getErrorMessage());
        } catch (Exception e) {
            listener.onResult(3011, -1, y_2.h("CE", "CBAPP_01012", "후불 카드 등록 실패 하였습니다."));
        }
    }


    public void setChargePhoneWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData
    ) {
        setChargePhoneWithSettle2(cardNo, settleUrl, chargeAmount, paymentAmount, merchantId, oid, etcData, listener);
    }
    /**
     * 세틀뱅크 결제 충전(휴대폰소액결제)
     */
    public void setChargePhoneWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            String url = "";
            if (settleUrl.startsWith("hectophonebillsttrst://")) {
                url = settleUrl.substring(23, settleUrl.length());
            }

            // url이 없을 경우
            if (TextUtils.isEmpty(url)) {
                throw new ZalbenixException("CE", "CBAPP_01015", "세틀폰빌 연동 정보가 없습니다.");
            }

            JSONObject object = new JSONObject(url);
            String rspCd = object.getString("rspCd");

            // On success the card number is checked when given and the charge is reported under
            // 3081; unlike the card and bank settle charges, an empty etcData is passed through
            // unchanged.
            if (rspCd.equals("0000000000") || rspCd.equals("0")) {
                // 카드 번호 체크
                if (cardNo != null && !cardNo.equals(api.getCardNo())) {
                    throw new ZalbenixException("CE", "CBAPP_98123", "카드번호가 일치하지 않습니다.");
                }
                String chargMobTrNo = object.getString("chargMobTrNo");
                listener.onResult(3081, 0
                        , api.chargeWithSettle(chargeAmount, paymentAmount, chargeAmount + paymentAmount,Utility.cardNumber, merchantId
                                , chargMobTrNo, oid, etcData).toString());
            } else {
                throw new ZalbenixException("CE", "CBAPP_01015", URLDecoder.decode(object.getString("rspMsg"), "UTF-8"));
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3081, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3081, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    public void setRefund(String cardNo, String approvalNo, String merchantId, String merchantName,final String etcData,
                          final String refundFee,final String refundReason, String salesCnYn) {
        setRefund(cardNo, approvalNo, merchantId, merchantName, etcData, refundFee,refundReason, salesCnYn, listener);
    }

    public void setRefund(String cardNo, String approvalNo, String merchantId, String merchantName,final String etcData,
                          final String refundFee,final String refundReason, String salesCnYn,ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
        	if(false) {
        		throw (NetworkException) null;
        	}
            // 총 환급금액 (잔액)
             int amountTotal = api.getBalance();

            // A balance of 500 or less is refused before any other check.
            if (amountTotal <= 500) {
                throw new ZalbenixException("CE", "CBAPP_03002", "환급요청금액이 수수료금액보다 작거나 같아 환급할 수 없습니다.");
            }

            // Unless salesCnYn is "Y", a card whose "선후불구분코드" is "Y" is refused with CBAPP_99040.
            if(!"Y".equals(salesCnYn)) {
	            final String serachData = api.getCardSettingsJson(Utility.terminalId);
	            JSONObject serach = new JSONObject(serachData);
	            final String serachYn = serach.getString("선후불구분코드");
	            if("Y".equals(serachYn)) {
	            	throw new ZalbenixException("CE", "CBAPP_99040", "선불형에서만 환급 가능합니다.");
	            }
            }
            
            // The fee defaults to 500 and is replaced by rpmFeeAmt when the fee lookup succeeds; a
            // failed lookup is ignored.
            int fee = 500;
            try {
                JSONObject feeObject = api.requestBalanceInfo(refundFee);
                fee = feeObject.getInt("rpmFeeAmt");
            } catch (Exception e) {
                //nothing
            }            

            // The balance must exceed the fee: 3000 with a fee of 500 refunds 2500, sent as the
            // strings "3000", "500" and "2500".
            if (amountTotal <= fee) {
                throw new ZalbenixException("CE", "CBAPP_03002", "환급요청금액이 수수료금액보다 작거나 같아 환급할 수 없습니다.");
            }

            final String refundTotal =  String.valueOf(amountTotal);
            final String refundCost = String.valueOf(fee);
            final String refundAmount = String.valueOf(amountTotal - fee);

            JSONObject refund = api.refund(cardNo, approvalNo, merchantId, refundTotal, refundCost,
            		refundAmount, refundReason, merchantName, etcData, salesCnYn, refundFee);

            listener.onResult(5001, 0, refund.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5001, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(5001, -1, y_2.h("CE", "CBAPP_03001", "이즈 카드 환급 실패 하였습니다."));
            e.printStackTrace();
        }
    }

    /**
     * 플레이트 수수료 조회
     */

    public void getPlateFeeInfo(
            String mchtNo,
            ZalbeNixListener listener
    ) {
        // Fills the lookup with Utility.terminalId, Utility.cardNumber, an empty registYn and "1"
        // as orggCd.
        getPlateFeeInfo(mchtNo, Utility.terminalId, Utility.cardNumber, "", "1", listener);
    }

    public void getPlateFeeInfo(
            String mchtNo,
            String tmnlId,
            String cshbCrdno,
            String registYn,
            String orggCd,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            if (false) {
                throw (NetworkException) null;
            }
            /** 수수료 조회*/
            String feeData = api.queryFeeInfo(mchtNo, tmnlId, cshbCrdno, registYn, orggCd);
            // A reply whose d() is not "0000000000" is raised as a ZalbenixException built from
            // d() and g(); otherwise e() is parsed as a JSON array and reported under 7025.
            f feeInfo = new f(feeData);

            if (!feeInfo.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", feeInfo.d(), feeInfo.g());
            }

            JSONArray feeList = new JSONArray(feeInfo.e());
            // 조회 결과를 JSONArray로 전달
            listener.onResult(7025, 0, feeList.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(7025, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7025, -1, y_2.h("CE", "CBAPP_99026", "수수료 조회 실패 하였습니다."));
        }
    }

    public void requestSignupInZalbenix(
            String cardNo,
            String cardDivision,
            String plateHolder,
            String tmpUserData,
            boolean isOutCard,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // A null cardNo skips every check and sends changeCardType2 with "Y". Otherwise the
            // purse's idEp must equal cardNo, and the division is compared with the purse user
            // code.
            if (cardNo != null) {
                // 카드번호 비교 체크
                PurseInfoData purseInfoData = api.refreshPurseInfo();
                if (!cardNo.equals(purseInfoData.idEp)) {
                    throw new ZalbenixException("CE", "CBAPP_98001", "카드번호가 일치하지 않습니다.");
                }

                int securitiesPlate = -1;  // 권종 구분
                // Divisions "1" to "4" map to 0 to 3; any other value stays -1 and never matches,
                // and a null division throws NullPointerException at the switch.
                switch (cardDivision) {
                    case "1":
                        securitiesPlate = 0;
                        break;
                    case "2":
                        securitiesPlate = 1;
                        break;
                    case "3":
                        securitiesPlate = 2;
                        break;
                    case "4":
                        securitiesPlate = 3;
                        break;
                }

                // 카드 정보의 사용자 구분과 권종 비교
                boolean matched = (securitiesPlate == 0 || securitiesPlate == 1)
                        ? "03".equals(purseInfoData.userCode) || "04".equals(purseInfoData.userCode)
                        : (securitiesPlate == 2 || securitiesPlate == 3) && "02".equals(purseInfoData.userCode);

                // Example: division "2" with user code "04" matches, and if the card's dscTyp is
                // already "2" no change is sent, yet success is still reported. A mismatch, such
                // as division "3" with user code "04", always sends the change with "Y" instead of
                // "N".
                if (matched) {
                    // 조회한 권종과 다를 때만 변경
                    if (!cardDivision.equals(api.queryCardInfo3(cardNo).getString("dscTyp"))) {
                        if (isOutCard) {
                            api.changeCardType2(cardDivision, plateHolder, tmpUserData, "N");
                        } else {
                            api.changeCardType(cardDivision, plateHolder, "", "N");
                        }
                    }
                    listener.onResult(6001, 0, "권종 변경 성공");
                } else {
                    if (isOutCard) {
                        api.changeCardType2(cardDivision, plateHolder, tmpUserData, "Y");
                    } else {
                        api.changeCardType(cardDivision, plateHolder, "", "Y");
                    }
                    listener.onResult(6001, 0, "권종 변경 성공");
                }
            } else {
                api.changeCardType2(cardDivision, plateHolder, tmpUserData, "Y");
                listener.onResult(6001, 0, "권종 변경 성공");
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }


    public void getUserInfoLookup(String uiccNumber, String phoneNumber,
        ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;
        try {
            // Reports the user info for uiccNumber under 7001.
            listener.onResult(7001, 0, api.getUserInfo(uiccNumber, Utility.terminalId));
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            // CBMAA10019 triggers one phone-number update and a second lookup; network failures
            // during that retry are reported under 7001, not 1300. CBAPP_99060 is reported with
            // status -9.
            if ("CBMAA10019".equals(e.errorCode)) {
                try {
                    api.updateMobileNumber(uiccNumber, phoneNumber);
                    listener.onResult(7001, 0, api.getUserInfo(uiccNumber, Utility.terminalId));
                } catch (ZalbenixException ce) {
                    listener.onResult(7001, -1, ce.getResultMessage());
                } catch (Exception ex) {
                    listener.onResult(7001, -1,
                        y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));
                }
            } else if ("CBAPP_99060".equals(e.errorCode)) {
                listener.onResult(7001, -9, e.getResultMessage());
            } else {
                listener.onResult(7001, -1, e.getResultMessage());
            }
        } catch (Exception e) {
            listener.onResult(7001, -1,
                y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));
        }
    }

    public void setChargeWithPayLetter2(String cardNo, String strPayletterResult, int trAmt,
        int carAmt, int sttlAmt,
        String mertchtNo, String posNo, String autoChargAmt, String autoChargThshd) {
        setChargeWithPayLetter2(cardNo, strPayletterResult, trAmt, carAmt, sttlAmt, mertchtNo, posNo, autoChargAmt,
            autoChargThshd, listener);
    }

    public void setChargeWithPayLetter2(String cardNo, String strPayletterResult, int trAmt,
        int carAmt, int sttlAmt,
        String mertchtNo, String posNo, String autoChargAmt, String autoChargThshd,
        ZalbeNixListener listener) {
        setChargeWithPayLetter2(cardNo, strPayletterResult, trAmt, carAmt, sttlAmt, mertchtNo, posNo, autoChargAmt,
            autoChargThshd, Utility.terminalId, Utility.cardNumber, listener);
    }

    public void setChargeWithPayLetter2(String cardNo, String strPayletterResult, int trAmt,
        int carAmt, int sttlAmt,
        String mertchtNo, String posNo, String autoChargAmt, String autoChargThshd,
        String userId, String uiccNumber) {
        setChargeWithPayLetter2(cardNo, strPayletterResult, trAmt, carAmt, sttlAmt, mertchtNo, posNo, autoChargAmt,
            autoChargThshd, userId, uiccNumber, listener);
    }

    /**
     * 페이레터를 이용한 충전 처리를 진행 합니다.
     *
     * @param cardNo             추가 충전할 카드번호
     */
    public void setChargeWithPayLetter2(String cardNo, String strPayletterResult, int trAmt,
        int carAmt, int sttlAmt,
        String mertchtNo, String posNo, String autoChargAmt, String autoChargThshd,
        String userId, String uiccNumber,
        ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;
        try {
            String payletterData = "";

            // Only the fixed result prefix is accepted and cut off; any other text leaves the data
            // empty and is rejected with CBAPP_01015.
            if (strPayletterResult.startsWith("payletterresult://")) {
                payletterData = strPayletterResult.substring(
                    "payletterresult://".length(), strPayletterResult.length());
            }

            if (TextUtils.isEmpty(payletterData)) {
                throw new ZalbenixException("CE", "CBAPP_01015", "페이레터 연동 정보가 없습니다.");
            }

            JSONObject response = new JSONObject(payletterData);
            String rst = response.getString("rspCd");

            //성공시
            if (rst.equals("0000000000") || rst.equals("0")) {
                if (cardNo != null && !cardNo.equals(api.getCardNo())) {
                    throw new ZalbenixException("CE", "CBAPP_98123", "카드번호가 일치하지 않습니다.");
                }
                // chargMobTrNo and the five cmprg and auto-charge fields must all be present; a
                // missing one throws JSONException and is reported as the generic 3079 failure.
                String chargMobTrNo = response.getString("chargMobTrNo");
                // 승인번호 누락 시 예외 발생
                response.getString("cmprgTrAprno");
                String cmprgRspCd = response.getString("cmprgRspCd");
                String cmprgRspMsg = response.getString("cmprgRspMsg");
                String cmprgOrdrNo = response.getString("cmprgOrdrNo");
                String cmprgTrAprno = response.getString("cmprgTrAprno");
                String autoSttCtfctKeyVl = response.getString("autoSttCtfctKeyVl");
                // A null or empty autoChargThshd (the etcData the settle charges take) is replaced
                // with the most recent transaction data, as they do.
                if (TextUtils.isEmpty(autoChargThshd))
                    autoChargThshd = api.getRecentTransactionData();

                // The total is trAmt + carAmt, and trAmt and sttlAmt are also sent as decimal
                // strings; uiccNumber and userId come from the wrappers, by default
                // Utility.cardNumber and Utility.terminalId.
                JSONObject result = api.chargeWithAutoCharge(chargMobTrNo, trAmt, carAmt,
                    trAmt + carAmt,
                    cmprgRspCd, cmprgRspMsg, cmprgOrdrNo, cmprgTrAprno, autoSttCtfctKeyVl,
                    posNo, autoChargAmt, mertchtNo, String.valueOf(trAmt),
                    String.valueOf(sttlAmt), uiccNumber, userId, autoChargThshd);

                listener.onResult(3079, 0, result.toString());
            } else {
                throw new ZalbenixException("CE", "CBAPP_01015",
                    URLDecoder.decode(response.getString("rspMsg"), "UTF-8"));
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3079, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(3079, -1,
                y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    public void getPlateCardInfo(boolean directLookup) {
        // directLookup true combines buildCardInfo, the recent history and the transport history
        // in one object reported under 10021; false goes through getPlateCardInfo(listener), which
        // reads getCardInfo3.
        if (directLookup) {
            try {
                JSONObject result = new JSONObject();
                JSONObject info = api.buildCardInfo();
                JSONObject purse = api.getRecentHistory(false);
                result.put("info", info);
                result.put("purse", purse);
                try {
                    result.put("trans", api.getTransactionHistory2());
                } catch (Exception e) {
                    // 거래내역 조회 실패 시 빈 교통내역으로 대체
                    JSONObject trans = new JSONObject();
                    // org.json removes a key when put is given null, so the fallback object holds
                    // only "교통개수" = "0".
                    trans.put("교통개수", "0");
                    trans.put("교통내역", null);
                    result.put("trans", trans);
                }
                listener.onResult(10021, 0, result.toString());
            } catch (NetworkException e) {
                listener.onResult(1300, -1, e.getResultMessage());
            } catch (ZalbenixException e) {
                listener.onResult(10021, -1, e.getResultMessage());
            } catch (Exception e) {
                listener.onResult(10021, -1,
                    y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
            }
        } else {
            getPlateCardInfo(listener);
        }
    }

    public void getPlateCardInfo(String cardno, ZalbeNixListener listener) {
        getPlateCardInfo(cardno, "N", listener);
    }
    public void getPlateCardInfo(String cardno, String isMirCard, ZalbeNixListener listener) {
        try {
            JSONObject result = new JSONObject();
            JSONObject info = api.getCardInfo3();

            // A null or empty cardno skips the check; otherwise it must equal the "카드번호" of the
            // card info.
            if (cardno != null && !TextUtils.isEmpty(cardno) && !cardno.equals(info.getString("카드번호"))) {
                throw new ZalbenixException("CE", "CBAPP_98001", "카드번호가 일치하지 않습니다.");
            }

            JSONObject purse = api.getRecentHistory(false);
            result.put("info", info);
            result.put("purse", purse);
            result.put("trans", api.getTransactionHistory2());

            // With isMirCard "Y", recent-history entries whose samId equals the literal and whose
            // samSeq starts with "80" are uploaded; samSeq "80ABC" gives trDtti "20ABC". After an
            // upload the pending state is set to "FF".
            if ("Y".equals(isMirCard)) {
                // 업로드 실패는 카드 정보 응답에 영향을 주지 않음
                try {
                    JSONArray arrTrip = purse.getJSONArray("최근사용내역");
                    JSONArray arr = new JSONArray();

                    for (int i = 0; i < arrTrip.length(); i++) {
                        JSONObject object = arrTrip.getJSONObject(i);

                        // A samSeq shorter than two characters throws inside the loop; the
                        // surrounding catch then skips the upload for every entry, and the card
                        // info is still reported.
                        if (object.optString("samId").equals("4914010100100015") && object.optString("samSeq").substring(0, 2).equals("80")) {
                            JSONObject obj = new JSONObject();
                            obj.put("trDtti", "20" + object.optString("samSeq").substring(2));
                            obj.put("trAmt", object.optString("M"));
                            obj.put("trNtep", object.optString("trNtep"));
                            arr.put(obj);
                        }
                    }

                    if (arr.length() > 0) {
                        api.uploadTripHistory(info.getString("카드번호"), arr);
                        api.changePendingState("FF");
                    }
                } catch (Exception ignored) {
                }
            }

            listener.onResult(10021, 0, result.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(10021, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(10021, -1,
                y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
        }
    }

    public void getPlateCardInfo(ZalbeNixListener listener) {
        getPlateCardInfo(null, listener);
    }

    public void getPlateIOSMemberReg(String userId, String uiccNumber, String birth,
        String phoneNum, ZalbeNixListener listener) {
        try {
            // Registration and the customer-info update are two calls; a failure in the second is
            // reported although registration was already sent.
            api.registerUiccUser(userId, Utility.terminalId, Utility.cardNumber);
            api.updateCustomerInfo(userId, Utility.getPhoneNumber(context), uiccNumber, phoneNum, birth);
            listener.onResult(10005, 0, "");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(10005, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(10005, -1, y_2.h("CE", "CBAPP_00019",
                "이즐 카드 발급 중 오류가 발생하였습니다. 휴대폰 재부팅 후 다시 시도해 주세요. 계속해서 오류 발생 시 고객센터(1600-0000)로 문의 바랍니다."));
        }
    }

    // 소득공제 등록 / 해지
    public void setPlateRegisterTaxSave(String pwd1, String pwd2, String code, String cardNum) {
        setPlateRegisterTaxSave(pwd1, pwd2, code, cardNum, listener);
    }

    public void setPlateRegisterTaxSave(String pwd1, String pwd2, String code, String cardNum,
                                           ZalbeNixListener listener) {
        try {
            // Both passwords are RSA-encrypted with a freshly fetched key, and its pubNum is sent
            // along as the last value.
            JSONObject option = api.fetchOptionKey(Utility.terminalId);
            String key = option.getString("pubNum");
            PublicKey publicKey = Utility.createRsaPublicKey(option.getString("modulus"), option.getString("exponent"));

            String strPwd1 = Utility.encryptRsa(pwd1, publicKey);
            String strPwd2 = Utility.encryptRsa(pwd2, publicKey);
            JSONObject res = api.registerTaxDeduction(cardNum, strPwd1, "", strPwd2, code, "N", key);

            listener.onResult(6017, 0, res.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6017, -1, e.getResultMessage());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6017, -1,
                new ZalbenixException("CE", "CBAPP_04006", "소득공제 등록 / 해지 실패 하였습니다.").getResultMessage());
        }
    }

    // 환급 진행 내역 조회
    public void getRefundHistory(String transNo) {
        getRefundHistory(transNo, listener);
    }

    public void getRefundHistory(String transNo,
                                    ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;
        try {
            // Looks up one refund by transNo with api.getCardInfoByNo and reports it under 5003.
            JSONObject res = api.getCardInfoByNo(transNo);
            listener.onResult(5003, 0, res.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5003, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(5003, -1,
                y_2.h("CE", "CBAPP_03007", "환급 진행 내역 조회 실패하였습니다."));
        }
    }
    public void setPersonalProvisionSelection(String code, ZalbeNixListener listener){
        setPersonalProvisionSelection(code, "Y", listener);
    }
    /**
     * isOptional is written into every selected term's fifth field, and the one-value form passes
     * "Y"; unselected terms keep their current flag.
     */
    public void setPersonalProvisionSelection(String code, String isOptional, ZalbeNixListener listener){
        if (!isTransactorReady())
            return;

        try {
            String stpl_list = buildStplAgreement(code, isOptional, false);

            api.registerMember("", "", "", "", stpl_list, "", Utility.terminalId, "2","");
            listener.onResult(6007, 0, "약관 동의상태 변경 성공");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6007, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(6007, -1,
                y_2.h("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다."));
        }
    }
    public void setRefund(String userId, String uiccNumber, String refundType, String accountNo,
        String regNo, String phoneNumber, String bankCode,
        int trAmt, int carAmt) {
        setRefund(userId, uiccNumber, refundType, accountNo, regNo, phoneNumber, bankCode, trAmt, carAmt, listener);
    }
    public void setRefund(String userId, String uiccNumber, String refundType, String accountNo,
        String regNo, String phoneNumber, String bankCode,
        int trAmt, int carAmt, ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;

        // returnAmt is trAmt - carAmt, for example 10000 - 500 = 9500, sent with both inputs as
        // decimal strings.
        int returnAmt = trAmt - carAmt;

        try {
            JSONObject res =
                api.refund(userId, uiccNumber, refundType, String.valueOf(trAmt), String.valueOf(carAmt),
                    String.valueOf(returnAmt), bankCode, accountNo, regNo, "Y", phoneNumber);
            listener.onResult(5001, 0, res.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5001, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(5001, -1,
                y_2.h("CE", "CBAPP_03001", "이즐 카드 환급 실패 하였습니다."));
            e.printStackTrace();
        }
    }
    public void setPlateChargeBankWithSettle1(String cardNo, String mertchtNo, int trAmt,
        int carAmt,
        String departCode, String uiccNo) {
        setPlateChargeBankWithSettle1(cardNo, mertchtNo, trAmt, carAmt,
            departCode, uiccNo, listener);
    }
    // 세틀뱅크 계좌이체 결제
    public void setPlateChargeBankWithSettle1(String cardNo, String mertchtNo, int trAmt,
        int carAmt,
        String departCode, String uiccNo, ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;
        try {
            // Creates the charge with the amounts as strings and their sum, then adds the
            // account-transfer form URL and params carrying four reply fields and uiccNo.
            JSONObject result = api.requestCharge2(cardNo, mertchtNo, String.valueOf(trAmt),
                String.valueOf(carAmt),
                String.valueOf(trAmt + carAmt), departCode, uiccNo);

            result.put("url", Utility.serverUrl + ":60009/charg/settleBankMyAccCtfct.do");
            result.put("params", "cshbCrdno="
                + result.getString("cshbCrdno")
                + "&mchtNo=" + result.getString("mchtNo")
                + "&chargMobTrNo=" + result.getString("chargMobTrNo")
                + "&chargSttAmt=" + result.getString("chargSttAmt") + "&mobChargTrKndCd="
                + uiccNo);

            listener.onResult(3073, 0,
                result.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3073, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(3073, -1,
                y_2.h("CE", "CBAPP_010228", "세틀 계좌 결제 요청 실패 하였습니다."));
        }
    }
    public void getZalbenixTermsUrl(String code) {
        if (!isTransactorReady())
            return;

        try {
            JSONArray arr = new JSONArray();
            // Only the listed code has entries; any other code reports an empty JSON array with
            // status 0, and a failure reports the raw exception message.
            switch (code) {
                case "1022153838": {
                    JSONObject o = new JSONObject();
                    o.put("title", "[캐시비] 개인정보 제3자 제공동의(필수)");
                    o.put("needYn", "Y");
                    o.put("url", "https://terms.example/webview/term/payco_terms02.html");
                    arr.put(o);

                    o = new JSONObject();
                    o.put("title", "[페이코] 개인정보 수집 및 이용");
                    o.put("needYn", "Y");
                    o.put("url", "https://terms.example/webview/term/payco_terms01.html");
                    arr.put(o);

                    o = new JSONObject();
                    o.put("title", "[페이코] 개인정보 제3자 제공동의(필수)");
                    o.put("needYn", "Y");
                    o.put("url", "https://terms.example/webview/term/payco_terms04.html");
                    arr.put(o);

                    o = new JSONObject();
                    o.put("title", "[페이코] 개인정보 제3자 제공동의(선택)");
                    o.put("needYn", "N");
                    o.put("url", "https://terms.example/webview/term/payco_terms03.html");
                    arr.put(o);
                    break;
                }
            }
            listener.onResult(6002, 0, arr.toString());

        } catch (Exception e) {
            listener.onResult(6002, -1, e.getMessage());
        }
    }
    public void setPersonalProvision(String userId, String code,
        ZalbeNixListener listener){
        // Unguarded; builds the list in mandatory-only mode with the selected codes set to "Y" and
        // sends it with userId and Utility.terminalId.
        try {
            String stpl_list = buildStplAgreement(code, "Y", true);

            listener.onResult(10004, 0, api.updateMarketingAgreementBrief(userId, stpl_list, Utility.terminalId));

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(10004, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(10004, -1,
                y_2.h("CBAPP_04009","CBAPP_99001", "약관 동의 등록 실패 하였습니다."));
        }
    }

    // ---- Members merged from the piece service/AbstractCardRequest.java. Every public request
    // reports through a ZalbeNixListener as (request code, 0, payload) on success or (request code,
    // -1, error result) on failure; a NetworkException is always reported under 1300. ----

    public void getPostPaidAmtList(String cardNo, ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            // Reports the merchant list for cardNo under 3084.
            listener.onResult(
                    3084,
                    0,
                    api.getMerchantList(cardNo).toString()
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(3084,-1,e.toErrorResult());
        }catch(Exception e){
            e.printStackTrace();
            listener.onResult(3084,-1,new ZalbenixException("CE","CBAPP_990301","한도가능금액조회 실패하였습니다.").toErrorResult());
        }
    }

    public void getRecentUsingList(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            // Fetches the recent history with true, where getPlateRecentUsingList passes false.
            listener.onResult(
                    2000,
                    0,
                    api.getRecentHistory(true).toString()
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(2000,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(2000,-1,y_2.h("CE","CBAPP_98002","최근 사용내역 조회 실패 하였습니다."));
        }
    }

    public void getRefundHistory(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            listener.onResult(
                    5003,
                    0,
                    api.queryOwnCardInfo().toString()
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(5003,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(5003,-1,y_2.h("CE","CBAPP_03007","환급 진행 내역 조회 실패하였습니다."));
        }
    }

    public void getRsaKey(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            listener.onResult(
                    7009,
                    0,
                    api.fetchOptionKey(Utility.terminalId).toString()
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(7009,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(7009,-1, y_2.h("CE", "CBAPP_00005", "RsaKey 조회 실패 하였습니다."));
        }
    }

    /**
     * Unlike the three-argument getUserInfoLookup, CBMAA10019 is not retried here: it is reported
     * with status -40006, and CBAPP_99060 with -9.
     */
    public void getUserInfoLookup(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            listener.onResult(
                    7001,
                    0,
                    api.getCardSettingsJson(Utility.terminalId)
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            final String errCode = e.errorCode;

            if("CBMAA10019".equals(errCode)){
                listener.onResult(7001,-40006, e.toErrorResult());
            }else if("CBAPP_99060".equals(errCode)){
                listener.onResult(7001,-9, e.toErrorResult());
            }else{
                listener.onResult(7001,-1, e.toErrorResult());
            }
        }catch(Exception e){
            listener.onResult(7001,-1, y_2.h("CE","CBAPP_99001","사용자정보 조회 실패 하였습니다."));
        }
    }



    public void isPlateRefundable2(String plate, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        // isPlateRefundable2 and isRefundable2 send the same api.getRechargeableAmount request and
        // report under 2002.
        try {
            listener.onResult(
                    2002,
                    0,
                    api.getRechargeableAmount(plate).toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(2002, -1, y_2.h("CE", "CBAPP_00020", "환급 가능 여부 확인 실패 하였습니다."));
        }
    }


    public void isRefundable(String plate) {
        if (!isTransactorReady()) {
            return;
        }

        // Balance and refund status are read first; if either fails, the method reports the
        // failure and returns before the fee lookup.
        int amount = 0;
        // 수수료 조회에 실패하면 기본 수수료를 사용
        int fee = 500;
        String refundable = "Y";
        String rpmStsCd = "";
        String trStrtDt = "";
        int rpmRqstAmt = 0;

        try {
            amount = api.getBalance();
            JSONObject result = api.queryOwnCardInfo();
            int rcdNo = result.getInt("rcdNo");
            // The list is scanned only when rcdNo is positive; the first entry with one of the six
            // listed status codes sets refundable to "N", records its code, start date and amount,
            // and ends the scan.
            if (rcdNo > 0) {
                JSONArray list = result.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // 환급이 진행 중인 상태코드가 있으면 환불 불가
                    switch (item.getString("rpmStsCd")) {
                        case "03":
                        case "08":
                        case "10":
                        case "11":
                        case "20":
                        case "21":
                            rpmStsCd = item.getString("rpmStsCd");
                            trStrtDt = item.getString("trStrtDt");
                            rpmRqstAmt = item.getInt("rpmRqstAmt");
                            refundable = "N";
                            break;
                        default:
                            break;
                    }
                    if ("N".equals(refundable)) {
                        break;
                    }
                }
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.toErrorResult());
            return;
        } catch (Exception e) {
            listener.onResult(2002, -1, y_2.h("CE", "CBAPP_00020", "환급 가능 여부 확인 실패 하였습니다."));
            return;
        }

        try {
            // A failed fee lookup keeps the default of 500.
            fee = api.requestBalanceInfo(plate).getInt("rpmFeeAmt");
        } catch (Exception ignored) {
        }


        try {
            JSONObject response = new JSONObject();
            response.put("환불가능여부", refundable);
            response.put("환불가능금액", String.valueOf(amount));
            response.put("환불수수료", String.valueOf(fee));
            // The amount to receive is balance minus fee even when refundable is "N"; a balance of
            // 300 with a fee of 500 gives -200.
            response.put("환불받을금액", String.valueOf(amount - fee));
            response.put("환불불가상태코드", rpmStsCd);
            response.put("환불신청일", trStrtDt);
            response.put("환불신청금액", rpmRqstAmt);
            listener.onResult(
                    2002,
                    0,
                    response.toString()
            );
        } catch (Exception e) {
            listener.onResult(2002, -1, y_2.h("CE", "CBAPP_00020", "환급 가능 여부 확인 실패 하였습니다."));
        }
    }

    public void isRefundable2(String plate, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(
                    2002,
                    0,
                    api.getRechargeableAmount(plate).toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(2002, -1, y_2.h("CE", "CBAPP_00020", "환급 가능 여부 확인 실패 하였습니다."));
        }
    }

    public void requestChargeByNFC(int realAmt, int fee, String resultCode, String unionPayMobTrNo, String userId, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // A missing phone number from context stops the charge with CBAPP_98023 before any api
            // call.
            if (TextUtils.isEmpty(Utility.getPhoneNumber(this.context))) {
                throw new ZalbenixException("CE", "CBAPP_98023", "유심 정보를 확인할 수 없습니다.");
            }
            // The total is realAmt + fee, and the recent transaction data is fetched first as the
            // last argument.
            listener.onResult(
                    3044,
                    0,
                    api.chargeCard(
                            Utility.cardNumber,
                            Utility.terminalId,
                            realAmt,
                            fee,
                            realAmt + fee,
                            resultCode,
                            unionPayMobTrNo,
                            userId,
                            api.getRecentTransactionData()
                    ).toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3044, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(3044, -1, y_2.h("CE", "CBAPP_01071", "NFC 충전거래 처리중 오류가 발생하였습니다."));
        }
    }

    public void requestChargeGift(int totlChrgAmt, String authKey, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // totlChrgAmt fills both amount slots, with "1" and authKey after them; the reply is
            // not used and a fixed text is reported under 4008.
            api.requestChargeGift(totlChrgAmt, totlChrgAmt, "1", authKey, "", "");
            listener.onResult(
                    4008,
                    0,
                    "선불받기 성공"
            );

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(4008, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(4008, -1, y_2.h("CE", "CBAPP_02003", "선물 충전 하기 실패 하였습니다."));
        }
    }



    public void requestRefundFee(ZalbeNixListener listener) {
        // Unguarded: asks for the fee with an empty key and reports the reply under 10026.
        try {
            listener.onResult(
                    10026,
                    0,
                    api.requestBalanceInfo("").toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10026, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(10026, -1, y_2.h("CE", "CBAPP_99053", "이즈충전소 카드 환급 내역 조회 실패"));
        }
    }

    public void requestSignupInZalbenix(String cardNo, String custName, String socialNo, ZalbeNixListener listener) {
        // Adds a null card number, so the six-argument overload skips the purse comparison and
        // sends changeCardType2 with "Y".
        requestSignupInZalbenix(null, cardNo, custName, socialNo, listener);
    }

    public void resetPostPaidAmt(String payAuthPostCardNo, String assignLimitAmt, ZalbeNixListener listener) {
        if(!isTransactorReady()) return;

        try{
            // Sets the deposit limit for the card and reports an empty payload under 3086.
            api.setDepositLimit(payAuthPostCardNo, assignLimitAmt);
            listener.onResult(
                    3086,
                    0,
                    ""
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(3086,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(3086,-1,y_2.h("CE","CBAPP_010114","한도금액 재설정 실패하였습니다."));
        }
    }

    public void setAutoChargeRelease(final ZalbeNixListener listener) {
        if(!isTransactorReady()) return;

        try{
            // Reads the user info; only when d() is "0000000000" and autoChargStgupYn is "Y" does
            // it release the auto charge through the three-argument registerAutoCharge with the
            // stored merchant number and card-company key. The two refusals use CBAPP_01079 and
            // CBAPP_01077.
            String userInfo = api.getUserInfo(Utility.terminalId);
            f userInfoObj = new f(userInfo);

            if(userInfoObj.d().equals("0000000000")){
                JSONObject param = new JSONObject(userInfoObj.e());
                if("Y".equals(param.getString("autoChargStgupYn"))){
                    String autoChargMchtNo = param.getString("autoChargMchtNo");
                    String autoChargCdcoKeyVl = param.getString("autoChargCdcoKeyVl");

                    api.registerAutoCharge(Utility.terminalId, autoChargMchtNo, autoChargCdcoKeyVl);

                    listener.onResult(
                            3000,
                            0,
                            "자동충전해지 성공"
                    );

                }else{
                    listener.onResult(3000,-1,new ZalbenixException("CE","CBAPP_01079","자동 충전 설정 상태가 아닙니다.").toErrorResult());
                }
            }else{
                listener.onResult(3000,-1,new ZalbenixException("CE","CBAPP_01077","자동 충전 상태 조회 실패하였습니다.").toErrorResult());
            }
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(3000,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(3000,-1,y_2.h("CE","CBAPP_01001","자동 충전 해지 실패 하였습니다."));
        }
    }

    public void setAutoFillByOtcRegister(String cardNum, String expir, String birth, String password) {
        // birth fills the birthDate slot and is also used as the postpaid merchant code for the
        // key lookup; the other values follow registerPostpaidCard's parameter list by position.
        this.registerPostpaidCard(
                "",
                "",
                "",
                "",
                "",
                birth,
                getPostpaidCardKey(birth),
                cardNum,
                expir,
                "N",
                "",
                "N",
                password
        );
    }

    public void setAutoFillRegister(String name, String birth, String phoneNum, String cardPlate, String pw, String expir, String cardNum, String phoneCompanyCode, String priority, String postCardYn) {
        // The card-company key is looked up with cardNum as the postpaid merchant code. priority
        // lands in the pubKey slot, so when it is empty registerPostpaidCard fetches a key and
        // encrypts cardPlate, and "30000" becomes the timeout.
        this.registerPostpaidCard(
                name,
                birth,
                phoneNum,
                cardPlate,
                pw,
                cardNum,
                getPostpaidCardKey(cardNum),
                "",
                priority,
                phoneCompanyCode,
                expir,
                postCardYn,
                "30000"
        );
    }


    public void setChargeBankPay1(int realAmt, int feeAmt, String membNo, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        // The total is realAmt + feeAmt, for example 10000 + 300 = 10300, used for the account
        // charge and as tx_amount in the returned URL along with the reply's chargMobTrNo.
        int totAmt = realAmt + feeAmt;
        try {
            final JSONObject jsonResult = api.requestAccountCharge(
                    Utility.cardNumber,
                    realAmt,
                    feeAmt,
                    totAmt,
                    Utility.terminalId,
                    membNo
            );
            jsonResult.put("url", "https://mob.prepaid-card.example:60010/charge/bankpayRqst.do?tx_amount=" + totAmt + "&tx_user_key=" + jsonResult.getString("chargMobTrNo"));

            listener.onResult(
                    3021,
                    0,
                    jsonResult.toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3021, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(3021, -1, y_2.h("CE", "CBAPP_01033", "계좌이체 결제요청 실패 하였습니다."));
        }
    }

    public void setChargeBankPay2(String resultData, String tid, int realAmt, int feeAmt, String cardNo, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // 앞 16자리를 제외한 나머지를 JSON으로 파싱
            final String localResult = resultData.substring(16, resultData.length());
            JSONObject resultJson = new JSONObject(localResult);
            String bankPayCode = resultJson.getString("bankpay_code");
            String hdEpType = resultJson.getString("hd_ep_type");

            // The bank code "000" becomes "100" and any other code "101". The transaction is
            // updated with that value before the check below, so a failed transfer is still
            // recorded, and only "100" goes on to chargeFromAccount.
            if (bankPayCode.equals("000")) {
                bankPayCode = "100";
            } else {
                bankPayCode = "101";
            }
            String hdPi = resultJson.getString("hd_pi");

            int totalAmt = realAmt + feeAmt;

            api.updateChargeTransaction(realAmt, feeAmt, totalAmt, tid, bankPayCode, hdEpType, hdPi);

            if (!"100".equals(bankPayCode)) {
                throw new ZalbenixException("CE", "CBAPP_010401", "계좌이체 충전 실패 하였습니다." + "(" + bankPayCode + ")");
            }

            api.chargeFromAccount(realAmt, feeAmt, totalAmt, Utility.cardNumber, cardNo, Utility.terminalId, tid);

            listener.onResult(3050, 0, "");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3050, -1, e.toErrorResult());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3050, -1, new ZalbenixException("CE", "CBAPP_010401", "계좌이체 충전 실패 하였습니다.(" + e.getMessage() + ")").toErrorResult());
        }

    }

    public void setChargeBankWithSettle1(int realAmt, int feeAmt, String cardNo, String userName, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // Prepares the charge with the amounts as strings and their sum, then adds the bank
            // form URL and params in which userName is sent as mobChargTrKndCd.
            JSONObject jsonResult = api.prepareCharge(
                    String.valueOf(realAmt),
                    String.valueOf(feeAmt),
                    String.valueOf(realAmt + feeAmt),
                    cardNo,
                    userName
            );

            jsonResult.put(
                    "url",
                    "https://mob.prepaid-card.example:60009//charg/settleBankMyAccCtfct.do"
            );

            jsonResult.put(
                    "params",
                    "cshbCrdno=" + jsonResult.getString("cshbCrdno")
                            + "&mchtNo=" + jsonResult.getString("mchtNo")
                            + "&chargMobTrNo=" + jsonResult.getString("chargMobTrNo")
                            + "&chargSttAmt=" + jsonResult.getString("chargSttAmt")
                            + "&mobChargTrKndCd=" + userName
            );

            listener.onResult(
                    3073,
                    0,
                    jsonResult.toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3073, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(3073, -1, y_2.h("CE", "CBAPP_010228", "세틀 계좌 결제 요청 실패 하였습니다."));
        }
    }

    public void setChargeBankWithSettle2(String bankCode, int realAmt, int feeAmt, int totAmt, String accountNo, String chargMobTrNo, ZalbeNixListener listener) {
        // Positions shift into the nine-argument overload: bankCode becomes the settle URL,
        // realAmt and feeAmt the two amounts, totAmt the extra amount, accountNo the payType and
        // chargMobTrNo the merchant ID, with no card check and an empty etcData.
        setChargeBankWithSettle2(null, bankCode, realAmt, feeAmt, totAmt, accountNo, chargMobTrNo, "", listener);
    }

    public void setChargeCardWithSettle1(int realAmt, int feeAmt, String cardNo, String userName, String phoneNumber, String sendSMS, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            String payTypeCd = "1";

            // sendSMS "Y" selects payment type "0", any other value "1"; userName is also sent as
            // stcoKeyVl in the params.
            if (sendSMS.equals("Y")) {
                payTypeCd = "0";
            }

            JSONObject jsonResult = api.requestCharge(
                    String.valueOf(realAmt),
                    String.valueOf(feeAmt),
                    String.valueOf(realAmt + feeAmt),
                    cardNo,
                    phoneNumber,
                    payTypeCd,
                    userName
            );

            jsonResult.put(
                    "url",
                    "https://mob.prepaid-card.example:60009/charg/settleBankPgPayReq.do"
            );

            jsonResult.put(
                    "params",
                    "cshbCrdno=" + jsonResult.getString("cshbCrdno")
                            + "&mchtNo=" + jsonResult.getString("mchtNo")
                            + "&chargMobTrNo=" + jsonResult.getString("chargMobTrNo")
                            + "&chargSttAmt=" + jsonResult.getString("chargSttAmt")
                            + "&stcoKeyVl=" + userName
            );

            listener.onResult(
                    3076,
                    0,
                    jsonResult.toString()
            );

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3076, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(3076, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }

    }

    // ---- Members merged from the piece service/AbstractPaymentRequest.java: history, refund,
    // gift, card and URL queries. ----

    public void getRecoveryList() {
        if (!isTransactorReady()) {
            return;
        }
        try {
            // Reports the number of entries as a string under "개수" and the renamed entries under
            // "리스트"; trNo is optional and becomes "" when missing.
            JSONArray result = api.getHistoryList();
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            int len = result.length();
            obj.put("개수", "" + len);
            // Any entry missing recyTrDvCd, trAmt or uncfTrOcDtti makes getString throw. The whole
            // list is then rejected as CBAPP_00030, which the outer ZalbenixException handler
            // reports under 8015.
            try {
                for (int i = 0; i < len; i++) {
                    JSONObject temp = result.getJSONObject(i);
                    JSONObject o = new JSONObject();
                    o.put("업무구분상세코드", temp.getString("recyTrDvCd"));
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
            // The loops read fixed counts, 34 bank entries and 7 refund reasons, from parallel
            // static arrays in Utility; shorter arrays throw ArrayIndexOutOfBoundsException and
            // report the generic 1406 failure.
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
            // The amount in the URL is gift + fee; no api call is made.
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
            // Returns fixed service contact values under 1402 without calling api.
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
            // Same pattern as getSamsungCardPaymentUrl, with the sum in X_AMOUNT and code 1415.
            String url = "https://mob.payservice.example:60010/01/0/01/1/1/2/1/charge/initialShinhanSafeClickRqst.do?X_AMOUNT=" + (gift + fee);
            obj.put("url", url);
            listener.onResult(1415, 0, obj.toString());
        } catch(Exception e3){
            listener.onResult(1415, -1, y_2.h("CE", "CBAPP_00039", "신한카드 URL 조회 실패 하였습니다."));
        }
    }

    public void getSupportedDeviceUrl(){
        // Unguarded and makes no api call: the URL carries Build.MODEL and is reported under 1410.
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
            // There is no NetworkException handler here, so network failures are reported under
            // 2001 with the generic payload.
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
     * "N". Only in that case are the shared ZalbenixClient's uiccNumber and phoneNumber
     * overwritten.
     */
    public boolean isIssuedStatus(){
        boolean b =false;

        String vtlsuCmptYn = Utility.getPreference(context, "vtlsuCmptYn", "N");
        String num = Utility.getSavedToken(context);
        if("Y".equals(vtlsuCmptYn)){
            b = true;
            ZalbenixClient.getInstance(context).uiccNumber = Utility.getSavedSessionId(context);
            // A saved token, when present, is used as the phone number; only an empty token falls
            // back to the number read from context.
            if(TextUtils.isEmpty(num)){
                num = Utility.getPhoneNumber(context);
            }

            ZalbenixClient.getInstance(context).phoneNumber = num;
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
            // Reports the update status under 6021; getDisagreeOptionTermsCode feeds the same
            // query to collectUnagreedCodes.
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
        // Passes an empty key, so the fee lookup in isRefundable runs with "".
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
            // Forwards the seven values to api.verifyCustomerInfo and reports under 6024.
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
        // expireValue takes the moneyValue position and "00" the expireValue position, so in
        // requestChargeByNFC they become resultCode and unionPayMobTrNo, and issuerSerialNumber
        // becomes userId.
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
            // api.requestGift receives extraData first and paymentId second, the reverse of the
            // order processGift gets in requestGiftDenial.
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
            api.processGift(paymentId, extraData);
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
            // balance fills both amount slots; the reply's text is built and dropped, and a fixed
            // text is reported under 4008.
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
            // The balance must cover the gift: a balance of 5000 with a gift of 6000 throws
            // CBAPP_02028. The recipient's cards are then looked up with expireValue.
            int chargeBalance = api.getBalance();
            if(balance > chargeBalance){
                throw new ZalbenixException("CE","CBAPP_02028","잔액이 부족합니다.");
            }

            String value = api.lookupRecipient(expireValue);
            JSONObject obj = new JSONObject(value);
            JSONArray array = obj.getJSONArray("list");
            int len = array.length();
            boolean flag = false;
            String static8Str = "";
            for(int i = 0; i < len; i++){
                JSONObject temp = array.getJSONObject(i);
                String tccMobDvCd = temp.getString("tccMobDvCd");
                // static8Str is overwritten for every card before the test, so after a break it
                // holds the chosen card; firstChk true picks the first card whose code is neither
                // "07" nor "05", false the first "07" card.
                static8Str = temp.getString("cshbCrdno");
                Utility.logDebugTag("DEV", "tccMobDvCd : " + tccMobDvCd + " , cshbCrdno : " + static8Str);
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
            // Unguarded: purchases the gift directly with no balance or recipient check.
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
            // Only when Utility.serverUrl equals this exact literal does the session close; any
            // other server gets status -1 with a plain text payload.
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
            // Reports the card-order change under 10028, the code getPlateNtEp also uses.
            String responseObj = api.requestCardSeqList(array);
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
            // Sends "1", the value, "33" and the recent transaction data, which is fetched first;
            // a failure there aborts the request.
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
            // Reports the tracking result for the three values under 10033.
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
