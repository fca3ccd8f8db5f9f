/*
 * Runs card-server requests and chip operations for a stored-value card. Each server call builds a
 * Hashtable of string fields, posts it through apiClient under an interface identifier, and wraps
 * the reply in f. A reply is a success only when its d() is ten zeros; otherwise the method throws
 * a SERVER exception carrying d() and g(). Chip calls go through chipManager and store their
 * status in resultCode, which later error texts embed. recoverCharge chains a cancellation lookup,
 * load approval, the on-chip load, balance reconciliation and a final charge retry, while
 * changeCardValidity chains a parameter request, a chip update and a result report.
 */
package app.charge;

import android.text.TextUtils;

import androidx.concurrent.futures.a_2;
import androidx.work.impl.model.f;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {
    /**
     * Only the two validity-change requests in changeCardValidity send the merchant numbers, both
     * with CHARGE_CHANNEL_CODE as mobSttMeanCd.
     */
    private static final String CHARGE_MERCHANT_NO = "1022118060";
    private static final String CHARGE_CHANNEL_MERCHANT_NO = "1000103935";
    private static final String CHARGE_CHANNEL_CODE = "37";
    /**
     * Sent as mobSttMeanCd by cancelPostpaidUse, requestPurchase and requestPaymentWithSam;
     * requestCharge takes its channel code from the caller instead.
     */
    private static final String PURCHASE_CHANNEL_CODE = "43";

    public final ZalbenixClient apiClient;
    public final PurseInfoData purseInfo;
    public final UpdateData updateData;
    public final TTCardUpdateData ttCardUpdateData;
    public final LoadUnloadData loadUnloadData;
    public final PurchaseData purchaseData;
    /**
     * Every request shares this formatter for its timestamp; SimpleDateFormat keeps mutable state,
     * so calls on one instance must not format concurrently.
     */
    public final SimpleDateFormat dateFormat;
    public final String settingValue;

    /**
     * Starts null. getLtmbsCvc and requestCharge call initChipManager first, but applyUpdate,
     * applyCardUpdate and updateCardType use it directly, so a null here lands in their catch and
     * ends as CBAPP_98004.
     */
    public ChipManager chipManager = null;
    /**
     * Decimal text parsed by applyUpdate and applyCardUpdate; null or non-numeric text raises
     * NumberFormatException, which those methods turn into CBAPP_98004 after releasing the chip.
     */
    public String amountText;
    /**
     * Holds the status of the last chip call; the update methods accept only 0, and several error
     * texts append this value before a colon.
     */
    public long resultCode;
    /**
     * recoverCharge sets this to 2 just before the final retry request, once the chip load has
     * been settled.
     */
    public int step;
    /**
     * Only index 0 is read here, as the pre-charge balance in requestCharge; int arrays start at
     * zero, so a slot that was never written sends "0".
     */
    public final int[] balances = new int[3];

    public final void changeCardValidity() throws ZalbenixException, JSONException {
        TTCardUpdateData ttCard = this.ttCardUpdateData;
        Utility.logDebug("유효기간 변경[0002]");
        // The chip's update data must already be present. Otherwise the chip is released and
        // CBAPP_98004 is thrown before any network call.
        if (!isTtCardUpdated()) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98004", "예시 정보가 생성 되지 않습니다.");
        }

        String rqstDtti = y_2.j(this.dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", rqstDtti);
        params.put("idCenter", ttCard.c);
        params.put("cshbCrdno", ttCard.d);
        params.put("rEp", ttCard.g);
        params.put("algEp", ttCard.a);
        params.put("vkEp", ttCard.b);
        // balEp and ntEp arrive as hex text and are parsed base 16 before SEUtil.c formats them;
        // for example, "000186A0" parses to 100000. Non-hex text throws NumberFormatException,
        // which this method does not catch.
        params.put("balEp", SEUtil.c(Long.parseLong(ttCard.e, 16)));
        params.put("ntEp", SEUtil.c(Long.parseLong(ttCard.f, 16)));
        params.put("sign1", ttCard.h);
        params.put("mobSttMeanCd", CHARGE_CHANNEL_CODE);
        params.put("mchtNo", CHARGE_MERCHANT_NO);
        params.put("etrChnlMchtNo", CHARGE_CHANNEL_MERCHANT_NO);
        // The same pmt and pmtValue pair is repeated in the report request below, so any change
        // must be made in both places.
        params.put("pmt", "0002");
        params.put("pmtValue", "20210401");
        String response = this.apiClient.postParams("inf-mb-04-0240", params);
        f result = new f(response);
        // A non-success reply ends the flow here, releasing the chip before the card is written.
        if (!result.d().equals("0000000000")) {
            releaseChip();
            throw new ZalbenixException("SERVER", result.d(), result.g());
        }

        // result.e() must be a JSON object. optString yields an empty string when the key is
        // absent, and TextUtils.isEmpty then records CBAPP_04017.
        String updateParameterData = new JSONObject(result.e()).optString("updateParameterData");
        // code and message hold a local failure that is raised only after the report request, so
        // the outcome is always sent to the server first.
        String code = "";
        String message = "";
        boolean isUpdated = false;
        if (TextUtils.isEmpty(updateParameterData)) {
            code = "CBAPP_04017";
            message = "updateParameterData 데이터가 없습니다.";
        } else {
            // The parameter string is sliced at fixed offsets into six fields of lengths 2, 16, 4,
            // 16, 16 and 8, so it needs at least 62 characters. A shorter value throws
            // StringIndexOutOfBoundsException uncaught, and characters past the 62nd are ignored.
            ttCard.i = updateParameterData.substring(0, 2);
            ttCard.j = updateParameterData.substring(2, 18);
            ttCard.k = updateParameterData.substring(18, 22);
            ttCard.l = updateParameterData.substring(22, 38);
            ttCard.m = updateParameterData.substring(38, 54);
            ttCard.n = updateParameterData.substring(54, 62);
            // The chip is written with the six fields just stored. On success the chip is released
            // at once; on failure it stays open until the report below finishes.
            isUpdated = updateCardType();
            if (!isUpdated) {
                code = "CBAPP_04003";
                message = "카드 권종변경 실패하였습니다.";
            } else {
                releaseChip();
            }
        }

        // Every path that reaches this point sends the report, with appUptYn set to Y or N from
        // the chip update, and the cleared params table is reused.
        String updateCardNumber = ttCard.d;
        String appUpdated = isUpdated ? "Y" : "N";
        params.clear();
        rqstDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        params.put("rqstDtti", rqstDtti);
        params.put("cshbCrdno", updateCardNumber);
        params.put("appUptYn", appUpdated);
        params.put("mobSttMeanCd", CHARGE_CHANNEL_CODE);
        params.put("mchtNo", CHARGE_MERCHANT_NO);
        params.put("etrChnlMchtNo", CHARGE_CHANNEL_MERCHANT_NO);
        params.put("pmt", "0002");
        params.put("pmtValue", "20210401");
        response = this.apiClient.postParams("inf-mb-04-0250", params);
        result = new f(response);
        // A failed report takes precedence over a failed chip update: the server error is thrown
        // and the stored local code and message are dropped.
        if (!result.d().equals("0000000000")) {
            releaseChip();
            throw new ZalbenixException("SERVER", result.d(), result.g());
        } else {
            // The reply body is parsed only to confirm it is a JSON object; a malformed body
            // throws JSONException.
            new JSONObject(result.e());
            // Only now is the stored local failure raised, for example CBAPP_04003 when the chip
            // rejected the new parameters.
            if (!isUpdated) {
                releaseChip();
                throw new ZalbenixException("CE", code, message);
            } else {
                return;
            }
        }
    }

    /**
     * Requires card info to be present, with the error text carrying resultCode and purseInfo.F.
     * Posts the card number with a timestamp and returns the body, which must parse as a JSON
     * array rather than an object.
     */
    public final JSONArray getHistoryList() throws ZalbenixException, JSONException {
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    a_2.m(new StringBuilder("예시 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), this.purseInfo.F, ")"));
        }

        String rqstDtti = y_2.j(this.dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("trRqstDtti", rqstDtti);
        params.put("cshbCrdno", this.purseInfo.i);
        String response = this.apiClient.postParams("inf-mb-99-0120", params);
        f result = new f(response);

        if (result.d().equals("0000000000")) {
            return new JSONArray(result.e());
        }
        throw new ZalbenixException("SERVER", result.d(), result.g());
    }

    /**
     * Returns the raw response string without checking its result code, so the caller must inspect
     * it. ctfctKeyVl is always sent empty and pchsTypCd as "00".
     */
    public final String cancelPostpaidUse(String rqstDtti, String cancelGubun, String amount, String cardNumber, String cancelTranDtti) {
        try {
            try {
                Hashtable<String, String> params = new Hashtable<>();
                // Hashtable rejects null values, so a null card field or argument throws
                // NullPointerException here, which the generic catch below turns into CBAPP_02005.
                params.put("cshbCrdno", this.purseInfo.i);
                params.put("trRqstDtti", rqstDtti);
                params.put("emcoId", this.purseInfo.h);
                params.put("cnctrQueDvCd", cancelGubun);
                params.put("mobSttMeanCd", PURCHASE_CHANNEL_CODE);
                params.put("tcrdBam", amount);
                params.put("mchtNo", cardNumber);
                params.put("stcoKeyVl", cancelTranDtti);
                params.put("ctfctKeyVl", "");
                params.put("pchsTypCd", "00");
                params.put("etrChnlMchtNo", Utility.terminalId);
                return this.apiClient.postParams("inf-mb-01-0223", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_02005", "후불 사용 해지 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            // Every throwable from the inner block, including the ones rethrown, goes through
            // sneakyThrow, although the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike getHistoryList, this looks up whatever card number the caller passes and needs no
     * card data held in this object.
     */
    public final JSONObject queryCardInfo2(String cardNumber) throws ZalbenixException, JSONException {
        String rqstDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", cardNumber);
        params.put("trRqstDtti", rqstDtti);
        String response = this.apiClient.postParams("inf-mb-05-0515", params);
        f result = new f(response);
        if (result.d().equals("0000000000")) {
            return new JSONObject(result.e());
        }
        throw new ZalbenixException("SERVER", result.d(), result.g());
    }

    /**
     * Success needs both a zero resultCode and a "9000" status in update.w. For example,
     * resultCode 0 with any other status returns false without releasing the chip, while any
     * exception releases it and becomes CBAPP_98004.
     */
    public final boolean applyUpdate() throws ZalbenixException {
        UpdateData update = this.updateData;
        try {
            int amount = Integer.parseInt(this.amountText);
            this.resultCode = this.chipManager.update(amount, update);
            boolean isSuccess = this.resultCode == 0 && update.w.equals("9000");
            return isSuccess;
        } catch (Exception e) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98004", "예시 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Sends only a start timestamp under trStrtDtti and returns the reply body as a JSON object.
     */
    public final JSONObject getTradeStartInfo() throws ZalbenixException, JSONException {
        String rqstDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable<String, String> params = new Hashtable<>();
        params.put("trStrtDtti", rqstDtti);

        String response = this.apiClient.postParams("inf-mb-03-0207", params);
        f result = new f(response);

        if (result.d().equals("0000000000")) {
            return new JSONObject(result.e());
        }
        throw new ZalbenixException("SERVER", result.d(), result.g());
    }

    /**
     * Builds a fee-free purchase: payFeeAmt is 0 and paySttAmt equals payRqstAmt, so a request of
     * 3000 sends a fee of 0 and a settled amount of 3000. The balances are sent as given without
     * checks, and the raw response string is returned for the caller to inspect.
     */
    public final String requestPurchase(int purchaseAmount, int balanceBefore, int balanceAfter,
                                        String rqstDtti, String cardNumber, String tranDtti,
                                        String cnctrQueDvCd, String dpmtpCnctrMngNo) {
        try {
            PurchaseData purchase = this.purchaseData;
            try {
                int feeAmount = 0; // 결제 수수료 없음
                Hashtable<String, String> params = new Hashtable<>();
                params.put("cshbCrdno", this.purseInfo.i);
                params.put("trRqstDtti", rqstDtti);
                params.put("emcoId", this.purseInfo.h);
                params.put("payRqstAmt", String.valueOf(purchaseAmount));
                params.put("payFeeAmt", String.valueOf(feeAmount));
                params.put("paySttAmt", String.valueOf(purchaseAmount));
                params.put("mobSttMeanCd", PURCHASE_CHANNEL_CODE);
                params.put("mchtNo", cardNumber);
                params.put("stcoKeyVl", tranDtti);
                params.put("trBfBam", String.valueOf(balanceBefore));
                params.put("trAfBam", String.valueOf(balanceAfter));
                params.put("algId", purchase.a);
                params.put("crdVerCd", purchase.b);
                // The chip transaction counter is hex text parsed base 16 before SEUtil.c. Non-hex
                // or null text throws NumberFormatException, which falls into the generic catch.
                params.put("crdTrseq", SEUtil.c(Long.parseLong(purchase.f, 16)));
                params.put("tcrdUsrDvCd", this.purseInfo.m);
                params.put("trApvlStgCd1", purchase.g);
                params.put("cnctrQueDvCd", cnctrQueDvCd);
                params.put("dpmtpCnctrMngNo", dpmtpCnctrMngNo);
                params.put("pchsTypCd", "00");
                params.put("etrChnlMchtNo", Utility.terminalId);
                return this.apiClient.postParams("inf-mb-01-0224", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_02005", "후불 사용 해지 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends state as crdLsStsCd for the given card. It returns normally only on success and does
     * not release the chip on failure.
     */
    public final void changeCardStatus(String cardNumber, String state) throws ZalbenixException {
        String rqstDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", cardNumber);
        params.put("trRqstDtti", rqstDtti);
        params.put("crdLsStsCd", state);
        String response = this.apiClient.postParams("inf-mb-05-0517", params);
        f result = new f(response);
        if (!result.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", result.d(), result.g());
        }
    }

    /**
     * Uses the same success rule and failure handling as applyUpdate, but the chip write goes
     * through chipManager.w instead of update.
     */
    public final boolean applyCardUpdate() throws ZalbenixException {
        UpdateData update = this.updateData;
        try {
            int amount = Integer.parseInt(this.amountText);
            this.resultCode = this.chipManager.w(amount, update);
            boolean isSuccess = this.resultCode == 0 && update.w.equals("9000");
            return isSuccess;
        } catch (Exception e) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98004", "예시 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Initializes the chip manager and requires card info, then posts the card number, ltmbsCrdno
     * from purseInfo.v and four characters of purseInfo.x. The raw response is returned without a
     * result-code check.
     */
    public final String getLtmbsCvc() throws ZalbenixException {
        initChipManager();
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004", "예시 정보가 생성 되지 않습니다.");
        } else {
            // Takes characters 2 to 5; for example, "XY1234ZZ" gives "1234". x needs at least six
            // characters, or StringIndexOutOfBoundsException escapes.
            String cvc = this.purseInfo.x.substring(2, 6);
            this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", this.purseInfo.i);
            params.put("ltmbsCrdno", purseInfo.v);
            params.put("ltmbsCvcVl", cvc);
            String response = this.apiClient.postParams("inf-mb-05-0420", params);
            return response;
        }
    }

    /**
     * Works like requestPurchase, but the fee and settled amount come from the caller and the
     * second-stage SAM fields are added, with stage 3 taken from purchase.l. The raw response is
     * returned unchecked.
     */
    public final String requestPaymentWithSam(String requestDate, int purchaseAmount, int feeAmount,
                                              int paymentAmount, String memberCardNo, String purchaseKey,
                                              int balanceBefore, int expectedBalanceAfter, String psamId,
                                              String psamSeqNo, String psamStsCd, String trApvlStgCd2,
                                              String pymntMobTrNo, String cnctrQueDvCd,
                                              String dpmtpCnctrMngNo) {
        try {
            PurchaseData purchase = this.purchaseData;
            try {
                Hashtable<String, String> params = new Hashtable<>();
                params.put("cshbCrdno", this.purseInfo.i);
                params.put("trRqstDtti", requestDate);
                params.put("emcoId", this.purseInfo.h);
                params.put("payRqstAmt", String.valueOf(purchaseAmount));
                params.put("payFeeAmt", String.valueOf(feeAmount));
                params.put("paySttAmt", String.valueOf(paymentAmount));
                params.put("mobSttMeanCd", PURCHASE_CHANNEL_CODE);
                params.put("mchtNo", memberCardNo);
                params.put("stcoKeyVl", purchaseKey);
                params.put("trBfBam", String.valueOf(balanceBefore));
                params.put("trAfBam", String.valueOf(expectedBalanceAfter));
                params.put("algId", purchase.a);
                params.put("crdVerCd", purchase.b);
                params.put("crdTrseq", SEUtil.c(Long.parseLong(purchase.f, 16)));
                params.put("tcrdUsrDvCd", this.purseInfo.m);
                params.put("trApvlStgCd1", purchase.g);
                params.put("samId2", psamId);
                params.put("cntrPsamCrdSeq2", psamSeqNo);
                params.put("psamStsCd2", psamStsCd);
                params.put("trApvlStgCd2", trApvlStgCd2);
                params.put("trApvlStgCd3", purchase.l);
                params.put("payMobTrNo", pymntMobTrNo);
                params.put("cnctrQueDvCd", cnctrQueDvCd);
                params.put("dpmtpCnctrMngNo", dpmtpCnctrMngNo);
                params.put("pchsTypCd", "00");
                params.put("etrChnlMchtNo", Utility.terminalId);
                return this.apiClient.postParams("inf-mb-01-0225", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_02005", "후불 사용 해지 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * checkCardStatus must pass after the chip manager is initialized. The pre-charge balance
     * comes from balances[0], not from the arguments, and the amount, fee and settlement strings
     * are forwarded without checks.
     */
    public final JSONObject requestCharge(String chargAmt, String chargFeeAmt, String chargSttAmt,
                                          String channelCode, String outerChnlNo, String merchantId,
                                          String chargKndCd, String stcoKeyVl)
            throws ZalbenixException, JSONException {
        initChipManager();
        if (!checkCardStatus()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    a_2.m(new StringBuilder("예시 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), this.purseInfo.F, ")"));
        }

        String rqstDtti = y_2.j(this.dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", this.purseInfo.i);
        params.put("trRqstDtti", rqstDtti);
        params.put("chargRqstAmt", chargAmt);
        params.put("chargFeeAmt", chargFeeAmt);
        params.put("chargSttAmt", chargSttAmt);
        params.put("trBfBam", String.valueOf(this.balances[0]));
        params.put("mobSttMeanCd", channelCode);
        params.put("etrChnlMchtNo", outerChnlNo);
        params.put("mchtNo", merchantId);
        params.put("mobChargTrKndCd", chargKndCd);
        params.put("crdKnd", "0");
        params.put("stcoKeyVl", stcoKeyVl);
        String response = this.apiClient.postParams("inf-mb-01-0230", params);
        f result = new f(response);
        if (result.d().equals("0000000000")) {
            return new JSONObject(result.e());
        }
        throw new ZalbenixException("SERVER", result.d(), result.g());
    }

    /**
     * Writes ttCardUpdateData to the chip through chipManager.v; success needs resultCode 0 and
     * "9000" in ttCard.p. changeCardValidity calls it after filling the six update fields.
     */
    public final boolean updateCardType() throws ZalbenixException {
        TTCardUpdateData ttCard = this.ttCardUpdateData;
        try {
            this.resultCode = this.chipManager.v(ttCard);
            boolean isSuccess = this.resultCode == 0 && ttCard.p.equals("9000");
            return isSuccess;
        } catch (Exception e) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98004", "예시 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * The server-error throw inside the try is caught by the ZalbenixException clause and rethrown
     * as is, so server codes survive. Only other failures, such as a body that is not a JSON
     * object, become CBAPP_99013.
     */
    public final JSONObject getMenuList(String osType) {
        try {
            try {
                Hashtable<String, String> params = new Hashtable<>();
                params.put("OptpKeyDvCd", "02");
                params.put("OptpIsuId", osType);
                String response = this.apiClient.postParams("inf-mb-99-0400", params);
                f result = new f(response);
                if (result.d().equals("0000000000")) {
                    return new JSONObject(result.e());
                }
                throw new ZalbenixException("SERVER", result.d(), result.g());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_99013", "고객센터 메뉴목록 조회 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final JSONObject recoverCharge(String cardNumber, String stcoKeyVl, String recoveryKeyVl,
                                          String mobSttMeanCd, String recoveryTrNo, String chargKndCd)
            throws ZalbenixException, JSONException {
        // The cancellation lookup must succeed first, because its body supplies the amounts,
        // merchant id and transaction number used in every later step.
        String response = cancelInappRequest(stcoKeyVl, mobSttMeanCd, chargKndCd);
        f result = new f(response);
        if (!result.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", result.d(), result.g());
        }

        JSONObject resultJson = new JSONObject(result.e());
        int chargAmt = Integer.parseInt(resultJson.getString("chargRqstAmt"));
        // A zero or negative requested amount stops recovery before the chip is touched.
        if (chargAmt <= 0) {
            throw new ZalbenixException("SERVER", "CBAPP_01083", "복구충전 금액 확인 실패 하였습니다.");
        }

        String chargMobSttMeanCd = resultJson.getString("mobSttMeanCd");
        String mchtId = resultJson.getString("mchtId");
        String chargMobTrNo = resultJson.getString("chargMobTrNo");
        int chargFeeAmt = Integer.parseInt(resultJson.getString("chargFeeAmt"));
        int chargSttAmt = Integer.parseInt(resultJson.getString("chargSttAmt"));
        // The load data is checked in order: the charge is allowed, the card number matches the
        // caller's, and the balance stays under the ceiling. Each failure releases the chip before
        // throwing.
        boolean isAllowed = isChargeAllowed(chargAmt);
        LoadUnloadData load = this.loadUnloadData;
        if (!isAllowed) {
            this.chipManager.release();
            throw new ZalbenixException("CE", "CBAPP_98004",
                    a_2.m(new StringBuilder("예시 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), load.l, ")"));
        }
        if (!load.d.equals(cardNumber)) {
            this.chipManager.release();
            throw new ZalbenixException("CE", "CBAPP_98008", "예시 카드 정보가 확인되지 않습니다.");
        }

        // load.b holds the card balance as hex. For example, "0000C350" is 50000, and with a
        // 460000 charge the expected 510000 exceeds 500000, so recovery is refused.
        int initialBalance = Integer.parseInt(load.b, 16);
        int expectedBalance = initialBalance + chargAmt;
        if (expectedBalance > 500000) {
            this.chipManager.release();
            throw new ZalbenixException("CE", "CBAPP_98006",
                    "고객님 잔액이 최대한도 50만원을 초과합니다.\n예시 카드 잔액과 충전 금액을 다시 확인 후 이용해 주세요.");
        }

        response = requestLoadApproval(cardNumber, chargAmt, chargFeeAmt, chargSttAmt, chargMobSttMeanCd, mchtId,
                initialBalance, expectedBalance, load.a, load.e, load.f, load.g, this.purseInfo.m,
                chargMobTrNo, recoveryTrNo);
        result = new f(response);
        // If load approval fails, the chip is released and cancelPurchase is sent for the settled
        // amount before the server error is thrown.
        if (!result.d().equals("0000000000")) {
            this.chipManager.release();
            cancelPurchase(chargSttAmt, chargMobSttMeanCd, mchtId, chargMobTrNo);
            throw new ZalbenixException("SERVER", result.d(), result.g());
        }

        JSONObject chargeJson = new JSONObject(result.e());
        chargeJson.getString("chargTrMngNo");
        String samId = chargeJson.getString("samId2");
        String loadSeqNo = chargeJson.getString("cntrLsamCrdSeq2");
        String apprSttCd = chargeJson.getString("trApvlStgCd2");
        String samSeq = chargeJson.getString("samSeq2");
        chargeJson.getString("rsltRcvDtti2");
        chargeJson.getString("trApvlStgCd2");
        // The chip load uses the SAM id, load sequence and approval stage taken from the approval
        // reply.
        boolean loadResult = loadValue(loadSeqNo, samId, apprSttCd);
        int finalBalance = -1;
        boolean isLoadFailed;
        // A reported load failure is not final. The balance is re-read, and if it already equals
        // expectedBalance the flow continues as if loaded; for example, 10000 before plus 5000
        // charged continues only when the chip now reads 15000. finalBalance stays -1 when the
        // read throws, so that case fails.
        if (!loadResult) {
            this.chipManager.release();
            try {
                finalBalance = currentBalance();
            } catch (Exception e) {
                // 잔액 조회 실패 시 아래 비교에서 실패로 처리
            }
            if (finalBalance != expectedBalance) {
                throw new ZalbenixException("CE", "CBAPP_01022",
                        a_2.m(new StringBuilder("미확인 거래 복구충전 진행 실패 하였습니다.(")
                                .append(this.resultCode).append(":"), load.l, ")"));
            }
            // isLoadFailed is true only when the chip reported failure but the balance matched;
            // finalBalance then keeps the re-read value.
            isLoadFailed = true;
        } else {
            isLoadFailed = false;
        }

        if (!isLoadFailed) {
            // After a reported success, the balance is taken from load.b again rather than
            // computed from the charge.
            finalBalance = Integer.parseInt(load.b, 16);
        }

        // On a mismatch, a USIM balance read is tried. Only a non-negative reading equal to
        // expectedBalance replaces finalBalance; otherwise the mismatched value is sent as it is.
        if (finalBalance != expectedBalance) {
            int usimBalance = getBalanceByUsim();
            if (usimBalance >= 0 && usimBalance == expectedBalance) {
                finalBalance = usimBalance;
            } else {
                String.valueOf(initialBalance);
                String.valueOf(finalBalance);
            }
        }

        this.step = 2;
        // The retry reports initialBalance and finalBalance together with the approval reply's SAM
        // fields and recoveryKeyVl. A non-success result throws without releasing the chip or
        // cancelling.
        response = retryRequestCharge(chargAmt, chargFeeAmt, chargSttAmt, initialBalance, finalBalance,
                cardNumber, chargMobSttMeanCd, mchtId, recoveryKeyVl, load.a, load.e, load.f, load.g,
                this.purseInfo.m, load.k, samId, loadSeqNo, apprSttCd, samSeq, recoveryTrNo, chargMobTrNo);
        result = new f(response);
        if (!result.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", result.d(), result.g());
        }
        JSONObject finalResultJson = new JSONObject(result.e());
        result.h();
        return finalResultJson;
    }
}
