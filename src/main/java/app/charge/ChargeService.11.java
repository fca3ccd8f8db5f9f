/*
 * Runs stored-value card charge, refund and member-registration flows by posting parameter tables
 * to apiClient under endpoint codes and mixing those calls with chip calls. Every server reply is
 * wrapped in f; any d() other than RESULT_CODE_SUCCESS becomes a SERVER ZalbenixException carrying
 * d() and g(). The public fields are state shared across steps: purseInfo and loadUnloadData
 * supply card identifiers, balances and sequence values to the request tables, and resultCode
 * keeps the last chip status for error messages. Once a flow has touched the chip, most failure
 * paths call releaseChip before throwing.
 */
package app.charge;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Charge, refund and member-registration requests, key lookups and card record reads.
public final class ChargeService {

    /**
     * The full ten-character success code; only registerCharge also accepts the six-character form
     * below.
     */
    private static final String RESULT_CODE_SUCCESS = "0000000000";
    private static final String RESULT_CODE_SUCCESS_SHORT = "000000";
    /**
     * Tags the exception source: LOG_TAG_ERROR for local card or chip failures, LOG_TAG_SERVER for
     * non-success server replies.
     */
    private static final String LOG_TAG_ERROR = "CE";
    private static final String LOG_TAG_SERVER = "SERVER";
    private static final String ERR_CARD_INFO = "CBAPP_98004";
    private static final String ERR_BALANCE_CHANGED = "CBAPP_98005";
    private static final String ERR_CARD_FORMAT = "CBAPP_00029";
    private static final String ERR_REFUND_FAILED = "CBAPP_03005";
    private static final String ERR_RECHARGE_FAILED = "CBAPP_010403";

    /**
     * Both start null, so the flows that call initChipManager first depend on it before any
     * chipManager use.
     */
    public Context context = null;
    public ChipManager chipManager = null;
    /**
     * Only index 0 is read in this class, by refund.
     */
    public final int[] balances = new int[3];
    public final PurseInfoData purseInfo;
    public final LoadUnloadData loadUnloadData;
    public final PurchaseData purchaseData;
    /**
     * Set to 2 in chargeWithAutoCharge just before the final charge report is built.
     */
    public int step;
    public final SimpleDateFormat dateFormat;
    /**
     * Holds the last chip status, such as the appendRecord result in isCardReady, and is appended
     * to error messages as "(resultCode:reserved)".
     */
    public long resultCode;
    public final TTCardUpdateData ttCardUpdateData;
    public final String serviceUrl;
    public final String deviceId;
    public final ZalbenixClient apiClient;

