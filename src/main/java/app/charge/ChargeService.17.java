/*
 * Builds request tables for card-server operations, posts each one to a named endpoint through
 * apiClient.postParams, and turns the reply into a return value or a ZalbenixException. Each call
 * takes the same path: for some, initChipManager and a card-info check; then a timestamp from
 * dateFormat; then a Hashtable of fields, often with purseInfo.i as cshbCrdno; then the post. When
 * d() of the wrapped reply differs from the ten-zero string, the call throws with d() and g();
 * otherwise it parses e() as JSON. Methods without a throws clause catch everything and send it
 * through rethrow, after turning non-network failures into a method-specific ZalbenixException.
 */
package app.charge;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;

import config.CashbeeUtility;
import app.zalbenix.transport.ZalbenixClient;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChargeService — 카드서버(inf-mb-*) 요청 처리
 */
public final class ChargeService {

    // ════════════════════════════════════════════════════════════════
    // 설정 및 필드
    // ════════════════════════════════════════════════════════════════

    public android.content.Context context        = null;
    /**
     * Returned to callers as the uicc entry of getCardInfo3.
     */
    public String   merchantId     = null;
    /**
     * May stay null; releaseChip checks for null before using it.
     */
    public ChipManager chipManager  = null;

    public final String serviceUrl;
    /**
     * Every request in this class goes through postParams on this client, keyed by an endpoint id
     * such as inf-mb-05-0120.
     */
    public final ZalbenixClient apiClient;
    public final LoadUnloadData loadUnloadData;
    public final PurchaseData purchaseData;
    public final UpdateData updateData;
    public final TTCardUpdateData ttCardUpdateData;
    /**
     * Shared card fields read by the request builders: i is sent as cshbCrdno, h as emcoId, m
     * feeds the purse code in getCardInfo3, and F appears in error text.
     */
    public final PurseInfoData purseInfo;

    /**
     * Only read here, as part of the CBAPP_98004 message next to purseInfo.F.
     */
    public long         resultCode;
    public String       lastMessage;
    public JSONObject   lastResponse;

    // 애플릿 버전
    public String       amountText;

    /**
     * Formats request timestamps; some methods call format(System.currentTimeMillis()) directly
     * and others pass the formatter to y_2.j.
     */
    public final SimpleDateFormat dateFormat;

    public final Object lock;

    public final int[] balances = new int[3];

