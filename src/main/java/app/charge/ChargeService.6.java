/*
 * Builds parameter tables from card purse state and caller arguments, posts them through
 * apiClient.postParams under fixed command codes, and turns the replies into a URL, JSON or raw
 * strings. Each reply is wrapped in f; only when its d() value equals the ten-zero string is the
 * e() body parsed, otherwise a SERVER ZalbenixException carries d() and g(). chargePurse chains a
 * server request, an approval request, a card load, a balance check and a final server report, and
 * cancels the pending charge when the card step fails. purseInfo, purchaseData, loadUnloadData and
 * balances are card state shared across methods, and the gift methods read them without any card
 * check of their own.
 */
package app.charge;

import android.content.Context;
import android.util.Log;

import androidx.work.impl.model.f;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {

    public String requestId;
    public final ZalbenixClient apiClient;
    public final String deviceId;
    /**
     * Three-slot balance array; buildChargeUrl reads only index 0 as the balance before the
     * transaction.
     */
    public final int[] balances = new int[3];
    public Context context = null;
    public String merchantId = null;
    public ChipManager chipManager = null;
    public final ZalbeNixListener listener;
    /**
     * Goes into the error messages, and chargePurse compares it with -103 to choose which
     * exception follows a failed load.
     */
    public long resultCode;
    /**
     * chargePurse sets this to 2 just before it builds the final charge report.
     */
    public int step;
    public final PurseInfoData purseInfo;
    /**
     * balEp is parsed as hexadecimal for the balances before and after a load, and reservedL goes
     * into the load-failure messages.
     */
    public final LoadUnloadData loadUnloadData;
    public final PurchaseData purchaseData;
    /**
     * Formats the current time for every request timestamp field, so all requests share one
     * pattern.
     */
    public final SimpleDateFormat dateFormat;
    public final String lang;

    /**
     * Registers a pending charge with the server and returns a query URL built from the reply. The
     * caller's amounts and codes are sent, but the URL takes pgMchtId2, chargSttAmt, sttGdsNm,
     * chargMobTrNo and cshbCrdno from the server reply. The device phone number and carrier
     * identifier come from Utility.
     */
    public final String buildChargeUrl(int chargeAmount, int feeAmount, int chargeSttAmt, int autoChargAmt, int autoChargStgupAmt, String mobSttMeanCd, String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd, String autoChargUpdTry, String stcoKeyVal) throws ZalbenixException, NetworkException, JSONException {
        String mobFixComId = "";
        try {
            // The chip manager is set up first. If checkCardStatus then returns false, the call
            // stops with CBAPP_98004 before any network traffic, and the message includes
            // resultCode and the purse status code.
            initChipManager();
            if (!checkCardStatus()) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.statusCode + ")");
            }
            // The pre-transaction balance is taken from the shared balances array, not read from
            // the card again here.
            int trBfBam = this.balances[0];
            long lSystemTime = System.currentTimeMillis();
            String trRqstDtti = this.dateFormat.format(Long.valueOf(lSystemTime));
            Hashtable<String, String> param = new Hashtable<>();
            param.put("cshbCrdno", this.purseInfo.cardNumber);
            param.put("trRqstDtti", trRqstDtti);
            param.put("chargRqstAmt", String.valueOf(chargeAmount));
            param.put("chargFeeAmt", String.valueOf(feeAmount));
            param.put("chargSttAmt", String.valueOf(chargeSttAmt));
            param.put("trBfBam", String.valueOf(trBfBam));
            param.put("mobSttMeanCd", mobSttMeanCd);
            param.put("etrChnlMchtNo", etrChnlMchtNo);
            param.put("mchtNo", mchtNo);
            param.put("mobChargTrKndCd", mobChargTrKndCd);
            param.put("autoChargAmt", String.valueOf(autoChargAmt));
            param.put("autoChargStgupAmt", String.valueOf(autoChargStgupAmt));
            param.put("kypdEncYn", "N");
            param.put("mobCtfctMeanDvCd", "0");
            param.put("smpSttUseYn", "N");
            // The password and transmission-type fields are always sent empty, and keypad
            // encryption and simple payment are always marked "N".
            param.put("chargPswd", "");
            param.put("autoChargUpdTry", autoChargUpdTry);
            param.put("stcoKeyVl", stcoKeyVal);
            param.put("trsmTccMobDvCd", "");
            String cmdCode = "inf-mb-01-0205";
            String result = this.apiClient.postParams(cmdCode, param);
            f umsg = new f(result);
            String resp = umsg.d();
            // Any d() value other than the ten-zero string ends the call with a SERVER exception
            // built from d() and g(), so the body is never parsed in that case.
            if (!resp.equals("0000000000")) {
                String respCode = umsg.d();
                String respMsg = umsg.g();
                throw new ZalbenixException("SERVER", respCode, respMsg);
            }
            String body = umsg.e();
            JSONObject json = new JSONObject(body);
            // Values are appended as-is, without URL encoding, so every server field and the phone
            // number must already be safe to place in a query string.
            StringBuilder sb = new StringBuilder();
            sb.append(Utility.serverUrl);
            sb.append(":60009/inetcharg/initialMobilians.do?");
            sb.append("pgMchtId2=").append(json.getString("pgMchtId2")).append("&");
            sb.append("chargSttAmt=").append(json.getString("chargSttAmt")).append("&");
            sb.append("sttGdsNm=").append(json.getString("sttGdsNm")).append("&");
            // The server's chargMobTrNo is sent under the URL key chargTrMngNo.
            sb.append("chargTrMngNo=").append(json.getString("chargMobTrNo")).append("&");
            sb.append("autoPay=").append(autoChargUpdTry).append("&");
            sb.append("cshbCrdNo=").append(json.getString("cshbCrdno")).append("&");
            sb.append("MC_No=").append(Utility.getPhoneNumber(this.context)).append("&");
            sb.append("MC_FIXCOMMID=");
            // Carrier codes 1, 6 and 9 map to three-letter identifiers. Any other code leaves
            // mobFixComId as the empty string it was given at the start, so MC_FIXCOMMID= is sent
            // with no value.
            int carrier_type = Utility.getCarrierCode(this.context);
            switch (carrier_type) {
                case 1:
                    mobFixComId = "SKT";
                    break;
                case 6:
                    mobFixComId = "KTF";
                    break;
                case 9:
                    mobFixComId = "LGT";
                    break;
            }
            sb.append(mobFixComId);
            sb.append("&");
            sb.append("mobSttMeanCd=").append(Utility.cardNumber);
            return sb.toString();
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e2) {
            throw e2;
        } catch (Exception e3) {
            Utility.logDebugTag("ABC", e3.getMessage());
            throw e3;
        }
    }

    /**
     * Looks up event data for a card number and registration flag, using the configured terminal
     * id as the entry channel. The body is returned as a JSONObject. It needs no card state,
     * because the card number comes from the caller.
     */
    public final JSONObject getMainEvent(String cshbCrdno, String registerYn) throws ZalbenixException, NetworkException {
        try {
            long lSystemTime = System.currentTimeMillis();
            String rqstDtti = this.dateFormat.format(Long.valueOf(lSystemTime));
            Hashtable<String, String> param = new Hashtable<>();
            param.put("rqstDtti", rqstDtti);
            param.put("cshbCrdno", cshbCrdno);
            param.put("registerYn", registerYn);
            param.put("etrChnlMchtNo", Utility.terminalId);
            String cmdCode = "inf-mb-05-0504";
            String result = this.apiClient.postParams(cmdCode, param);
            f umsg = new f(result);
            String resp = umsg.d();
            if (!resp.equals("0000000000")) {
                String respCode = umsg.d();
                String respMsg = umsg.g();
                throw new ZalbenixException("SERVER", respCode, respMsg);
            }
            String body = umsg.e();
            JSONObject json = new JSONObject(body);
            return json;
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e2) {
            throw e2;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_99019", "메인 이벤트 조회 실패 하였습니다.");
        }
    }

    /**
     * Requests a list keyed by the saved session id and returns the body parsed as a JSONArray.
     * There is no try block, so a JSONException from a non-array body reaches the caller directly.
     */
    public final JSONArray getUiccList() throws ZalbenixException, JSONException {
        long lSystemTime = System.currentTimeMillis();
        String rqstDtti =
                this.dateFormat.format(Long.valueOf(lSystemTime));
        Hashtable param = new Hashtable();
        param.put("rqstDtti", rqstDtti);
        param.put("mobUsrUiccNo", Utility.getSavedSessionId(context));
        String cmdCode = "inf-mb-05-0706";
        String result = this.apiClient.postParams(cmdCode, param);
        f umsg = new f(result);
        String resp = umsg.d();
        if (resp.equals("0000000000")) {
            String body = umsg.e();
            JSONArray json = new JSONArray(body);
            return json;
        }
        String respCode = umsg.d();
        String respMsg = umsg.g();
        throw new ZalbenixException("SERVER", respCode, respMsg);
    }

    /**
     * First gift request. It sends the sender's card data from purseInfo and purchaseData together
     * with the caller's recipient fields, and returns the raw reply without checking it. The
     * caller must inspect the reply before it calls sendGiftStep2.
     */
    public final String sendGiftStep1(int trBfAmt, int trsmRqstAmt, int trsmTrAmt, String trsmRqstDtti, String rcvCelno, String trsmGiftMsg, String rcvCshbCrdno, String giftRqstMngNo) throws ZalbenixException, NetworkException {
        Hashtable<String, String> param = new Hashtable<>();
        PurchaseData umsg = this.purchaseData;
        try {
            param.put("cshbCrdno", this.purseInfo.cardNumber);
            param.put("trsmRqstDtti", trsmRqstDtti);
            param.put("trsmTrRqstAmt", String.valueOf(trsmRqstAmt));
            // The gift fee is always sent as zero.
            param.put("trsmGiftFeeAmt", String.valueOf(0));
            param.put("trsmTrAmt", String.valueOf(trsmTrAmt));
            param.put("trBfAmt", String.valueOf(trBfAmt));
            // The after-balance is derived here rather than passed in. For example, trBfAmt 10000
            // and trsmTrAmt 3000 send trAfAmt 7000. A transfer larger than the balance gives a
            // negative value, and nothing here stops it.
            param.put("trAfAmt", String.valueOf(trBfAmt - trsmTrAmt));
            param.put("algId", umsg.algorithmId);
            param.put("crdVerCd", umsg.cardVersion);
            // transactionSeq is read as hexadecimal before formatting, so "1A" becomes 26. A null
            // or non-hex value raises NumberFormatException, which ends up as CBAPP_02004.
            param.put("crdTrseq", SEUtil.formatSequence(Long.parseLong(umsg.transactionSeq, 16)));
            param.put("tcrdUsrDvCd", this.purseInfo.userTypeCode);
            param.put("trApvlStgCd1", umsg.approvalStage1);
            param.put("rcvCelno", rcvCelno);
            param.put("trsmGiftMsg", trsmGiftMsg);
            param.put("rcvCshbCrdno", rcvCshbCrdno);
            param.put("giftRqstMngNo", giftRqstMngNo);
            String cmdCode = "inf-mb-02-0301";
            // The full parameter table, including the recipient phone number, is written to the
            // debug log.
            Log.d("zalbenix3", "requestGiftSendStep1 : " + param.toString());
            String result = this.apiClient.postParams(cmdCode, param);
            return result;
        } catch (NetworkException e) {
            String message = e.toString();
            if (Utility.loggingEnabled) {
                Log.i("zalbenix3", Utility.buildLogMessage(message));
            }
            throw e;
        } catch (ZalbenixException e2) {
            throw e2;
        } catch (Exception e) {
            String message2 = e.toString();
            if (Utility.loggingEnabled) {
                Log.i("zalbenix3", Utility.buildLogMessage(message2));
            }
            throw new ZalbenixException("CE", "CBAPP_02004", "선물하기 실패 하였습니다.");
        }
    }

    /**
     * Runs an account-transfer charge from start to finish and returns the final server body with
     * the after-balance and the approval time added. A failure after the first request but before
     * the load is confirmed cancels the pending charge through cancelPendingCharge, except when
     * resultCode is -103.
     */
    public final JSONObject chargePurse(int iamt, int fee_iamt, String mobSttMeanCd, String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd, String sttRfrVl1, String sttRfrVl2, String sttRfrVl3, String sttRfrVl4, int chargeSttAmt, String sttRfrVl5, String stcoKeyVal) throws ZalbenixException, NetworkException {
        try {
            // Stops with CBAPP_98004 before any request if hasCardInfo returns false.
            if (!hasCardInfo()) {
                String strErr = "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.statusCode + ")";
                throw new ZalbenixException("CE", "CBAPP_98004", strErr);
            }
            int trBfBam = currentBalance();
            String trRqstDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> param = new Hashtable<>();
            param.put("cshbCrdno", this.purseInfo.cardNumber);
            param.put("trRqstDtti", trRqstDtti);
            param.put("chargRqstAmt", String.valueOf(iamt));
            param.put("chargFeeAmt", String.valueOf(fee_iamt));
            param.put("chargSttAmt", String.valueOf(chargeSttAmt));
            param.put("trBfBam", String.valueOf(trBfBam));
            param.put("mobSttMeanCd", mobSttMeanCd);
            param.put("etrChnlMchtNo", etrChnlMchtNo);
            param.put("mchtNo", mchtNo);
            param.put("mobChargTrKndCd", mobChargTrKndCd);
            param.put("sttRfrVl1", sttRfrVl1);
            param.put("sttRfrVl2", sttRfrVl2);
            param.put("sttRfrVl3", sttRfrVl3);
            param.put("sttRfrVl4", sttRfrVl4);
            param.put("sttRfrVl5", sttRfrVl5);
            String result = this.apiClient.postParams("inf-mb-01-0212", param);
            f umsg = new f(result);
            String resp = umsg.d();
            if (!resp.equals("0000000000")) {
                String respCode = umsg.d();
                String respMsg = umsg.g();
                throw new ZalbenixException("SERVER", respCode, respMsg);
            }
            String body = umsg.e();
            JSONObject json = new JSONObject(body);
            // The server-confirmed amount, not the caller's iamt, decides whether the charge is
            // allowed and what the expected balance is.
            int chargRqstAmt = Integer.parseInt(json.getString("chargRqstAmt"));
            String chargeMobTrNo = json.getString("chargMobTrNo");
            // If isChargeAllowed rejects the amount, the chip is released and CBAPP_98004 is
            // thrown, and no cancel request is sent.
            boolean isChargeAmt = isChargeAllowed(chargRqstAmt);
            if (isChargeAmt) {
                // For example, balEp "2710" is 10000, and a confirmed amount of 5000 gives an
                // expected balance of 15000 after loading.
                int preBalance = Integer.parseInt(this.loadUnloadData.balEp, 16);
                int currBalance = preBalance + chargRqstAmt;
                // Asks for approval of the charge, with "N" as the tenth argument. The approval
                // reply supplies the SAM id, sequence and stage that loadValue needs.
                String chargeRes = requestApproval(iamt, fee_iamt, chargeSttAmt, preBalance, currBalance, mobSttMeanCd, mchtNo, chargeMobTrNo, sttRfrVl1, "N", stcoKeyVal);
                f umsgApproval = new f(chargeRes);
                String respCode2 = umsgApproval.d();
                if (respCode2.equals("0000000000")) {
                    String body2 = umsgApproval.e();
                    JSONObject jsonApproval = new JSONObject(body2);
                    String samId = jsonApproval.getString("samId2");
                    String seq = jsonApproval.getString("cntrLsamCrdSeq2");
                    String stage = jsonApproval.getString("trApvlStgCd2");
                    String samSeq = jsonApproval.getString("samSeq2");
                    // rsltRcvDtti2 from the approval reply becomes the trDtti returned to the
                    // caller, not the local request time.
                    String rsltRcvDtti = jsonApproval.getString("rsltRcvDtti2");
                    jsonApproval.getString("trApvlStgCd2");
                    String savedTrDtti = rsltRcvDtti;
                    Utility.logDebug("[XYZ] 충전(계좌이체) trDtti (거래일시) : " + savedTrDtti);
                    // Writes the value to the card using the approval's sequence, SAM id and
                    // stage. The chip is released whether or not the load fails.
                    boolean isLoad = loadValue(seq, samId, stage);
                    if (!isLoad) {
                        releaseChip();
                        long result22 = this.resultCode;
                        // Any result code other than -103 cancels the pending charge before
                        // CBAPP_98004 is thrown. A -103 result throws CBAPP_010403 with no cancel
                        // request.
                        if (result22 != -103) {
                            cancelPendingCharge(chargeSttAmt, mobSttMeanCd, mchtNo, chargeMobTrNo);
                            String strErr2 = "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.loadUnloadData.reservedL + ")";
                            throw new ZalbenixException("CE", "CBAPP_98004", strErr2);
                        }
                        String strErr3 = "신용카드 결제요청에 실패하였습니다.(" + this.resultCode + ":" + this.loadUnloadData.reservedL + ")";
                        throw new ZalbenixException("CE", "CBAPP_010403", strErr3);
                    }
                    // balEp is read again after the load. If it differs from the expected balance,
                    // getBalanceByUsim is consulted, and its value replaces the card value only
                    // when it is non-negative and equals the expected balance.
                    int chkCurrBalance = Integer.parseInt(this.loadUnloadData.balEp, 16);
                    if (chkCurrBalance != currBalance) {
                        int userBalance = getBalanceByUsim();
                        if (userBalance >= 0 && userBalance == currBalance) {
                            chkCurrBalance = userBalance;
                        } else {
                            // a mismatch is tolerated; the balance read from the card is reported
                            String.valueOf(preBalance);
                            String.valueOf(chkCurrBalance);
                        }
                    }
                    // The balance reported to the server and the caller is the card or USIM value,
                    // even when it differs from preBalance plus the charge.
                    int trAfBal = chkCurrBalance;
                    this.step = 2;
                    // Sends the final charge report with the before and after balances and the
                    // approval data. A rejected reply throws SERVER but does not cancel, because
                    // the card already holds the value.
                    String chargeRes2 = buildChargeRequest(iamt, fee_iamt, chargeSttAmt, mobSttMeanCd, mchtNo, etrChnlMchtNo, preBalance, trAfBal, samId, seq, stage, samSeq, sttRfrVl1, chargeMobTrNo);
                    int trAfBal2 = trAfBal;
                    String chargeServer = savedTrDtti;
                    f umsgServer = new f(chargeRes2);
                    String respCode3 = umsgServer.d();
                    if (!respCode3.equals("0000000000")) {
                        String respCode4 = umsgServer.d();
                        String respMsg2 = umsgServer.g();
                        throw new ZalbenixException("SERVER", respCode4, respMsg2);
                    }
                    String body3 = umsgServer.e();
                    JSONObject jsonServer = new JSONObject(body3);
                    // Adds aftBalance and trDtti to the server body, so callers get the confirmed
                    // balance and time in one object.
                    jsonServer.put("aftBalance", trAfBal2);
                    jsonServer.put("trDtti", chargeServer);
                    return jsonServer;
                }
                // Approval was rejected: the chip is released, the pending charge is cancelled,
                // and the approval reply's d() and g() become the SERVER exception.
                releaseChip();
                cancelPendingCharge(chargeSttAmt, mobSttMeanCd, mchtNo, chargeMobTrNo);
                String respCode5 = umsgApproval.d();
                String respMsg3 = umsgApproval.g();
                throw new ZalbenixException("SERVER", respCode5, respMsg3);
            }
            releaseChip();
            String strErr4 = "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.loadUnloadData.reservedL + ")";
            throw new ZalbenixException("CE", "CBAPP_98004", strErr4);
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e2) {
            throw e2;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_01076", "계좌 출금 요청 실패 하였습니다.");
        }
    }

    /**
     * Looks up terminal information for a card, a channel and a model name. The reply body is
     * parsed and serialised again, so a body that is not valid JSON throws JSONException instead
     * of being returned.
     */
    public final String getTerminalInfo(String cshbCrdno, String etrChnlMchtNo, String trmlMdlNm) throws ZalbenixException, JSONException {
        long lSystemTime = System.currentTimeMillis();
        String rqstDtti = this.dateFormat.format(Long.valueOf(lSystemTime));
        Hashtable param = new Hashtable();
        param.put("rqstDtti", rqstDtti);
        param.put("cshbCrdno", cshbCrdno);
        param.put("etrChnlMchtNo", etrChnlMchtNo);
        param.put("trmlMdlNm", trmlMdlNm);
        String cmdCode = "inf-mb-99-0101";
        String result = this.apiClient.postParams(cmdCode, param);
        f umsg = new f(result);
        String resp = umsg.d();
        if (resp.equals("0000000000")) {
            String body = umsg.e();
            JSONObject json = new JSONObject(body);
            return json.toString();
        }
        String respCode = umsg.d();
        String respMsg = umsg.g();
        throw new ZalbenixException("SERVER", respCode, respMsg);
    }

    /**
     * Fetches one page of transaction history for the current card and reshapes it into a JSON
     * string. Summary counts go under "정보" and per-item entries go under "목록", all with Korean
     * keys.
     */
    public final String getTransactionHistory(String trStrtDt, String trEndDt, String inqPag, String pagSz, boolean nFullInq) throws ZalbenixException, JSONException {
        if (!hasCardInfo()) {
            StringBuilder throwErr = new StringBuilder();
            throwErr.append("이즈 정보가 생성 되지 않습니다.(");
            throwErr.append(this.resultCode).append(":");
            throwErr.append(this.purseInfo.statusCode).append(")");
            throw new ZalbenixException("CE", "CBAPP_98004", throwErr.toString());
        }
        Hashtable<String, String> param = new Hashtable<>();
        param.put("cshbCrdno", this.purseInfo.cardNumber);
        param.put("trStrtDt", trStrtDt);
        param.put("trEndDt", trEndDt);
        param.put("inqPag", inqPag);
        param.put("pagSz", pagSz);
        // nFullInq true sends inquiry type "2", and false sends "1".
        String inqDvCd = nFullInq ? "2" : "1";
        param.put("inqDvCd", inqDvCd);
        String result = this.apiClient.postParams("inf-mb-99-0137", param);
        f umsg = new f(result);
        String resp = umsg.d();
        if (!resp.equals("0000000000")) {
            String respCode = umsg.d();
            String respMsg = umsg.g();
            throw new ZalbenixException("SERVER", respCode, respMsg);
        }
        String body = umsg.e();
        JSONObject json = new JSONObject(body);
        JSONObject result2 = new JSONObject();
        JSONObject root_information = new JSONObject();
        String tot_page_cnt = json.getString("tcnt");
        root_information.put("전체건수", tot_page_cnt);
        String tot_page = json.getString("allPag");
        root_information.put("전체페이지", tot_page);
        String tot_amt = json.getString("tAmt");
        root_information.put("총사용금액", tot_amt);
        String cur_page_cnt = json.getString("psntCnt");
        root_information.put("현재건수", cur_page_cnt);
        String cur_page = json.getString("psntPag");
        root_information.put("현재페이지", cur_page);
        result2.put("정보", root_information);
        JSONArray inquiry_list = new JSONArray();
        // trInf is read as a string and then parsed a second time into an array.
        JSONArray trInf = new JSONArray(json.getString("trInf"));
        // The loop length comes from psntCnt, not from the array size. If psntCnt is larger than
        // trInf, get(i) throws JSONException, and 0 gives an empty list.
        int cur_page_count = Integer.parseInt(json.getString("psntCnt"));
        for (int i = 0; i < cur_page_count; i++) {
            JSONObject inquiry_list_information = new JSONObject();
            JSONObject trdetail = new JSONObject(trInf.get(i).toString());
            String tr_amt = trdetail.getString("trAmt");
            inquiry_list_information.put("사용금액", tr_amt);
            String tr_dtti = trdetail.getString("trDtti");
            inquiry_list_information.put("사용일시", tr_dtti);
            // Only for the terminal id "1000104026" is the usage code turned into a name through
            // getUsageName. Other terminals get the raw useTrDvCd code.
            if ("1000104026".equals(Utility.terminalId)) {
                String trDvCd = trdetail.getString("useTrDvCd");
                String tr_gubun_nm = getUsageName(trDvCd);
                inquiry_list_information.put("구분", tr_gubun_nm);
            } else {
                String tr_gubun_nm2 = trdetail.getString("useTrDvCd");
                inquiry_list_information.put("구분", tr_gubun_nm2);
            }
            String use_trinfnm1 = trdetail.getString("useTrInfNm1");
            inquiry_list_information.put("사용처1", use_trinfnm1);
            String use_trinfnm2 = trdetail.getString("useTrInfNm2");
            inquiry_list_information.put("사용처2", use_trinfnm2);
            inquiry_list.put(inquiry_list_information);
        }
        result2.put("목록", inquiry_list);
        String resultJson = result2.toString();
        return resultJson;
    }

    /**
     * Second gift request. It repeats the card fields from step 1, adds the SAM fields from the
     * caller, purchaseData's approvalStage3 and the gift and payment transaction numbers, and
     * returns the raw reply. Unlike step 1, the after-balance is taken as given, not derived.
     */
    public final String sendGiftStep2(int trBfAmt, int trsmRqstAmt, int trsmTrAmt, String trsmRqstDtti, String rcvCelno, String samId2, String cntrPsamCrdSeq2, String samStsCd2, String trApvlStgCd2, String giftMobTrNo, String payMobTrNo, int trAfAmt, String giftRqstMngNo) throws ZalbenixException, NetworkException {
        Hashtable<String, String> param = new Hashtable<>();
        PurchaseData umsg = this.purchaseData;
        try {
            param.put("cshbCrdno", this.purseInfo.cardNumber);
            param.put("trsmRqstDtti", trsmRqstDtti);
            param.put("trsmTrRqstAmt", String.valueOf(trsmRqstAmt));
            param.put("trsmGiftFeeAmt", String.valueOf(0));
            param.put("trsmTrAmt", String.valueOf(trsmTrAmt));
            param.put("trBfAmt", String.valueOf(trBfAmt));
            param.put("trAfAmt", String.valueOf(trAfAmt));
            param.put("algId", umsg.algorithmId);
            param.put("crdVerCd", umsg.cardVersion);
            param.put("crdTrseq", SEUtil.formatSequence(Long.parseLong(umsg.transactionSeq, 16)));
            param.put("tcrdUsrDvCd", this.purseInfo.userTypeCode);
            param.put("trApvlStgCd1", umsg.approvalStage1);
            param.put("rcvCelno", rcvCelno);
            param.put("samId2", samId2);
            param.put("cntrPsamCrdSeq2", cntrPsamCrdSeq2);
            param.put("samStsCd2", samStsCd2);
            param.put("trApvlStgCd2", trApvlStgCd2);
            param.put("trApvlStgCd3", umsg.approvalStage3);
            param.put("giftMobTrNo", giftMobTrNo);
            param.put("payMobTrNo", payMobTrNo);
            param.put("giftRqstMngNo", giftRqstMngNo);
            String cmdCode = "inf-mb-02-0302";
            Log.d("zalbenix3", "requestGiftSendStep2 : " + param.toString());
            String result = this.apiClient.postParams(cmdCode, param);
            return result;
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e2) {
            throw e2;
        } catch (Exception e) {
            String message = e.toString();
            if (Utility.loggingEnabled) {
                Log.i("zalbenix3", Utility.buildLogMessage(message));
            }
            throw new ZalbenixException("CE", "CBAPP_02004", "선물하기 실패 하였습니다.");
        }
    }

}
