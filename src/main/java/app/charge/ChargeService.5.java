/*
 * Runs server-and-chip transactions for a stored-value card: charging it from a credit card,
 * sending and buying gifts, and reading or renaming card records. Each operation fills a Hashtable
 * of request fields and posts it through apiClient.postParams under an interface code. It wraps
 * the reply in f and treats it as successful only when its d() equals the ten-zero string;
 * otherwise it throws ZalbenixException with d() and g(). The charge and gift-purchase flows
 * interleave server and chip: register on the server, change the chip balance, re-check that
 * balance, then report completion with the chip's values. They read the shared purseInfo,
 * loadUnloadData and purchaseData after the chip helpers run, and put resultCode plus a reserved
 * field into error text.
 */
package app.charge;

import android.content.Context;

import androidx.work.impl.model.f;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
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

// One part of the ChargeService class; its other members are declared in the other parts.
// This part holds the card charge, gift sending, card information and gift purchase operations.
public final class ChargeService {

    public String lastMessage;
    /**
     * Appended to chip-related error messages together with a reserved field of purseInfo,
     * loadUnloadData or purchaseData, so it is read only after the chip helpers have run.
     */
    public long resultCode;
    /**
     * Supplies the card number idEp and the member card number sent to the server; its reservedF
     * goes into the card-status error text.
     */
    public final PurseInfoData purseInfo;
    /**
     * Its balEp hex string is read both before and after loadValue on this same object, so the
     * before/after comparison depends on loadValue updating it in place.
     */
    public final LoadUnloadData loadUnloadData;
    /**
     * Its balEp is read as the balance before a gift purchase, once preparePurchase has succeeded;
     * reservedM goes into the error when preparePurchase fails.
     */
    public final PurchaseData purchaseData;

    public final ZalbenixClient apiClient;
    public final String deviceId;
    public final String serviceUrl;
    /**
     * Starts null; sendGift reads it to look up the sender phone number, so it has to be assigned
     * before that call.
     */
    public Context context = null;

    /**
     * The charge flows set this to 2 only after loadValue succeeded and the balance was checked,
     * just before the completion request is sent.
     */
    public int step;
    /**
     * Three slots; these charge flows send only index 0, as the pre-transaction balance field,
     * after checkCardStatus returned true.
     */
    public final int[] balances = new int[3];
    public final SimpleDateFormat dateFormat;

