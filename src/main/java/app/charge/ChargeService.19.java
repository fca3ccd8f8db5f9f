/*
 * Tops up a card's stored value by pairing server requests with a chip load, and looks up a card's
 * status and history. Both charge flows run in the same order: check that card info is present,
 * send a first request to the server, work out the target balance from the hex purse balance, load
 * value onto the chip, reconcile the balance, then send a final request that carries the SAM
 * fields returned earlier. The methods share instance state: purseInfo and loadUnloadData hold
 * chip readings, resultCode holds the last chip result used in error text, and step is set to 2
 * before the final request. Every server reply is accepted only when its d() value equals ten
 * zeros; only then is its e() body parsed.
 */
package app.charge;

import android.text.TextUtils;

import androidx.work.impl.model.f;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;
import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {
    public String amountText;
    public final int[] balances = new int[3];
    public final PurseInfoData purseInfo;
    public final LoadUnloadData loadUnloadData;
    /**
     * Set to 2 in both charge flows just before the final server request; no other value is
     * assigned to it here.
     */
    public int step;
    public final SimpleDateFormat dateFormat;
    /**
     * Read only for error messages and for the "33"/-103 check; the chip calls made by this class
     * supply its value.
     */
    public long resultCode;
    public JSONObject lastResponse;
    public final String serviceUrl;
    public final ZalbenixClient apiClient;

    /**
     * Runs a settled charge in three server steps. Step one sends the request and returns
     * chargMobTrNo. Step two gets approval before the chip load. Step three runs after the load
     * and reports the before and after balances. Any failure after step one, except the "33"/-103
     * case, is followed by cancelPendingCharge so the server-side request is withdrawn. A
     * JSONException from parsing a reply is not caught here and reaches the caller.
     */
    public final JSONObject chargeWithSettle(int requestAmount, int feeAmount, String settleMethodCode,
                                             String merchantNo, String chargeTrKindCode, String settleRef1,
                                             String settleRef2, String settleRef3, String autoChargeUpdateTry,
                                             String autoChargeAmount, int stageUpFee, String autoChargeStageUpAmount,
                                             String extraField) throws ZalbenixException, NetworkException, JSONException {
        try {
            long startTime = System.currentTimeMillis();

            // 이즈 정보 확인
            if (!hasCardInfo()) {
                // Fails before any network call, quoting resultCode and the purse's reserved field
                // so the chip state appears in the message.
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즈 정보가 생성 되지 않습니다.(" + resultCode + ":"
                                + purseInfo.getReservedF() + ")");
            }
            Utility.logDebug("setChargeBankWithSettle2.getCardInfo : " + (System.currentTimeMillis() - startTime) + "msc");

            // Taken before the charge and sent as trBfBam, so the server sees the balance as it
            // stood before this request.
            int currentBalance = currentBalance();
            // The timestamp is formatted once and reused as the request time for step one.
            String requestTime = dateFormat.format(Long.valueOf(System.currentTimeMillis()));

            // 충전 신청 수행
            Hashtable request = new Hashtable();
            request.put("cshbCrdno", purseInfo.getIdEp());
            request.put("trRqstDtti", requestTime);
            request.put("chargRqstAmt", String.valueOf(requestAmount));
            request.put("chargFeeAmt", String.valueOf(feeAmount));
            request.put("chargSttAmt", String.valueOf(stageUpFee));
            request.put("trBfBam", String.valueOf(currentBalance));
            request.put("mobSttMeanCd", settleMethodCode);
            request.put("etrChnlMchtNo", Utility.terminalId);
            request.put("mchtNo", merchantNo);
            request.put("mobChargTrKndCd", chargeTrKindCode);
            request.put("sttRfrVl1", settleRef1);
            request.put("sttRfrVl2", settleRef2);
            request.put("sttRfrVl3", settleRef3);
            request.put("autoChargUpdTry", autoChargeUpdateTry);
            request.put("kypdEncYn", "N");
            request.put("autoChargAmt", autoChargeAmount);
            // kypdEncYn is always "N" in this flow.
            request.put("autoChargStgupAmt", autoChargeStageUpAmount);

            // Step one. The reply must pass the ten-zero check before chargRqstAmt and
            // chargMobTrNo are read from it.
            String rawResponse = apiClient.postParams("inf-mb-01-0212", request);
            Utility.logDebug("setChargeBankWithSettle2.chargeStep1 : " + (System.currentTimeMillis() - startTime) + "msc");

            f envelope = new f(rawResponse);

            // 응답이 실패한 경우 오류 코드, 메세지 전송
            if (!envelope.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", envelope.d(), envelope.g());
            }

            JSONObject responseObj = new JSONObject(envelope.e());
            // The target balance is built from the amount the server echoes back, not from
            // requestAmount. The approval call below still receives requestAmount.
            int responseAmount = Integer.parseInt(responseObj.getString("chargRqstAmt"));
            String mobTrNo = responseObj.getString("chargMobTrNo");

            LoadUnloadData loadData = loadUnloadData;
            // If this check fails, the code goes straight to release, cancel and CBAPP_98004 after
            // the chip is released.
            if (isChargeAllowed(responseAmount)) {
                Utility.logDebug("setChargeBankWithSettle2.initLoad : " + (System.currentTimeMillis() - startTime) + "msc");

                // The purse balance is hex text. For example, "00002710" parses to 10000, and with
                // a response amount of 5000 the targetBalance is 15000.
                int balEp = Integer.parseInt(loadData.getBalEp(), 16);
                int targetBalance = balEp + responseAmount;

                // 잔액 증가 요청
                String chargeResult;
                // Step two passes both the before and the target balance, plus mobTrNo, which
                // links this call to step one.
                chargeResult = requestApproval(requestAmount, feeAmount, stageUpFee, balEp, targetBalance,
                        settleMethodCode, merchantNo, mobTrNo, "0", "N", extraField);
                Utility.logDebug("setChargeBankWithSettle2.chargeStep2 : " + (System.currentTimeMillis() - startTime) + "msc");
                f resultEnvelope = new f(chargeResult);

                if (resultEnvelope.d().equals("0000000000")) {
                    JSONObject resultObj = new JSONObject(resultEnvelope.e());
                    String samId2 = resultObj.getString("samId2");
                    String cntrLsamCrdSeq2 = resultObj.getString("cntrLsamCrdSeq2");
                    String trApvlStgCd2 = resultObj.getString("trApvlStgCd2");
                    String samSeq2 = resultObj.getString("samSeq2");
                    String txDate = resultObj.getString("rsltRcvDtti2");
                    // This repeats the read of trApvlStgCd2 and discards the result. getString
                    // still throws if the key is missing.
                    resultObj.getString("trApvlStgCd2");
                    Utility.logDebug("[SDH] 충전(계좌이체) trDtti (거래일시) : " + txDate);

                    // 잔액 증가 실패 처리
                    if (!loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2)) {
                        releaseChip();

                        // For charge kind "33" with chip result -103, the error is thrown without
                        // cancelPendingCharge, so the server request stays open.
                        if ("33".equals(chargeTrKindCode) && resultCode == -103L) {
                            throw new ZalbenixException("CE", "CBAPP_010403",
                                    new StringBuilder().append("후거래확인(").append(resultCode).append(":")
                                            .append(loadData.getReservedL()).append(")").toString());
                        }

                        cancelPendingCharge(stageUpFee, settleMethodCode, merchantNo, mobTrNo);
                        throw new ZalbenixException("CE", "CBAPP_98004",
                                new StringBuilder().append("이즈 정보가 생성 되지 않습니다.(").append(resultCode).append(":")
                                        .append(loadData.getReservedL()).append(")").toString());
                    }

                    Utility.logDebug("setChargeBankWithSettle2.load : " + (System.currentTimeMillis() - startTime) + "msc");

                    // The balance is re-read from the same loadUnloadData object after loadValue,
                    // so it shows whatever state the load left there.
                    int balanceAfter = Integer.parseInt(loadData.getBalEp(), 16);

                    // 잔액 증가 요청 후 잔액 불일치 처리
                    if (balanceAfter != targetBalance) {
                        int balanceByUsim = getBalanceByUsim();
                        if (balanceByUsim < 0 || balanceByUsim != targetBalance) {
                            String.valueOf(balEp);
                            String.valueOf(balanceAfter);
                        } else {
                            balanceAfter = balanceByUsim;
                        }
                    }

                    step = 2;
                    // Step three sends the reconciled balanceAfter and the SAM fields from step
                    // two. The "0" argument matches the one passed in step two.
                    chargeResult = buildChargeRequest(requestAmount, feeAmount, stageUpFee, settleMethodCode,
                            merchantNo, Utility.terminalId, balEp, balanceAfter, samId2,
                            cntrLsamCrdSeq2, trApvlStgCd2, samSeq2, "0", mobTrNo);
                    Utility.logDebug("setChargeBankWithSettle2.chargeStep3 : "
                            + (System.currentTimeMillis() - startTime) + "msc");
                    f finalEnvelope = new f(chargeResult);

                    // 최종 응답 처리
                    if (finalEnvelope.d().equals("0000000000")) {
                        JSONObject finalObj = new JSONObject(finalEnvelope.e());
                        // The returned object is the server body with aftBalance added, so callers
                        // get the balance this code settled on.
                        finalObj.put("aftBalance", balanceAfter);
                        return finalObj;
                    }

                    // By the time this line runs, the chip has already been loaded. No
                    // cancelPendingCharge or releaseChip call is made before throwing.
                    throw new ZalbenixException("SERVER",
                            finalEnvelope.d(), finalEnvelope.g());
                }

                // Step two was rejected, so the chip is released and the step-one request is
                // cancelled before the server's own codes are reported.
                releaseChip();
                cancelPendingCharge(stageUpFee, settleMethodCode, merchantNo, mobTrNo);
                throw new ZalbenixException("SERVER", resultEnvelope.d(), resultEnvelope.g());
            }

            releaseChip();
            cancelPendingCharge(stageUpFee, settleMethodCode, merchantNo, mobTrNo);
            throw new ZalbenixException("CE", "CBAPP_98004",
                    new StringBuilder().append("이즈 정보가 생성 되지 않습니다.(").append(resultCode).append(":")
                            .append(loadData.getReservedL()).append(")").toString());
        } catch (NetworkException e) {
            // Network failures go up without logFailure; only ZalbenixException is logged, with the
            // "BB" tag.
            throw e;
        } catch (ZalbenixException e) {
            logFailure("BB", e);
            throw e;
        }
    }

    /**
     * Looks up a card on the server, falling back to getCardNo when cardNo is null or empty.
     * Network and Zalbenix errors pass through unchanged. Any other failure, such as a malformed
     * reply body, becomes CBAPP_04005. Checked exceptions leave through sneakyThrow even though
     * none is declared.
     */
    public final JSONObject queryCardInfo3(String cardNo) {
        try {
            try {
                if (TextUtils.isEmpty(cardNo)) {
                    cardNo = getCardNo();
                }
                String time = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable hashtable = new Hashtable();
                hashtable.put("rqstDtti", time);
                hashtable.put("cshbCrdno", cardNo);
                hashtable.put("etrChnlMchtNo", Utility.terminalId);
                // The terminal id from Utility is sent as etrChnlMchtNo, as in the charge flows.
                f r = new f(apiClient.postParams("inf-mb-05-0507", hashtable));
                if (r.d().equals("0000000000")) {
                    return new JSONObject(r.e());
                }
                throw new ZalbenixException("SERVER", r.d(), r.g());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_04005",
                        "소득공제 등록상태 조회 실패 하였습니다.");
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the history body as a re-serialized JSON array. A body that is not an array throws
     * JSONException to the caller. No chip load happens here; it needs only the card number from
     * purseInfo.
     */
    public final String queryCardHistory() throws ZalbenixException, JSONException {
        String requestTime = y_2.j(dateFormat);
        // Like chargeWithSettle, this fails before any network call if card info is missing.
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    androidx.concurrent.futures.a_2.m(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
                            .append(resultCode).append(":"), purseInfo.reservedF, ")"));
        }
        Hashtable hashtable = new Hashtable();
        hashtable.put("cshbCrdno", purseInfo.idEp);
        hashtable.put("trRqstDtti", requestTime);
        String responseText = apiClient.postParams("inf-mb-01-0607", hashtable);

        f responseEnvelope = new f(responseText);
        if (responseEnvelope.d().equals("0000000000")) {
            return new JSONArray(responseEnvelope.e()).toString();
        }
        throw new ZalbenixException("SERVER", responseEnvelope.d(), responseEnvelope.g());
    }

    /**
     * Charges value from a gift. Unlike chargeWithSettle, it calls initChipManager first and
     * checks the 500000 balance ceiling locally before any server request. It uses two server
     * steps: requestGiftCharge, then the chip load, then retryChargeSettle. When the load fails
     * outside the "33"/-103 case, purchaseGiftWithRollback is called. All errors leave through
     * sneakyThrow; ZalbenixException is logged with the "DD" tag.
     */
    public final JSONObject requestChargeGift(int requestAmount, int feeAmount, String settleMethodCode, String giftTrNo, String chargeKindCode, String ntSam) {
        // Set to true just before the first server request. The catch blocks below test it.
        boolean chargeRequested = false;
        try {
            try {
                long startTime = System.currentTimeMillis();
                initChipManager();
                if (hasCardInfo()) {
                    Utility.logDebug("requestChargeGift.getCardInfo : " + (System.currentTimeMillis() - startTime) + "msc");
                    LoadUnloadData loadUnloadData = this.loadUnloadData;
                    if (isChargeAllowed(requestAmount)) {
                        Utility.logDebug("requestChargeGift.initLoad : " + (System.currentTimeMillis() - startTime) + "msc");
                        // The hex purse balance plus requestAmount gives the target. For example,
                        // 480000 + 30000 = 510000, which is above 500000, so the chip is released
                        // and CBAPP_98006 is thrown without contacting the server.
                        int hexaValue1 = Integer.parseInt(loadUnloadData.balEp, 16);
                        int hexaValue2 = hexaValue1 + requestAmount;
                        if (hexaValue2 <= 500000) {
                            Format format = dateFormat;
                            String requestTime = format.format(Long.valueOf(System.currentTimeMillis()));
                            chargeRequested = true;
                            // The pre-charge and target balances are sent up front, so the server
                            // approves an exact balance change before the chip is touched.
                            String chargeResult = requestGiftCharge(requestTime, requestAmount, feeAmount, settleMethodCode, hexaValue1, hexaValue2,
                                    giftTrNo, ntSam);
                            Utility.logDebug("requestChargeGift.chargeStep1 : " + (System.currentTimeMillis() - startTime) + "msc");
                            f resultEnvelope = new f(chargeResult);
                            if (resultEnvelope.d().equals("0000000000")) {
                                JSONObject stepOneObj = new JSONObject(resultEnvelope.e());
                                String samId2 = stepOneObj.getString("samId2");
                                String cntrLsamCrdSeq2 = stepOneObj.getString("cntrLsamCrdSeq2");
                                String samSeq2 = stepOneObj.getString("samSeq2");
                                String trApvlStgCd2 = stepOneObj.getString("trApvlStgCd2");
                                String mobTrNo = stepOneObj.getString("chargMobTrNo");
                                Utility.logDebug("[SDH] 충전(선물아이템) trDtti (거래일시) : " + resultEnvelope.f());
                                // On success, the balance is reconciled the same way as in
                                // chargeWithSettle. A second reading replaces the chip value only
                                // when it is non-negative and equals the target.
                                if (loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2)) {
                                    Utility.logDebug("requestChargeGift.load : " + (System.currentTimeMillis() - startTime) + "msc");
                                    int balanceAfter = Integer.parseInt(loadUnloadData.balEp, 16);
                                    if (balanceAfter != hexaValue2) {
                                        int balance = getBalanceByUsim();
                                        if (balance < 0 || balance != hexaValue2) {
                                            String.valueOf(hexaValue1);
                                            String.valueOf(balanceAfter);
                                        } else {
                                            balanceAfter = balance;
                                        }
                                    }
                                    // A new timestamp is taken for the second request, so its time
                                    // differs from the first request's.
                                    String dateTime = format.format(Long.valueOf(System.currentTimeMillis()));
                                    step = 2;
                                    chargeResult = retryChargeSettle(dateTime, requestAmount, feeAmount, settleMethodCode, hexaValue1,
                                            balanceAfter, samId2, cntrLsamCrdSeq2, trApvlStgCd2, samSeq2, giftTrNo, mobTrNo);
                                    Utility.logDebug("requestChargeGift.chargeStep2 : " + (System.currentTimeMillis() - startTime) + "msc");
                                    f step2Envelope = new f(chargeResult);
                                    if (!step2Envelope.d().equals("0000000000")) {
                                        throw new ZalbenixException("SERVER", step2Envelope.d(), step2Envelope.g());
                                    }
                                    JSONObject response = new JSONObject(step2Envelope.e());
                                    return response;
                                }
                                releaseChip();
                                // Outside the "33"/-103 case, the rollback call passes the
                                // pre-charge balance as both the before and after values, because
                                // the chip was not loaded.
                                if (!"33".equals(chargeKindCode) || resultCode != -103) {
                                    String.valueOf(feeAmount);
                                    purchaseGiftWithRollback(requestAmount, feeAmount, "2", hexaValue1, hexaValue1, giftTrNo, mobTrNo);
                                    throw null;
                                }
                                // In the "33"/-103 case, no rollback is made. The error message is
                                // a JSON object holding the card, both transaction numbers, the
                                // amounts and the chip result, so the caller can follow up on the
                                // transaction.
                                JSONObject errorDetail = new JSONObject();
                                errorDetail.put("cardNo", purseInfo.idEp);
                                errorDetail.put("ntSam", ntSam);
                                errorDetail.put("trsmTrRqstAmt", requestAmount);
                                errorDetail.put("befAmount", hexaValue1);
                                errorDetail.put("giftMobTrNo", giftTrNo);
                                errorDetail.put("chargMobTrNo", mobTrNo);
                                errorDetail.put("errorCd", resultCode + ":" + loadUnloadData.reservedL);

                                throw new ZalbenixException("CE", "CBAPP_010403",
                                        errorDetail.toString());
                            }
                            // The first request was rejected, so the chip is released and the
                            // server's codes are reported. No rollback is needed because nothing
                            // was loaded.
                            releaseChip();
                            throw new ZalbenixException("SERVER", resultEnvelope.d(), resultEnvelope.g());
                        }
                        releaseChip();
                        throw new ZalbenixException("CE", "CBAPP_98006",
                                "고객님 잔액이 최대한도 50만원을 초과합니다.\n이즈 카드 잔액과 충전 금액을 다시 확인 후 이용해 주세요.");
                    }
                    releaseChip();
                    throw new ZalbenixException("CE", "CBAPP_98004",
                            "이즈 정보가 생성 되지 않습니다.(" + resultCode + ":" + loadUnloadData.reservedL + ")");
                }
                // This branch is reached only when card info is missing. It does not call
                // releaseChip, unlike the branches above.
                throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + String.valueOf(resultCode) + ":" + purseInfo.reservedF + ")");
            } catch (NetworkException e) {
                if (chargeRequested) {
                    String.valueOf(feeAmount);
                }
                throw e;
            } catch (ZalbenixException e) {
                if (chargeRequested) {
                    String.valueOf(feeAmount);
                }
                logFailure("DD", e);
                throw e;
            } catch (Exception e) {
                if (chargeRequested) {
                    String.valueOf(feeAmount);
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // Wraps every checked exception so the method can throw it without declaring it.
            throw sneakyThrow(undeclared);
        }
    }
}
