/*
 * Builds the requests a stored-value card wallet sends to its server and turns the replies into
 * JSON or strings for callers. Each request method stamps the current time with dateFormat, fills
 * a Hashtable of form fields and posts it through apiClient.postParams under an endpoint id.
 * Replies are wrapped in f and accepted only when d() equals ten zeros; other replies become
 * SERVER exceptions. Card state read from the chip (purseInfo, loadUnloadData) must be filled
 * before buildCardInfo or buildChargeRequest run. The two charge-completion methods share the step
 * counter as a retry budget.
 */
package app.charge;

import android.text.TextUtils;

import androidx.work.impl.model.f;
import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {
    /**
     * Every request goes through postParams with an endpoint id and a flat string map, and its
     * return value is the raw reply text.
     */
    public final ZalbenixClient apiClient;
    /**
     * Appears in shown code only inside the buildCardInfo failure message, so it carries whatever
     * checkCardInfo left there.
     */
    public long resultCode;
    public String lastMessage;
    public final Object lock;
    public final PurseInfoData purseInfo;
    public final UpdateData updateData;
    public final LoadUnloadData loadUnloadData;
    public final int[] balances = new int[3];
    public final SimpleDateFormat dateFormat;
    /**
     * Retry budget shared by buildChargeRequest and retryChargeCompletion; each failed attempt
     * decrements it before checking, so callers must reset it before each charge.
     */
    public int step;
    /**
     * Read only by buildCardInfo, which adds it under "애플릿버전" when non-empty.
     */
    public String amountText;
    /**
     * Starts null; org.json's put with a null value removes the key, so "uicc" is absent from
     * buildCardInfo output until this is set.
     */
    public String merchantId = null;

    /**
     * Reads the card through the chip manager and packs number, balance and decoded purse fields
     * into one JSONObject, failing with a ZalbenixException when the card cannot be read or the
     * balance is out of range.
     */
    public final JSONObject buildCardInfo() throws ZalbenixException {
        try {
            // Must run before checkCardInfo and currentBalance, which read what it prepares.
            initChipManager();
            JSONObject result = new JSONObject();

            if (!checkCardInfo(true)) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.F + ")");
            }
            int cardBalance = currentBalance();
            // Accepts 0 through 500000 inclusive; a balance of -1 or 500001 is rejected and the
            // value is echoed in the message.
            if (cardBalance < 0 || cardBalance > 500000) {
                throw new ZalbenixException("CE", "CBAPP_98018", "이즐 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요(" + cardBalance + ")");
            }

            result.put("카드번호", this.purseInfo.i);
            result.put("카드잔액", "" + cardBalance);
            // Takes the second character of m and prefixes "0", e.g. m "12" gives "02" before
            // toSimplePurseCode; m shorter than two characters throws and ends in the generic
            // CBAPP_98004 error.
            result.put("권종", toSimplePurseCode("0" + this.purseInfo.m.substring(1, 2)));
            result.put("CardType", this.purseInfo.e);
            result.put("DEXP", this.purseInfo.l);
            // Joins r from index 2 on with the first two characters of s; s must be at least four
            // characters long for this line and the next.
            result.put("AreaCode", this.purseInfo.r.substring(2) + this.purseInfo.s.substring(0, 2));
            result.put("DscType", this.purseInfo.s.substring(2, 4));
            result.put("uicc", this.merchantId);
            if (!TextUtils.isEmpty(this.amountText)) {
                result.put("애플릿버전", this.amountText);
            }
            return result;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e2) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Posts an in-app payment cancellation to inf-mb-02-0603 and discards the reply, so success is
     * signalled only by returning without an exception.
     */
    public final void cancelInAppPayment(int requestAmount, int settleAmount, String trNo, int beforeAmount, String chipSubtYn) {
        try {
            try {
                String currentDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable<String, String> params = new Hashtable<>();
                // Card and merchant values are the same fixed ones sent by requestNfcCashPayment
                // and requestInAppPayment.
                params.put("cshbCrdno", "1040120290762093");
                params.put("flstCshbCrdno", "1040120263238260");
                params.put("cmprgRqstDtti", currentDtti);
                params.put("payRqstAmt", String.valueOf(requestAmount));
                params.put("payFeeAmt", String.valueOf(0));
                params.put("paySttAmt", String.valueOf(settleAmount));
                params.put("mobSttMeanCd", "05");
                params.put("etrChnlMchtNo", "1000103935");
                params.put("mchtNo", "1000103935");
                params.put("trBfAmt", String.valueOf(beforeAmount));
                // Fee and post-transaction amount are always sent as 0; only the request, settle
                // and before amounts vary.
                params.put("trAfAmt", String.valueOf(0));
                params.put("sttRfrVl1", "");
                params.put("sttRfrVl2", "");
                params.put("sttRfrVl3", "");
                params.put("sttRfrVl4", "");
                params.put("sttRfrVl5", "");
                params.put("sttRfrVl6", "");
                params.put("payMobTrNo", trNo);
                params.put("giftMobTrNo", "");
                params.put("chipSubtYn", chipSubtYn);
                Utility.logError("KsMoon / InApp_\ucde8\uc18c : payMobTrNO : " + trNo);
                this.apiClient.postParams("inf-mb-02-0603", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e2) {
                throw e2;
            } catch (Exception e3) {
                throw new ZalbenixException("CE", "CBAPP_02014", "Inapp 지불 취소 요청 실패 하였습니다.");
            }
        } catch (Throwable undeclared) {
            // Any throwable escaping the inner handlers is handed to rethrow and the result is
            // thrown, so this method declares no checked exceptions.
            throw rethrow(undeclared);
        }
    }

    /**
     * Sends a prepaid charge approval request to inf-mb-01-0401 built only from the arguments,
     * returning the raw reply.
     */
    public final String requestPrepaidChargeApproval(String cardNumber, int chargeRequestAmount, int chargeFeeAmount, int chargeSettleAmount, String chargeMediumCode, String merchantNo, int balanceBefore, int balanceAfterCharge, String encryptionAlgorithmId, String transactionSequenceNumber, String certificateCustomerKey, String authorizationStageCode, String userDiscountType, String prepaidTransactionNumber, String certificationNumber) {
        try {
            // Both stay null when the request could not be built
            String errorCode = null;
            String errorMessage = null;
            try {
                String currentDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable<String, String> params = new Hashtable<>();
                params.put("cshbCrdno", cardNumber);
                params.put("trRqstDtti", currentDtti);
                params.put("chargRqstAmt", String.valueOf(chargeRequestAmount));
                params.put("chargFeeAmt", String.valueOf(chargeFeeAmount));
                params.put("chargSttAmt", String.valueOf(chargeSettleAmount));
                params.put("mobSttMeanCd", chargeMediumCode);
                params.put("mchtNo", merchantNo);
                params.put("trBfBam", String.valueOf(balanceBefore));
                params.put("trAfBam", String.valueOf(balanceAfterCharge));
                params.put("algId", encryptionAlgorithmId);
                // The sequence number arrives as hex text and is parsed base 16 before SEUtil.c,
                // e.g. "1A" becomes 26; non-hex text throws NumberFormatException, which lands in
                // the generic catch.
                params.put("crdTrseq", SEUtil.c(Long.parseLong(transactionSequenceNumber, 16)));
                params.put("crdnoCrtRnnoVl", certificateCustomerKey);
                params.put("trApvlStgCd1", authorizationStageCode);
                params.put("tcrdUsrDvCd", userDiscountType);
                params.put("chargMobTrNo", prepaidTransactionNumber);
                params.put("ctfctMngNo", certificationNumber);
                params.put("mobPdpmCd", "N");

                // Set only after every parameter is in place, so a non-network, non-Zalbenix
                // failure from postParams reports CBAPP_01040 with its message.
                errorCode = "CBAPP_01040";
                errorMessage = "선불 충전 승인 요청 실패 하였습니다.";
                return this.apiClient.postParams("inf-mb-01-0401", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e2) {
                throw e2;
            } catch (Exception e3) {
                throw new ZalbenixException("CE", errorCode, errorMessage);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Registers a device id and advertising id for a card at inf-mb-99-0240; returns the reply
     * body re-serialised as JSON, or "Success" when the body is absent.
     */
    public final String registerDevice(String cardNumber, String deviceId, String advertisingId) throws ZalbenixException, JSONException {
        String responseString = null;
        String currentDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));

        Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", currentDtti);
        params.put("cshbCrdno", cardNumber);
        // Length is sent as decimal text alongside the id, e.g. a 16-character id gives "16"; a
        // null deviceId throws before any request is made.
        params.put("dvcIdLen", String.valueOf(deviceId.length()));
        params.put("dvcId", deviceId);
        params.put("advId", advertisingId);
        responseString = this.apiClient.postParams("inf-mb-99-0240", params);

        f cbControl = new f(responseString);
        // Any value other than ten zeros is thrown with category SERVER, carrying d() as code and
        // g() as message.
        if (!cbControl.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbControl.d(), cbControl.g());
        } else if (cbControl.e() != null) {
            return new JSONObject(cbControl.e()).toString();
        } else {
            return "Success";
        }
    }

    /**
     * Queries income-deduction registration status for a card at inf-mb-04-0320 and returns the
     * reply body as a JSONObject.
     */
    public final JSONObject queryDeductionStatus(String cardNumber) {
        try {
            try {
                String currentDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));

                Hashtable<String, String> params = new Hashtable<>();
                params.put("cshbCrdno", cardNumber);
                params.put("rqstDtti", currentDtti);

                String responseString = this.apiClient.postParams("inf-mb-04-0320", params);

                f cbControl = new f(responseString);
                if (!cbControl.d().equals("0000000000")) {
                    throw new ZalbenixException("SERVER", cbControl.d(), cbControl.g());
                }
                JSONObject result = new JSONObject(cbControl.e());
                // Adds the queried card number to the result so callers can tell which card the
                // status belongs to.
                result.put("cshbCrdno", cardNumber);
                return result;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e2) {
                throw e2;
            } catch (Exception e3) {
                // Parse errors and other unexpected failures collapse into CBAPP_04005.
                throw new ZalbenixException("CE", "CBAPP_04005", "소득공제 등록상태 조회 실패 하였습니다.");
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Posts an NFC cash payment to inf-mb-02-0601 with fixed card and merchant values, where
     * settle equals the requested amount and fee is zero.
     */
    public final String requestNfcCashPayment(int payAmount, int comprisedAmount, int balanceBefore, String algId, String cardVersion, String transactionId, String userType, String nepTranApprovVal) {
        try {
            // Declared outside the inner try so the catch can report the fields collected up to
            // the failure.
            Hashtable<String, String> params = new Hashtable<String, String>();
            try {
                String currentDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                params.put("cshbCrdno", "1040120290762093");
                params.put("flstCshbCrdno", "1040120263238260");
                params.put("trStrtDtti", currentDtti);
                params.put("mobPayTrKndCd", "05");
                params.put("payRqstAmt", String.valueOf(payAmount));
                params.put("payFeeAmt", String.valueOf(0));
                params.put("paySttAmt", String.valueOf(payAmount));
                params.put("cmprgRqstAmt", String.valueOf(comprisedAmount));
                params.put("mobSttMeanCd", "05");
                params.put("etrChnlMchtNo", "1000103935");
                params.put("mchtNo", "1000103935");
                params.put("trBfAmt", String.valueOf(balanceBefore));
                params.put("trAfAmt", String.valueOf(0));
                params.put("algId", algId);
                params.put("crdVerCd", cardVersion);
                params.put("crdTrseq", SEUtil.c(Long.parseLong(transactionId, 16)));
                params.put("tcrdUsrDvCd", userType);
                params.put("trApvlStgCd1", nepTranApprovVal);
                params.put("cmprgGdsNm", "NFC잔액이전(플라스틱카드)");
                params.put("cmprgGdsCd", "0000000000");
                params.put("cmprgOrdrNo", "0000000000");
                // The cmprg fields carry fixed values, while trStrtDtti uses the current time.
                params.put("cmprgRqstDtti", "20200618162528");
                params.put("cmprgTrAprno", "0000000000");
                params.put("mobFeeTyCd", "0");
                params.put("sttRfrVl1", "");
                params.put("sttRfrVl2", "");
                params.put("sttRfrVl3", "");
                params.put("sttRfrVl4", "");
                params.put("sttRfrVl5", "");
                params.put("sttRfrVl6", "");
                return this.apiClient.postParams("inf-mb-02-0601", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e2) {
                throw e2;
            } catch (Exception e3) {
                // Unlike the other methods, the error message is the query string of the
                // parameters gathered so far rather than fixed text.
                throw new ZalbenixException("CE", "CBAPP_02013", Utility.buildQueryString(params));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sends the charge-approval completion to inf-mb-01-0402, taking the card number and discount
     * type from purseInfo and algorithm, sequence, key and signature values from loadUnloadData;
     * both must be filled by an earlier chip operation.
     */
    public final String buildChargeRequest(int chargeAmount, int feeAmount, int settleAmount, String mediumCode, String merchantNo, String terminalId, int balanceBefore, int balanceAfter, String samId, String samSeq, String samId2, String samSeq2, String certNo, String mediumTransactionNo) {
        LoadUnloadData loadUnloadData = this.loadUnloadData;
        // Stays null if the failure happens while building the map, e.g. a non-hex
        // loadUnloadData.e, so the final error then carries no message.
        String errorMessage = null;
        try {
            String currentDate = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> requestParams = new Hashtable<>();
            requestParams.put("cshbCrdno", this.purseInfo.i);
            requestParams.put("trRqstDtti", currentDate);
            requestParams.put("chargRqstAmt", String.valueOf(chargeAmount));
            requestParams.put("chargFeeAmt", String.valueOf(feeAmount));
            requestParams.put("chargSttAmt", String.valueOf(settleAmount));
            requestParams.put("mobSttMeanCd", mediumCode);
            requestParams.put("mchtNo", merchantNo);
            requestParams.put("etrChnlMchtNo", terminalId);
            requestParams.put("trBfBam", String.valueOf(balanceBefore));
            requestParams.put("trAfBam", String.valueOf(balanceAfter));
            requestParams.put("algId", loadUnloadData.a);
            // loadUnloadData.e is parsed as hex, e.g. "FF" becomes 255, before SEUtil.c formats
            // it.
            requestParams.put("crdTrseq", SEUtil.c(Long.parseLong(loadUnloadData.e, 16)));
            requestParams.put("crdnoCrtRnnoVl", loadUnloadData.f);
            requestParams.put("sign1", loadUnloadData.g);
            requestParams.put("tcrdUsrDvCd", this.purseInfo.m);
            requestParams.put("cntrSamId", samId);
            requestParams.put("cntrLsamCrdSeq2", samSeq);
            requestParams.put("samId2", samId2);
            requestParams.put("samSeq2", samSeq2);
            requestParams.put("trApvlStgCd2", loadUnloadData.k);
            requestParams.put("ctfctMngNo", certNo);
            requestParams.put("chargMobTrNo", mediumTransactionNo);

            errorMessage = "충전 승인 완료 요청 실패 하였습니다.";
            String result = this.apiClient.postParams("inf-mb-01-0402", requestParams);
            return result;
        } catch (Exception e) {
            // Retry while attempts remain
            if (--this.step > 0) {
                // Retries immediately with the same arguments but a fresh timestamp; starting with
                // step 3 gives three attempts in total (2, 1, then 0 stops), and starting at 0 or
                // below gives one.
                return buildChargeRequest(chargeAmount, feeAmount, settleAmount, mediumCode, merchantNo, terminalId, balanceBefore, balanceAfter, samId, samSeq, samId2, samSeq2, certNo, mediumTransactionNo);
            } else {
                // When attempts run out the method returns the String from a() instead of
                // throwing, so callers get a string on both success and final failure.
                return new ZalbenixException(this.purseInfo.i, errorMessage).a();
            }
        }
    }

    /**
     * Fetches the card list from inf-mb-05-0506 and returns the reply body re-serialised as a JSON
     * array.
     */
    public final String queryCardList() {
        try {
            try {
                String currentDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));

                Hashtable<String, String> params = new Hashtable<>();
                params.put("rqstDtti", currentDtti);
                String responseString = this.apiClient.postParams("inf-mb-05-0506", params);

                f cbControl = new f(responseString);
                // Success requires the body to parse as a JSON array; an object or null body falls
                // through to the generic catch.
                if (cbControl.d().equals("0000000000")) {
                    return new JSONArray(cbControl.e()).toString();
                }
                throw new ZalbenixException("SERVER", cbControl.d(), cbControl.g());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e2) {
                throw e2;
            } catch (Exception e3) {
                // Failures here reuse the deduction-status code and message CBAPP_04005.
                throw new ZalbenixException("CE", "CBAPP_04005", "소득공제 등록상태 조회 실패 하였습니다.");
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Queries service information at inf-mb-05-0000 using the shared Utility.terminalId; failures
     * are not wrapped, so ZalbenixException and JSONException reach the caller directly.
     */
    public final String queryServiceInfo() throws ZalbenixException, JSONException {
        String responseString = null;
        String currentDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));

        Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", currentDtti);
        params.put("etrChnlMchtNo", Utility.terminalId);
        responseString = this.apiClient.postParams("inf-mb-05-0000", params);

        f cbControl = new f(responseString);
        if (!cbControl.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbControl.d(), cbControl.g());
        }
        return new JSONObject(cbControl.e()).toString();
    }

    /**
     * Posts an in-app payment to inf-mb-02-0602 with the same fixed card, merchant and cmprg
     * values as the NFC payment, plus PSAM and approval-stage fields.
     */
    public final String requestInAppPayment(int payAmount, int comprisedAmount, int balanceBefore, String algId, String cardVersion, String transactionId, String userType, String payPsamStsCd, String trApvlStgCd3, String samId, String psamSecurNum, String psamStsCd, String trApvlStgCd2, String payMobTrNo) {
        try {
            try {
                Hashtable<String, String> params = new Hashtable<>();
                String currentDate = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                params.put("cshbCrdno", "1040120290762093");
                params.put("flstCshbCrdno", "1040120263238260");
                params.put("trStrtDtti", currentDate);
                params.put("mobPayTrKndCd", "05");
                params.put("payRqstAmt", String.valueOf(payAmount));
                params.put("payFeeAmt", String.valueOf(0));
                params.put("paySttAmt", String.valueOf(payAmount));
                params.put("cmprgRqstAmt", String.valueOf(comprisedAmount));
                params.put("mobSttMeanCd", "05");
                params.put("etrChnlMchtNo", "1000103935");
                params.put("mchtNo", "1000103935");
                params.put("trBfAmt", String.valueOf(balanceBefore));
                params.put("trAfAmt", String.valueOf(0));
                params.put("algId", algId);
                params.put("crdVerCd", cardVersion);
                // transactionId must be hex text; it is parsed base 16 before SEUtil.c.
                params.put("crdTrseq", SEUtil.c(Long.parseLong(transactionId, 16)));
                params.put("tcrdUsrDvCd", userType);
                // Approval stages are mapped by name, not argument order: payPsamStsCd feeds stage
                // 1 and trApvlStgCd3 arrives before trApvlStgCd2 in the signature.
                params.put("trApvlStgCd1", payPsamStsCd);
                params.put("samId2", samId);
                params.put("cntrPsamCrdSeq2", psamSecurNum);
                params.put("psamStsCd2", psamStsCd);
                params.put("trApvlStgCd2", trApvlStgCd2);
                params.put("trApvlStgCd3", trApvlStgCd3);
                params.put("payMobTrNo", payMobTrNo);
                params.put("cmprgGdsNm", "NFC잔액이전(플라스틱카드)");
                params.put("cmprgGdsCd", "0000000000");
                params.put("cmprgOrdrNo", "0000000000");
                params.put("cmprgRqstDtti", "20200618162528");
                params.put("cmprgTrAprno", "0000000000");
                params.put("mobFeeTyCd", "0");
                params.put("sttRfrVl1", "");
                params.put("sttRfrVl2", "");
                params.put("sttRfrVl3", "");
                params.put("sttRfrVl4", "");
                params.put("sttRfrVl5", "");
                params.put("sttRfrVl6", "");
                return this.apiClient.postParams("inf-mb-02-0602", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e2) {
                throw e2;
            } catch (Exception e3) {
                throw new ZalbenixException("CE", "CBAPP_02013", "Inapp 지불 요청 실패 하였습니다.");
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Posts the same inf-mb-01-0402 completion as buildChargeRequest, with every value supplied by
     * the caller instead of read from purseInfo and loadUnloadData, and shares the step retry
     * budget.
     */
    public final String retryChargeCompletion(int chargeRequestAmount, int chargeFeeAmount, int chargeSettleAmount, int balanceBefore, int balanceAfter, String cardNumber, String mediumCode, String merchantNo, String terminalId, String algId, String transactionSequenceNumber, String certificateCustomerKey, String encryptionSign, String userDiscountType, String tscSign, String samId, String samTranSeq, String zalbenixSamId, String zalbenixSamSeq, String certificationInfo, String paymentRequestMediumTranNum) {
        Hashtable<String, String> params = new Hashtable<>();
        // Null unless the map was fully built, matching buildChargeRequest's failure reporting.
        String errorMessage = null;
        try {
            String currentDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            params.put("cshbCrdno", cardNumber);
            params.put("trRqstDtti", currentDtti);
            params.put("chargRqstAmt", String.valueOf(chargeRequestAmount));
            params.put("chargFeeAmt", String.valueOf(chargeFeeAmount));
            params.put("chargSttAmt", String.valueOf(chargeSettleAmount));
            params.put("mobSttMeanCd", mediumCode);
            params.put("mchtNo", merchantNo);
            params.put("etrChnlMchtNo", terminalId);
            params.put("trBfBam", String.valueOf(balanceBefore));
            params.put("trAfBam", String.valueOf(balanceAfter));
            params.put("algId", algId);
            params.put("crdTrseq", SEUtil.c(Long.parseLong(transactionSequenceNumber, 16)));
            params.put("crdnoCrtRnnoVl", certificateCustomerKey);
            params.put("sign1", encryptionSign);
            params.put("tcrdUsrDvCd", userDiscountType);
            params.put("trApvlStgCd2", tscSign);
            params.put("cntrSamId", samId);
            params.put("cntrLsamCrdSeq2", samTranSeq);
            params.put("samId2", zalbenixSamId);
            params.put("samSeq2", zalbenixSamSeq);
            params.put("ctfctMngNo", certificationInfo);
            params.put("chargMobTrNo", paymentRequestMediumTranNum);
            errorMessage = "충전 승인 완료 요청 실패 하였습니다.";
            return this.apiClient.postParams("inf-mb-01-0402", params);
        } catch (Exception e) {
            // Retry while attempts remain
            if (--this.step > 0) {
                // Each recursive call builds a new map and timestamp; the decrement above means
                // the initial step value is the total number of attempts.
                return retryChargeCompletion(chargeRequestAmount, chargeFeeAmount, chargeSettleAmount, balanceBefore, balanceAfter, cardNumber, mediumCode, merchantNo, terminalId, algId, transactionSequenceNumber, certificateCustomerKey, encryptionSign, userDiscountType, tscSign, samId, samTranSeq, zalbenixSamId, zalbenixSamSeq, certificationInfo, paymentRequestMediumTranNum);
            }
            // The final failure still names purseInfo.i, not the cardNumber argument, and returns
            // the String from a() rather than throwing.
            return new ZalbenixException(this.purseInfo.i, errorMessage).a();
        }
    }
}