    /**
     * 고객정보 변경 (inf-mb-05-0120) 후 선불/자동충전 설정을 다시 적용
     */
    public final void updateMobileNumberWithCi(String ciNo, String mobileNo) throws ZalbenixException {
        // The check must come before the table is built, because cshbCrdno is read from
        // purseInfo.i.
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")");
        }
        String rqstDttiStr = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("rqstDtti",      rqstDttiStr);
        ht.put("cshbCrdno",     purseInfo.i);
        ht.put("ciNo",          ciNo);
        ht.put("uptCelno",      mobileNo);
        ht.put("uptWaTelno",    "");
        ht.put("uptRqstCd",     "1");
        ht.put("etrChnlMchtNo", CashbeeUtility.terminalId);
        String rspStr = apiClient.postParams("inf-mb-05-0120", ht);
        f resp = new f(rspStr);
        // Any other result code aborts here, so the settings step below runs only after the server
        // accepts the update.
        if (!resp.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", resp.d(), resp.g());
        }
        // 설정 재적용 실패는 무시
        try {
            // A missing key makes getString throw JSONException, which the catch swallows, so the
            // remaining re-registration steps are skipped silently.
            String settingsStr = getPaymentSettings(CashbeeUtility.terminalId);
            f settingsResp = new f(settingsStr);
            if (settingsResp.d().equals("0000000000")) {
                JSONObject settings = new JSONObject(settingsResp.e());
                // pdpmDvCd Y selects the deposit-card path, which re-registers with type "7" only
                // when dpmCrdRegYn is Y; any other value selects the auto-charge path. Both paths
                // end with refreshChargeStatus.
                if ("Y".equals(settings.getString("pdpmDvCd"))) {
                    if ("Y".equals(settings.getString("dpmCrdRegYn"))) {
                        resetDepositCard("7", settings.getString("dpmMchtNo"), settings.getString("dpmCdcoKeyVl"));
                    }
                    refreshChargeStatus(CashbeeUtility.terminalId);
                } else {
                    if ("Y".equals(settings.getString("autoChargStgupYn"))) {
                        String autoMerchantNo = settings.getString("autoChargMchtNo");
                        String autoKeyValue = settings.getString("autoChargCdcoKeyVl");
                        registerAutoCharge(CashbeeUtility.terminalId, autoMerchantNo, autoKeyValue);
                    }
                    refreshChargeStatus(CashbeeUtility.terminalId);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * 사용자 정보 조회 (inf-mb-99-0101)
     */
    public final String getUserInfo(String cardNumber, String channelMerchantNo) {
        try {
            Hashtable<String, String> ht = new Hashtable<>();
            ht.put("cshbCrdno",       cardNumber);
            ht.put("sessionId",       "");
            ht.put("token",           "");
            ht.put("wearTelno",       "");
            ht.put("etrChnlMchtNo",   channelMerchantNo);
            // osVer carries the API level number, for example "33", not a release name.
            ht.put("trmlMdlNm",       Build.MODEL);
            ht.put("infChkYn",        "Y");
            ht.put("osVer",           Integer.toString(Build.VERSION.SDK_INT));

            String rspStr = apiClient.postParams("inf-mb-99-0101", ht);
            f pkt = new f(rspStr);

            if (!pkt.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", pkt.d(), pkt.g());
            }

            JSONObject resp = new JSONObject(pkt.e());
            // optString yields an empty string for an absent key, so only an exact Y rejects the
            // user with CBAPP_99060.
            if ("Y".equals(resp.optString("legRepAgYn"))) {
                throw new ZalbenixException("CE", "CBAPP_99060",
                        "14세 미만은 보호자 동의가 필요합니다.");
            }

            return resp.toString();

        } catch (ZalbenixException e) {
            // 선언하지 않은 checked 예외를 그대로 전달
            throw rethrow(e);
        } catch (Exception e) {
            // A NetworkException reaching this catch is passed on as is, so callers can tell it
            // apart from other failures. Anything else, including a JSONException from parsing the
            // body, becomes CBAPP_99001.
            if (e instanceof NetworkException) {
                throw rethrow(e);
            }
            throw rethrow(new ZalbenixException("CE", "CBAPP_99001",
                    "사용자정보 조회 실패 하였습니다."));
        }
    }

    /**
     * 고객정보 변경 (inf-mb-05-0120, 개인정보 포함)
     */
    public final void updateCustomerInfo(String ciNo, String mobileNo, String userName,
            String birthDay, String genderCode) throws ZalbenixException {
        // The table returned by y_2.m, given the timestamp and ciNo pairs, is then filled with the
        // remaining fields.
        Hashtable<String, String> ht = y_2.m("rqstDtti", y_2.j(dateFormat), "ciNo", ciNo);
        ht.put("uptCelno",      mobileNo);
        ht.put("uptWaTelno",    "");
        ht.put("uptRqstCd",     "1");
        // Unlike updateMobileNumberWithCi, this sends the personal fields, sends no card number,
        // needs no card-info check and does not reapply settings afterwards.
        ht.put("psnlUpdYn",     "Y");
        ht.put("psnlUptRqstCd", "0");
        ht.put("usrNm",         userName);
        ht.put("birthDay",      birthDay);
        ht.put("gndrCd",        genderCode);
        ht.put("etrChnlMchtNo", CashbeeUtility.terminalId);
        String req_str = apiClient.postParams("inf-mb-05-0120", ht);
        f res_pkt = new f(req_str);
        if (!res_pkt.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", res_pkt.d(), res_pkt.g());
        }
    }

    /**
     * 소득공제 등록상태 조회 (inf-mb-04-0320)
     */
    public final JSONObject getTaxDeductionStatus() {
        try {
            if (!hasCardInfo()) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")");
            }
            String rqstDttiStr = dateFormat.format(System.currentTimeMillis());
            Hashtable<String, String> ht = new Hashtable<>();
            ht.put("cshbCrdno",   purseInfo.i);
            ht.put("rqstDtti",    rqstDttiStr);

            String rspStr = apiClient.postParams("inf-mb-04-0320", ht);
            f pkt = new f(rspStr);
            if (!pkt.d().equals("0000000000"))
                throw new ZalbenixException("SERVER", pkt.d(), pkt.g());
            JSONObject reply = new JSONObject(pkt.e());
            // The card number is added to the reply so callers receive it with the status; put
            // replaces any cshbCrdno the server returned.
            reply.put("cshbCrdno", purseInfo.i);
            return reply;
        } catch (ZalbenixException e) { throw rethrow(e);
        } catch (Exception e) {
            if (e instanceof NetworkException) {
                throw rethrow(e);
            }
            // Non-network failures, such as a malformed body, are reported as CBAPP_04005.
            throw rethrow(new ZalbenixException("CE", "CBAPP_04005",
                "소득공제 등록상태 조회 실패 하였습니다."));
        }
    }

    /**
     * Reads the field once into a local so the null check and release use the same reference; does
     * nothing when no manager is set.
     */
    public final void releaseChip() {
        ChipManager cm = chipManager;
        if (cm != null) cm.release();
    }

    /**
     * 결제카드 등록 (inf-mb-01-0106)
     */
    public final void registerCard(String cardPin, String expiry, String pan,
            String userCi, String cvc2, String merchantNo,
            String keyValue, String etrChnlMchtNo, String otcNo, String comSeq,
            String kypdEncYn, String rgsno, String rsaEncYn) throws ZalbenixException {
        // Only registerCard, getCardInfo3 and getCardStatus call initChipManager before checking
        // card info.
        initChipManager();
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")");
        }
        // This endpoint takes the timestamp as trRqstDtti, as do getCardStatus,
        // registerAutoCharge, getMobileChargeHistory and updateChargeTransaction; the
        // customer-info endpoints use rqstDtti.
        String rqstDtti = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("cshbCrdno",     purseInfo.i);
        ht.put("trRqstDtti",    rqstDtti);
        ht.put("sttCrdPswd",    cardPin);
        ht.put("sttCrdVldPrid", expiry);
        ht.put("crdtCrdno",     pan);
        ht.put("usrCiNo",       userCi);
        ht.put("cvc2Vl",        cvc2);
        ht.put("mobSttMeanCd",  CashbeeUtility.cardNumber);
        ht.put("mchtNo",        merchantNo);
        ht.put("stcoKeyVl",     keyValue);
        ht.put("otcNo",         otcNo);
        ht.put("comSeq",        comSeq);

        ht.put("etrChnlMchtNo", etrChnlMchtNo);
        ht.put("kypdEncYn",     kypdEncYn);
        ht.put("ctfctKeyVl",    "");
        ht.put("rgsno",         rgsno);
        ht.put("rsaEncYn",      rsaEncYn);
        ht.put("dpmtpLimitAmt", String.valueOf(CashbeeUtility.timeoutMillis));
        String req_str = apiClient.postParams("inf-mb-01-0106", ht);

        f res_pkt = new f(req_str);
        String rsp_code = res_pkt.d();
        // On success nothing further happens; the reply body is never parsed.
        if (rsp_code.equals("0000000000")) {

        } else {
            throw new ZalbenixException("SERVER", res_pkt.d(), res_pkt.g());
        }
    }

    /**
     * 카드 정보 조회
     * @return JSONObject {카드번호, 카드잔액, 권종, uicc, 애플릿버전}
     */
    public final JSONObject getCardInfo3() throws ZalbenixException {
        try {
            initChipManager();
            JSONObject result = new JSONObject();
            // Uses checkCardInfo(true) rather than hasCardInfo like the other methods.
            if (!checkCardInfo(true)) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")");
            } else {
                int balance = currentBalance();
                // Accepts balances from 0 to 500000 inclusive: -1 or 500001 fail with CBAPP_98018,
                // while 500000 passes.
                if (balance < 0 || balance > 500000) {
                    throw new ZalbenixException("CE", "CBAPP_98018",
                            "이즐 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요(" + balance + ")");
                }
                result.put("카드번호", purseInfo.i);
                result.put("카드잔액", "" + balance);
                // Prefixes the second character of purseInfo.m with 0, so a value starting "13"
                // passes "03" to toSimplePurseCode. An m shorter than two characters throws, and
                // the generic catch reports that as CBAPP_98004.
                result.put("권종", toSimplePurseCode("0" + purseInfo.m.substring(1, 2)));
                result.put("uicc", merchantId);
                // The applet version entry is added only when amountText is non-empty, so callers
                // must allow for the key being absent.
                if (!TextUtils.isEmpty(amountText)) {
                    result.put("애플릿버전", amountText);
                }
                return result;
            }
        } catch (ZalbenixException e) {
            // Rethrown unchanged so the specific codes above survive; every other failure becomes
            // CBAPP_98004 without the status detail.
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * 고객정보 확인 (inf-mb-05-0703)
     */
    public final JSONObject verifyCustomerInfo(String cardNumber, String requestType, String foreignCustomerNo,
            String userName, String birthDate, String genderCode, String newCardNumber)
            throws ZalbenixException, JSONException {
        // No chip setup or card check here: the card number comes from the caller, and a
        // JSONException from parsing the body reaches the caller as declared.
        String rqstDttiStr = dateFormat.format(System.currentTimeMillis());
        Hashtable<String,String> ht = new Hashtable<>();
        ht.put("rqstDtti",      rqstDttiStr);
        ht.put("cshbCrdno",     cardNumber);
        ht.put("etrChnlMchtNo", CashbeeUtility.terminalId);
        ht.put("requestDvCd",   requestType);
        ht.put("frgCustNo",     foreignCustomerNo);
        ht.put("usrNm",         userName);
        ht.put("brthMd",        birthDate);
        ht.put("gndrCd",        genderCode);
        ht.put("chgCshbCrdno",  newCardNumber);
        String rspStr = apiClient.postParams("inf-mb-05-0703", ht);
        f resp = new f(rspStr);
        if (!resp.d().equals("0000000000"))
            throw new ZalbenixException("SERVER", resp.d(), resp.g());
        return new JSONObject(resp.e());
    }

    /**
     * 카드 상태조회 (inf-mb-01-0101)
     */
    public final JSONObject getCardStatus(String requestType) throws ZalbenixException, JSONException {
        initChipManager();
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")");
        }
        String rqstDttiStr = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("cshbCrdno",     purseInfo.i);
        ht.put("trRqstDtti",          rqstDttiStr);
        ht.put("etrChnlMchtNo", CashbeeUtility.terminalId);
        // The caller's requestType is sent unchanged as rqstDvCd.
        ht.put("rqstDvCd", requestType);
        String req_str = apiClient.postParams("inf-mb-01-0101", ht);
        f res_pkt = new f(req_str);
        if (res_pkt.d().equals("0000000000")) {
            return new JSONObject(res_pkt.e());
        } else {
            throw new ZalbenixException("SERVER", res_pkt.d(), res_pkt.g());
        }
    }

    /**
     * 카드고객정보 조회 (inf-mb-05-0705)
     */
    public final JSONObject queryCardState(String cardNumber) throws ZalbenixException, JSONException {
        // The smallest request in this class: only the timestamp and the caller's card number.
        String rqstDttiStr = dateFormat.format(System.currentTimeMillis());
        Hashtable<String,String> ht = new Hashtable<>();
        ht.put("rqstDtti",  rqstDttiStr);
        ht.put("cshbCrdno", cardNumber);
        String rspStr = apiClient.postParams("inf-mb-05-0705", ht);
        f resp = new f(rspStr);
        if (!resp.d().equals("0000000000"))
            throw new ZalbenixException("SERVER", resp.d(), resp.g());
        return new JSONObject(resp.e());
    }

    /**
     * 자동 충전 요청 (inf-mb-01-0107)
     */
    public final void registerAutoCharge(String channelMerchantNo, String merchantNo, String keyValue) {
        try {
            if (!hasCardInfo()) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")");
            }
            String rqstDttiStr = dateFormat.format(System.currentTimeMillis());
            Hashtable<String,String> ht = new Hashtable<>();
            ht.put("trRqstDtti",   rqstDttiStr);
            ht.put("cshbCrdno",    purseInfo.i);
            ht.put("emcoId",       purseInfo.h);
            // The transaction kind "01" and cnctrYn "Y" are fixed; only the merchant fields come
            // from the caller.
            ht.put("mobChargTrKndCd", "01");
            ht.put("etrChnlMchtNo",   channelMerchantNo);
            ht.put("mchtNo",          merchantNo);
            ht.put("stcoKeyVl",       keyValue);
            ht.put("cnctrYn",         "Y");
            String rspStr = apiClient.postParams("inf-mb-01-0107", ht);
            f resp = new f(rspStr);
            if (!resp.d().equals("0000000000"))
                throw new ZalbenixException("SERVER", resp.d(), resp.g());
            // Parsed only so that a malformed body fails with JSONException and is reported as
            // CBAPP_01001. When this is called from updateMobileNumberWithCi, the failure is
            // swallowed there.
            new JSONObject(resp.e());
        } catch (ZalbenixException e) { throw rethrow(e);
        } catch (Exception e) {
            if (e instanceof NetworkException) {
                throw rethrow(e);
            }
            throw rethrow(new ZalbenixException("CE", "CBAPP_01001",
                "자동 충전 해지 실패 하였습니다."));
        }
    }

    /**
     * 휴대폰 번호 변경 (inf-mb-05-0120)
     */
    public final void updateMobileNumber(String cshbCrdno, String mobileNo) throws ZalbenixException {
        // Sends an empty ciNo with the caller's card number, unlike updateMobileNumberWithCi,
        // which sends the CI with the stored purseInfo.i.
        Hashtable<String, String> ht = y_2.m("rqstDtti", y_2.j(dateFormat), "cshbCrdno", cshbCrdno);
        ht.put("ciNo",          "");
        ht.put("uptCelno",      mobileNo);
        ht.put("uptWaTelno",    "");
        ht.put("uptRqstCd",     "1");
        ht.put("etrChnlMchtNo",   CashbeeUtility.terminalId);
        String req_str = apiClient.postParams("inf-mb-05-0120", ht);

        f res_pkt = new f(req_str);
        if (res_pkt.d().equals("0000000000")) {

            return;
        }
        throw new ZalbenixException("SERVER", res_pkt.d(), res_pkt.g());
    }

    /**
     * 저장된 카드번호로 카드 고객 정보 조회 (inf-mb-05-0511)
     */
    public final void fetchCardCustomerInfo() throws ZalbenixException, JSONException {
        String rqstDttiStr = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("rqstDtti",      rqstDttiStr);
        // The card number comes from CashbeeUtility.loadCardNumber given the context field; this
        // is the only use of context in the class.
        ht.put("cshbCrdno",     CashbeeUtility.loadCardNumber(context));
        ht.put("etrChnlMchtNo", CashbeeUtility.terminalId);
        String req_str = apiClient.postParams("inf-mb-05-0511", ht);
        f res_pkt = new f(req_str);
        if (!res_pkt.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", res_pkt.d(), res_pkt.g());
        }
        // 응답 본문이 JSON인지 확인
        new JSONObject(res_pkt.e()).toString();
    }

    /**
     * 휴대폰 충전 이력 (inf-mb-01-0602)
     * @param month 조회 월
     */
    public final String getMobileChargeHistory(String month) throws ZalbenixException, JSONException {
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")");
        }
        String rqstDttiStr = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("cshbCrdno", purseInfo.i);
        ht.put("trRqstDtti", rqstDttiStr);
        // The caller's month string is sent unchanged as inqM.
        ht.put("inqM", month);
        String req_str = apiClient.postParams("inf-mb-01-0602", ht);

        f res_pkt = new f(req_str);
        if (res_pkt.d().equals("0000000000")) {
            // The body is parsed before it is returned, so a non-JSON reply raises JSONException
            // rather than reaching the caller as text.
            return new JSONObject(res_pkt.e()).toString();
        }
        throw new ZalbenixException("SERVER", res_pkt.d(), res_pkt.g());
    }

    /**
     * 충전 원장 거래 상태변경 (inf-mb-01-0221)
     * @param requestAmount   chargRqstAmt
     * @param feeAmount       chargFeeAmt
     * @param settleAmount    chargSttAmt
     * @param transactionNo   chargMobTrNo
     * @param statusCode      mobTrStsCd
     * @param certType        ctfctTyp
     * @param encryptedCertNo ctfctNoEnc
     */
    public final void updateChargeTransaction(int requestAmount, int feeAmount, int settleAmount, String transactionNo,
            String statusCode, String certType, String encryptedCertNo) {
        try {
            // Unlike the other card checks, this message leaves out resultCode and purseInfo.F.
            if (!hasCardInfo()) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.");
            }
            String rqstDttiStr = dateFormat.format(System.currentTimeMillis());
            Hashtable<String, String> ht = new Hashtable<>();
            ht.put("cshbCrdno",     purseInfo.i);
            ht.put("trRqstDtti",    rqstDttiStr);
            ht.put("chargMobTrNo",  transactionNo);
            ht.put("mobTrStsCd",    statusCode);
            // Amounts are sent as decimal strings, so 10000 becomes "10000", and each goes into
            // its own field.
            ht.put("chargRqstAmt",  String.valueOf(requestAmount));
            ht.put("chargFeeAmt",   String.valueOf(feeAmount));
            ht.put("chargSttAmt",   String.valueOf(settleAmount));
            ht.put("ctfctTyp",      certType);
            ht.put("ctfctNoEnc",     encryptedCertNo);
            ht.put("ortrId",        "");
            String req_str = apiClient.postParams("inf-mb-01-0221", ht);
            f res_pkt = new f(req_str);
            if (res_pkt.d().equals("0000000000")) {
                // Parsed only to confirm the body is JSON; a failure is reported as CBAPP_01060
                // below.
                new JSONObject(res_pkt.e());
            } else {
                throw new ZalbenixException("SERVER", res_pkt.d(), res_pkt.g());
            }
        } catch (ZalbenixException e) { throw rethrow(e);
        } catch (Exception e) {
            if (e instanceof NetworkException) {
                throw rethrow(e);
            }
            // Any non-network failure, including a malformed success body, is reported as
            // CBAPP_01060.
            throw rethrow(new ZalbenixException("CE", "CBAPP_01060",
                "충전 원장 거래 상태 업데이트 실패 하였습니다."));
        }
    }

}
