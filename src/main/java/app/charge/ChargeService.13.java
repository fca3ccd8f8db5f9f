/*
 * Runs Zalbenix card operations by pairing server requests sent through apiClient with steps on the
 * card chip sent through chipManager. Server methods fill a Hashtable of form fields, post it to a
 * named endpoint and parse the reply as JSON only when the reply's d() equals the fixed code
 * "0000000000"; any other d() raises a ZalbenixException carrying d() and g(). Chip methods store
 * each call's return in the shared resultCode and read status fields of the shared data holders,
 * so later error messages can quote the last chip result. transferBalance and chargeByPg chain
 * both kinds of step and release the chip or cancel the server transaction on each failure path.
 */
package app.charge;

import androidx.concurrent.futures.a_2;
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

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {
    public String amountText;
    public ChipManager chipManager = null;
    /**
     * Only element 0 is read in this class: chargeByPg reads it after checkCardStatus succeeds and
     * sends it as the balance before the charge.
     */
    public final int[] balances = new int[3];
    public final PurseInfoData purseInfo;
    public final LoadUnloadData loadUnloadData;
    public final PurchaseData purchaseData;
    public final UpdateData updateData;
    /**
     * Set to 2 by chargeByPg once the chip load has succeeded, just before the completion request
     * is sent.
     */
    public int step;
    /**
     * Formats the current time for the request timestamp fields.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Return value of the most recent chipManager call; every check here treats 0 as success, and
     * the error messages append it for diagnosis.
     */
    public long resultCode;
    public final TTCardUpdateData ttCardUpdateData;
    public final String serviceUrl;
    public final ZalbenixClient apiClient;

    /**
     * Posts a cancel request for the card in purseInfo.i and returns the raw reply body without
     * checking its d(), so the caller must check the result itself.
     */
    public final String requestInAppCancel(String settlementMeanCode, String recycleTypeCode, String chargMobTrNo) {
        try {
            try {
                String startedAt = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable hashtable = new Hashtable<>();
                hashtable.put("cshbCrdno", purseInfo.i);
                hashtable.put("trStrtDtti", startedAt);
                hashtable.put("mobSttMeanCd", settlementMeanCode);
                hashtable.put("mchtId", "1000103935");
                hashtable.put("recyTrDvCd", recycleTypeCode);
                hashtable.put("chargMobTrNo", chargMobTrNo);
                return this.apiClient.postParams("inf-mb-03-0305", hashtable);
            } catch (Exception e) {
                // network and Zalbenix errors pass through, anything else is reported as a failed cancel
                if (e instanceof NetworkException || e instanceof ZalbenixException) {
                    throw e;
                }
                // Any other failure, such as a missing purseInfo value, becomes a ZalbenixException
                // with code CBAPP_02014.
                throw new ZalbenixException("CE", "CBAPP_02014",
                        "Inapp \uc9c0\ubd88 \ucde8\uc18c \uc694\uccad \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.");
            }
        } catch (Throwable undeclared) {
            // The method declares no checked exceptions, so every throwable, including the ones
            // rethrown above, is passed to rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Uses the settlement means and terminal id stored in Utility rather than parameters; the
     * amounts and the prior balance are passed through as the caller's strings without any checks.
     */
    public final JSONObject requestCharge(String cardNo, String balanceBefore, String requestAmount, String feeAmount,
            String settleAmount, String merchantNo, String chargeKindCode) throws ZalbenixException, JSONException {
        String requestedAt = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("cshbCrdno", cardNo);
        hashtable.put("trRqstDtti", requestedAt);
        hashtable.put("chargRqstAmt", requestAmount);
        hashtable.put("chargFeeAmt", feeAmount);
        hashtable.put("chargSttAmt", settleAmount);
        hashtable.put("trBfBam", balanceBefore);
        hashtable.put("mobSttMeanCd", Utility.settlementMeanCode);
        hashtable.put("etrChnlMchtNo", Utility.terminalId);
        hashtable.put("mchtNo", merchantNo);
        hashtable.put("mobChargTrKndCd", chargeKindCode);
        String body = apiClient.postParams("inf-mb-01-0228", hashtable);
        f response = new f(body);
        // Same reply check as the other server calls: a d() other than the fixed code throws a
        // "SERVER" exception, otherwise e() is parsed as a JSON object.
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e());
    }

    /**
     * Parses e() and then serialises it again, so a reply that is not valid JSON fails here with
     * JSONException instead of reaching the caller.
     */
    public final String lookupRecipient(String phoneNumber) throws ZalbenixException, JSONException {
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("rcvCelno", phoneNumber);
        String body = apiClient.postParams("inf-mb-02-0311", hashtable);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e()).toString();
    }

    /**
     * Returns true only when o() returns 0 and the holder's p field equals "9000"; an exception,
     * including a null chipManager, becomes CBAPP_98004.
     */
    public final boolean initTtCardUpdate() throws ZalbenixException {
        TTCardUpdateData cardUpdateData = this.ttCardUpdateData;
        try {
            return (resultCode = chipManager.o(cardUpdateData)) == 0L && cardUpdateData.p.equals("9000");
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
    }

    /**
     * Posts to the same endpoint as queryCardInfo, but takes the card number from purseInfo.i and
     * first requires hasCardInfo to be true; otherwise the error quotes resultCode and
     * purseInfo.F.
     */
    public final JSONObject queryOwnCardInfo() throws ZalbenixException, JSONException {
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    a_2.m(new StringBuilder("\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purseInfo.F, ")"));
        }
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("cshbCrdno", purseInfo.i);
        String body = apiClient.postParams("inf-mb-03-0203", hashtable);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e());
    }

    /**
     * Same fields as requestCharge plus card kind and stock key, sent to a different endpoint; the
     * map starts from y_2.m with the card-number and timestamp pairs.
     */
    public final JSONObject requestChargeWithCardKind(String cardNo, String balanceBefore, String requestAmount,
            String feeAmount, String settleAmount, String merchantNo, String chargeKindCode, String cardKind,
            String stockKey) throws ZalbenixException, JSONException {
        Hashtable hashtable = y_2.m("cshbCrdno", cardNo, "trRqstDtti", y_2.j(dateFormat));
        hashtable.put("chargRqstAmt", requestAmount);
        hashtable.put("chargFeeAmt", feeAmount);
        hashtable.put("chargSttAmt", settleAmount);
        hashtable.put("trBfBam", balanceBefore);
        hashtable.put("mobSttMeanCd", Utility.settlementMeanCode);
        hashtable.put("etrChnlMchtNo", Utility.terminalId);
        hashtable.put("mchtNo", merchantNo);
        hashtable.put("mobChargTrKndCd", chargeKindCode);
        hashtable.put("crdKnd", cardKind);
        hashtable.put("stcoKeyVl", stockKey);
        String body = apiClient.postParams("inf-mb-01-0229", hashtable);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e());
    }

    /**
     * Calls initChipManager first so chipManager is ready; any nonzero result from i(state) raises
     * CBAPP_98026.
     */
    public final void changePendingState(String state) throws ZalbenixException {
        initChipManager();
        if ((resultCode = chipManager.i(state)) != 0L) {
            throw new ZalbenixException("CE", "CBAPP_98026",
                    "\ubbf8\uc644\ub8cc\uac70\ub798 \uc0c1\ud0dc \ubcc0\uacbd \uc2e4\ud328.");
        }
    }

    /**
     * Never throws: a nonzero result, a status other than "9000" or any exception gives false. On
     * success loadUnloadData holds the values chargeByPg reads next (b and l).
     */
    public final boolean initLoad(int amount) {
        LoadUnloadData loadData = this.loadUnloadData;
        boolean initialized = false;
        try {
            if ((resultCode = chipManager.initLoad(amount, loadData)) == 0L && loadData.l.equals("9000")) {
                initialized = true;
            }
            return initialized;
        } catch (Exception e) {
            Utility.logDebug("initLoad Exception : " + e.getMessage());
            return false;
        }
    }

    /**
     * Same request as queryOwnCardInfo, for a card number supplied by the caller and without the
     * card-info check.
     */
    public final JSONObject queryCardInfo(String cardNo) throws ZalbenixException, JSONException {
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("cshbCrdno", cardNo);
        String body = apiClient.postParams("inf-mb-03-0203", hashtable);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e());
    }

    /**
     * Like requestCharge, with a stock key added, sent to its own endpoint.
     */
    public final JSONObject requestKeyedCharge(String cardNo, String balanceBefore, String requestAmount,
            String feeAmount, String settleAmount, String merchantNo, String chargeKindCode, String stockKey)
            throws ZalbenixException, JSONException {
        String requestedAt = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("cshbCrdno", cardNo);
        hashtable.put("trRqstDtti", requestedAt);
        hashtable.put("chargRqstAmt", requestAmount);
        hashtable.put("chargFeeAmt", feeAmount);
        hashtable.put("chargSttAmt", settleAmount);
        hashtable.put("trBfBam", balanceBefore);
        hashtable.put("mobSttMeanCd", Utility.settlementMeanCode);
        hashtable.put("etrChnlMchtNo", Utility.terminalId);
        hashtable.put("mchtNo", merchantNo);
        hashtable.put("mobChargTrKndCd", chargeKindCode);
        hashtable.put("stcoKeyVl", stockKey);
        String body = apiClient.postParams("inf-mb-01-0234", hashtable);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e());
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Adds three membership fields from purseInfo to the server's JSON. Characters 2 to 5 of
     * purseInfo.x are kept, so for "AB1234CD" ltmbsCvs is "1234"; an x shorter than six characters
     * throws StringIndexOutOfBoundsException.
     */
    public final JSONObject getMembershipInfo() throws ZalbenixException, JSONException {
        String body = getLtmbsCvc();
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        JSONObject object = new JSONObject(response.e());
        String cvs = purseInfo.x.substring(2, 6);
        object.put("ltmbsNo", purseInfo.v);
        object.put("ltmbsCvs", cvs);
        object.put("ltmbsExpy", purseInfo.w);
        return object;
    }

    /**
     * Passes 0 as the first argument of initPurchase; exceptions are swallowed, so callers only
     * see false and must read resultCode and purchaseData.m to tell failures apart.
     */
    public final boolean initPurchase(int amount) {
        PurchaseData purchase = this.purchaseData;
        try {
            if ((resultCode = chipManager.initPurchase(0, amount, purchase)) == 0L && purchase.m.equals("9000")) {
                return true;
            }
        } catch (Exception e) {
            // a failed initialisation is reported as false
        }
        return false;
    }

    /**
     * Moves the whole card balance out in two server steps around a chip deduction, releasing the
     * chip or cancelling the server payment when a later step fails.
     */
    public final void transferBalance() throws ZalbenixException, JSONException {
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98008",
                    a_2.m(new StringBuilder("\uc774\uc990 \uce74\ub4dc \uc815\ubcf4\uac00 \ud655\uc778\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purseInfo.F, ")"));
        }
        // A negative value is treated as an unreadable balance and zero as nothing to move; both
        // stop the flow before any chip or server change.
        int balance = currentBalance();
        if (balance < 0) {
            throw new ZalbenixException("CE", "CBAPP_98010",
                    "\uc774\uc990 \uce74\ub4dc \uc794\uc561\uc774 \ud655\uc778\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
        if (balance == 0) {
            throw new ZalbenixException("CE", "CBAPP_98011",
                    "\uc774\uc804\ud560 \uc794\uc561\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
        }
        // The purchase is prepared for the entire balance, e.g. 5000 prepares a 5000 deduction.
        boolean purchaseReady = initPurchase(balance);
        PurchaseData purchase = this.purchaseData;
        if (!purchaseReady) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98012",
                    a_2.m(new StringBuilder("\uc774\uc990 \uce74\ub4dc \uc794\uc561 \ucc28\uac10\uc815\ubcf4\uac00 \ud655\uc778\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purchase.m, ")"));
        }
        // Even after a successful initPurchase, a null purchase.g aborts, because it is sent as
        // the final argument of the payment request below.
        String purchaseCode = purchase.g;
        if (purchaseCode == null) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98012",
                    "\uc774\uc990 \uce74\ub4dc \uc794\uc561 \ucc28\uac10\uc815\ubcf4\uac00 \ud655\uc778\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
        // The balance is passed as all three amounts; for 5000 the request carries 5000, 5000 and
        // 5000.
        String body = requestNfcCashPayment(balance, balance, balance, purchase.a, purchase.b, purchase.f,
                purseInfo.m, purchaseCode);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            releaseChip();
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        JSONObject object = new JSONObject(response.e());
        String payMobTrNo = object.getString("payMobTrNo");
        String samId = object.getString("samId2");
        String psamCardSeq = object.getString("cntrPsamCrdSeq2");
        String psamStatus = object.getString("psamStsCd2");
        String approvalStage = object.getString("trApvlStgCd2");
        Utility.logEvent("[DEV] \uc9c0\ubd88(inApp) trDtti (\uac70\ub798 \uc644\ub8cc\uc77c\uc2dc) : "
                + object.getString("trCmptDtti"));
        // The server has issued payMobTrNo but the chip deduction failed, so the chip is released
        // and the server payment is cancelled with flag "0" before throwing CBAPP_01018.
        if (!purchase(samId, psamCardSeq, psamStatus, approvalStage)) {
            releaseChip();
            cancelInAppPayment(balance, balance, payMobTrNo, balance, "0");
            throw new ZalbenixException("CE", "CBAPP_01018",
                    a_2.m(new StringBuilder("\uc794\uc561 \uc774\uc0c1 \uc73c\ub85c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purchase.m, ")"));
        }
        int balanceAfter = currentBalance();
        if (balanceAfter >= 0 && balance - balance != balanceAfter) {
            String.valueOf(balance);
            String.valueOf(balanceAfter);
        }
        // The completion request repeats the purchase and purse fields and adds the SAM values and
        // payMobTrNo returned by the first step.
        String completionBody = requestInAppPayment(balance, balance, balance, purchase.a, purchase.b, purchase.f,
                purseInfo.m, purchase.g, purchase.l, samId, psamCardSeq, psamStatus, approvalStage, payMobTrNo);
        f completion = new f(completionBody);
        // When completion is rejected, the payment is cancelled with flag "1"; the chip is not
        // released on this path.
        if (!completion.d().equals("0000000000")) {
            cancelInAppPayment(balance, balance, payMobTrNo, balance, "1");
            throw new ZalbenixException("CE", "CBAPP_98016",
                    "\uc794\uc561\uc774\uc804 step2 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.");
        }
        // The reply is parsed only so that an invalid body surfaces as JSONException; the object
        // is discarded.
        new JSONObject(completion.e());
    }

    /**
     * Unlike requestChargeWithCardKind, the settlement means and channel merchant come from the
     * caller and the card kind is always "0".
     */
    public final JSONObject requestChargeByMeans(String cardNo, String balanceBefore, String requestAmount,
            String feeAmount, String settleAmount, String settlementMeanCode, String channelMerchantNo,
            String merchantNo, String chargeKindCode, String stockKey) throws ZalbenixException, JSONException {
        Hashtable hashtable = y_2.m("cshbCrdno", cardNo, "trRqstDtti", y_2.j(dateFormat));
        hashtable.put("chargRqstAmt", requestAmount);
        hashtable.put("chargFeeAmt", feeAmount);
        hashtable.put("chargSttAmt", settleAmount);
        hashtable.put("trBfBam", balanceBefore);
        hashtable.put("mobSttMeanCd", settlementMeanCode);
        hashtable.put("etrChnlMchtNo", channelMerchantNo);
        hashtable.put("mchtNo", merchantNo);
        hashtable.put("mobChargTrKndCd", chargeKindCode);
        hashtable.put("crdKnd", "0");
        hashtable.put("stcoKeyVl", stockKey);
        String body = apiClient.postParams("inf-mb-01-0230", hashtable);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e());
    }

    /**
     * Unlike initLoad, an exception here is turned into CBAPP_98004 instead of false; the result
     * needs a zero resultCode and status "9000".
     */
    public final boolean initUnload() throws ZalbenixException {
        LoadUnloadData unloadData = this.loadUnloadData;
        try {
            Utility.logDebug("initUnload : " + unloadData);
            resultCode = chipManager.initUnload(unloadData);
            Utility.logDebug("mResultZalbenixAppletInterface : " + resultCode);
            return resultCode == 0L && unloadData.l.equals("9000");
        } catch (Exception e) {
            Utility.logDebug("initUnload_exception : " + e);
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
    }

    /**
     * Readies the chip and requires card info, then sends the gift transaction number and process
     * code with the card number and purseInfo.h; the reply is parsed only to check that it is
     * JSON.
     */
    public final void processGift(String giftMobTrNo, String processCode) throws ZalbenixException, JSONException {
        initChipManager();
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    a_2.m(new StringBuilder("\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purseInfo.F, ")"));
        }
        String requestedAt = y_2.j(dateFormat);
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("trsmRqstDtti", requestedAt);
        hashtable.put("cshbCrdno", purseInfo.i);
        hashtable.put("emcoId", purseInfo.h);
        hashtable.put("giftMobTrNo", giftMobTrNo);
        hashtable.put("prossDvCd", processCode);
        String body = apiClient.postParams("inf-mb-02-0305", hashtable);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        new JSONObject(response.e());
    }

    /**
     * Charges the card in three server steps around a chip load: register the charge, get
     * approval, then report completion, cancelling the pending charge when approval or the chip
     * load fails.
     */
    public final JSONObject chargeByPg(String cardNo, String settlementMeanCode, int chargeAmount, int feeAmount,
            int settleAmount, String channelMerchantNo, String merchantNo, String chargeKindCode, String keyValue)
            throws ZalbenixException, NetworkException, JSONException {
        try {
            // true while the chip holds a started load that has not been cancelled again
            boolean loadStarted = false;
            try {
                // checkCardStatus must succeed first; balances[0], read next, is used as the
                // balance before the charge.
                if (!checkCardStatus()) {
                    throw new ZalbenixException("CE", "CBAPP_98004",
                            "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.("
                            + resultCode + ":" + purseInfo.F + ")");
                }
                int storedBalance = balances[0];
                String requestedAt = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable hashtable = new Hashtable<>();
                hashtable.put("cshbCrdno", cardNo);
                hashtable.put("trRqstDtti", requestedAt);
                hashtable.put("chargRqstAmt", String.valueOf(chargeAmount));
                hashtable.put("trBfBam", String.valueOf(storedBalance));
                hashtable.put("mobSttMeanCd", settlementMeanCode);
                hashtable.put("etrChnlMchtNo", channelMerchantNo);
                hashtable.put("mchtNo", merchantNo);
                hashtable.put("mobChargTrKndCd", chargeKindCode);
                // The first request only registers the charge; its chargMobTrNo identifies the
                // transaction for every later request and cancel.
                String body = this.apiClient.postParams("inf-nw-01-0235", hashtable);
                f response = new f(body);
                if (!response.d().equals("0000000000")) {
                    throw new ZalbenixException("SERVER", response.d(), response.g());
                }
                String chargMobTrNo = new JSONObject(response.e()).getString("chargMobTrNo");
                // initLoad reports failure as false, so nothing has been loaded and no server
                // cancel is sent here, only a chip release.
                boolean loaded = initLoad(chargeAmount);
                LoadUnloadData loadData = this.loadUnloadData;
                if (!loaded) {
                    releaseChip();
                    throw new ZalbenixException("CE", "CBAPP_010402",
                            "\uc608\uce58\uae08 \ucda9\uc804 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.("
                            + resultCode + ":" + loadData.l + ")");
                }
                loadStarted = true;
                // The chip reports the balance in hex: "1388" gives 5000, and a 10000 charge makes
                // expectedBalance 15000.
                int balanceBefore = Integer.parseInt(loadData.b, 16);
                int expectedBalance = balanceBefore + chargeAmount;
                // Fee and settle amounts go to the approval request together with both balances;
                // flags "0" and "N" are fixed for this flow.
                String approvalBody = requestApproval(chargeAmount, feeAmount, settleAmount, balanceBefore,
                        expectedBalance, settlementMeanCode, merchantNo, chargMobTrNo, "0", "N", keyValue);
                f approval = new f(approvalBody);
                if (approval.d().equals("0000000000")) {
                    JSONObject approvalData = new JSONObject(approval.e());
                    String samId = approvalData.getString("samId2");
                    String lsamCardSeq = approvalData.getString("cntrLsamCrdSeq2");
                    String approvalStage = approvalData.getString("trApvlStgCd2");
                    String samSeq = approvalData.getString("samSeq2");
                    String resultReceivedAt = approvalData.getString("rsltRcvDtti2");
                    approvalData.getString("trApvlStgCd2");
                    Utility.logEvent("[DEV] \uce74\ub4dc\ucda9\uc804(PG) trDtti (\uac70\ub798\uc77c\uc2dc) : "
                            + resultReceivedAt);
                    // When loading the value fails, the chip is released; a resultCode of -103
                    // throws CBAPP_010403 without a server cancel, any other code cancels the
                    // pending charge and throws CBAPP_98004.
                    if (!loadValue(lsamCardSeq, samId, approvalStage)) {
                        releaseChip();
                        if (resultCode != -103L) {
                            cancelPendingCharge(settleAmount, settlementMeanCode, merchantNo, chargMobTrNo);
                            throw new ZalbenixException("CE", "CBAPP_98004",
                                    "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.("
                                    + resultCode + ":" + loadData.l + ")");
                        }
                        throw new ZalbenixException("CE", "CBAPP_010403",
                                "\uc608\uce58\uae08 \ucda9\uc804 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.("
                                + resultCode + ":" + loadData.l + ")");
                    }
                    // loadData.b is read again after loadValue and is expected to equal
                    // balanceBefore plus the charge.
                    int balanceAfter = Integer.parseInt(loadData.b, 16);
                    // a confirmed balance lets the charge stand even if the completion report fails
                    boolean balanceConfirmed = false;
                    // When the chip's figure differs, the balance read through getBalanceByUsim is
                    // tried; only an exact match with expectedBalance confirms it and replaces
                    // balanceAfter.
                    if (balanceAfter != expectedBalance) {
                        int usimBalance = getBalanceByUsim();
                        if (usimBalance >= 0 && usimBalance == expectedBalance) {
                            balanceAfter = usimBalance;
                            balanceConfirmed = true;
                        } else {
                            String.valueOf(balanceBefore);
                            String.valueOf(balanceAfter);
                        }
                    } else {
                        balanceConfirmed = true;
                    }
                    step = 2;
                    String completionBody = buildChargeRequest(chargeAmount, feeAmount, settleAmount,
                            settlementMeanCode, merchantNo, channelMerchantNo, balanceBefore, balanceAfter, samId,
                            lsamCardSeq, approvalStage, samSeq, "0", chargMobTrNo);
                    f completion = new f(completionBody);
                    // A rejected completion is ignored when the balance was confirmed, so a card
                    // that did receive the value still returns success.
                    if (!completion.d().equals("0000000000") && !balanceConfirmed) {
                        throw new ZalbenixException("SERVER", completion.d(), completion.g());
                    }
                    // Returns the balance after the charge, the transaction number and the card
                    // number as strings.
                    JSONObject result = new JSONObject();
                    result.put("aftBalance", String.valueOf(balanceAfter));
                    result.put("chargMobTrNo", chargMobTrNo);
                    result.put("cshbCrdno", cardNo);
                    return result;
                }
                // Approval was rejected after the chip load started, so the chip is released and
                // the pending charge cancelled before the server error is thrown.
                releaseChip();
                cancelPendingCharge(settleAmount, settlementMeanCode, merchantNo, chargMobTrNo);
                loadStarted = false;
                throw new ZalbenixException("SERVER", approval.d(), approval.g());
            } catch (Exception e) {
                if (loadStarted) {
                    String.valueOf(settleAmount);
                }
                // Every exception propagates unchanged; the outer catch passes it on through
                // rethrow.
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * amountText is parsed as the update amount; a null or non-numeric value throws inside the try
     * and becomes CBAPP_98004, the same as a chip error.
     */
    public final boolean initUpdate() throws ZalbenixException {
        UpdateData update = this.updateData;
        try {
            return (resultCode = chipManager.initUpdate(Integer.parseInt(amountText), update)) == 0L
                    && update.w.equals("9000");
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
    }
}
