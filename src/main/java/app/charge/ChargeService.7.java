/*
 * Runs the client side of charging a stored-value card and its account calls, each posting a
 * parameter table through the shared ZalbenixClient, wrapping the reply in f and throwing a
 * ZalbenixException("SERVER", …) unless the reply's code equals "0000000000". chargeCard drives a
 * full charge: it sends a charge request, asks for approval through requestApproval, writes the
 * value with loadValue, checks the new balance and reports the details, cancelling the pending
 * charge when a later step fails. The other methods are single requests that share the dateFormat
 * timestamps, the Utility.terminalId channel number and the card number in purseInfo.i. Because
 * every request goes into a Hashtable, a null argument throws NullPointerException before anything
 * is sent.
 */
package app.charge;

import app.binding.ActivityCommonAuthBinding;
import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {

    public Context context = null;
    public final ZalbenixClient apiClient;

    public final String serviceUrl;

    /**
     * Only index 0 is read here: it is sent as the before-charge balance and placed in the
     * encrypted card string.
     */
    public final int[] balances = new int[3];
    public String amountText;
    public String merchantId = null;

    public final String deviceId;
    public ChipManager chipManager = null;

    public final PurseInfoData purseInfo;
    public final LoadUnloadData loadUnloadData;
    public final PurchaseData purchaseData;

    /**
     * Status of the most recent card operation; it appears in every card error message, and
     * chargeCard treats -103 apart from other failure codes.
     */
    public long resultCode;
    /**
     * Set to 2 by chargeCard once the value has been written to the card and before the details
     * are reported.
     */
    public int step;

    /**
     * Formats System.currentTimeMillis() (a Long, which SimpleDateFormat.format accepts as a
     * Number) into each request timestamp.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * Fails before any request unless hasCardInfo() passes. Order: charge request
     * (inf-mb-01-0207), isChargeAllowed on the amount the server returns, approval, loadValue,
     * balance check, detail report. Success returns the last reply's body plus aftBalance,
     * cshbCrdno and trDtti. Only ZalbenixExceptions go to reportFailure("BB", …) before rethrowing;
     * network and other errors pass through unreported.
     */
    public final JSONObject chargeCard(int chargeAmount, int chargeFee, int settlementAmount,
                                  String paymentMethod, String userMchtNo, String mchtNo,
                                  String hexData, String orderId, String ordrNo,
                                  String cid, String encodedPaymentId, String billingEmail,
                                  String encodedMeanCd, String billingName) throws ZalbenixException, NetworkException, JSONException {
        try {
            if (!hasCardInfo()) {
                throw new ZalbenixException(
                        "CE",
                        "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")"
                );
            }

            // Read before any request, so trBfBam is the balance as it stood when the charge
            // began.
            int beforeRealBalance = currentBalance();
            final String timestamp = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            final Hashtable<String, String> data = new Hashtable<String, String>();

            data.put("cshbCrdno", purseInfo.i);
            data.put("trRqstDtti", timestamp);
            data.put("chargRqstAmt", String.valueOf(chargeAmount));

            data.put("chargFeeAmt", String.valueOf(chargeFee));
            data.put("chargSttAmt", String.valueOf(settlementAmount));

            data.put("trBfBam", String.valueOf(beforeRealBalance));

            data.put("mobSttMeanCd", paymentMethod);
            data.put("etrChnlMchtNo", userMchtNo);
            data.put("mchtNo", mchtNo);
            data.put("mobChargTrKndCd", "00");

            // this entry channel sends the certificate fields in the other order
            if ("1022153838".equals(Utility.terminalId)) {
                data.put("trCtfctId", hexData);
                data.put("ctfctKeyVl", orderId);
                data.put("mchtOrdrNo", ordrNo);

                // On this channel an empty billingEmail sends cid as cdata and encodedPaymentId as
                // sttRfrVl4; otherwise the four sttRfrVl fields carry cid, encodedPaymentId,
                // billingEmail and encodedMeanCd.
                if(TextUtils.isEmpty(billingEmail)) {
                    data.put("cdata", cid);
                    data.put("sttRfrVl4", encodedPaymentId);
                } else {
                    data.put("sttRfrVl1", cid);
                    data.put("sttRfrVl2", encodedPaymentId);
                    data.put("sttRfrVl3", billingEmail);
                    data.put("sttRfrVl4", encodedMeanCd);
                }
            } else {
                // On other channels encodedPaymentId goes out as trDtti, billingEmail as ordrNo,
                // and encodedMeanCd is not sent.
                data.put("ctfctKeyVl", hexData);
                data.put("trCtfctId", orderId);
                data.put("mchtOrdrNo", ordrNo);
                data.put("cdata", cid);
                data.put("trDtti", encodedPaymentId);
                data.put("ordrNo", billingEmail);
            }

            String jsonString = apiClient.postParams("inf-mb-01-0207", data);
            f response = new f(jsonString);
            if (!response.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", response.d(), response.g());
            }

            JSONObject body = new JSONObject(response.e());

            // The server's chargRqstAmt, not the caller's chargeAmount, sets the expected new
            // balance. chargMobTrNo identifies this charge in the approval, cancel and detail
            // requests.
            int chargeRqstAmtServer = Integer.parseInt(body.getString("chargRqstAmt"));
            String chargMobTrNo = body.getString("chargMobTrNo");

            boolean chargeAllowed = isChargeAllowed(chargeRqstAmtServer);

            LoadUnloadData cardInfo = loadUnloadData;
            if (chargeAllowed) {
                // The hex balance string is parsed base 16, so "2710" is 10000; with a server
                // amount of 5000 the expected after-balance is 15000.
                int balance = Integer.parseInt(cardInfo.b, 16);
                int afterRealBalance = balance + chargeRqstAmtServer;
                // Passing "N" always selects the prepaid approval endpoint in requestApproval, and
                // billingName travels there as preTrNtSam.
                response = new f(requestApproval(
                        chargeAmount,
                        chargeFee,
                        settlementAmount,
                        balance,
                        afterRealBalance,
                        paymentMethod,
                        mchtNo,
                        chargMobTrNo,
                        hexData,
                        "N",
                        billingName));
                if (!response.d().equals("0000000000")) {
                    // From here on a failure releases the chip and cancels the pending charge
                    // before throwing, so the server does not keep a charge that never reached the
                    // card.
                    releaseChip();
                    cancelPendingCharge(settlementAmount, paymentMethod, mchtNo, chargMobTrNo);
                    throw new ZalbenixException("SERVER", response.d(), response.g());
                }

                body = new JSONObject(response.e());
                String samId = body.getString("samId2");
                String seq = body.getString("cntrLsamCrdSeq2");
                String stage = body.getString("trApvlStgCd2");
                String sam = body.getString("samSeq2");
                String dtl = body.getString("rsltRcvDtti2");
                body.getString("trApvlStgCd2");

                // Writes the value to the card using the approval's SAM card sequence, SAM id and
                // approval stage.
                boolean chargeSuccess = loadValue(seq, samId, stage);
                if (!chargeSuccess) {
                    releaseChip();
                    // A resultCode of -103 skips the cancel request and throws CBAPP_010403
                    // instead; every other failure cancels the charge and throws CBAPP_98004.
                    if (resultCode != -103L) {
                        cancelPendingCharge(settlementAmount, paymentMethod, mchtNo, chargMobTrNo);
                        throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + cardInfo.l + ")");
                    }
                    throw new ZalbenixException("CE", "CBAPP_010403", "신용카드 결제요청에 실패하였습니다.(" + resultCode + ":" + cardInfo.l + ")");
                }

                String dttm = dtl;

                // after balance 값 확인
                int calculatedAfterBalance = afterRealBalance;
                // The hex balance is read again after loadValue and compared with balance + server
                // amount. If they differ, a non-negative USIM balance that equals the expected
                // value (15000 in the example) is used instead. Otherwise the mismatched card
                // value is kept and reported as the after-balance.
                int afterBalance = Integer.parseInt(cardInfo.b, 16);
                if (afterBalance != calculatedAfterBalance) {
                    int usimBalance = getBalanceByUsim();

                    if (usimBalance >= 0 && usimBalance == calculatedAfterBalance) {
                        afterBalance = usimBalance;
                    } else {
                        String.valueOf(balance);
                        String.valueOf(afterBalance);
                    }
                }

                step = 2;

                // Reports the completed charge with the before and after balances and the
                // approval's SAM values. A failure here throws without cancelling, because the
                // value is already on the card.
                String chargeDtlsRspn = buildChargeRequest(
                        chargeAmount,
                        chargeFee,
                        settlementAmount,
                        paymentMethod,
                        mchtNo,
                        userMchtNo,
                        balance,
                        afterBalance,
                        samId,
                        seq,
                        stage,
                        sam,
                        hexData,
                        chargMobTrNo
                );

                response = new f(chargeDtlsRspn);
                if (!response.d().equals("0000000000")) {
                    throw new ZalbenixException("SERVER", response.d(), response.g());
                }

                body = new JSONObject(response.e());
                // The returned body carries the checked after-balance, the card number and the
                // approval's rsltRcvDtti2 timestamp as trDtti.
                body.put("aftBalance", afterBalance);
                body.put("cshbCrdno", purseInfo.i);
                body.put("trDtti", dttm);

                return body;
            } else {
                releaseChip();
                cancelPendingCharge(settlementAmount, paymentMethod, mchtNo, chargMobTrNo);
                throw new ZalbenixException(
                        "CE",
                        "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + cardInfo.l + ")"
                );
            }
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            reportFailure("BB", e);
            throw e;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Posts the certificate number with this channel's terminal id and stickerCrdYn "N". The
     * returned vtlsuCmptYn flag is always saved. When it is "Y", the UICC number is also set on
     * the ZalbenixClient instance from getInstance, and the UICC and card numbers are saved as
     * preferences.
     */
    public final JSONObject fetchCardInfo(String certCredNo) throws ZalbenixException, JSONException {
        Context appContext = context;

        Hashtable h = y_2.m("rqstDtti", y_2.j(dateFormat), "ciNo", certCredNo);
        h.put("etrChnlMchtNo", Utility.terminalId);
        h.put("stickerCrdYn", "N");

        String jsonString = this.apiClient.postParams("inf-mb-05-0500", h);
        f response = new f(jsonString);

        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        JSONObject result = new JSONObject(response.e());
        Utility.savePreference(appContext, "vtlsuCmptYn", result.getString("vtlsuCmptYn"));
        if ("Y".equals(result.getString("vtlsuCmptYn"))) {
            String mobUsrUiccNo = result.getString("mobUsrUiccNo");

            ZalbenixClient nettyInstance = ZalbenixClient.getInstance(appContext);
            nettyInstance.uiccNumber = mobUsrUiccNo;
            Utility.savePreference(appContext, "mobUsrUiccNo", mobUsrUiccNo);
            Utility.savePreference(appContext, "cshbCrdno", result.getString("cshbCrdno"));
        }

        return result;
    }

    /**
     * Requires hasCardInfo() like chargeCard. Sends the date range, page number and size, the
     * monthly selector and the card number passed through Utility.encryptAes, and returns the
     * reply body as parsed JSON.
     */
    public final JSONObject fetchUsageHistory(String trSelectorCode, String startDate, String endDate, String pageNo, String pageSize,
                                         String mobTrSumcd) throws ZalbenixException, UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {

        if (!hasCardInfo()) {
            throw new ZalbenixException(
                    "CE",
                    "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")"
            );
        }

        Hashtable<String, String> paramMap = y_2.m(
                "useTrDvCd",
                trSelectorCode,
                "trStrtDt",
                startDate
        );

        paramMap.put("trEndDt", endDate);
        paramMap.put("inqPag", pageNo);
        paramMap.put("pagSz", pageSize);
        paramMap.put("mnthUseDvCd", mobTrSumcd);
        paramMap.put("cshbCrdEn", Utility.encryptAes(purseInfo.i));

        paramMap.put("etrChnlMchtNo", Utility.terminalId);

        String res = this.apiClient.postParams("inf-mb-99-0131", paramMap);

        f response = new f(res);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e());
    }

    /**
     * Posts an empty JSON object with postJson rather than a parameter table; only the reply code
     * is checked and nothing is returned.
     */
    public final void closeSession() throws ZalbenixException {
        JSONObject request = new JSONObject();
        String jsonString = this.apiClient.postJson("inf-mb-05-9999", request);
        f response = new f(jsonString);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
    }

    /**
     * Unlike chargeCard, calls initChipManager() and then checkCardStatus() before building the
     * request. The payment method comes from Utility.info and the merchant id is sent as
     * stcoKeyVl. All amounts arrive as strings and are sent unchanged.
     */
    public final JSONObject requestChargeReservation(String chargeAmount, String chargeFee, String settlementAmount,
                                                String merchantNumber, String merchantId,
                                                String mobTrSumcd
    ) throws ZalbenixException, JSONException {

        initChipManager();
        if (!checkCardStatus()) {
            throw new ZalbenixException(
                    "CE",
                    "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")"
            );
        }

        String timestamp = y_2.j(this.dateFormat);
        Hashtable data = new Hashtable();

        data.put("cshbCrdno", purseInfo.i);
        data.put("trRqstDtti", timestamp);

        data.put("chargRqstAmt", chargeAmount);
        data.put("chargFeeAmt", chargeFee);
        data.put("chargSttAmt", settlementAmount);
        data.put("trBfBam", String.valueOf(balances[0]));

        data.put("mobSttMeanCd", Utility.info);
        data.put("etrChnlMchtNo", Utility.terminalId);
        data.put("mchtNo", merchantNumber);
        data.put("mobChargTrKndCd", mobTrSumcd);
        data.put("stcoKeyVl", merchantId);

        String jsonString = this.apiClient.postParams("inf-mb-01-0234", data);
        f response = new f(jsonString);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        return new JSONObject(response.e());
    }

    /**
     * Returns the reply body re-serialized with JSONObject.toString(), so any JSON parse error
     * surfaces here as a JSONException.
     */
    public final String fetchPaymentInfo(
            String actionType,
            String mchtNo,
            String installType
    ) throws ZalbenixException, JSONException {

        String timestamp = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable data = new Hashtable();

        data.put("rqstDtti", timestamp);
        data.put("pdpmDvCd", actionType);
        data.put("mchtNo", mchtNo);
        data.put("cshbDvMobCd", installType);

        String jsonString = this.apiClient.postParams("inf-mb-05-0100", data);
        f output = new f(jsonString);

        if (!output.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", output.d(), output.g());
        }

        return new JSONObject(output.e()).toString();
    }

    /**
     * A nonzero resultCode throws CBAPP_98004. On success the first entry of the "최근내역" array
     * supplies preNtSam and balEp, copied to the top level of the same object.
     */
    public final JSONObject loadRecentHistory() {
        try {
            final JSONObject history = new JSONObject();
            try {
                this.resultCode = this.chipManager.m(1, history);
                if (this.resultCode != 0L) {
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ")");
                }

                final JSONArray jsonArray = new JSONArray(history.getString("최근내역"));
                String samSeq = jsonArray.getJSONObject(0).getString("samSeq");
                String balEp = jsonArray.getJSONObject(0).getString("balEp");

                history.put("preNtSam", samSeq);
                history.put("balEp", balEp);
            } catch (JSONException e) {
                history.put("preNtSam", "00000000");
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw e;
            }

            return history;
        } catch (Throwable undeclared) {
            // passes checked exceptions on without declaring them
            throw rethrow$(undeclared);
        }
    }

    /**
     * Requires the chip manager and card status like requestChargeReservation. It joins card
     * number, phone number and balances[0] with semicolons, encrypts the string with mode "F", and
     * returns it appended to Utility.chargeUrl.
     */
    public final String encryptCardData() throws ZalbenixException {
        initChipManager();
        if (!checkCardStatus()) {
            throw new ZalbenixException(
                    "CE",
                    "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")"
            );
        }

        String phoneNumber = Utility.getPhoneNumber(this.context);
        String raw = purseInfo.i
                + ";" + phoneNumber
                + ";" + balances[0];
        ActivityCommonAuthBinding enc = new ActivityCommonAuthBinding();
        byte[] firstKey = new byte[8];
        try {
            firstKey = ActivityCommonAuthBinding.hexToBytes("CARD_KEY_1_HEX_PLACEHOLDER");
        } catch (Exception e) {
            // an unreadable key leaves the zero-filled key in place
        }
        enc.firstKey = firstKey;
        byte[] secondKey = new byte[8];
        try {
            secondKey = ActivityCommonAuthBinding.hexToBytes("CARD_KEY_2_HEX_PLACEHOLDER");
        } catch (Exception e) {
            // an unreadable key leaves the zero-filled key in place
        }
        enc.secondKey = secondKey;
        String chargeCardInfo = enc.encrypt(raw, "F");
        return Utility.chargeUrl + chargeCardInfo;
    }

    /**
     * Returns the raw reply string; callers check its code. The card's algorithm id, transaction
     * sequence, random value and approval stage come from loadUnloadData. The transaction sequence
     * is parsed from hex as a long and passed to SEUtil.c.
     */
    public final String requestApproval(int chargeAmount, int chargeFee, int settlementAmount,
                                   int beforeRealBalance, int afterRealBalance, String paymentMethod,
                                   String mchtNo, String chargeDtlsId, String hexData,
                                   String encodedPaymentId, String billingName) {
        try {
            String code = null;
            String message = null;
            LoadUnloadData lastRecord = loadUnloadData;

            try {
                String timestamp = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable data = new Hashtable();
                data.put("cshbCrdno", this.purseInfo.i);
                data.put("trRqstDtti", timestamp);

                data.put("chargRqstAmt", String.valueOf(chargeAmount));
                data.put("chargFeeAmt", String.valueOf(chargeFee));
                data.put("chargSttAmt", String.valueOf(settlementAmount));

                data.put("mobSttMeanCd", paymentMethod);
                data.put("mchtNo", mchtNo);

                data.put("trBfBam", String.valueOf(beforeRealBalance));
                data.put("trAfBam", String.valueOf(afterRealBalance));

                data.put("algId", lastRecord.a);
                data.put("crdTrseq", SEUtil.c(Long.parseLong(lastRecord.e, 16)));

                data.put("crdnoCrtRnnoVl", lastRecord.f);

                data.put("trApvlStgCd1", lastRecord.g);
                data.put("tcrdUsrDvCd", this.purseInfo.m);
                data.put("chargMobTrNo", chargeDtlsId);
                data.put("ctfctMngNo", hexData);

                data.put("mobPdpmCd", encodedPaymentId);
                data.put("preTrNtSam", billingName);
                // Despite its name, encodedPaymentId is a mode flag here: "N" selects
                // inf-mb-01-0401 and any other value inf-mb-01-0404. A null value throws
                // NullPointerException on this line.
                boolean isPrepaid = encodedPaymentId.equals("N");

                // the error reported on a failed request depends on the charge kind
                if (isPrepaid) {
                    code = "CBAPP_01040";
                    message = "선불 충전 승인 요청 실패 하였습니다.";
                    return this.apiClient.postParams("inf-mb-01-0401", data);
                }
                code = "CBAPP_01042";
                message = "후불 충전 승인 요청 실패 하였습니다.";
                return this.apiClient.postParams("inf-mb-01-0404", data);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Non-network, non-Zalbenix failures become a CE exception with the code and
                // message of the chosen endpoint. If the failure happens before a branch is
                // chosen, both are still null.
                throw new ZalbenixException("CE", code, message);
            }
        } catch (Throwable undeclared) {
            // passes checked exceptions on without declaring them
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends the terms agreement and the push, email, Kakao and SMS marketing flags with the same
     * request fields as fetchPaymentInfo, to inf-mb-05-0110. Returns the reply body re-serialized
     * as a string.
     */
    public final String updateMarketingConsent(
            String actionType,
            String mchtNo,
            String terms,
            String paymentType,
            String push,
            String email,
            String kakao,
            String sms
    ) throws ZalbenixException, JSONException {

        String timestamp = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable data = new Hashtable();

        data.put("rqstDtti", timestamp);
        data.put("pdpmDvCd", actionType);
        data.put("mchtNo", mchtNo);
        data.put("cshbDvMobCd", paymentType);

        data.put("usStplAgYnVl", terms);

        data.put("mrktgPushRcvAg", push);
        data.put("mrktgEmlRcvAg", email);
        data.put("mrktgAlimtalkRcvAg", kakao);
        data.put("mrktgSmsRcvAg", sms);

        String jsonString = this.apiClient.postParams("inf-mb-05-0110", data);
        f output = new f(jsonString);

        if (!output.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", output.d(), output.g());
        }

        return new JSONObject(output.e()).toString();
    }

}
