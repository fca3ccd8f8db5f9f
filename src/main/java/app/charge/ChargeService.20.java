/*
 * Restores a card's deferred-payment limit by working with both the card chip and a remote
 * service, and also looks up card information. charge reads the card balance and computes the
 * amount missing up to Utility.timeoutMillis. It then asks the service to open a charge, checks
 * that the chip can take it, gets an approval, loads the value onto the chip and sends a closing
 * request. Failures after the charge is opened release the chip and, for a refused approval or an
 * unconfirmed load, cancel the pending charge. The fields hold chip data and a step counter shared
 * across these calls, and getCardInfo is a separate lookup that keeps its parsed reply in
 * response.
 */
package app.charge;

import androidx.work.impl.model.f;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import java.text.SimpleDateFormat;
import java.util.Hashtable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {
    public JSONObject response;
    public final ZalbenixClient mAPI;
    /**
     * Only index 0 is read here, as the card balance; a negative value there is treated as missing
     * purse data.
     */
    public final int[] balances = new int[3];
    /**
     * Set to 2 once the chip load has been checked, just before the closing request is sent.
     */
    public int step;
    public final SimpleDateFormat format;
    /**
     * Appears in error messages next to the chip reserved codes, so a failure can be matched to
     * its attempt.
     */
    public long seq;
    public String info;
    public final PurseInfoData purseInfo;
    public final LoadUnloadData loadUnloadData;
    public final PurchaseData purchaseData;

    // Restores the deferred-payment limit of the card by charging the missing amount.
    public final void charge(String channelMerchantNo, String paymentMeansCode, String merchantNo, String chargeKindCode, boolean isAutoRestore) throws ZalbenixException, NetworkException, JSONException {
        // true while the approved amount is being applied to the card
        boolean chargeInProgress = false;
        int chargeRequestAmount = 0;
        try {
            // The chip is initialised before its status is checked, and the balance below is read
            // from balances only after that check.
            initChipManager();
            try {
                if (!checkCardStatus()) {
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + this.seq + ":" + this.purseInfo.getReservedF() + ")");
                }
            } catch (ZalbenixException e) {
                // A status failure with reserved code 6A82 is reported as unreadable chip data;
                // any other failure is rethrown unchanged.
                if ("6A82".equals(this.purseInfo.getReservedF())) {
                    throw new ZalbenixException("CE", "CBAPP_98003", "Chip Data 정보를 확인할 수 없습니다.(" + this.seq + ":" + this.purseInfo.getReservedF() + ")");
                }
                throw e;
            }
            int balance = this.balances[0];
            if (balance < 0) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.");
            }
            int limitAmount = Utility.timeoutMillis;
            // Example: a limit of 50000 and a balance of 30000 give a request of 20000. At or
            // above the limit, kind 21 returns without any request, a manual restore is rejected,
            // and an automatic restore goes on with an amount of zero.
            if (balance >= limitAmount) {
                if ("21".equals(chargeKindCode)) {
                    return;
                }
                if (!isAutoRestore) {
                    throw new ZalbenixException("CE", "CBAPP_01084", "잔액이 후불 한도 복원 금액과 동일하거나 많습니다.");
                }
                chargeRequestAmount = 0;
            } else {
                chargeRequestAmount = limitAmount - balance;
            }
            String format = this.format.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable hashtable = new Hashtable();
            hashtable.put("cshbCrdno", this.purseInfo.idEp);
            hashtable.put("trRqstDtti", format);
            hashtable.put("chargRqstAmt", String.valueOf(chargeRequestAmount));
            hashtable.put("chargFeeAmt", String.valueOf(0));
            // No fee is taken, so the settled amount always equals the requested amount.
            hashtable.put("chargSttAmt", String.valueOf(chargeRequestAmount));
            hashtable.put("tcrdBam", String.valueOf(this.balances[0]));
            hashtable.put("etrChnlMchtNo", channelMerchantNo);
            hashtable.put("mobSttMeanCd", paymentMeansCode);
            hashtable.put("mchtNo", merchantNo);
            hashtable.put("chargPswd", "");
            hashtable.put("mobCtfctMeanDvCd", "0");
            hashtable.put("mobChargTrKndCd", chargeKindCode);
            hashtable.put("pchsTypCd", "02");
            hashtable.put("dpmtpLimitAmt", String.valueOf(Utility.timeoutMillis));
            f chargeResponse = new f(this.mAPI.postParams("inf-mb-01-0214", hashtable));
            // Any value other than ten zeros from d() aborts, with d() and g() as the code and
            // message; the same check guards every server reply in this class.
            if (!chargeResponse.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", chargeResponse.d(), chargeResponse.g());
            }
            JSONObject chargeResult = new JSONObject(chargeResponse.e());
            String chargeProgress = chargeResult.getString("chargPrgYn");
            String mobTrNo = chargeResult.getString("chargMobTrNo");
            // A chargPrgYn of N stops the flow before the chip is touched; chargMobTrNo ties the
            // later approval, cancel and closing requests to this charge.
            if (chargeProgress.equals("N")) {
                throw new ZalbenixException("CE", "CBAPP_SUC_ONLY_C", "");
            }
            // The chip is checked for the amount only after the server has opened the charge; on
            // refusal the chip is released before throwing.
            if (!isChargeAllowed(chargeRequestAmount)) {
                releaseChip();
                throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + this.seq + ":" + this.loadUnloadData.getReservedL() + ")");
            }
            LoadUnloadData loadUnloadData = this.loadUnloadData;
            chargeInProgress = true;
            // balEp is hexadecimal, so "7530" reads as 30000, and with a 20000 request
            // balanceAfterCharge is 50000; the load is later checked against this expected total.
            int balanceBeforeCharge = Integer.parseInt(loadUnloadData.balEp, 16);
            int balanceAfterCharge = balanceBeforeCharge + chargeRequestAmount;
            f approvalResponse = new f(requestApproval(chargeRequestAmount, 0, chargeRequestAmount, balanceBeforeCharge, balanceAfterCharge, paymentMeansCode, merchantNo, mobTrNo, "", "Y", ""));
            if (!approvalResponse.d().equals("0000000000")) {
                // A refused approval releases the chip and cancels the opened charge, then clears
                // the flag before throwing.
                releaseChip();
                cancelPendingCharge(chargeRequestAmount, paymentMeansCode, merchantNo, mobTrNo);
                chargeInProgress = false;
                throw new ZalbenixException("SERVER", approvalResponse.d(), approvalResponse.g());
            }
            JSONObject approvalResult = new JSONObject(approvalResponse.e());
            String samId = approvalResult.getString("samId2");
            String cntrLsamCrdSeq = approvalResult.getString("cntrLsamCrdSeq2");
            String trApvlStgCd = approvalResult.getString("trApvlStgCd2");
            String samSeq = approvalResult.getString("samSeq2");
            String rsltDtti = approvalResult.getString("rsltRcvDtti2");
            approvalResult.getString("trApvlStgCd2");
            if ("01".equals(chargeKindCode)) {
                Utility.logDebug("[SDH] 충전(후불형 수동 한도복원) trDtti (거래일시) : " + rsltDtti);
            } else {
                Utility.logDebug("[SDH] 충전(후불형 자동 한도복원) trDtti (거래일시) : " + rsltDtti);
            }
            // A failed load is still treated as a success when the balance read now equals
            // balanceAfterCharge, or when that read gives a negative value; only a readable
            // balance that differs leads to a cancel.
            if (!loadValue(cntrLsamCrdSeq, samId, trApvlStgCd)) {
                // the load may still have reached the card; only cancel if the balance shows otherwise
                int currentBalance = currentBalance();
                if (currentBalance >= 0 && currentBalance != balanceAfterCharge) {
                    releaseChip();
                    cancelPendingCharge(chargeRequestAmount, paymentMeansCode, merchantNo, mobTrNo);
                    chargeInProgress = false;
                    throw new ZalbenixException("CE", "CBAPP_01014", "카드 한도복원 실패 하였습니다.(" + this.seq + ":" + loadUnloadData.reservedL + ")");
                }
            }
            // balEp is read again from the same object after the load, so the closing request
            // reports the balance that loadValue left.
            int balanceAfterLoad = Integer.parseInt(loadUnloadData.balEp, 16);
            this.step = 2;
            f refundResponse = new f(requestChargeRefund(chargeRequestAmount, chargeRequestAmount, paymentMeansCode, merchantNo, balanceBeforeCharge, balanceAfterLoad, samId, cntrLsamCrdSeq, trApvlStgCd, samSeq, mobTrNo));
            if (!refundResponse.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", refundResponse.d(), refundResponse.g());
            }
            new JSONObject(refundResponse.e());
        } catch (NetworkException e) {
            if (chargeInProgress) {
                String.valueOf(chargeRequestAmount);
            }
            throw e;
        } catch (ZalbenixException e) {
            if (chargeInProgress) {
                String.valueOf(chargeRequestAmount);
            }
            logFailure("BB", e);
            throw e;
        } catch (Exception e) {
            if (chargeInProgress) {
                String.valueOf(chargeRequestAmount);
            }
            throw e;
        }
    }

    /**
     * Posts the request time, ciNo and merchant number. On a ten-zero d() the parsed reply is
     * stored in response and returned as text; any other code throws before response is changed.
     */
    public final String getCardInfo(String ciNo, String merchantNo) throws ZalbenixException, JSONException {
        String format = this.format.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable hashtable = new Hashtable();
        hashtable.put("rqstDtti", format);
        hashtable.put("ciNo", ciNo);
        hashtable.put("etrChnlMchtNo", merchantNo);
        f cardInfoResponse = new f(this.mAPI.postParams("inf-mb-05-0501", hashtable));
        if (!cardInfoResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cardInfoResponse.d(), cardInfoResponse.g());
        }
        JSONObject cardInfo = new JSONObject(cardInfoResponse.e());
        this.response = cardInfo;
        return cardInfo.toString();
    }
}