    /**
     * Charges the card from a credit card in five steps. It readies the chip manager and checks
     * card status, then registers the charge on the server (inf-mb-01-0202) to get chargMobTrNo.
     * It asks isChargeAllowed, requests approval and loads the value onto the chip, then sends the
     * completion request. Returns a JSON string holding the balance after loading. Once the charge
     * is registered, a refused approval or a failed chip load releases the chip and calls
     * cancelPendingCharge before throwing.
     */
    public final String chargeCreditCard(
            int chargeAmount, int feeAmount, int settleAmount, int autoChargeAmount, int autoChargeSetupAmount,
            String settleMeanCode, String channelMerchantNo, String merchantNo, String chargeKindCode, String storeKey,
            String cardKind, String registrationNo, String cardPassword, String cardValidPeriod, String creditCardNo,
            String cavvResult, String xid, String cvc2, String otcNo, String comSeq,
            String keypadEncrypted
    ) throws ZalbenixException, NetworkException, JSONException {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // set while the charge approval is being processed
            boolean approvalPending = false;
            try {
                // keeps the NetworkException handler legal for the compiler
                if (false) {
                    throw (NetworkException) null;
                }
                initChipManager();
                // checkCardStatus must succeed before balances[0] and purseInfo.idEp are read
                // below; on failure resultCode and purseInfo.reservedF go into the message.
                if (!checkCardStatus())
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
                int storedBalance = this.balances[0];
                // Long.valueOf boxes the time because Format.format takes an Object.
                String requestTime = this.dateFormat.format(Long.valueOf(currentTimeMillis));
                Hashtable hashtable = new Hashtable();
                hashtable.put("cshbCrdno", this.purseInfo.idEp);
                hashtable.put("trRqstDtti", requestTime);
                hashtable.put("chargRqstAmt", String.valueOf(chargeAmount));
                hashtable.put("chargFeeAmt", String.valueOf(feeAmount));
                hashtable.put("chargSttAmt", String.valueOf(settleAmount));
                // Sends the balance cached in balances[0], not a fresh chip read; the chip balance
                // used later comes from loadUnloadData.
                hashtable.put("trBfBam", String.valueOf(storedBalance));
                hashtable.put("mobSttMeanCd", settleMeanCode);
                hashtable.put("etrChnlMchtNo", channelMerchantNo);
                hashtable.put("mchtNo", merchantNo);
                hashtable.put("mobChargTrKndCd", chargeKindCode);
                hashtable.put("stcoKeyVl", storeKey);
                hashtable.put("autoChargAmt", String.valueOf(autoChargeAmount));
                hashtable.put("autoChargStgupAmt", String.valueOf(autoChargeSetupAmount));
                hashtable.put("crdKnd", cardKind);
                hashtable.put("rgsno", registrationNo);
                hashtable.put("sttCrdPswd", cardPassword);
                hashtable.put("sttCrdVldPrid", cardValidPeriod);
                hashtable.put("crdtCrdno", creditCardNo);
                hashtable.put("cavvRsltVl", cavvResult);
                hashtable.put("xidVl", xid);
                hashtable.put("cvc2Vl", cvc2);
                hashtable.put("otcNo", otcNo);
                hashtable.put("comSeq", comSeq);
                hashtable.put("kypdEncYn", keypadEncrypted);
                hashtable.put("stcoNm", "");
                f registerResult = new f(this.apiClient.postParams("inf-mb-01-0202", hashtable));
                // If the registration reply is not a success, the method throws with its d() and
                // g(); no releaseChip or cancel call is made on this path.
                if (!registerResult.d().equals("0000000000"))
                    throw new ZalbenixException("SERVER", registerResult.d(), registerResult.g());
                // chargMobTrNo ties the later approval, completion and cancel calls to this
                // registration.
                String chargeMobTrNo = new JSONObject(registerResult.e()).getString("chargMobTrNo");
                // If this is false, the method skips approval, releases the chip and throws
                // CBAPP_01029 at the end of the block.
                boolean chargeAllowed = isChargeAllowed(chargeAmount);
                LoadUnloadData loadData = this.loadUnloadData;
                if (chargeAllowed) {
                    approvalPending = true;
                    // balEp is hexadecimal: for example "00002710" parses to 10000, and a 5000
                    // charge then gives an expected balance of 15000.
                    int balanceBefore = Integer.parseInt(loadData.balEp, 16);
                    int expectedBalance = balanceBefore + chargeAmount;
                    // The trailing "0", "N" and "" are fixed arguments to requestApproval;
                    // chargeMobTrNo links the approval to the registration.
                    f approvalResult = new f(requestApproval(chargeAmount, feeAmount, settleAmount, balanceBefore, expectedBalance, settleMeanCode, merchantNo, chargeMobTrNo, "0", "N", ""));
                    if (approvalResult.d().equals("0000000000")) {
                        // The approval reply carries the SAM id, counter sequence, approval stage
                        // and SAM sequence that both loadValue and the completion request need.
                        JSONObject approval = new JSONObject(approvalResult.e());
                        String samId = approval.getString("samId2");
                        String cntrSeq = approval.getString("cntrLsamCrdSeq2");
                        String approvalStage = approval.getString("trApvlStgCd2");
                        String samSeq = approval.getString("samSeq2");
                        String resultReceiveTime = approval.getString("rsltRcvDtti2");
                        approval.getString("trApvlStgCd2");
                        Utility.logDebug("[DEV] (setChargePaymentCreditCardPartners) 선불 카드충전 trDtti (응답/거래일시) : " + resultReceiveTime);
                        // loadValue applies the approved amount to the chip; only when it succeeds
                        // is the balance re-read from the same loadUnloadData object.
                        if (loadValue(cntrSeq, samId, approvalStage)) {
                            int balanceAfter = Integer.parseInt(loadData.balEp, 16);
                            boolean balanceConfirmed;
                            // When the chip balance differs from the expected one, a second
                            // reading from getBalanceByUsim decides. A non-negative value equal to
                            // the expected sum is adopted and marked confirmed; anything else
                            // keeps the first reading with confirmed false. Example: expected
                            // 15000, chip 10000 and USIM 15000 give 15000 and true.
                            if (balanceAfter != expectedBalance) {
                                int balanceByUsim = getBalanceByUsim();
                                if (balanceByUsim >= 0 && balanceByUsim == expectedBalance) {
                                    balanceAfter = balanceByUsim;
                                    balanceConfirmed = true;
                                } else {
                                    String.valueOf(balanceBefore);
                                    String.valueOf(balanceAfter);
                                    balanceConfirmed = false;
                                }
                            } else {
                                // The two values are already equal here, so this always sets true.
                                balanceConfirmed = balanceAfter == expectedBalance;
                            }
                            this.step = 2;
                            // The completion request reports balanceBefore and the actual
                            // balanceAfter, which differs from the expected sum when the balance
                            // was not confirmed.
                            f completeResult = new f(buildChargeRequest(chargeAmount, feeAmount, settleAmount, settleMeanCode, merchantNo, channelMerchantNo, balanceBefore, balanceAfter, samId, cntrSeq, approvalStage, samSeq, "0", chargeMobTrNo));
                            // Succeeds if the server accepts the completion or the chip already
                            // shows the expected balance. A confirmed load therefore returns the
                            // balance even when the completion reply fails; otherwise the
                            // completion reply's d() and g() are thrown.
                            if (completeResult.d().equals("0000000000") || balanceConfirmed) {
                                JSONObject balanceResult = new JSONObject();
                                balanceResult.put("잔액", String.valueOf(balanceAfter));
                                return balanceResult.toString();
                            }
                            throw new ZalbenixException("SERVER", completeResult.d(), completeResult.g());
                        }
                        // Chip load failed: the chip is released first, then the registered charge
                        // is cancelled with the same settlement amount, means code, merchant and
                        // chargMobTrNo.
                        releaseChip();
                        cancelPendingCharge(settleAmount, settleMeanCode, merchantNo, chargeMobTrNo);
                        approvalPending = false;
                        throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다.(" + this.resultCode + ":" + loadData.reservedL + ")");
                    }
                    // Approval refused: the same release-then-cancel order, and the approval
                    // reply's own d() and g() become the exception fields.
                    releaseChip();
                    cancelPendingCharge(settleAmount, settleMeanCode, merchantNo, chargeMobTrNo);
                    approvalPending = false;
                    throw new ZalbenixException("SERVER", approvalResult.d(), approvalResult.g());
                }
                // Reached only when isChargeAllowed returned false; only the chip is released
                // before throwing.
                releaseChip();
                throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다.(" + this.resultCode + ":" + loadData.reservedL + ")");
            } catch (NetworkException e) {
                if (approvalPending) {
                    String.valueOf(settleAmount);
                }
                throw e;
            } catch (ZalbenixException e) {
                if (approvalPending) {
                    String.valueOf(settleAmount);
                }
                throw e;
            } catch (Exception e) {
                if (approvalPending) {
                    String.valueOf(settleAmount);
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is passed to sneakyThrow, and whatever it returns
            // is thrown.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Fetches the card list with one post to inf-mb-05-0505 carrying only the request time, and
     * returns the reply body parsed as a JSONArray. Network and Zalbenix exceptions pass through
     * unchanged; any other exception, such as a body that is not a JSON array, becomes
     * ZalbenixException CBAPP_98001.
     */
    public final JSONArray getCardInfo() {
        try {
            try {
                // keeps the NetworkException handler legal for the compiler
                if (false) {
                    throw (NetworkException) null;
                }
                String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable hashtable = new Hashtable();
                hashtable.put("rqstDtti", requestTime);
                f result = new f(this.apiClient.postParams("inf-mb-05-0505", hashtable));
                if (result.d().equals("0000000000")) {
                    return new JSONArray(result.e());
                }
                throw new ZalbenixException("SERVER", result.d(), result.g());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends a gift of giftAmount to a receiver, identified by phone and card number, through
     * inf-mb-02-0303. Returns the reply body re-serialized as a JSON string. It calls
     * initChipManager and hasCardInfo first because the sender card number comes from
     * purseInfo.idEp, and it looks up the sender phone from context. Unlike purchaseGift, it makes
     * no chip load or purchase call.
     */
    public final String sendGift(int giftAmount, String receiverPhone, String giftMessage, String receiverCardNo) throws ZalbenixException, JSONException {
        initChipManager();
        if (!hasCardInfo())
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
        String requestTime = y_2.j(this.dateFormat);
        Hashtable hashtable = new Hashtable();
        hashtable.put("cshbCrdno", this.purseInfo.idEp);
        hashtable.put("giftRqstDtti", requestTime);
        hashtable.put("giftRqstAmt", String.valueOf(giftAmount));
        hashtable.put("rcvCelno", receiverPhone);
        hashtable.put("trsmCelno", Utility.getPhoneNumber(this.context));
        hashtable.put("giftRqstMsg", giftMessage);
        hashtable.put("rcvCshbCrdno", receiverCardNo);
        f result = new f(this.apiClient.postParams("inf-mb-02-0303", hashtable));
        // new JSONObject(...) rejects a body that is not a JSON object with JSONException, which
        // the method declares.
        if (result.d().equals("0000000000"))
            return new JSONObject(result.e()).toString();
        throw new ZalbenixException("SERVER", result.d(), result.g());
    }

    /**
     * Follows the same registration, approval, chip-load and completion sequence as
     * chargeCreditCard, but through inf-mb-01-0203. It fixes the transaction kind to "00", both
     * auto-charge amounts to 0, and the cavv and xid fields to empty. It does not call
     * initChipManager, so checkCardStatus runs on whatever chip state the class already holds.
     * Exceptions are thrown directly instead of through sneakyThrow.
     */
    public final String chargeByCard(int chargeAmount, int feeAmount, int settleAmount, String settleMeanCode, String channelMerchantNo, String merchantNo, String registrationNo, String cardPassword, String cardValidPeriod, String creditCardNo, String cvc2, String otcNo, String comSeq, String storeKey, String keypadEncrypted, String cardKind) throws ZalbenixException, JSONException {
        if (!checkCardStatus())
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
        int storedBalance = this.balances[0];
        String requestTime = y_2.j(this.dateFormat);
        Hashtable hashtable = new Hashtable();
        hashtable.put("cshbCrdno", this.purseInfo.idEp);
        hashtable.put("trRqstDtti", requestTime);
        hashtable.put("chargRqstAmt", String.valueOf(chargeAmount));
        hashtable.put("chargFeeAmt", String.valueOf(feeAmount));
        hashtable.put("chargSttAmt", String.valueOf(settleAmount));
        hashtable.put("trBfBam", String.valueOf(storedBalance));
        hashtable.put("mobSttMeanCd", settleMeanCode);
        hashtable.put("etrChnlMchtNo", channelMerchantNo);
        hashtable.put("mchtNo", merchantNo);
        hashtable.put("mobChargTrKndCd", "00");
        hashtable.put("autoChargAmt", String.valueOf(0));
        hashtable.put("autoChargStgupAmt", String.valueOf(0));
        hashtable.put("rgsno", registrationNo);
        hashtable.put("sttCrdPswd", cardPassword);
        hashtable.put("sttCrdVldPrid", cardValidPeriod);
        hashtable.put("crdtCrdno", creditCardNo);
        hashtable.put("cavvRsltVl", "");
        hashtable.put("xidVl", "");
        hashtable.put("cvc2Vl", cvc2);
        hashtable.put("otcNo", otcNo);
        hashtable.put("comSeq", comSeq);
        hashtable.put("crdtCrdnoEnc", "");
        hashtable.put("stcoKeyVl", storeKey);
        hashtable.put("kypdEncYn", keypadEncrypted);
        hashtable.put("crdKnd", cardKind);
        f registerResult = new f(this.apiClient.postParams("inf-mb-01-0203", hashtable));
        if (!registerResult.d().equals("0000000000"))
            throw new ZalbenixException("SERVER", registerResult.d(), registerResult.g());
        String chargeMobTrNo = new JSONObject(registerResult.e()).getString("chargMobTrNo");
        boolean chargeAllowed = isChargeAllowed(chargeAmount);
        LoadUnloadData loadData = this.loadUnloadData;
        if (chargeAllowed) {
            int balanceBefore = Integer.parseInt(loadData.balEp, 16);
            int expectedBalance = balanceBefore + chargeAmount;
            f approvalResult = new f(requestApproval(chargeAmount, feeAmount, settleAmount, balanceBefore, expectedBalance, settleMeanCode, merchantNo, chargeMobTrNo, "0", "N", ""));
            // Approval refused: the chip is released and the registered charge cancelled before
            // the approval reply's d() and g() are thrown.
            if (!approvalResult.d().equals("0000000000")) {
                releaseChip();
                cancelPendingCharge(settleAmount, settleMeanCode, merchantNo, chargeMobTrNo);
                throw new ZalbenixException("SERVER", approvalResult.d(), approvalResult.g());
            }
            JSONObject approval = new JSONObject(approvalResult.e());
            String samId = approval.getString("samId2");
            String cntrSeq = approval.getString("cntrLsamCrdSeq2");
            String approvalStage = approval.getString("trApvlStgCd2");
            String samSeq = approval.getString("samSeq2");
            String resultReceiveTime = approval.getString("rsltRcvDtti2");
            approval.getString("trApvlStgCd2");
            Utility.logDebug("[DEV] 카드충전(nice van) trDtti (거래일시) : " + resultReceiveTime);
            // After the same release and cancel, a failed chip load reuses the approval reply's
            // d() and g() and appends resultCode and loadUnloadData.reservedL.
            if (!loadValue(cntrSeq, samId, approvalStage)) {
                releaseChip();
                cancelPendingCharge(settleAmount, settleMeanCode, merchantNo, chargeMobTrNo);
                throw new ZalbenixException("SERVER", approvalResult.d(), approvalResult.g() + "(" + this.resultCode + ":" + loadData.reservedL + ")");
            }
            int balanceAfter = Integer.parseInt(loadData.balEp, 16);
            // Starts false, so a mismatch that USIM does not confirm leaves it false; the equal
            // branch sets it true.
            boolean balanceConfirmed = false;
            if (balanceAfter != expectedBalance) {
                int balanceByUsim = getBalanceByUsim();
                if (balanceByUsim >= 0 && balanceByUsim == expectedBalance) {
                    balanceAfter = balanceByUsim;
                    balanceConfirmed = true;
                } else {
                    String.valueOf(balanceBefore);
                    String.valueOf(balanceAfter);
                }
            } else {
                balanceConfirmed = balanceAfter == expectedBalance;
            }
            this.step = 2;
            f completeResult = new f(buildChargeRequest(chargeAmount, feeAmount, settleAmount, settleMeanCode, merchantNo, channelMerchantNo, balanceBefore, balanceAfter, samId, cntrSeq, approvalStage, samSeq, "0", chargeMobTrNo));
            // Throws only when the completion reply failed and the balance was not confirmed, the
            // same rule as in chargeCreditCard.
            if (!completeResult.d().equals("0000000000") && !balanceConfirmed)
                throw new ZalbenixException("SERVER", completeResult.d(), completeResult.g());
            JSONObject balanceResult = new JSONObject();
            balanceResult.put("잔액", String.valueOf(balanceAfter));
            return balanceResult.toString();
        }
        // isChargeAllowed returned false: the message reuses the registration reply's d() and g()
        // and appends resultCode and reservedL.
        releaseChip();
        throw new ZalbenixException("SERVER", registerResult.d(), registerResult.g() + "(" + this.resultCode + ":" + loadData.reservedL + ")");
    }

    /**
     * Renames a card. It posts the card number, the alias, terminalId as the channel merchant and
     * registerYn "U" to inf-mb-05-0504, and returns the reply body as a JSONObject. Failures that
     * are neither network nor Zalbenix exceptions, such as an unparsable body, surface as
     * ZalbenixException CBAPP_99019.
     */
    public final JSONObject updateCardAlias(String cardNo, String cardAlias) {
        try {
            try {
                // keeps the NetworkException handler legal for the compiler
                if (false) {
                    throw (NetworkException) null;
                }
                String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable hashtable = new Hashtable();
                hashtable.put("rqstDtti", requestTime);
                hashtable.put("cshbCrdno", cardNo);
                hashtable.put("registerYn", "U");
                hashtable.put("crdAlis", cardAlias);
                hashtable.put("etrChnlMchtNo", Utility.terminalId);
                f result = new f(this.apiClient.postParams("inf-mb-05-0504", hashtable));
                if (result.d().equals("0000000000"))
                    return new JSONObject(result.e());
                throw new ZalbenixException("SERVER", result.d(), result.g());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_99019", "메인 이벤트 조회 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up the card linked to this purse by sending purseInfo.memberCardNum and idEp to
     * inf-mb-05-0450, after initChipManager and hasCardInfo have run. A reply that is not a
     * success throws with d() and g(); a JSONException from an unparsable body propagates as
     * declared.
     */
    public final JSONObject getLinkedCard() throws ZalbenixException, JSONException {
        initChipManager();
        if (!hasCardInfo())
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
        dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable hashtable = new Hashtable();
        hashtable.put("ltmbsCrdno", this.purseInfo.memberCardNum);
        hashtable.put("cshbCrdno", this.purseInfo.idEp);
        f result = new f(this.apiClient.postParams("inf-mb-05-0450", hashtable));
        if (!result.d().equals("0000000000"))
            throw new ZalbenixException("SERVER", result.d(), result.g());
        return new JSONObject(result.e());
    }

    /**
     * Buys a gift by paying from the chip in four steps. preparePurchase readies the purchase,
     * sendGiftStep1 registers it on the server and returns SAM data, purchase debits the chip, and
     * sendGiftStep2 reports completion with the resulting balance. It checks hasCardInfo without
     * calling initChipManager, so purseInfo must already be loaded. If the chip debit fails, the
     * chip is released and purchaseGiftWithRollback is called with the unchanged balance.
     */
    public final String purchaseGift(int giftAmount, int purchaseAmount, String receiverPhone, String giftMessage, String receiverCardNo, String extra_content) {
        try {
            // set once the gift request has been sent
            boolean giftRequested = false;
            try {
                // keeps the NetworkException handler legal for the compiler
                if (false) {
                    throw (NetworkException) null;
                }
                if (!hasCardInfo()) {
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
                } else if (preparePurchase(purchaseAmount)) {
                    Format dateFm = this.dateFormat;
                    String requestTime = dateFm.format(Long.valueOf(System.currentTimeMillis()));
                    // Read after preparePurchase succeeded; balEp is hex, so for example
                    // "00004E20" gives 20000.
                    int balanceBefore = Integer.parseInt(this.purchaseData.balEp, 16);
                    giftRequested = true;
                    // Step 1 receives this requestTime; step 2 formats a fresh time when it is
                    // called.
                    f giftResult = new f(sendGiftStep1(balanceBefore, giftAmount, purchaseAmount, requestTime, receiverPhone, giftMessage, receiverCardNo, extra_content));
                    // A refused step 1 only releases the chip, since purchase has not yet been
                    // called and no rollback is sent.
                    if (!giftResult.d().equals("0000000000")) {
                        releaseChip();
                        throw new ZalbenixException("SERVER", giftResult.d(), giftResult.g());
                    }
                    JSONObject gift = new JSONObject(giftResult.e());
                    String samId = gift.getString("samId2");
                    // This reply names the counter field cntrPsamCrdSeq2 and also returns
                    // samStsCd2, which both purchase and step 2 need.
                    String cntrSeq = gift.getString("cntrPsamCrdSeq2");
                    String samStatus = gift.getString("samStsCd2");
                    String approvalStage = gift.getString("trApvlStgCd2");
                    gift.getString("trBfAmt");
                    gift.getString("trAfAmt");
                    String completeTime = gift.getString("trsmCmptDtti");
                    gift.getString("giftMobTrNo");
                    Utility.logDebug("[DEV] 지불(선물) trDtti (거래 완료일시) : " + completeTime);
                    // purchase applies the debit on the chip using the SAM values from step 1.
                    if (purchase(samId, cntrSeq, samStatus, approvalStage)) {
                        // Example: 20000 before and a 5000 purchase expect 15000. A non-negative
                        // USIM reading that differs, say 16000, replaces the computed value, while
                        // a negative or matching reading keeps 15000.
                        int expectedBalance = balanceBefore - purchaseAmount;
                        int balanceByUsim = this.getBalanceByUsim();
                        int balanceAfter;
                        if (balanceByUsim >= 0 && expectedBalance != balanceByUsim) {
                            String.valueOf(balanceBefore);
                            String.valueOf(expectedBalance);
                            balanceAfter = balanceByUsim;
                        } else {
                            balanceAfter = expectedBalance;
                        }
                        // Step 2 takes the gift and payment transaction numbers from the step 1
                        // reply plus the chosen balanceAfter; a reply that is not a success throws
                        // with its d() and g().
                        f completeResult = new f(sendGiftStep2(balanceBefore, giftAmount, purchaseAmount, dateFm.format(Long.valueOf(System.currentTimeMillis())), receiverPhone, samId, cntrSeq, samStatus, approvalStage, gift.getString("giftMobTrNo"), gift.getString("payMobTrNo"), balanceAfter, extra_content));
                        if (completeResult.d().equals("0000000000")) {
                            return new JSONObject(completeResult.e()).toString();
                        }
                        throw new ZalbenixException("SERVER", completeResult.d(), completeResult.g());
                    }
                    releaseChip();
                    String giftMobTrNo = gift.getString("giftMobTrNo");
                    String payMobTrNo = gift.getString("payMobTrNo");
                    String.valueOf(purchaseAmount);
                    // The rollback reports status "1" and passes balanceBefore as both the before
                    // and after balance, because purchase returned false.
                    purchaseGiftWithRollback(giftAmount, purchaseAmount, "1", balanceBefore, balanceBefore, giftMobTrNo, payMobTrNo);
                    throw null;
                } else {
                    // preparePurchase failed: the chip is released and the error carries
                    // resultCode and purchaseData.reservedM.
                    releaseChip();
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purchaseData.reservedM + ")");
                }
            } catch (NetworkException e) {
                if (giftRequested) {
                    String.valueOf(purchaseAmount);
                }
                throw e;
            } catch (ZalbenixException e) {
                if (giftRequested) {
                    String.valueOf(purchaseAmount);
                }
                throw e;
            } catch (Exception e) {
                if (giftRequested) {
                    String.valueOf(purchaseAmount);
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