    /**
     * Runs a charge in three server rounds: the request at inf-mb-01-0231, then requestApproval,
     * then buildChargeRequest, with loadValue between the last two. If approval, the load or
     * isChargeAllowed fails, releaseChip and requestCharge run before the throw. Only
     * ZalbenixException is passed to logFailure("BB") and rethrown; NetworkException and
     * JSONException leave without that call.
     */
    public final JSONObject chargeWithAutoCharge(String chargeRequestId, int chargeAmount, int feeAmount,
            int balanceAmount, String cmprgRspCd, String cmprgRspMsg, String cmprgOrdrNo,
            String cmprgTrAprNo, String autoSttCtfctKeyVl, String mchtNo, String stcoKeyVl,
            String mobChargTrKndCd, String autoChargAmt, String autoChargStgupAmt,
            String mobSttMeanCd, String etrChnlMchtNo, String comSeq) throws ZalbenixException, NetworkException, JSONException {
        try {
            // hasCardInfo must pass before anything is sent, because the request needs
            // purseInfo.idEp as the card number.
            if (!hasCardInfo()) {
                throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_INFO,
                        "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + purseInfo.reservedF + ")");
            }

            String trDtti = dateFormat.format(System.currentTimeMillis());
            Hashtable<String, String> params = new Hashtable<>();
            params.put("chargMobTrNo", chargeRequestId);
            params.put("trRqstDtti", trDtti);
            params.put("cshbCrdno", purseInfo.idEp);
            params.put("chargRqstAmt", String.valueOf(chargeAmount));
            params.put("chargFeeAmt", String.valueOf(feeAmount));
            params.put("chargSttAmt", String.valueOf(balanceAmount));
            // Merchant and service ids are always sent empty here, unlike registerCharge, which
            // takes them as arguments.
            params.put("cmprgMchtId", "");
            params.put("cmprgSrvcId", "");
            params.put("cmprgRspCd", cmprgRspCd);
            params.put("cmprgRspMsg", cmprgRspMsg);
            params.put("cmprgOrdrNo", cmprgOrdrNo);
            params.put("cmprgTrAprno", cmprgTrAprNo);
            params.put("autoSttCtfctKeyVl", autoSttCtfctKeyVl);
            params.put("mchtNo", mchtNo);
            params.put("stcoKeyVl", stcoKeyVl);
            params.put("mobChargTrKndCd", mobChargTrKndCd);
            params.put("autoChargAmt", autoChargAmt);
            params.put("autoChargStgupAmt", autoChargStgupAmt);
            params.put("smpSttUseYn", "N");
            params.put("mobSttMeanCd", mobSttMeanCd);
            params.put("etrChnlMchtNo", etrChnlMchtNo);
            params.put("kypdEncYn", "N");
            params.put("chargPswd", "");

            String requestUrl = "inf-mb-01-0231";
            String responseStr = apiClient.postParams(requestUrl, params);
            f parser = new f(responseStr);
            if (!parser.d().equals(RESULT_CODE_SUCCESS)) {
                throw new ZalbenixException(LOG_TAG_SERVER, parser.d(), parser.g());
            }

            new JSONObject(parser.e());

            // isChargeAllowed gates the whole chip stage; a false result takes the else branch,
            // which releases the chip and calls requestCharge.
            if (isChargeAllowed(chargeAmount)) {
                // balEp is a hex string, so "00002710" gives beginAmount 10000; with chargeAmount
                // 5000, endAmount is 15000, the balance the card should show after loading.
                int beginAmount = Integer.parseInt(loadUnloadData.balEp, 16);
                int endAmount = beginAmount + chargeAmount;

                responseStr = requestApproval(chargeAmount, feeAmount, balanceAmount,
                        beginAmount, endAmount, mobSttMeanCd, mchtNo, chargeRequestId, "0", "N", comSeq);
                f parser1 = new f(responseStr);
                // The approval is refused after the first request was accepted, so requestCharge
                // runs with the original arguments before the server error is thrown.
                if (!parser1.d().equals(RESULT_CODE_SUCCESS)) {
                    releaseChip();
                    requestCharge(purseInfo.idEp, balanceAmount, mobSttMeanCd, mchtNo, chargeRequestId, stcoKeyVl);
                    throw new ZalbenixException(LOG_TAG_SERVER, parser1.d(), parser1.g());
                }

                // The approval reply supplies the SAM values that loadValue and the final report
                // both need; getString throws JSONException if any key is absent.
                JSONObject obj1 = new JSONObject(parser1.e());
                String samId2 = obj1.getString("samId2");
                String cntrLsamCrdSeq = obj1.getString("cntrLsamCrdSeq2");
                String trApvlStgCd2 = obj1.getString("trApvlStgCd2");
                String samSeq = obj1.getString("samSeq2");
                String trDtti2 = obj1.getString("rsltRcvDtti2");
                obj1.getString("trApvlStgCd2");
                Utility.logDebug("[SDH] 충전(국민은행계좌) trDtti (거래일시) : " + trDtti2);

                boolean nIsLoad = loadValue(cntrLsamCrdSeq, samId2, trApvlStgCd2);
                if (!nIsLoad) {
                    releaseChip();
                    // For trade kind "33" with this chip status, ERR_RECHARGE_FAILED is thrown
                    // without calling requestCharge; every other load failure calls requestCharge
                    // first.
                    if ("33".equals(mobChargTrKndCd) && resultCode == -103) {
                        throw new ZalbenixException(LOG_TAG_ERROR, ERR_RECHARGE_FAILED,
                                "\ud6c4\uac70\ub798\ud655\uc778" + "(" + resultCode + ":" + loadUnloadData.reservedL + ")");
                    }
                    requestCharge(purseInfo.idEp, balanceAmount, mobSttMeanCd, mchtNo, chargeRequestId, stcoKeyVl);
                    throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_INFO,
                            "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + loadUnloadData.reservedL + ")");
                }

                // Re-reads balEp after loadValue; with the example above it should be 15000.
                int endAmountBefore = Integer.parseInt(loadUnloadData.balEp, 16);
                int intEndAmt = endAmount;
                if (endAmountBefore != intEndAmt) {
                    // The card balance differs from the expected one: trust the USIM balance when it matches
                    int pureBalance = getBalanceByUsim();
                    // The USIM value replaces the card value only when it is non-negative and
                    // equals endAmount exactly; otherwise the card value is reported as read.
                    if (pureBalance >= 0 && pureBalance == intEndAmt) {
                        endAmountBefore = pureBalance;
                    } else {
                        String.valueOf(beginAmount);
                        String.valueOf(endAmountBefore);
                    }
                }

                step = 2;
                // The final report sends beginAmount and the reconciled balance, and that same
                // balance is returned to the caller as aftBalance.
                responseStr = buildChargeRequest(chargeAmount, feeAmount, balanceAmount, mobSttMeanCd, mchtNo, etrChnlMchtNo, beginAmount, endAmountBefore, samId2, cntrLsamCrdSeq, trApvlStgCd2, samSeq, "0", chargeRequestId);
                f parser2 = new f(responseStr);
                if (!parser2.d().equals(RESULT_CODE_SUCCESS)) {
                    throw new ZalbenixException(LOG_TAG_SERVER, parser2.d(), parser2.g());
                }
                JSONObject obj2 = new JSONObject(parser2.e());
                obj2.put("aftBalance", endAmountBefore);
                return obj2;
            } else {
                releaseChip();
                requestCharge(purseInfo.idEp, balanceAmount, mobSttMeanCd, mchtNo, chargeRequestId, stcoKeyVl);
                throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_INFO,
                        "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + loadUnloadData.reservedL + ")");
            }
        } catch (ZalbenixException cbe) {
            logFailure("BB", cbe);
            throw cbe;
        }
    }

    /**
     * Requests key type "01" for issuer "NFILTER" from inf-mb-99-0400 and returns the reply body
     * serialised back to a string; fetchOptionKey uses the same endpoint with type "02".
     */
    public final String fetchRsaKey() throws ZalbenixException, JSONException {
        Utility.logDebug("getRsaKeyInZalbenix");
        Hashtable<String, String> params = new Hashtable<>();
        params.put("OptpKeyDvCd", "01");
        params.put("OptpIsuId", "NFILTER");

        String requestUrl = "inf-mb-99-0400";
        String responseStr = apiClient.postParams(requestUrl, params);
        f parser = new f(responseStr);
        if (!parser.d().equals(RESULT_CODE_SUCCESS)) {
            throw new ZalbenixException(LOG_TAG_SERVER, parser.d(), parser.g());
        }
        JSONObject obj = new JSONObject(parser.e());
        return obj.toString();
    }

    /**
     * Refunds in three stages: the repayment request, unloadCash on the chip, then
     * requestRechargeTransaction to confirm. The amounts arrive as decimal strings and are parsed
     * with Integer.parseInt, so non-numeric input fails with NumberFormatException.
     * ZalbenixException is passed to logFailure("KK") and rethrown.
     */
    public final JSONObject refund(String bankCode, String accountNo, String depositor, String rpmRqstAmt,
            String rpmFeeAmt, String actlRpmAmt, String rpmRsonCd, String kypdEncYn, String comSeq, String plstCrdYn, String mchtNo) throws ZalbenixException, NetworkException, JSONException {
        try {
            // The chip manager is set up first because checkCardStatus and prepareUnload both work
            // against the chip.
            initChipManager();

            if (!checkCardStatus()) {
                throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_INFO,
                        "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + purseInfo.reservedF + ")");
            }

            int beforeAmount = balances[0];

            // prepareUnload fills loadUnloadData; the balance, algorithm id, sequence and random
            // value used in the next steps all come from there.
            boolean nIsSuccess = prepareUnload();
            if (!nIsSuccess) {
                releaseChip();
                throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_FORMAT,
                        "\uc774\uc990 \uce74\ub4dc \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + loadUnloadData.reservedL + ")");
            }

            int beginAmount;
            // A malformed hex balance releases the chip before the parse exception propagates
            // unchanged.
            try {
                beginAmount = Integer.parseInt(loadUnloadData.balEp, 16);
            } catch (Exception e) {
                releaseChip();
                throw e;
            }
            // The requested amount may not exceed the card balance: with rpmRqstAmt "20000" and
            // balEp "00002710" (10000), the chip is released and ERR_BALANCE_CHANGED is thrown.
            if (Integer.parseInt(rpmRqstAmt) > beginAmount) {
                releaseChip();
                throw new ZalbenixException(LOG_TAG_ERROR, ERR_BALANCE_CHANGED,
                        "잔액이 변경되었습니다. 다시 시도해 주세요.");
            }

            SimpleDateFormat tmpSdf = dateFormat;
            String trDtti = tmpSdf.format(System.currentTimeMillis());

            int tmBalance = Integer.parseInt(String.valueOf(beginAmount));
            int tmpActlRpmAmt = Integer.parseInt(actlRpmAmt);

            String trBfAmt = String.valueOf(beginAmount);
            // trBfAmt is the decimal form of the hex card balance, so the server sees the
            // pre-refund amount as a plain number.
            String req = requestRepayment(trDtti, bankCode, accountNo, depositor, rpmRqstAmt, rpmFeeAmt, actlRpmAmt, trBfAmt, rpmRsonCd, kypdEncYn, comSeq, plstCrdYn, mchtNo);
            f tmp = new f(req);
            if (!tmp.d().equals(RESULT_CODE_SUCCESS)) {

                String errCode = tmp.d();
                String errMsg = tmp.g();
                releaseChip();
                throw new ZalbenixException(LOG_TAG_SERVER, errCode, errMsg);
            }

            String strTmp = tmp.e();
            JSONObject tmpInfo = new JSONObject(strTmp);

            // The variable names do not match the keys: trrsn holds samId2, nAmt holds
            // cntrLsamCrdSeq2, nmpStr holds trApvlStgCd2, and trDttiTmp holds algId.
            String trrsn = tmpInfo.getString("samId2");
            String nAmt = tmpInfo.getString("cntrLsamCrdSeq2");
            String nmpStr = tmpInfo.getString("trApvlStgCd2");
            String rpmMobTrNo = tmpInfo.getString("rpmMobTrNo");
            String trDttiTmp = tmpInfo.getString("algId");
            String tmaftAmt = tmpInfo.getString("trCmptDtti");
            Utility.logDebug("[SDH] 환불 trDtti (거래 완료일시) : " + tmaftAmt);

            // unloadCash takes the three SAM values from the approval reply in this order; a false
            // result releases the chip and throws ERR_REFUND_FAILED.
            boolean isPosSuccess = unloadCash(trrsn, nAmt, nmpStr);
            if (!isPosSuccess) {
                releaseChip();
                throw new ZalbenixException(LOG_TAG_ERROR, ERR_REFUND_FAILED,
                        "\ud658\uae09 \uc694\uccad \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + loadUnloadData.reservedL + ")");
            }

            // tmaftAmt held trCmptDtti only for the debug line above; it is now overwritten with a
            // fresh local timestamp for the confirmation request.
            tmaftAmt = tmpSdf.format(System.currentTimeMillis());
            String tmpBeginAmt = String.valueOf(Integer.parseInt(trBfAmt));
            String action = requestRechargeTransaction(tmaftAmt, bankCode, accountNo, depositor, rpmRqstAmt, rpmFeeAmt, actlRpmAmt, tmpBeginAmt, trrsn, nAmt, nmpStr, rpmMobTrNo, trDttiTmp, kypdEncYn, comSeq);
            f trn = new f(action);
            // This failure path, reached after unloadCash succeeded, throws without calling
            // releaseChip.
            if (!trn.d().equals(RESULT_CODE_SUCCESS)) {

                String errCode = trn.d();
                String errMsg = trn.g();
                throw new ZalbenixException(LOG_TAG_SERVER, errCode, errMsg);
            }

            strTmp = trn.e();
            JSONObject resultTmp = new JSONObject(strTmp);
            // The requested amount is added to the server reply so the caller gets it back with
            // the confirmation fields.
            resultTmp.put("rpmRqstAmt", rpmRqstAmt);

            return resultTmp;
        } catch (ZalbenixException cbe) {
            logFailure("KK", cbe);
            throw cbe;
        }
    }

    /**
     * Registers member details at inf-mb-05-0440 and returns nothing on success; card identity,
     * member card number, CVC and expiry all come from purseInfo.
     */
    public final void updateMemberInfo(String mbrNm, String mbrCi, String mbrBrthMd, String mbrGndr,
            String custNatforDvCd, String cltUseAgOpYn, String offrAgOpYn, String tmRcvYn,
            String smsRcvYn, String lgrpCstNm, String lgrpCstCi) throws ZalbenixException {
        initChipManager();

        if (!hasCardInfo()) {
            throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_INFO,
                    "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + purseInfo.reservedF + ")");
        }

        // The request time is produced from the shared dateFormat through y_2.j.
        String rqstDtti = y_2.j(dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", rqstDtti);
        params.put("cshbCrdno", purseInfo.idEp);
        params.put("emcoId", purseInfo.idCenter);
        params.put("mbrNm", mbrNm);
        params.put("mbrCi", mbrCi);
        params.put("mbrBrthMd", mbrBrthMd);
        params.put("mbrGndr", mbrGndr);
        params.put("custNatforDvCd", custNatforDvCd);
        // The phone number is looked up through the context field.
        String celno = Utility.getPhoneNumber(context);
        params.put("celno", celno);
        params.put("ltmbsCrdno", purseInfo.memberCardNum);

        String tmpStr = purseInfo.cvc;
        // Sends only the characters at indices 2 to 5, so a cvc of "12345678" gives "3456"; a cvc
        // shorter than six characters throws StringIndexOutOfBoundsException.
        params.put("ltmbsCvcVl", tmpStr.substring(2, 6));

        params.put("ltmbsVldPrid", purseInfo.expirationDate);
        // The consent flags ending in EsYn and DtOpYn are always "Y"; only the AgOpYn and receipt
        // flags come from the caller.
        params.put("cltUseAgEsYn", "Y");
        params.put("cltUseDtEsYn", "Y");
        params.put("cltUseAgOpYn", cltUseAgOpYn);
        params.put("cltUseDtOpYn", "Y");
        params.put("offrAgEsYn", "Y");
        params.put("offrDtEsYn", "Y");
        params.put("offrAgOpYn", offrAgOpYn);
        params.put("offrDtOpYn", "Y");
        params.put("tmRcvYn", tmRcvYn);
        params.put("smsRcvYn", smsRcvYn);
        params.put("lgrpCstNm", lgrpCstNm);
        params.put("lgrpCstCi", lgrpCstCi);
        String pubSeq = "";
        params.put("pubSeq", pubSeq);
        String enUserCi = "";
        params.put("enUserCi", enUserCi);

        String requestUrl = "inf-mb-05-0440";
        String responseStr = apiClient.postParams(requestUrl, params);
        f parser = new f(responseStr);
        if (!parser.d().equals(RESULT_CODE_SUCCESS)) {
            throw new ZalbenixException(LOG_TAG_SERVER, parser.d(), parser.g());
        }
    }

    /**
     * Same key endpoint as fetchRsaKey, but with key type "02" and a caller-chosen issuer id; the
     * reply body is returned as a JSONObject.
     */
    public final JSONObject fetchOptionKey(String optpIsuId) throws ZalbenixException, JSONException {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("OptpKeyDvCd", "02");
        params.put("OptpIsuId", optpIsuId);

        String requestUrl = "inf-mb-99-0400";
        String responseStr = apiClient.postParams(requestUrl, params);
        f parser = new f(responseStr);
        if (!parser.d().equals(RESULT_CODE_SUCCESS)) {
            throw new ZalbenixException(LOG_TAG_SERVER, parser.d(), parser.g());
        }
        JSONObject obj = new JSONObject(parser.e());
        return obj;
    }

    /**
     * Builds and posts the repayment request at inf-mb-03-0201 and returns the raw reply for the
     * caller to check. NetworkException releases the chip and is rethrown as is, while any other
     * exception also releases the chip but is replaced by ERR_REFUND_FAILED, so callers never see
     * the parse errors raised here.
     */
    public final String requestRepayment(String trStrtDtti, String bnkCd, String acno, String dpow,
            String rpmRqstAmt, String rpmFeeAmt, String actlRpmAmt, String trBfAmt, String mobRpmRsonCd, String kypdEncYn, String comSeq, String plstCrdYn, String mchtNo) throws ZalbenixException, NetworkException {
        LoadUnloadData tmDt = loadUnloadData;
        try {
            Hashtable<String, String> sendInfo = new Hashtable<>();
            sendInfo.put("cshbCrdno", purseInfo.idEp);
            sendInfo.put("emcoId", purseInfo.idCenter);
            sendInfo.put("trStrtDtti", trStrtDtti);
            sendInfo.put("bnkCd", bnkCd);
            sendInfo.put("acno", acno);
            sendInfo.put("dpow", dpow);
            sendInfo.put("rpmRqstAmt", rpmRqstAmt);
            sendInfo.put("rpmFeeAmt", String.valueOf(rpmFeeAmt));
            sendInfo.put("actlRpmAmt", String.valueOf(actlRpmAmt));
            sendInfo.put("trBfAmt", String.valueOf(trBfAmt));
            // The after-refund amount is always sent as "0", and trBfAmt carries the full
            // pre-refund balance.
            sendInfo.put("trAfAmt", "0");
            sendInfo.put("algId", tmDt.algId);
            // transactionSeq is hex; it is parsed to a long and formatted by
            // SEUtil.toSequenceString. A malformed value takes the generic catch below.
            sendInfo.put("crdTrseq", SEUtil.toSequenceString(Long.parseLong(tmDt.transactionSeq, 16)));
            sendInfo.put("crdnoCrtRnnoVl", tmDt.cardRandomNumber);
            sendInfo.put("trApvlStgCd1", tmDt.approvalStageCode);
            sendInfo.put("tcrdUsrDvCd", purseInfo.userCode);
            sendInfo.put("mobRpmRsonCd", mobRpmRsonCd);
            String ctfctMngNo = "";
            sendInfo.put("ctfctMngNo", ctfctMngNo);
            sendInfo.put("kypdEncYn", kypdEncYn);
            sendInfo.put("comSeq", comSeq);
            // These two values come from static Utility fields, not from the method arguments.
            sendInfo.put("mobSttMeanCd", Utility.cardNumber);
            sendInfo.put("etrChnlMchtNo", Utility.terminalId);

            // The encryption type is sent only when comSeq is non-empty; with no comSeq the key is
            // left out of the table.
            if (!TextUtils.isEmpty(comSeq))
                sendInfo.put("encTypVl", "RSA");
            sendInfo.put("plstCrdYn", plstCrdYn);
            sendInfo.put("mchtNo", mchtNo);

            String requestUrl = "inf-mb-03-0201";
            String response = apiClient.postParams(requestUrl, sendInfo);
            return response;
        } catch (NetworkException ne) {
            releaseChip();
            throw ne;
        } catch (Exception e) {
            releaseChip();
            throw new ZalbenixException(LOG_TAG_ERROR, ERR_REFUND_FAILED,
                    "\ud658\uae09 \uc694\uccad \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
        }
    }

    /**
     * Posts the charge registration to inf-mb-01-0208 and returns nothing, using cmprgOrdrNo as
     * the mobile transaction number. It checks hasCardInfo but does not call initChipManager, so
     * purseInfo must already be populated.
     */
    public final void registerCharge(int chargeAmount, int feeAmount, int balanceAmount,
            String cmprgMchtId, String cmprgSrvcId, String cmprgRspCd, String cmprgRspMsg,
            String cmprgOrdrNo, String cmprgTrAprNo, String autoSttCtfctKeyVl, String mchtNo,
            String stcoKeyVl, String mobChargTrKndCd, int autoChargAmt, int autoChargStgupAmt,
            String mobSttMeanCd, String etrChnlMchtNo) throws ZalbenixException, JSONException {
        if (!hasCardInfo()) {
            throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_INFO,
                    "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + purseInfo.reservedF + ")");
        }

        String trRqstDtti = y_2.j(dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", purseInfo.idEp);
        params.put("trRqstDtti", trRqstDtti);
        params.put("chargMobTrNo", cmprgOrdrNo);
        params.put("chargRqstAmt", String.valueOf(chargeAmount));
        params.put("chargFeeAmt", String.valueOf(feeAmount));
        params.put("chargSttAmt", String.valueOf(balanceAmount));

        params.put("cmprgMchtId", cmprgMchtId);
        params.put("cmprgSrvcId", cmprgSrvcId);
        params.put("cmprgRspCd", cmprgRspCd);
        params.put("cmprgRspMsg", cmprgRspMsg);
        params.put("cmprgOrdrNo", cmprgOrdrNo);
        params.put("cmprgTrAprno", cmprgTrAprNo);
        params.put("autoSttCtfctKeyVl", autoSttCtfctKeyVl);
        params.put("mchtNo", mchtNo);
        params.put("stcoKeyVl", stcoKeyVl);
        params.put("mobChargTrKndCd", mobChargTrKndCd);
        params.put("autoChargAmt", String.valueOf(autoChargAmt));
        params.put("autoChargStgupAmt", String.valueOf(autoChargStgupAmt));
        params.put("smpSttUseYn", "N");
        params.put("mobSttMeanCd", mobSttMeanCd);
        params.put("etrChnlMchtNo", etrChnlMchtNo);
        params.put("chargPswd", "");

        String requestUrl = "inf-mb-01-0208";
        String responseStr = apiClient.postParams(requestUrl, params);
        f parser = new f(responseStr);
        // Either success form passes: "0000000000" or "000000".
        if (!parser.d().equals(RESULT_CODE_SUCCESS) && !parser.d().equals(RESULT_CODE_SUCCESS_SHORT)) {
            throw new ZalbenixException(LOG_TAG_SERVER, parser.d(), parser.g());
        }
        new JSONObject(parser.e());
    }

    /**
     * Appends ttCardUpdateData to the chip and returns true only when the status stored in
     * resultCode is 0 and reservedP reads "9000". Any exception, including one from a null
     * chipManager, becomes ERR_CARD_INFO without the status suffix.
     */
    public final boolean isCardReady() throws ZalbenixException {
        TTCardUpdateData tup = this.ttCardUpdateData;
        try {
            this.resultCode = this.chipManager.appendRecord(tup);
            if (this.resultCode == 0L && tup.reservedP.equals("9000")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_INFO,
                    "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
    }

    /**
     * Reads the ticket record list from the chip and returns only each record's dateTime. When the
     * count is 0 or less, an empty object is returned.
     */
    public final JSONObject getRecentHistory() throws JSONException {
        initChipManager();

        JSONObject jobj = new JSONObject();

        JSONObject jobjResult = new JSONObject();
        chipManager.getTicketRecordList(jobjResult);
        // The count is stored as a string and parsed, so a non-numeric value throws
        // NumberFormatException.
        int recentHistoryCount = Integer.parseInt(jobjResult.getString("최근내역개수"));

        if(recentHistoryCount > 0){
            String resultTicketRecords = jobjResult.getString("최근내역");
            JSONArray recordsjsonArray = new JSONArray(resultTicketRecords);
            JSONArray jsonArray = new JSONArray();
            // The loop is bounded by the reported count, not the array length, so a count larger
            // than the array makes getJSONObject throw JSONException.
            for(int i = 0; i < recentHistoryCount; i++){
                JSONObject recordjson = recordsjsonArray.getJSONObject(i);
                JSONObject resultjson = new JSONObject();
                resultjson.put("구매일자" ,  recordjson.getString("dateTime"));
                jsonArray.put(resultjson);
            }
            jobj = new JSONObject();
            jobj.put("최근개수", recentHistoryCount);
            jobj.put("최근구매내역",jsonArray);
        }
        return jobj;
    }

}
