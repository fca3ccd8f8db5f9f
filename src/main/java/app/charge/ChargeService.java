/*
 * Builds request parameter tables from the card state held in purseInfo, loadUnloadData and
 * balances, and posts them through apiClient to reset history, charge, gift charge, retry
 * settlement, look up events and update consents; static code-to-label helpers follow. Most
 * methods first call initChipManager and a card check, then post, wrap the reply in f and throw a
 * ZalbenixException unless d() equals "0000000000". chargeWithSettle is the multi-step path:
 * allowance check, approval request, on-card load through loadValue, balance verification, then
 * buildChargeRequest, calling releaseChip and cancelPendingCharge on failures before the load. The step
 * counter is shared: chargeWithSettle resets it to 2 and retryChargeSettle consumes it.
 */
package app.charge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SEUtil;

import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;

import com.google.android.gms.common.api.internal.y_2;

import crypto.CardDataCipher;
import app.zalbenix.childdiscount.CallbackDispatcher;
import app.zalbenix.config.DatabaseHelper;
import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 캐시비 카드 충전 및 서버 전문 요청을 처리한다.
 * <p>
 * 잔액 충전 관련 비즈니스 서비스
 * <p>
 * Holds one chip session and the data objects that chip calls fill and request builders read; chip
 * calls leave their status in resultCode.
 * <p>
 * 충전 서비스 기능
 * <p>
 * ChargeService — 카드서버(inf-mb-*) 요청 처리
 * <p>
 * Every method here works on the instance fields, so each one reads whatever the most recent chip
 * call left in them.
 */
public final class ChargeService {

    /**
     * Parsed with Integer.parseInt in getTransactionHistory when isApplet3 holds, so it must then
     * hold a decimal integer or a NumberFormatException escapes.
     * <p>
     * Read only by buildCardInfo, which adds it under "애플릿버전" when non-empty.
     * <p>
     * Parsed as a decimal int and passed as the record count to getPurseMobileRecordList; a
     * non-numeric value throws NumberFormatException.
     * <p>
     * Decimal text parsed by applyUpdate and applyCardUpdate; null or non-numeric text raises
     * NumberFormatException, which those methods turn into CBAPP_98004 after releasing the chip.
     * <p>
     * Cached applet version: isApplet3 sets it to "2" or "3", and isCardInfoCreated2 parses it as
     * an int.
     * <p>
     * Holds "2" or "3", derived by checkCardInfo from the purse major version.
     * <p>
     * 애플릿 버전
     */
    public String amountText;

    /**
     * Retry budget for retryChargeSettle. Each failed attempt decrements it first and retries only
     * while the result stays above zero, so a value of 2 allows one retry, two attempts in all.
     * Only chargeWithSettle resets it to 2; retryChargeSettle never does.
     * <p>
     * Both charge flows set this to 2 once the post-load balance is settled and before the final
     * request is built. A value of 2 therefore means loadValue already returned true.
     * <p>
     * 충전절차 단계
     * <p>
     * Set to 2 by chargeWithCard just before the final report, after the chip load has succeeded.
     * <p>
     * The charge flows set this to 2 only after loadValue succeeded and the balance was checked,
     * just before the completion request is sent.
     * <p>
     * chargePurse sets this to 2 just before it builds the final charge report.
     * <p>
     * Set to 2 by chargeCard once the value has been written to the card and before the details
     * are reported.
     * <p>
     * Retry budget shared by buildChargeRequest and retryChargeCompletion; each failed attempt
     * decrements it before checking, so callers must reset it before each charge.
     * <p>
     * Retry budget for requestChargeRefund, decremented once per failed attempt and not reset
     * here.
     * <p>
     * recoverCharge sets this to 2 just before the final retry request, once the chip load has
     * been settled.
     * <p>
     * Set to 2 in chargeWithAutoCharge just before the final charge report is built.
     * <p>
     * 처리 단계
     * <p>
     * Set to 2 by chargeByPg once the chip load has succeeded, just before the completion request
     * is sent.
     * <p>
     * Set to 2 only after the card load succeeds and before the final server report, so a report
     * that fails afterwards leaves it at 2.
     * <p>
     * Set to 2 in both charge flows just before the final server request; no other value is
     * assigned to it here.
     * <p>
     * Set to 2 once the chip load has been checked, just before the closing request is sent.
     */
    public int step = 2;
    /**
     * ChipManager 생성에 쓰는 값
     */
    public final String serviceUrl;
    /**
     * lock object
     */
    public final Object lock;
    /**
     * ChipManager 생성에 쓰는 값
     */
    public final String deviceId;
    /**
     * Starts null; org.json's put with a null value removes the key, so "uicc" is absent from
     * buildCardInfo output until this is set.
     * <p>
     * Returned to callers as the uicc entry of getCardInfo3.
     */
    public String merchantId = null;

    /**
     * Starts null; executePayment and requestGift call initChipManager before anything reads it.
     * <p>
     * Starts null; the merchant, history and purse refresh methods call initChipManager before
     * using it.
     * <p>
     * Starts null. getLtmbsCvc and requestCharge call initChipManager first, but applyUpdate,
     * applyCardUpdate and updateCardType use it directly, so a null here lands in their catch and
     * ends as CBAPP_98004.
     * <p>
     * chip manager
     * <p>
     * Null until initChipManager runs; getBalanceByUsim resets it to null after a failure so the
     * next call opens a new one.
     * <p>
     * May stay null; releaseChip checks for null before using it.
     */
    public ChipManager chipManager = null;
    /**
     * Supplies cardNo for the easy-payment packet, and statusCode for the error thrown when
     * checkCardStatus fails after initChipManager.
     * <p>
     * 이즈 카드의 개인화 정보 데이터
     * <p>
     * Its idEp is sent as the card number in fee and gift requests, and reservedF is quoted in
     * error messages.
     * <p>
     * Supplies the card number idEp and the member card number sent to the server; its reservedF
     * goes into the card-status error text.
     * <p>
     * Sent field by field in most requests: i as the card number, and F or b() in error messages;
     * it must already hold chip values when those requests are built.
     * <p>
     * 지갑 정보
     * <p>
     * Filled in place by getPurseInfo and selectAid; idEp is the card number sent to the server,
     * and reservedF and majorVersion are read after a chip read.
     * <p>
     * Shared card fields read by the request builders: i is sent as cshbCrdno, h as emcoId, m
     * feeds the purse code in getCardInfo3, and F appears in error text.
     * <p>
     * idEp is sent to the server as the purse number cshbCrdno, and reservedF is added to
     * card-check error messages.
     */
    public final PurseInfoData purseInfo = new PurseInfoData();
    /**
     * Its balEp is parsed as a hexadecimal balance before approval and again after loadValue, so
     * the second read must come after loadValue. reservedL is only placed into error messages.
     * <p>
     * 잔액 정보 응답 데이터
     * <p>
     * Its balEp hex string is read both before and after loadValue on this same object, so the
     * before/after comparison depends on loadValue updating it in place.
     * <p>
     * balEp is parsed as hexadecimal for the balances before and after a load, and reservedL goes
     * into the load-failure messages.
     * <p>
     * unloadCash writes h, i and j and reads l as the chip status word; requestChargeRefund reads
     * a, e, f, g and k, so those must come from an earlier chip call.
     * <p>
     * 충전/환급 데이터
     * <p>
     * The same object is read before and after loadValue, and the code expects balEp to hold the
     * post-load balance on the second read.
     */
    public final LoadUnloadData loadUnloadData = new LoadUnloadData();
    /**
     * Used twice in updateCardParameters: c, d, e, h, i and j are sent to the server, then k
     * through p are set from the server's reply before applyUpdate.
     */
    public final UpdateData updateData = new UpdateData();
    /**
     * Read only after initPurchase returns true: balEp is parsed as a hexadecimal balance and
     * reservedM is quoted when a later step fails.
     * <p>
     * Its balEp is read as the balance before a gift purchase, once initPurchase has succeeded;
     * reservedM goes into the error when initPurchase fails.
     * <p>
     * 구매 데이터
     */
    public final PurchaseData purchaseData = new PurchaseData();
    /**
     * Only index 0 is read here, as the pre-transaction balance sent as tcrdBam and trBfBam.
     * <p>
     * Only element 0 is read here. It is sent as trBfBam in the easy-payment registration packet.
     * <p>
     * Only index 0 is read here, as the balance compared with the chip purse in executePayment.
     * <p>
     * Filled in place by chipManager.getBalance inside checkCardStatus. Index 0 is later read as
     * the pre-charge balance and sent as tcrdBam, so it is only current after checkCardStatus has
     * run.
     * <p>
     * Three slots; these charge flows send only index 0, as the pre-transaction balance field,
     * after checkCardStatus returned true.
     * <p>
     * Three-slot balance array; buildChargeUrl reads only index 0 as the balance before the
     * transaction.
     * <p>
     * Only index 0 is read here: it is sent as the before-charge balance and placed in the
     * encrypted card string.
     * <p>
     * Only index 0 is read here, as the pre-charge balance in requestCharge; int arrays start at
     * zero, so a slot that was never written sends "0".
     * <p>
     * Only index 0 is read in this class, by refund.
     * <p>
     * 금액 정보
     * <p>
     * Only element 0 is read in this class: chargeByPg reads it after checkCardStatus succeeds and
     * sends it as the balance before the charge.
     * <p>
     * Three-slot buffer that getBalance hands to chipManager.getBalance; only index 0 is ever read
     * back as the balance.
     * <p>
     * Three-slot buffer that getBalance writes into; slot 0 is the balance that getBalanceByUsim
     * returns.
     * <p>
     * Only index 0 is read here, as the current balance for the limit check and for trBfBam.
     * <p>
     * Only index 0 is read here, as the card balance; a negative value there is treated as missing
     * purse data.
     */
    public final int[] balances = new int[3];
    /**
     * 카드 갱신 데이터
     */
    public final TTCardUpdateData ttCardUpdateData = new TTCardUpdateData();
    /**
     * Produces 14-digit timestamps, year through seconds with no separators, used as request
     * times.
     * <p>
     * 일자 형식
     * <p>
     * One shared formatter timestamps all requests; SimpleDateFormat is not synchronized, so these
     * methods should not format with it from several threads at once.
     * <p>
     * Formats the current time for every request timestamp field, so all requests share one
     * pattern.
     * <p>
     * Formats System.currentTimeMillis() (a Long, which SimpleDateFormat.format accepts as a
     * Number) into each request timestamp.
     * <p>
     * Timestamp for request fields; queryCardInfo builds its own yyyyMMdd date instead.
     * <p>
     * Every request shares this formatter for its timestamp; SimpleDateFormat keeps mutable state,
     * so calls on one instance must not format concurrently.
     * <p>
     * 날짜형식
     * <p>
     * Formats the current time for the request timestamp fields.
     * <p>
     * Formats the current time for the trRqstDtti and rqstDtti request fields.
     * <p>
     * Formats request timestamps; some methods call format(System.currentTimeMillis()) directly
     * and others pass the formatter to y_2.j.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
    /**
     * 리스너 콜백
     */
    public final ZalbeNixListener listener;
    /**
     * It is read into error messages and compared with -103 in chargeWithSettle; none of the
     * methods here assigns it.
     * <p>
     * Read here only to add to error messages, beside purseInfo.statusCode or
     * loadUnloadData.reservedL, so each thrown message carries both codes.
     * <p>
     * Appended to several error messages next to reservedF or reservedM, so those messages show
     * whatever value it holds at the time of failure.
     * <p>
     * In the shown code this value is only read, to build error message text.
     * <p>
     * Appended to chip-related error messages together with a reserved field of purseInfo,
     * loadUnloadData or purchaseData, so it is read only after the chip helpers have run.
     * <p>
     * Goes into the error messages, and chargePurse compares it with -103 to choose which
     * exception follows a failed load.
     * <p>
     * Status of the most recent card operation; it appears in every card error message, and
     * chargeCard treats -103 apart from other failure codes.
     * <p>
     * Appears in shown code only inside the buildCardInfo failure message, so it carries whatever
     * checkCardInfo left there.
     * <p>
     * Last chip result, where every check below treats 0 as success; it is also placed in error
     * messages.
     * <p>
     * Holds the status of the last chip call; the update methods accept only 0, and several error
     * texts append this value before a colon.
     * <p>
     * Holds the last chip status, such as the appendRecord result in isCardReady, and is appended
     * to error messages as "(resultCode:reserved)".
     * <p>
     * result code
     * <p>
     * Return value of the most recent chipManager call; every check here treats 0 as success, and
     * the error messages append it for diagnosis.
     * <p>
     * Return code of the most recent chipManager call, appended to error messages as
     * "(resultCode:detail)".
     * <p>
     * Written by getBalance and getTransactionHistory2 from chip calls and read by the
     * "(resultCode:...)" error messages, so a message can show the status left by an earlier
     * operation.
     * <p>
     * Return value of the most recent ChipManager call; zero counts as success, and the value is
     * also placed in some error messages.
     * <p>
     * Only read here, as part of the CBAPP_98004 message next to purseInfo.F.
     * <p>
     * Holds the last chip result and is embedded in error messages; chargeCard branches on it
     * after a failed load.
     * <p>
     * Read only for error messages and for the "33"/-103 check; the chip calls made by this class
     * supply its value.
     * <p>
     * Appears in error messages next to the chip reserved codes, so a failure can be matched to
     * its attempt.
     */
    public long resultCode = 0;

    /**
     * Every outgoing request in this class is sent through postParams with an interface identifier
     * and a Hashtable of string parameters.
     * <p>
     * Every request goes through postParams with an endpoint id and a flat string map, and its
     * return value is the raw reply text.
     * <p>
     * api 클라이언트
     * <p>
     * Posts requests and returns raw response strings; checkCardInfo also writes the chip version
     * digit into its appVersion.
     * <p>
     * Every request in this class goes through postParams on this client, keyed by an endpoint id
     * such as inf-mb-05-0120.
     */
    public final ZalbenixClient apiClient;
    /**
     * Assigned by queryUpdateStatus just before mergeStplList runs; lastMessage is copied into the
     * reply as stplCd when that merge returns true.
     * <p>
     * Read only by mergeStplList, which calls optString on it, so it must be set before that call.
     */
    public JSONObject lastResponse = null;
    /**
     * mergeStplList puts the ids of agreements that need consent here, comma-separated.
     */
    public String lastMessage = "";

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

    public JSONObject response;

    // Each of the following was declared in only one part of this class, and no method reads or
    // writes any of them.
    public final String presetValue;
    public String requestId;
    public final String lang;
    public final String settingValue;
    public int status;
    public String info;

    /**
     * Field initializers run before this body, including those declared below the constructor such
     * as context, so the values assigned here are the ones the fields keep.
     */
    public ChargeService(Context context, Object lock, String serviceUrl, ZalbeNixListener listener, ChipManager chipManager, String merchantId) {
        new ManageData();
        this.context = context;
        this.lock = lock;
        this.deviceId = "D4100000140001";
        this.serviceUrl = serviceUrl;
        this.listener = listener;
        this.chipManager = chipManager;
        this.merchantId = merchantId;

        // ✅ SDK 내부에서 API 클라이언트 개체 생산.
        this.apiClient = ZalbenixClient.getInstance(context);
        // usim and merchantId are written onto the client object each time a service is built,
        // replacing whatever the client held before.
        this.apiClient.uiccNumber = "";
        this.apiClient.merchantId = merchantId;

        // presetValue, settingValue and lang were declared final without initialiser and are
        // neither read nor assigned anywhere else; null keeps them definitely assigned.
        this.presetValue = null;
        this.settingValue = null;
        this.lang = null;
    }

    /**
     * It is declared after the constructor, but its null initializer still runs before the
     * constructor body, so the context assigned there is not overwritten.
     * <p>
     * Starts null; sendGift reads it to look up the sender phone number, so it has to be assigned
     * before that call.
     * <p>
     * Both start null, so the flows that call initChipManager first depend on it before any
     * chipManager use.
     * <p>
     * Application Context
     * <p>
     * Starts null and must be set before the broadcast methods or retryIncompleteCharges run,
     * since each of them dereferences it.
     */
    public Context context = null;

    /**
     * 카드 상태를 확인한 뒤 서버 이력 요청(inf-mb-01-0110)을 보낸다.
     * @throws ZalbenixException
     */
    public final void resetCardHistory(final String etrChnlMchtNo) throws ZalbenixException {
        // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the current
        // time is formatted without creating a Date.
        String trRqstDtti = dateFormat.format(System.currentTimeMillis());

        // Same preamble as requestCharge: a false card check aborts before any network call, and
        // the message carries resultCode and purseInfo.reservedF for diagnosis.
        initChipManager();
        if(!checkCardStatus()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
                    .append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        }
        // 서버 이력 요청
        {
            // Hashtable rejects null keys and values, so a null serialNo or etrChnlMchtNo throws
            // NullPointerException before any request is made; the same holds for every Hashtable
            // built below.
            Hashtable<String, String> postParam = new Hashtable<String, String>();
            {
                postParam.put("cshbCrdno", this.purseInfo.idEp);                   //카드일련번호
                postParam.put("trRqstDtti", trRqstDtti);                //요청일시
                postParam.put("etrChnlMchtNo", etrChnlMchtNo);          //외부채널가맹점번호
                postParam.put("mchtNo", "");                            //가맹점번호
                postParam.put("stcoKeyVl", "");                         //STC 키값
                postParam.put("allDeleteYn", "Y");
                postParam.put("tcrdBam", String.valueOf(this.balances[0]));
            }
            String jsonData = apiClient.postParams("inf-mb-01-0110", postParam);

            f apiResponse = new f(jsonData);
            String code = apiResponse.d();
            // Two d() values count as success here and the method returns normally for either; any
            // other value becomes a SERVER exception carrying d() and g(). Nothing is returned, so
            // callers learn of success only because no exception is thrown.
            if ("CBMBB32004".equals(code) || "0000000000".equals(code)) {
            } else {
                throw new ZalbenixException("SERVER", apiResponse.d(), apiResponse.g());
            }
        }
    }

    /**
     * 선물 충전 요청
     */
    public final String requestGiftCharge(String trStrtDtti,
                                          int giftRequestAmount,
                                          int giftTransferAmount,
                                          String prossDvCd,
                                          int trBfAmt,
                                          int trAfAmt,
                                          String giftMobTrNo,
                                          String preTrNtSam) throws ZalbenixException, NetworkException {
        // No chip initialization or card check happens here; the request is built from whatever
        // loadUnloadData and purseInfo currently hold.
        LoadUnloadData _loadData = this.loadUnloadData;
        try {
            Hashtable<String, String> postParam = new Hashtable<String, String>();
            {
                postParam.put("cshbCrdno", this.purseInfo.idEp);
                postParam.put("trStrtDtti", trStrtDtti);
                postParam.put("trsmTrRqstAmt", String.valueOf(giftRequestAmount));
                // The gift fee is always sent as zero, whatever amounts are passed in.
                postParam.put("trsmGiftFeeAmt", String.valueOf(0));
                postParam.put("trsmTrAmt", String.valueOf(giftTransferAmount));
                postParam.put("prossDvCd", prossDvCd);
                postParam.put("trBfAmt", String.valueOf(trBfAmt));
                postParam.put("trAfAmt", String.valueOf(trAfAmt));
                postParam.put("algId", _loadData.algEp);
                // ntEp is parsed as hexadecimal, so "1A" becomes 26 before SEUtil.longToString
                // formats it. A null or non-hex ntEp throws NumberFormatException, which the final
                // catch turns into CBAPP_02003.
                postParam.put("crdTrseq", SEUtil.longToString(Long.parseLong(_loadData.ntEp, 16)));
                postParam.put("crdRnno", _loadData.rEp);
                postParam.put("trApvlStgCd1", _loadData.sign1);
                postParam.put("tcrdUsrDvCd", this.purseInfo.userCode);
                postParam.put("giftMobTrNo", giftMobTrNo);        // 거래번호
                postParam.put("etrChnlMchtNo", Utility.terminalId);
                postParam.put("preTrNtSam", preTrNtSam);
            }
            // The raw response string is returned unparsed; unlike requestCharge, no d() check is
            // made, so the caller has to inspect the result.
            String jsonData = apiClient.postParams("inf-mb-02-0308", postParam);
            return jsonData;

        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_02003", "선물 충전 하기 실패 하였습니다.");
        }
    }

    /**
     * 충전 요청
     * @throws ZalbenixException
     * @throws JSONException
     */
    public final JSONObject requestCharge(String chageAmount, String servicFeeAmount,
                                          String totAmount, String mchtNo, String mobChargTrKndCd, String crdKnd, String strSeNo) throws ZalbenixException, JSONException {
        initChipManager();
        if(!checkCardStatus()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
                    .append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        }

        // 3) 충전 요청
        String jsonData = null;
        String rqstDtti = y_2.j(this.dateFormat); // 요청일시

        Hashtable<String, String> postParam = new Hashtable<String, String>();
        postParam.put("cshbCrdno", this.purseInfo.idEp);
        postParam.put("trRqstDtti", rqstDtti);
        postParam.put("chargRqstAmt", chageAmount);
        postParam.put("chargFeeAmt", servicFeeAmount);
        postParam.put("chargSttAmt", totAmount);
        // The pre-charge balance comes from balances[0], not from loadUnloadData.balEp as in
        // chargeWithSettle.
        postParam.put("trBfBam", String.valueOf(this.balances[0]));
        postParam.put("mobSttMeanCd", Utility.cardNumber);
        postParam.put("etrChnlMchtNo", Utility.terminalId);
        postParam.put("mchtNo", mchtNo);
        postParam.put("mobChargTrKndCd", mobChargTrKndCd);
        postParam.put("crdKnd", crdKnd);
        postParam.put("stcoKeyVl", strSeNo);
        jsonData = apiClient.postParams("inf-mb-01-0229", postParam);
        f apiResponse = new f(jsonData);
        // Only "0000000000" counts as success. e() is then parsed as the result object, which
        // throws JSONException if it is not a JSON object.
        if (!apiResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", apiResponse.d(), apiResponse.g());
        }
        // 4) 리턴처리
        JSONObject jobj = new JSONObject(apiResponse.e());
        return jobj;
    }
    /**
     * 마케팅 수신 동의 항목 없이 약관 동의 정보를 갱신한다.
     * @throws ZalbenixException
     */
    public final String updateMarketingAgreementBrief(final String etrChnlMchtNo, String utlzAgVl, String mchtNo) throws ZalbenixException, JSONException {
        // The four marketing consent fields are sent as empty strings. etrChnlMchtNo is passed
        // into updateMarketingAgreement's ciNo parameter and is therefore sent under the ciNo key.
        return updateMarketingAgreement(etrChnlMchtNo, utlzAgVl, "", "", "", "", mchtNo);
    }

    // 메인 이벤트 조회
    public final JSONObject getMainEvents(String ciNo, String venderCode, String mobEvntGrpNo, String trStrtDtti, String pageNo, String ntSam1, JSONArray mobEvntUnitCdsArray) throws ZalbenixException, NetworkException {
        try {

            // A JSONObject is used instead of a Hashtable so that evntMainDivInf can carry a
            // nested JSONArray; it is sent with postJson.
            JSONObject postParam = new JSONObject();
            {
                // Each argument goes under the key at the same position in this list, so callers
                // must supply values in this order whatever the parameter names say.
                postParam.put("etrChnlMchtNo", ciNo);
                postParam.put("mobPdpmCd", venderCode);
                postParam.put("cshbCrdno", mobEvntGrpNo);
                postParam.put("pagSz", trStrtDtti);
                postParam.put("inqPag", pageNo);
                postParam.put("srtDvCd", ntSam1);
                postParam.put("evntMainDivInf", mobEvntUnitCdsArray);
            }

            String jsonData = apiClient.postJson("inf-mb-99-0210", postParam);
            f apiResponse = new f(jsonData);
            if (!apiResponse.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", apiResponse.d(), apiResponse.g());
            }
            // 4. 리턴처리
            JSONObject objJsonObject = new JSONObject(apiResponse.e());
            return objJsonObject;

        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_99019", "메인 이벤트 조회 실패 하였습니다.");
        }
    }

    /**
     * Posts the settlement with the card-side values from loadUnloadData and purseInfo and the
     * second-stage SAM values passed in, and returns the raw response. It never throws: each
     * failure either recurses with identical arguments while step allows, or is turned into a JSON
     * error string through ZalbenixException.toJsonString.
     */
    public final String retryChargeSettle(String trStrtDtti,
                                          int giftRequestBalance, int giftBalance, String prossDvCd, int trBfAmt,
                                          int trAfAmt,
                                          String samId2, String cntrLsamCrdSeq2, String trApvlStgCd2, String samSeq2,
                                          String giftMobTrNo, String chargMobTrNo) {
        String jsonData = null;

        try {
            {

                // 1. 충전 요청하기
                Hashtable<String, String> postParam = new Hashtable<String, String>();
                {
                    postParam.put("trStrtDtti", trStrtDtti);
                    postParam.put("cshbCrdno", this.purseInfo.idEp);
                    postParam.put("emcoId", this.purseInfo.idCenter);
                    postParam.put("trsmTrRqstAmt",         String.valueOf(giftRequestBalance));
                    postParam.put("trsmGiftFeeAmt",        String.valueOf(0));
                    postParam.put("trsmTrAmt",             String.valueOf(giftBalance));
                    postParam.put("prossDvCd",             prossDvCd);
                    postParam.put("trBfAmt",               String.valueOf(trBfAmt));
                    postParam.put("trAfAmt",               String.valueOf(trAfAmt));
                    postParam.put("algId",                 this.loadUnloadData.algEp);
                    // Same hexadecimal parse as in requestGiftCharge. A bad ntEp fails every
                    // attempt in the same way, so it uses up the retries before the error JSON is
                    // returned.
                    postParam.put("crdTrseq",              SEUtil.longToString(Long.parseLong(this.loadUnloadData.ntEp, 16)));
                    postParam.put("crdRnno",               this.loadUnloadData.rEp);
                    postParam.put("trApvlStgCd1",          this.loadUnloadData.sign1);
                    postParam.put("tcrdUsrDvCd",           this.purseInfo.userCode);

                    postParam.put("samId2",                samId2);
                    postParam.put("cntrLsamCrdSeq2",       cntrLsamCrdSeq2);
                    postParam.put("trApvlStgCd2",          trApvlStgCd2);
                    postParam.put("samSeq2",               samSeq2);
                    postParam.put("trApvlStgCd3",          this.loadUnloadData.sign3);
                    postParam.put("giftMobTrNo",           giftMobTrNo);
                    postParam.put("chargMobTrNo",          chargMobTrNo);
                    postParam.put("etrChnlMchtNo",         Utility.terminalId);
                }

                jsonData = apiClient.postParams("inf-mb-02-0309", postParam);
            }
        } catch (Exception e) {
            // 남은 재시도 횟수(step)가 있으면 같은 요청을 다시 보낸다.
            if ( --this.step > 0 ) {
                // With step at 2, the first failure makes step 1 and retries; a second failure
                // makes it 0 and builds the error JSON. If an earlier call left step at 0, the
                // first failure makes it -1 and returns the error at once.
                jsonData = retryChargeSettle(trStrtDtti,
                        giftRequestBalance, giftBalance, prossDvCd, trBfAmt, trAfAmt,
                        samId2, cntrLsamCrdSeq2, trApvlStgCd2, samSeq2,
                        giftMobTrNo, chargMobTrNo);
            }
            else {
                // The error JSON is built only from the card serial number and the last
                // exception's message; messages from earlier attempts are not kept.
                ZalbenixException ce = new ZalbenixException(this.purseInfo.idEp, e.getMessage());
                jsonData = ce.toJsonString();
            }
        }

        return (jsonData);
    }

    /**
     * Charges wCShareAmount onto the card in stages and returns the final server data with
     * aftBalance added. Before loadValue succeeds, each failure calls releaseChip and then
     * cancelPendingCharge. After the load, a failed settlement reply is tolerated when the card balance
     * shows the load took effect.
     */
    public final JSONObject chargeWithSettle(int wCShareAmount,
                                             int nTransactionFeeAmount,
                                             int wChargeAmount,
                                             String etrChnlMchtNo,        // 외부채널가맹점번호
                                             String _nPCTRSALES,
                                             String _nPCTRPURCHASE,
                                             String nSTRIPARAACYN,
                                             String strUserID
    ) throws ZalbenixException, NetworkException, JSONException {
        try {
            {
                long startTime = System.currentTimeMillis();
                initChipManager();
                // Uses hasCardInfo rather than the checkCardStatus used by requestCharge and
                // resetCardHistory.
                if(!hasCardInfo()) {
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
                }

                // 1. 충전가능한지 체크한다.
                if ( initLoad(wCShareAmount) == false ) {
                    this.releaseChip();
                    cancelPendingCharge(wChargeAmount, etrChnlMchtNo, _nPCTRSALES, _nPCTRPURCHASE);
                    throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다."+ "("+ this.resultCode + ":" + this.loadUnloadData.reservedL + ")");
                }

                LoadUnloadData _loadData = this.loadUnloadData;


                // 3. 충전요청
                Utility.logDebug("setChargeCardWithSettle2.initLoad : " + (System.currentTimeMillis() - startTime) + "msc");
                // balEp is a hexadecimal string: "2710" gives 10000, and with wCShareAmount 5000
                // the expected bafbalance is 15000. Only wCShareAmount is added; the fee and
                // wChargeAmount do not change the expected balance.
                int balancebefore   = Integer.parseInt(_loadData.balEp, 16);        // 거래이전잔액
                int bafbalance = balancebefore+ wCShareAmount;                    // 거래이후잔액

                String jsonResult1 = requestApproval(wCShareAmount, nTransactionFeeAmount, wChargeAmount, balancebefore,
                        bafbalance, etrChnlMchtNo, _nPCTRSALES, _nPCTRPURCHASE, "0", "N", strUserID);

                Utility.logDebug("setChargeCardWithSettle2.chargeStep1 : " + (System.currentTimeMillis() - startTime) + "msc");

                // A non-success approval reply releases the chip and cancels before throwing, so
                // no load is attempted.
                f apiResponse = new f(jsonResult1);
                if (!apiResponse.d().equals("0000000000")) {
                    this.releaseChip();
                    cancelPendingCharge(wChargeAmount, etrChnlMchtNo, _nPCTRSALES, _nPCTRPURCHASE);
                    throw new ZalbenixException("SERVER", apiResponse.d(), apiResponse.g());
                }
                JSONObject json = new JSONObject(apiResponse.e());
                // getString throws JSONException when a key is missing, so the reply must hold all
                // four second-stage values plus rsltRcvDtti2. The last two reads only enforce that
                // the keys are present; their results are discarded.
                String samId2       = json.getString("samId2");
                String cntrLsamCrdSeq2 = json.getString("cntrLsamCrdSeq2");
                String trApvlStgCd2      = json.getString("trApvlStgCd2");
                String samSeq2       = json.getString("samSeq2");
                json.getString("rsltRcvDtti2");
                json.getString("trApvlStgCd2");

                // 4. 충전 요청 명령문 수행
                if ( !loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2) ) {
                    this.releaseChip();

                    // With nSTRIPARAACYN "33" and resultCode -103, the method throws CBAPP_010403
                    // without calling cancelPendingCharge; every other load failure cancels first.
                    if ( "33".equals(nSTRIPARAACYN) && (resultCode == -103) ) {
                        throw new ZalbenixException("CE", "CBAPP_010403", "후거래확인("+ this.resultCode + ":" + _loadData.reservedL + ")");
                    }

                    cancelPendingCharge(wChargeAmount, etrChnlMchtNo, _nPCTRSALES, _nPCTRPURCHASE);
                    throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다."+ "("+  this.resultCode + ":" + _loadData.reservedL + ")");
                }

                Utility.logDebug("setChargeCardWithSettle2.load : " + (System.currentTimeMillis() - startTime) + "msc");

                // 7. 충전 후 잔액 확인
                int after = Integer.parseInt(_loadData.balEp, 16);
                String jsonData;
                boolean isLoaded = false;

                if ( after == bafbalance ) {
                    isLoaded = true;
                }
                else {
                    int balance = this.getBalanceByUsim();

                    {
                        // A negative balance counts as no reading, which leaves isLoaded false and
                        // after at the re-parsed balEp. Example: expected 15000, balEp still
                        // 10000, getBalanceByUsim returns 15000, so after becomes 15000 and
                        // isLoaded true.
                        if ( (balance >= 0) && (balance == bafbalance) ) {
                            after = balance;
                            isLoaded = true;
                        }
                    }
                }

                // Restores the retry budget used by retryChargeSettle before the settlement
                // request is built.
                this.step = 2;
                String terminalId = Utility.terminalId;
                // The settlement carries balancebefore and the verified after value, not
                // bafbalance, so a mismatch reaches the server unchanged.
                jsonData = buildChargeRequest(wCShareAmount, nTransactionFeeAmount, wChargeAmount, etrChnlMchtNo, _nPCTRSALES,
                        terminalId, balancebefore, after, samId2, cntrLsamCrdSeq2, trApvlStgCd2, samSeq2, "0", _nPCTRPURCHASE);

                // 8. 결제 승인 전문 전송
                Utility.logDebug("setChargeCardWithSettle2.chargeStep2 : " + (System.currentTimeMillis() - startTime) + "msc");

                // 9. 결제 승인 전문 분석
                apiResponse = new f(jsonData);
                // When isLoaded is true, a non-success d() does not stop the method: it still
                // parses e() and returns it.
                if ( apiResponse.d().equals("0000000000") || isLoaded ) {
                    // 카드 충전이 확인되면 서버 오류여도 성공으로 처리한다.
                } else {
                    throw new ZalbenixException("SERVER", apiResponse.d(), apiResponse.g());
                }

                JSONObject data = new JSONObject(apiResponse.e());
                // aftBalance holds either the re-parsed balEp or the getBalanceByUsim reading.
                data.put("aftBalance", after);
                return data;
            }
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            // Every ZalbenixException from the steps above, including those thrown after
            // cancellation, is passed to logFailure with "BB" before being rethrown.
            // NetworkException and other exceptions are not logged.
            logFailure("BB", e);
            throw e;
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * 마케팅 약관 정보 갱신.
     * @throws ZalbenixException
     */
    public final String updateMarketingAgreement(String ciNo, String utlzAgVull, String pushAgreeYn, String emailAgreeYn, String alimtalkAgreeYn, String smsAgreeYn,
                                                 String mchtNo) throws ZalbenixException, JSONException {

        String rqstDtti = y_2.j( this.dateFormat );
        {
            Hashtable<String, String> postParam = y_2.m(
                    "rqstDtti", rqstDtti,	/* 요청일시 */
                    "ciNo"    , ciNo        /* 고객연계번호 */
            );
            // The model name comes from Build.MODEL, so the device sends it without the caller
            // supplying it. The consent flags are added without checks, so the empty strings from
            // updateMarketingAgreementBrief are sent as they are.
            postParam.put("trmlMdlNm", Build.MODEL);    // 단말기 모델명
            postParam.put("usStplAgYnVl", utlzAgVull);    // 이용약관동의여부
            postParam.put("mchtNo", mchtNo);    // 가맹점번호
            postParam.put("mrktgPushRcvAg", pushAgreeYn);    // 마케팅_푸쉬_수신동의여부
            postParam.put("mrktgEmlRcvAg", emailAgreeYn);    // 마케팅_이메일_수신동의여부
            postParam.put("mrktgAlimtalkRcvAg", alimtalkAgreeYn);    // 마케팅_알림톡_수신동의여부
            postParam.put("mrktgSmsRcvAg", smsAgreeYn);    // 마케팅_SMS_수신동의여부
            String jsonData = apiClient.postParams("inf-mb-05-0502", postParam);
            f apiResponse = new f(jsonData);
            if (!apiResponse.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", apiResponse.d(), apiResponse.g());
            }
            // 2. 리턴처리
            JSONObject obj = new JSONObject(apiResponse.e());
            // Returns the parsed e() serialized back to a string, so an e() that is not a JSON
            // object fails with JSONException instead of passing through.
            return obj.toString();
        }
    }

// -------------------------------Utility function---------------------------------------

    /**
     * 이용 상태 명칭 가져 오기
     */
    public static String getUsageName(String strStatus) {
        // Switching on a null String throws NullPointerException. Any code not listed, including
        // one that is padded or cased differently, yields an empty string.
        return switch (strStatus) {
            case "02" -> "유통사용";
            case "00" -> "지하철";
            case "01" -> "버스";
            case "03" -> "충전";
            case "04" -> "택시";
            case "05" -> "온라인지불";
            case "06" -> "선물지불";
            case "07" -> "환불";
            default -> "";
        };
    }

    /**
     * 거래 유형 이름 가져 오기
     */
    public static String getTradeTypeName(String strKindCD) {
        // Codes are matched exactly and case-sensitively, so "0b" returns an empty string; a null
        // code throws NullPointerException from equals.
        String strKindName = "";
        if(strKindCD.equals("01")){
            strKindName="지불";
        }
        else if(strKindCD.equals("02")){
            strKindName="충전";
        }
        else if(strKindCD.equals("03")){
            strKindName="환불";
        }
        else if(strKindCD.equals("04")){
            strKindName="충전 취소";
        }
        else if(strKindCD.equals("05")){
            strKindName="자동충전";
        }
        else if(strKindCD.equals("06")){
            strKindName="후불카드 거래";
        }
        else if(strKindCD.equals("07")){
            strKindName="후불카드 거래 취소";
        }
        else if(strKindCD.equals("0B")){
            strKindName="표준 지불 거래";
        }
        else if(strKindCD.equals("0C")){
            strKindName="표준 지불 최소거래";
        }
        else if(strKindCD.equals("40")){
            strKindName="마지막 구매 거래 취소";
        }
        return strKindName;
    }

    public static String toPurseCode(PurseInfoData purseInfo) {
        // Maps the card's userCode to a single-digit code: "02" gives "4" and "03" gives "1". Both
        // "01" and any unknown code give "0", so the two cannot be told apart afterwards.
        return switch (purseInfo.userCode) {
            case "01" -> "0";
            case "02" -> "4";
            case "03" -> "1";
            case "04" -> "2";
            default -> "0";
        };
    }
    public static String toSimplePurseCode(String purseName) {
        // Same mapping as toPurseCode, but it takes the code directly instead of reading it from a
        // PurseInfoData.
        return switch (purseName) {
            case "01" -> "0";
            case "02" -> "4";
            case "03" -> "1";
            case "04" -> "2";
            default -> "0";
        };
    }
    public static String mapCardKindCode(String originalName) {
        // Turns single-digit codes into two-digit ones: "4" gives "02" and "1" gives "04". A
        // toPurseCode result passed back in therefore returns "02" for "4", but "1", which came
        // from "03", comes back as "04".
        return switch (originalName) {
            case "0" -> "01";
            case "1", "2" -> "04";
            case "3", "4" -> "02";
            default -> "01";
        };
    }

    /*
     * Reformats a fee-info server response into a per-merchant JSON list with computed fees, and runs
     * two prepaid top-up flows against the card purse: credit card and easy payment. Both charge flows
     * follow the same order. They load and check purse info, run the black-box allowance check and
     * read the card balance from loadUnloadData. They then request approval, write the value with
     * loadValue, settle the new balance, set step to 2 and send a final charge request. The flows
     * share purseInfo, loadUnloadData, balances and step, so calls on one instance depend on one
     * another, and failures after the allowance check call releaseChip before throwing.
     */
    // get fee info
    public final String getFeeInfoJson (int amount, String svrIP, String mchtNo) throws ZalbenixException, JSONException {
        // The raw response is fetched first and everything below only reformats it. The amount
        // argument is used solely to compute fee and payment figures.
        String response = fetchFeeInfo (svrIP, mchtNo);

        // 수수료 정보 JSON 처리
        JSONArray JSONfeeInfoNewList = new JSONArray ();
        f response_data = new f (response);
        // Only a response matching this value is processed; any other raises a SERVER
        // ZalbenixException, so callers never get a partial list. A matching response with no kept
        // entries returns "[]".
        if (response_data.d ().equals ("0000000000")) {

            JSONArray JsonNweList = new JSONArray (response_data.e ());
            // Each element is re-parsed from its string form into a fresh JSONObject, and a new
            // output object is built for every element that passes the filter below.
            for (int i = 0; i < JsonNweList.length (); i++) {
                JSONObject JSONObject1 = new JSONObject ();
                JSONObject JSONOSaveInfo1 = new JSONObject (String.valueOf (JsonNweList.get (i)));
                // Elements whose feeOcDvCd is not "4102" are skipped entirely and add nothing to
                // the output.
                if ("4102".equals (JSONOSaveInfo1.getString ("feeOcDvCd"))) {
                    JSONObject1.put ("가맹점코드",y_2.k(JSONOSaveInfo1,"mchtNm", JSONObject1,"가맹점명","mchtNo"));
                    JSONObject1.put ("후불형가맹점코드",y_2.k(JSONOSaveInfo1,"chcrdMchtNo", JSONObject1,"체크가맹점코드","dpmMchtNo"));
                    JSONObject1.put ("결제수단코드",y_2.k(JSONOSaveInfo1,"cdcoKeyVl", JSONObject1,"카드사키값","mobSttMeanCd"));
                    JSONObject1.put ("선불형수수료",y_2.k(JSONOSaveInfo1,"genlSttUseYn", JSONObject1,"선불지원여부","genlFeeInf"));
                    String feeInf = JSONOSaveInfo1.getString ("genlFeeInf");
                    // A calculation type of "A" or "C" means the rate is applied to amount (type
                    // "1"); any other type stores feeInf unchanged (type "0"). The same split
                    // repeats below for the check-card, auto-charge and post-pay fees. An empty
                    // rate writes only the type and no amounts.
                    if ("A".equals (JSONOSaveInfo1.getString ("genlFeeCalTypCd")) || "C".equals (JSONOSaveInfo1.getString ("genlFeeCalTypCd"))) {
                        JSONObject1.put ("선불형수수료타입", "1");
                        if (!TextUtils.isEmpty (feeInf)) {
                            // The cast truncates. With amount 10000 and feeInf "2", the fee is 200
                            // and the payment "10200". With amount 9999, 199.98 is stored as 199
                            // and the payment as "10198". A non-numeric rate makes Double.valueOf
                            // throw NumberFormatException, which ends the whole call.
                            int fee = (int) (amount * (Double.valueOf (feeInf) / 100));
                            JSONObject1.put ("선불형수수료금액", String.valueOf (fee));
                            JSONObject1.put ("선불형결제금액", amount + fee + "");
                        }
                    } else {
                        JSONObject1.put ("선불형수수료타입", "0");
                        if (!TextUtils.isEmpty (feeInf)) {
                            JSONObject1.put ("선불형수수료금액", feeInf);
                            JSONObject1.put ("선불형결제금액", amount + Integer.parseInt(feeInf) + "");
                        }
                    }

                    feeInf = y_2.k(JSONOSaveInfo1,"chcrdFeeInf", JSONObject1,"선불형체크수수료","chcrdFeeInf");
                    if ("A".equals (JSONOSaveInfo1.getString ("chcrdFeeCalTypCd")) || "C".equals (JSONOSaveInfo1.getString ("chcrdFeeCalTypCd"))) {
                        JSONObject1.put ("선불형체크수수료타입", "1");
                        if (!TextUtils.isEmpty (feeInf)) {
                            int fee = (int) (amount * (Double.valueOf (feeInf) / 100));
                            JSONObject1.put ("선불형체크수수료금액", String.valueOf (fee));
                            JSONObject1.put ("선불형체크결제금액", amount + fee + "");
                        }
                    } else {
                        JSONObject1.put ("선불형체크수수료타입", "0");
                        if (!TextUtils.isEmpty (feeInf)) {
                            JSONObject1.put ("선불형체크수수료금액", feeInf);
                            JSONObject1.put ("선불형체크결제금액", amount + Integer.parseInt(feeInf) + "");
                        }
                    }
                    JSONObject1.put ("자동충전가맹점코드", y_2.k(JSONOSaveInfo1,"autoSttUseYn", JSONObject1,"자동충전지원여부","autoMchtNo"));
                    feeInf = y_2.k(JSONOSaveInfo1,"autoFeeInf", JSONObject1,"자동충전수수료","autoFeeInf");
                    if ("A".equals (JSONOSaveInfo1.getString ("autoFeeCalTypCd")) || "C".equals (JSONOSaveInfo1.getString ("autoFeeCalTypCd"))) {
                        JSONObject1.put ("자동충전수수료타입", "1");
                        if (!TextUtils.isEmpty (feeInf)) {
                            int fee = (int) (amount * (Double.valueOf (feeInf) / 100));
                            JSONObject1.put ("자동충전수수료금액", String.valueOf (fee));
                            JSONObject1.put ("자동충전결제금액", amount + fee + "");
                        }
                    } else {
                        JSONObject1.put ("자동충전수수료타입", "0");
                        if (!TextUtils.isEmpty (feeInf)) {
                            JSONObject1.put ("자동충전수수료금액", feeInf);
                            JSONObject1.put ("자동충전결제금액", amount + Integer.parseInt(feeInf) + "");
                        }
                    }

                    JSONObject1.put ("후불형수수료",y_2.k(JSONOSaveInfo1,"dpmSttUseYn", JSONObject1,"후불형지원여부","dpmFeeInf"));

                    // Post-pay reads dpmFeeInf directly. Unlike the three prepaid blocks, it
                    // writes only a fee amount, never a payment amount, and the limit is copied
                    // from dpmLimitAmt.
                    feeInf = JSONOSaveInfo1.getString ("dpmFeeInf");
                    if ("A".equals (JSONOSaveInfo1.getString ("dpmFeeCalTypCd")) || "C".equals (JSONOSaveInfo1.getString ("dpmFeeCalTypCd"))) {
                        JSONObject1.put ("후불형수수료타입", "1");
                        if (!TextUtils.isEmpty (feeInf)) {
                            int fee = (int) (amount * (Double.valueOf (feeInf) / 100));
                            JSONObject1.put ("후불수수료금액", String.valueOf (fee));
                        }
                    } else {
                        JSONObject1.put ("후불형수수료타입", "0");
                        if (!TextUtils.isEmpty (feeInf)) {
                            JSONObject1.put ("후불수수료금액", feeInf);
                        }
                    }
                    JSONObject1.put ("후불형한도금액", JSONOSaveInfo1.getString ("dpmLimitAmt"));

                    String imgUrl = JSONOSaveInfo1.getString ("imgApnFileMngNo");
                    // The image entry is written only when imgApnFileMngNo is non-empty. Its
                    // address joins Utility.serverUrl, a fixed port and path, and that number.
                    if (!TextUtils.isEmpty (imgUrl)) {
                        JSONObject1.put ("이미지", Utility.serverUrl + ":60010/evntDownloadFile.do?requestedFile=" + JSONOSaveInfo1.getString ("imgApnFileMngNo"));
                    }

                    // ppmSttTypCd falls back to "1" both when the key is absent and when its value
                    // is an empty string.
                    if (JSONOSaveInfo1.has ("ppmSttTypCd")) {
                        JSONObject1.put ("선불결제유형코드", "".equals (JSONOSaveInfo1.getString ("ppmSttTypCd")) ? "1" : JSONOSaveInfo1.getString ("ppmSttTypCd"));
                    } else {
                        JSONObject1.put ("선불결제유형코드", "1");
                    }

                    // 부가가맹점 포함시 수수료 정보 정리
                    if (JSONOSaveInfo1.has ("adnMchtIncsYn")) {
                        if ("Y".equals (JSONOSaveInfo1.getString ("adnMchtIncsYn"))) {
                            // Any exception while building the additional-merchant list is printed
                            // and swallowed. The main entry is still added with its inclusion
                            // flag, but possibly without 부가가맹점리스트.
                            try {
                                JSONArray JSONADNArray = new JSONArray ();
                                JSONObject JSONObject1_ADN = null;
                                JSONArray JSONfeeInfoNewList_ADN = new JSONArray (JSONOSaveInfo1.getString ("adnPpmMchtList"));
                                for (int j = 0; j < JSONfeeInfoNewList_ADN.length (); j++) {
                                    JSONObject JSONOSaveInfo1_ADN = JSONfeeInfoNewList_ADN.getJSONObject (j);

                                    JSONObject1_ADN = new JSONObject ();

                                    JSONObject1_ADN.put ("가맹점명", JSONOSaveInfo1_ADN.getString ("mchtNm"));
                                    JSONObject1_ADN.put ("가맹점코드", JSONOSaveInfo1_ADN.getString ("mchtNo"));
                                    JSONObject1_ADN.put ("카드사키값", JSONOSaveInfo1_ADN.getString ("cdcoKeyVl"));
                                    JSONObject1_ADN.put ("선불결제유형코드", JSONOSaveInfo1_ADN.getString ("ppmSttTypCd"));
                                    JSONObject1_ADN.put ("선불형수수료", JSONOSaveInfo1_ADN.getString ("feeInf"));
                                    // Additional merchants get the same "A"/"C" type rule but no
                                    // computed amounts. Their check-card fields are added only
                                    // when chcrdMchtNo is present.
                                    if ("A".equals (JSONOSaveInfo1_ADN.getString ("feeCalTypCd")) || "C".equals (JSONOSaveInfo1_ADN.getString ("feeCalTypCd"))) {
                                        JSONObject1_ADN.put ("선불형수수료타입", "1");
                                    } else {
                                        JSONObject1_ADN.put ("선불형수수료타입", "0");
                                    }
                                    if (JSONOSaveInfo1_ADN.has ("chcrdMchtNo")) {
                                        JSONObject1_ADN.put ("체크가맹점코드", JSONOSaveInfo1_ADN.getString ("chcrdMchtNo"));
                                        JSONObject1_ADN.put ("선불형체크수수료", JSONOSaveInfo1_ADN.getString ("chcrdFeeInf"));

                                        if ("A".equals (JSONOSaveInfo1_ADN.getString ("chcrdFeeCalTypCd")) || "C".equals (JSONOSaveInfo1_ADN.getString ("chcrdFeeCalTypCd"))) {
                                            JSONObject1_ADN.put ("선불형체크수수료타입", "1");
                                        } else {
                                            JSONObject1_ADN.put ("선불형체크수수료타입", "0");
                                        }
                                    }
                                    JSONADNArray.put (JSONObject1_ADN);
                                }
                                JSONObject1.put ("부가가맹점리스트", JSONADNArray);
                            } catch (Exception e) {
                                e.printStackTrace ();
                            }
                        }
                        // The flag is copied as received whatever its value, and a missing key
                        // becomes "N". The sub-list itself is only built for "Y".
                        JSONObject1.put ("부가가맹점포함여부", JSONOSaveInfo1.getString ("adnMchtIncsYn"));
                    } else {
                        JSONObject1.put ("부가가맹점포함여부", "N");
                    }

                    Utility.logDebugTag ("HGD",JSONObject1.toString ());
                    JSONfeeInfoNewList.put (JSONObject1);
                }
            }

        }else{
            throw new ZalbenixException("SERVER", response_data.d(), response_data.g());
        }

        return JSONfeeInfoNewList.toString () ;
    }

	/* charge function */
	
	// charge credit card
	public final int chargeCreditCard(String useFor, String port, String stcoKeyVal, String mchtNo_Charge, String etrChnlMchtNo) throws ZalbenixException, JSONException {
		// Purse info must be loaded before anything else. If checkCardStatus then fails, the method
		// throws before the allowance check, and releaseChip is not called.
		initChipManager();
		if (!checkCardStatus()) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다."+"("+ resultCode +":"+purseInfo.reservedF+")");
		}

		// Get Time
		dateFormat.format(Long.valueOf(System.currentTimeMillis()));

		// Get amount
		int amount = Integer.parseInt (useFor); 	//충전액
		// useFor is the charge amount and port the fee, both parsed as decimal ints. A non-numeric
		// string throws NumberFormatException before any chip or server call. The settle amount
		// sent later is their sum.
		int stcoTrf = Integer.parseInt (port); 		//수수료

		// 검증 (black-box)
		if( !initLoad(amount) ) {
            // A failed allowance check releases the chip before throwing, as do the later approval
            // and loadValue failures.
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_01022", "미확인 거래 복구충전 진행 실패 하였습니다."+"("+ resultCode +":"+loadUnloadData.reservedL+")");
		}

		/**
		 * 승인전문 요청
		 */
		// 검증용 카드 잔액
		int cardEpData = Integer.parseInt(this.loadUnloadData.balEp, 16);

		//charge 전 카드 잔액과 charge금액을 더한다.
		int totalEndData = cardEpData + amount;	// 충전후 카드 잔액

		// Send Authorization Signal
		String stepData = requestApproval(amount, stcoTrf, amount+stcoTrf, cardEpData, totalEndData, stcoKeyVal, mchtNo_Charge, etrChnlMchtNo, "", "N", "");
		// Approval gets the amount, the fee, their sum, the decoded card balance and the expected
		// end balance. For example, balEp "00002710" decodes to 10000, so charging 5000 expects
		// 15000.
		f result = new f(stepData);
		// Any other result releases the chip and throws before loadValue, so the card is only
		// written after an approval response that passes this check.
		if( !result.d().equals( "0000000000" ) ) {
			releaseChip();
			throw new ZalbenixException("SERVER", result.d(), result.g());
		}

		// The four values read next from this payload feed both loadValue and the final charge
		// request, so none of them can be dropped.
		JSONObject jsonResultData = new JSONObject(result.e());
		// Authorization Number
		String samId2 = jsonResultData.getString( "samId2" );
		String cntrLsamCrdSeq2 = jsonResultData.getString( "cntrLsamCrdSeq2" );
		String trApvlStgCd2 = jsonResultData.getString( "trApvlStgCd2" );
		String str_samSeq2 = jsonResultData.getString( "samSeq2" );

		// trDtti (거래일시)
		String strInqrDtti = jsonResultData.getString( "rsltRcvDtti2" );
		Utility.logDebug("[KCS] (setChargePaymentCreditCardPartners) 선불 카드충전 trDtti (거래일시) : "+strInqrDtti);

		/**
		 * charge service process
		 */
		boolean isLoadValue = loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2);

		// A false result from loadValue releases the chip and throws the same CBAPP_01022 code
		// used for the allowance failure.
		if (!isLoadValue) {
			releaseChip();
			throw new ZalbenixException("CE", "CBAPP_01022", "미확인 거래 복구충전 진행 실패 하였습니다."+"("+ resultCode +":"+loadUnloadData.reservedL+")");
		}

		// loadUnloadData is read again after loadValue. With 10000 before and 5000 charged, a read
		// of 15000 is accepted at once.
		int realCardEpData = Integer.parseInt(this.loadUnloadData.balEp, 16);	// 충전 요청 후 카드 잔액
		boolean isBalanceCorrect = false;
		int balance;	// 충전 후 잔액

		// On a mismatch the balance is read again through getBalanceByUsim, and a non-negative
		// value equal to the expected total is accepted. Otherwise the post-load card value is
		// kept as the balance but left unconfirmed.
		if( realCardEpData == totalEndData ) {
			// 충전을 요청한 잔액과 충전 후 카드 잔액이 같으면 충전은 성공/정상
			balance = realCardEpData;
			isBalanceCorrect = true;
		}
		else {
			// 실제 이즈 카드 잔액을 얻는다.
			int usimBalance = getBalanceByUsim();	// 충전 후 이즈카드 실제 잔액 얻는다.

			// 카드에서 읽어 들인 잔액과 승인전문 수신 잔액이 같다
			if( usimBalance >= 0 && usimBalance == totalEndData ) {
				balance = usimBalance;				// 실제 잔액을 사용한다.
				isBalanceCorrect = true;
			}
			else {
				balance = realCardEpData;	// 충전 후 잔액
			}
		}
		// 충전 처리 완료 단계 변경
		step = 2;

		final String mmr_ear_splc_tr_cl = "";	//적립구분코드
		// The final request is built even when the balance is unconfirmed. It carries the
		// pre-charge and settled balances plus the approval values, with
		// Utility.terminalId in the channel slot and etrChnlMchtNo last.
		String sendData = buildChargeRequest(amount, stcoTrf, amount+stcoTrf, stcoKeyVal, mchtNo_Charge, Utility.terminalId, cardEpData, balance, samId2, cntrLsamCrdSeq2, trApvlStgCd2, str_samSeq2, mmr_ear_splc_tr_cl, etrChnlMchtNo);

		f respData = new f(sendData);
		// A failed final response is tolerated when the balance was confirmed; the method throws
		// only when both disagree. This path does not call releaseChip.
		if( !respData.d().equals( "0000000000" ) && !isBalanceCorrect ) {
			throw new ZalbenixException("SERVER", respData.d(), respData.g());
		}

		// 정상적으로 충전 처리 완료
		return balance;
	}

	// charge easy card	간편결제 충전 요청
	public final String chargeEasyCard(int amount, int feeAmt, int settleAmt, String mobSttMeanCd, String mchtNo_Charge, String stcoKeyVl, String etrChnlMchtNo) throws ZalbenixException, NetworkException, JSONException {
        // Returned unchanged only after the success branch fills it with a JSON object whose 잔액
        // key holds the settled balance as a string.
        String ret = "";
		String chargMobTrNo ="";

        Utility.logDebugTag( "HGD","[LYH] setChargeEasyPaymentCreditCard() 신용카드 간편결제 충전요청");
        // 검증전 카드 잔액
        int cardEpData = 0;
        try {
            initChipManager();
            if (!checkCardStatus()) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다."+"("+ resultCode +":"+purseInfo.reservedF+")");
            }

            // Get Time
            String currentTime = dateFormat.format( Long.valueOf(System.currentTimeMillis()) ); //거래신청일시

            //--- Message send and receive --- //
            Hashtable<String, String> packet = new Hashtable<String, String>();
            // The registration packet needs purseInfo.cardNo, so initChipManager must have
            // succeeded. trBfBam comes from balances[0], not loadUnloadData, and the fee and settle
            // amounts are sent as given, not recomputed.
            packet.put("cshbCrdno" , purseInfo.idEp);							// 캐시비카드번호
            packet.put("trRqstDtti" , currentTime);							// 거래신청일시
            packet.put("chargRqstAmt" , String.valueOf (amount));		// 충전요청금액
            packet.put("chargFeeAmt" , String.valueOf (feeAmt));	// 수수료금액
            packet.put("chargSttAmt" , String.valueOf (settleAmt));       	// 충전결제금액
            packet.put("trBfBam" , String.valueOf (balances[0]));    	//거래직전부분잔액

            packet.put("mobChargTrKndCd" , "01");						// 이동통신충전거래종류코드 01: 간편결제
            packet.put("mobSttMeanCd" , mobSttMeanCd);					// 이동통신결제수단코드
            packet.put("mchtNo" , mchtNo_Charge);						// 가맹점번호
            packet.put("stcoKeyVl" , stcoKeyVl);	        			// 매체KEY값
            packet.put("chargPswd" , "");					            // 패스워드
            packet.put("mobCtfctMeanDvCd" , "0");						// 이동통신결제인증수단구분코드
            packet.put("etrChnlMchtNo" , etrChnlMchtNo);					// 입력채널가맹점번호
            packet.put("kypdEncYn" , "N");								// 키패드암호화여부
            packet.put("stcoNm" , "");									// 매체명
            String strTr = "inf-mb-01-0201";
            // Posted through apiClient. The chargMobTrNo returned is then passed to approval, to
            // the final request and to cancellation.
            String temp = apiClient.postParams(strTr, packet);

            //--- 응답 데이터 처리 --- //
            f result = new f(temp);
            // Any other result throws with the parsed response as the first argument, before the
            // allowance check, and releaseChip is not called on this path.
            if( result.d( ).equals( "0000000000" ) ) {
                JSONObject jsonResultData = new JSONObject(result.e());
                chargMobTrNo = jsonResultData.getString( "chargMobTrNo" ); //이동통신충전거래번호
            }else{
                throw new ZalbenixException( "SERVER", result.d( ),  result.g( ));
            }

            // 검증 (black-box)
			if( !initLoad(amount) ) {
                releaseChip( );
                throw new ZalbenixException( "CE", "CBAPP_01029",  "신용카드 결제요청에 실패하였습니다."+"("+ resultCode +":"+loadUnloadData.reservedL+")" );
            }

            /**
             * 승인전문 요청
             */
            // 검증용 카드 잔액
			cardEpData = Integer.parseInt(this.loadUnloadData.balEp, 16);

            // The expected end balance ignores the fee. With 20000 on the card, amount 10000, fee
            // 300 and settle 10300, the target is 30000.
            int totalEndData = cardEpData + amount;

            // Send Authorization Signal
            String stepData = requestApproval(amount, feeAmt, settleAmt, cardEpData, totalEndData, mobSttMeanCd, mchtNo_Charge, chargMobTrNo, "0", "N", "");
            f result_app = new f(stepData);
            if( result_app.d().equals( "0000000000" ) ) {
                JSONObject jsonResultData_app = new JSONObject(result_app.e());
                // Authorization Number
                String samId2 = jsonResultData_app.getString( "samId2" );
                String cntrLsamCrdSeq2 = jsonResultData_app.getString( "cntrLsamCrdSeq2" );
                String trApvlStgCd2 = jsonResultData_app.getString( "trApvlStgCd2" );
                String str_samSeq2 = jsonResultData_app.getString( "samSeq2" );

                // trDtti (거래일시)
                String strInqrDtti = jsonResultData_app.getString( "rsltRcvDtti2" );
                Utility.logDebug( "[KCS] 카드충전(간편) trDtti (거래일시) : "+strInqrDtti);

                /**
                 * charge service process
                 */
                boolean isLoadValue = loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2);

                // Balance settling mirrors the credit-card flow. An exact match on the re-read
                // balEp is accepted first, then a non-negative getBalanceByUsim match, and
                // otherwise the re-read value is kept unconfirmed.
                if (isLoadValue) {
                    int realCardEpData = Integer.parseInt(this.loadUnloadData.balEp, 16);	// 충전 요청 후 카드 잔액

                    boolean isBalanceCorrect = false;
                    int balance;	// 충전 후 잔액

                    if( realCardEpData == totalEndData ) {
                        // 충전을 요청한 잔액과 충전 후 카드 잔액이 같으면 충전은 성공/정상
                        balance = realCardEpData;
                        isBalanceCorrect = true;
                    }
                    else {
                        // 실제 이즈 카드 잔액을 얻는다.
                        int usimBalance = getBalanceByUsim();	// 충전 후 이즈카드 실제 잔액 얻는다.

                        // 카드에서 읽어 들인 잔액과 승인전문 수신 잔액이 같다
                        if( usimBalance >= 0 && usimBalance == totalEndData ) {
                            balance = usimBalance;				// 실제 잔액을 사용한다.
                            isBalanceCorrect = true;
                        }
                        else {
                            balance = realCardEpData;	// 충전 후 잔액
                        }
                    }

                    // 충전 처리 완료 단계 변경
                    step = 2;

					final String mmr_ear_splc_tr_cl = "0";	//적립구분코드

					// The argument order differs from the credit-card call. etrChnlMchtNo fills
					// the channel slot that Utility.terminalId fills there, and
					// chargMobTrNo goes last.
					String sendData = buildChargeRequest(amount, feeAmt, settleAmt, mobSttMeanCd, mchtNo_Charge, etrChnlMchtNo, cardEpData, balance, samId2, cntrLsamCrdSeq2, trApvlStgCd2, str_samSeq2, mmr_ear_splc_tr_cl, chargMobTrNo);
					f respData = new f(sendData);
					// A failed final response is ignored once the balance is confirmed; otherwise
					// it throws. No cancellation is sent on this path.
					if( !respData.d().equals( "0000000000" ) && !isBalanceCorrect ) {
                        throw new ZalbenixException( "SERVER", respData.d(), respData.g() );
                    }

                    // 정상적으로 충전 처리 완료
                    JSONObject json = new JSONObject();
                    json.put("잔액",String.valueOf(balance));
                    ret = json.toString ();
                }
                else {
                    // When loadValue fails after approval, the chip is released and the registered
                    // payment is cancelled with settleAmt and chargMobTrNo before the error is
                    // thrown.
                    releaseChip();
                    cancelPendingCharge(settleAmt, mobSttMeanCd, mchtNo_Charge, chargMobTrNo);
				throw new ZalbenixException( "CE", "CBAPP_01029",  "신용카드 결제요청에 실패하였습니다." + "(" + resultCode + ":" +loadUnloadData.reservedL+ ")");
                }

            }
            else {
				// A rejected approval takes the same release-then-cancel path, and the thrown
				// exception carries the approval response.
				releaseChip( );
                cancelPendingCharge(settleAmt, mobSttMeanCd, mchtNo_Charge, chargMobTrNo);
				throw new ZalbenixException( "SERVER", result_app.d(), result_app.g() );
            }

		} catch (NetworkException e) {
			// Network and Zalbenix exceptions pass through unchanged, so callers see the original
			// codes.
			throw e;
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			// Anything else, such as JSONException or NumberFormatException, is printed and then
			// rethrown as the same object.
			e.printStackTrace();
			throw e;
		}
		return ret;
    }

    /*
     * Drives card charging and postpaid-payment flows by sending keyed parameter tables to a remote
     * service through ApiClient.postParams and checking each response. Every server reply is wrapped
     * in an f parser: d() is compared with a fixed success code, a mismatch becomes a SERVER
     * ZalbenixException built from d() and g(), and otherwise e() is parsed as JSON. The fields hold
     * shared state: the chip manager, purse and purchase data read back after chip calls, and one
     * SimpleDateFormat that timestamps every request. executePayment chains chip calls and three
     * server calls in a strict order, and fetchFeeInfo feeds queryFeeTable.
     */
    /**
     * Returns the server's data payload re-serialized, so a payload that is not a JSON object
     * raises JSONException instead of being passed through.
     */
    public final String queryCardInfo(String cardNo, String etrChnlMchtNo) throws ZalbenixException, JSONException {
        String rqstDtti = dateFormat.format(System.currentTimeMillis());
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("rqstDtti", rqstDtti);
        params.put("cshbCrdno", cardNo);
        params.put("etrChnlMchtNo", etrChnlMchtNo);
        String response = this.apiClient.postParams("inf-mb-99-0104", params);
        f parser = new f(response);
        // Any result code other than the expected success string ends the call with a SERVER
        // exception carrying the server's code and message.
        if (!parser.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", parser.d(), parser.g());
        } else {
            JSONObject json = new JSONObject(parser.e());
            return json.toString();
        }
    }

    /**
     * Builds a JSON array of fee rows for the amount amt from the response of fetchFeeInfo; a
     * reply with no matching rows yields "[]".
     */
    public final String queryFeeTable(int amt, String etrChnlMchtNo, String mobSttMeanCd) throws ZalbenixException, JSONException {
        String res = this.fetchFeeInfo(etrChnlMchtNo, mobSttMeanCd);
        JSONArray returnJson = new JSONArray();

        f parser = new f(res);
        if (!parser.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", parser.d(), parser.g());
        } else {
            JSONArray data = new JSONArray(parser.e());
            // Each array element is re-parsed from its string form, so nested elements must
            // themselves be JSON objects.
            for (int i = 0; i < data.length(); ++i) {
                JSONObject json = new JSONObject();
                JSONObject item = new JSONObject(String.valueOf(data.get(i)));
                // Only rows matching both literal codes are kept; all other rows are skipped
                // silently.
                if ("4102".equals(item.getString("feeOcDvCd"))
                    && "1022109387".equals(item.getString("mchtNo"))) {
                    json.put("가맹점코드", y_2.k(item, "mchtNm", json, "가맹점명", "mchtNo"));
                    json.put("후불형가맹점코드", y_2.k(item, "chcrdMchtNo", json, "체크가맹점코드", "dpmMchtNo"));
                    json.put("결제수단코드", y_2.k(item, "cdcoKeyVl", json, "카드사키값", "mobSttMeanCd"));
                    json.put("선불형수수료", y_2.k(item, "genlSttUseYn", json, "선불지원여부", "genlFeeInf"));
                    String genlFee = item.getString("genlFeeInf");
                    // Calculation types A and C are treated as a percentage of amt and mark type
                    // "1"; any other type marks "0" and keeps the fee as given.
                    if ("A".equals(item.getString("genlFeeCalTypCd")) || "C".equals(item.getString("genlFeeCalTypCd"))) {
                        json.put("선불형수수료타입", "1");
                        if (!TextUtils.isEmpty(genlFee)) {
                            // The percentage is truncated by the int cast: amt 10000 with fee
                            // "1.5" gives 10000 * 0.015 = 150, so the fee is "150" and the payment
                            // amount is "10150". A fee that is not numeric throws
                            // NumberFormatException out of this method.
                            int tempAmt = (int) (amt * (Double.valueOf(genlFee) / 100));
                            json.put("선불형수수료금액", String.valueOf(tempAmt));
                            json.put("선불형결제금액", tempAmt + amt + "");
                        }
                    } else {
                        // Here the fee text is stored unchanged as the fee amount, and the payment
                        // amount is amt plus that fee.
                        json.put("선불형수수료타입", "0");
                        if (!TextUtils.isEmpty(genlFee)) {
                            json.put("선불형수수료금액", genlFee);
                            json.put("선불형결제금액", amt + Integer.parseInt(genlFee) + "");
                        }

                    }
                    // The check-card fee follows the same percentage-or-as-given rule as the
                    // general fee above, using its own calculation type field.
                    String chcrdFee = y_2.k(item, "chcrdFeeInf", json, "선불형체크수수료", "chcrdFeeInf");
                    if ("A".equals(item.getString("chcrdFeeCalTypCd")) || "C".equals(item.getString("chcrdFeeCalTypCd"))) {
                        json.put("선불형체크수수료타입", "1");
                        if (!TextUtils.isEmpty(chcrdFee)) {
                            int tempAmt = (int) (amt * (Double.valueOf(chcrdFee) / 100));
                            json.put("선불형체크수수료금액", String.valueOf(tempAmt));
                            json.put("선불형체크결제금액", tempAmt + amt + "");
                        }
                    } else {
                        json.put("선불형체크수수료타입", "0");
                        if (!TextUtils.isEmpty(chcrdFee)) {
                            json.put("선불형체크수수료금액", chcrdFee);
                            json.put("선불형체크결제금액", amt + Integer.parseInt(chcrdFee) + "");
                        }
                    }
                    // The auto-charge fee repeats the same two-branch rule with autoFeeCalTypCd.
                    json.put("자동충전가맹점코드", y_2.k(item, "autoSttUseYn", json, "자동충전지원여부", "autoMchtNo"));
                    String autoFee = y_2.k(item, "autoFeeInf", json, "자동충전수수료", "autoFeeInf");
                    if ("A".equals(item.getString("autoFeeCalTypCd")) || "C".equals(item.getString("autoFeeCalTypCd"))) {
                        json.put("자동충전수수료타입", "1");
                        if (!TextUtils.isEmpty(autoFee)) {
                            int tempAmt = (int) (amt * (Double.valueOf(autoFee) / 100));
                            json.put("자동충전수수료금액", String.valueOf(tempAmt));
                            json.put("자동충전결제금액", tempAmt + amt + "");
                        }
                    } else {
                        json.put("자동충전수수료타입", "0");
                        if (!TextUtils.isEmpty(autoFee)) {
                            json.put("자동충전수수료금액", autoFee);
                            json.put("자동충전결제금액", amt + Integer.parseInt(autoFee) + "");
                        }

                    }
                    // The postpaid fee records only a fee amount and no total payment amount,
                    // unlike the three blocks above.
                    json.put("후불형수수료", y_2.k(item, "dpmSttUseYn", json, "후불형지원여부", "dpmFeeInf"));
                    String dpmFee = item.getString("dpmFeeInf");
                    if ("A".equals(item.getString("dpmFeeCalTypCd")) || "C".equals(item.getString("dpmFeeCalTypCd"))) {
                        json.put("후불형수수료타입", "1");
                        if (!TextUtils.isEmpty(dpmFee)) {
                            int tempAmt = (int) (amt * (Double.valueOf(dpmFee) / 100));
                            json.put("후불수수료금액", String.valueOf(tempAmt));
                        }
                    } else {
                        json.put("후불형수수료타입", "0");
                        if (!TextUtils.isEmpty(dpmFee)) {
                            json.put("후불수수료금액", dpmFee);
                        }
                    }
                    // getString throws JSONException when a row lacks a key, and that exception is
                    // not caught here, so one incomplete matching row aborts the whole table.
                    json.put("후불형한도금액", item.getString("dpmLimitAmt"));
                    if (!TextUtils.isEmpty(item.getString("imgApnFileMngNo"))) {
                        json.put("이미지", "https://files.payments.example:60010/evntDownloadFile.do?requestedFile=" + item.getString("imgApnFileMngNo"));
                    }
                    // Maps each listed card-company key to a two-digit member code; an unlisted
                    // key adds no member code to the row.
                    switch (item.getString("cdcoKeyVl")) {
                        case "10221093871":
                            json.put("BC회원사코드", "03");
                            break;
                        case "10221093872":
                            json.put("BC회원사코드", "23");
                            break;
                        case "10221093873":
                            json.put("BC회원사코드", "31");
                            break;
                        case "10221093874":
                            json.put("BC회원사코드", "39");
                            break;
                        case "10221093875":
                            json.put("BC회원사코드", "32");
                            break;
                        case "10221093876":
                            json.put("BC회원사코드", "50");
                            break;
                        case "10221093877":
                            json.put("BC회원사코드", "20");
                            break;
                        case "10221093878":
                            json.put("BC회원사코드", "25");
                            break;
                        case "10221093879":
                            json.put("BC회원사코드", "11");
                            break;
                    }
                    returnJson.put(json);
                }
            }
            return returnJson.toString();
        }
    }

    /**
     * Runs the postpaid-cancel payment in sequence: chip checks, a cancel request, purchase
     * preparation, a purchase request, the chip purchase itself, then a final SAM-backed payment
     * request. Each step needs values returned by the step before it, so their order cannot
     * change.
     */
    public final void executePayment(String mchtNo, String channelNo, String approvalNo) throws ZalbenixException, NetworkException {
        PurchaseData purData;

        String cntrSeq;
        String cnctrMngNo;
        String trCmptDtti;
        int payRqstAmt;
        int payFeeAmt;
        int paySttAmt;

        boolean purchaseResult;
        int subtAmount;
        int diffAmount;
        int devicePurseAmt;

        try {
            // The chip manager must be set up before checkCardStatus and getPurseBalanceValue are
            // used.
            this.initChipManager();
            if (!this.checkCardStatus()) {
                String msg = "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")";
                throw new ZalbenixException("CE", "CBAPP_98004", msg);
            }
            String _date = this.dateFormat.format(System.currentTimeMillis());
            String charge = String.valueOf(this.balances[0]);
            // A cached balance of 0 is accepted only when the chip reports the same value; a
            // cached 0 with a nonzero chip purse stops the payment.
            if (this.balances[0] == 0 && this.chipManager.getPurseBalanceValue() != this.balances[0]) {
                throw new ZalbenixException("CE", "CBAPP_98010", "이즐 카드 잔액이 확인되지 않습니다.");
            }

            // The cached balance is sent as the charge amount together with the request timestamp.
            String res = this.cancelPostpaidUse(_date, mchtNo, charge, channelNo, approvalNo);
            f parser = new f(res);
            if (!parser.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", parser.d(), parser.g());
            }
            JSONObject jsonData = new JSONObject(parser.e());
            // A progress flag of "N" ends the method normally without touching the chip, so
            // callers get no signal that nothing was charged.
            if ("N".equalsIgnoreCase(jsonData.getString("prgstYn"))) return;
            // The amount to deduct comes from the server, not from the caller's arguments.
            subtAmount = Integer.parseInt(jsonData.getString("chipSubtAmt"));
            if (this.initPurchase(subtAmount)) {
                purData = this.purchaseData;
                // balEp is hexadecimal: "00002710" is 10000, and with a deduction of 3000 the
                // expected remaining balance is 7000.
                devicePurseAmt = Integer.parseInt(purData.balEp, 16);
                diffAmount = (devicePurseAmt - subtAmount);
                cnctrMngNo = jsonData.getString("dpmtpCnctrMngNo");
                trCmptDtti = jsonData.getString("trCmptDtti");

                // The server's completion time and the connector number from the cancel reply are
                // passed on to the purchase request.
                res = this.requestPurchase(subtAmount, devicePurseAmt, diffAmount, trCmptDtti, channelNo, approvalNo, mchtNo, cnctrMngNo);
                parser = new f(res);
                if (!parser.d().equals("0000000000")) {
                    // The chip is released before throwing, because initPurchase has already
                    // succeeded at this point.
                    this.releaseChip();
                    throw new ZalbenixException("SERVER", parser.d(), parser.g());
                }
                jsonData = new JSONObject(parser.e());
                String samId2 = jsonData.getString("samId2");
                cntrSeq = jsonData.getString("cntrPsamCrdSeq2");
                String psamStsCd2 = jsonData.getString("psamStsCd2");
                String trApvlStgCd2 = jsonData.getString("trApvlStgCd2");
                String payMobTrNo = jsonData.getString("payMobTrNo");
                String strCnctrDealCnlDvCd = jsonData.getString("dpmtpCnctrMngNo");
                payRqstAmt = Integer.parseInt(jsonData.getString("payRqstAmt"));
                payFeeAmt = Integer.parseInt(jsonData.getString("payFeeAmt"));
                paySttAmt = Integer.parseInt(jsonData.getString("paySttAmt"));

                Utility.logDebug("[DEV] 지불(해지) trDtti (거래 완료일시) : " + jsonData.getString("trCmptDtti"));


                // The SAM id, counter sequence and status codes from the purchase reply must reach
                // the chip unchanged; a false result releases the chip and fails as a balance
                // error.
                purchaseResult = this.purchase(samId2, cntrSeq, psamStsCd2, trApvlStgCd2);
                if (!purchaseResult) {
                    this.releaseChip();
                    String msg = "잔액 이상 으로 실패 하였습니다.(" + this.resultCode + ":" + purData.reservedM + ")";
                    throw new ZalbenixException("CE", "CBAPP_01018", msg);
                }

                // A negative value from getBalanceByUsim leaves the computed balance in place.
                int usimPurseAmt = this.getBalanceByUsim();
                //계산한 잔액과 USIM 잔액이 다른 경우 USIM 잔액을 사용
                if (usimPurseAmt >= 0) {
                    if (diffAmount != usimPurseAmt) {
                        String.valueOf(devicePurseAmt);
                        String.valueOf(diffAmount);
                        diffAmount = usimPurseAmt;
                    }
                }

                // The final request reports both the pre-deduction balance and the remaining
                // balance, which may have been replaced by the USIM reading above.
                res = this.requestPaymentWithSam(
                        jsonData.getString("trCmptDtti"),
                        payRqstAmt,
                        payFeeAmt,
                        paySttAmt,
                        channelNo,
                        approvalNo,
                        devicePurseAmt,
                        diffAmount,
                        samId2,
                        cntrSeq,
                        psamStsCd2,
                        trApvlStgCd2,
                        payMobTrNo,
                        mchtNo,
                        strCnctrDealCnlDvCd
                );
                parser = new f(res);
                if (!parser.d().equals("0000000000")) {
                    throw new ZalbenixException("SERVER", parser.d(), parser.g());
                }
                jsonData = new JSONObject(parser.e());
            } else {
                this.releaseChip();
                String msg = "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purchaseData.reservedM + ")";
                throw new ZalbenixException("CE", "CBAPP_98004", msg);
            }
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            this.logFailure("CC", e);
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_02005", "후불 사용 해지 실패 하였습니다.");
        }
    }


    /**
     * Parameters are sent under keys that differ from their argument names: for example
     * cntrPsamCrdSeq goes out as acno and seqNo as encTypVl.
     */
    public final void registerAccount(String cardNo, String cntrPsamCrdSeq, String cshbWalType, String cshbWalTypVl, String mchtNo, String payMobTrNo, String seqNo)
            throws ZalbenixException {
        String trRqstDtti = y_2.j(this.dateFormat);
        Hashtable<String, String> params = y_2.m("cshbCrdno", cardNo, "trRqstDtti", trRqstDtti);
        params.put("acno", cntrPsamCrdSeq);
        params.put("bnkCd", cshbWalType);
        params.put("dpow", cshbWalTypVl);
        params.put("acOwnDvCd", mchtNo);
        // The same timestamp fills both trRqstDtti and tecrdStplAgDtti, so the two values always
        // match.
        params.put("tecrdStplAgDtti", trRqstDtti);
        params.put("rpmRqstCelno", payMobTrNo);
        params.put("encTypVl", seqNo);
        String response = this.apiClient.postParams("inf-mb-05-0513", params);
        f parser = new f(response);
        if (!parser.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", parser.d(), parser.g());
        }
    }

    /**
     * Arguments map to keys by position, not by name: the first is sent as cshbCrdno and the last
     * as cshbCrdDvCd. The raw response is returned without checking its result code.
     */
    public final String queryFeeInfo(String buyerPrdtNm, String cershFeeNtdcDvCd, String cshbCrdDvCd, String cshbCrdExpryDt, String cshbCrdno) {
        // 선언하지 않은 확인 예외도 그대로 호출자에게 전달
        try {
            try {
                String trRqstDtti = this.dateFormat.format(System.currentTimeMillis());
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("cshbCrdno", buyerPrdtNm);
                params.put("rqstDtti", trRqstDtti);
                params.put("etrChnlMchtNo", cershFeeNtdcDvCd);
                params.put("mobSttMeanCd", cshbCrdDvCd);
                params.put("feeInfVer", cshbCrdExpryDt);
                params.put("cshbCrdDvCd", cshbCrdno);
                // vrfcTestYn is added only when the configured default port equals this value.
                if (Utility.defaultPort == 60005) {
                    params.put("vrfcTestYn", "Y");
                }
                // Network and Zalbenix exceptions pass through unchanged; any other failure becomes
                // CBAPP_99026.
                return this.apiClient.postParams("inf-mb-99-0300", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_99026", "수수료 조회 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 수수료 조회
     *
     * @param etrChnlMchtNo 가맹점코드
     * @param mobSttMeanCd  결제수단코드
     * @return 수수료조회 응답데이터
     */
    public final String fetchFeeInfo(String etrChnlMchtNo, String mobSttMeanCd) {
        // 선언하지 않은 확인 예외도 그대로 호출자에게 전달
        try {
            try {
                String cshbCrdno;

                // 카드 정보를 얻지 못하면 빈 카드번호로 조회
                try {
                    // In normal mode, missing card info throws, but the surrounding catch turns
                    // that, or any other exception, into an empty card number, so the fee query
                    // still goes out.
                    if (!Utility.testMode) {
                        if (!this.hasCardInfo()) {
                            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.");
                        }
                        cshbCrdno = this.purseInfo.idEp;
                    } else cshbCrdno = "";
                } catch (Exception ignored) {
                    cshbCrdno = "";
                }

                String rqstDtti = this.dateFormat.format(System.currentTimeMillis());
                Hashtable<String, String> params = new Hashtable<String, String>();
                // 테스트 모드에서는 고정 카드번호 사용
                if (!Utility.testMode) {
                    // In test mode the value from the block above is ignored and the fixed number
                    // below is sent instead.
                    params.put("cshbCrdno", cshbCrdno);
                } else params.put("cshbCrdno", "1040000012345678");
                params.put("rqstDtti", rqstDtti);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mobSttMeanCd", mobSttMeanCd);
                // The fee version is always sent empty here, whereas queryFeeInfo lets the caller
                // supply it.
                params.put("feeInfVer", "");
                if (Utility.defaultPort == 60005) {
                    params.put("vrfcTestYn", "Y");
                }
                // Returns the unchecked response; queryFeeTable performs the result-code check.
                return this.apiClient.postParams("inf-mb-99-0300", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_99026", "수수료 조회 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 선물 요청 처리
     *
     * @param giftRqstTrStsCd 요청 타입
     * @param giftRqstMngNo   선물 요청 관리 번호
     **/
    public final void requestGift(String giftRqstTrStsCd, String giftRqstMngNo) throws ZalbenixException, JSONException {

        // The chip manager is initialized first so that hasCardInfo and purseInfo.idEp reflect the
        // current card.
        this.initChipManager();
        if (!this.hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("이즐 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        }
        String giftRqstDtti = y_2.j(this.dateFormat);

        Hashtable<String, String> params = new Hashtable<>();
        // The card number comes from the purse data rather than from the caller.
        params.put("cshbCrdno", this.purseInfo.idEp);
        params.put("giftRqstDtti", giftRqstDtti);
        params.put("giftRqstTrStsCd", giftRqstTrStsCd);
        params.put("giftRqstMngNo", giftRqstMngNo);

        // send HTTP
        String response = this.apiClient.postParams("inf-mb-02-0304", params);

        // do parse
        f parser = new f(response);
        // On success the payload is parsed and then discarded, so the only effect of that parse is
        // a JSONException when the payload is not a JSON object.
        if (!parser.d().equals("0000000000")) {
            // 실패일때
            throw new ZalbenixException("SERVER", parser.d(), parser.g());
        } else {
            // 성공일때
            new JSONObject(parser.e());
        }
    }

    /**
     * Sends only the card number, with no timestamp, and returns the parsed payload object to the
     * caller.
     */
    public final JSONObject queryCardDetail(String cshbCrdno) throws ZalbenixException, JSONException {
        this.dateFormat.format(System.currentTimeMillis());
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("cshbCrdno", cshbCrdno);
        String response = this.apiClient.postParams("inf-mb-05-0514", params);
        f parser = new f(response);
        if (!parser.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", parser.d(), parser.g());
        } else {
            // A payload that is not a JSON object throws JSONException to the caller.
            JSONObject jsonData = new JSONObject(parser.e());
            return jsonData;
        }
    }

    /*
     * Wraps one card's charge and lookup requests. Each method builds a Hashtable of request fields
     * stamped with a time from dateFormat, posts it through apiClient under a fixed interface code and
     * wraps the reply in f. It throws a ZalbenixException unless d() of that wrapper equals
     * "0000000000", and otherwise returns the JSON built from e(). Methods that touch the card first
     * pass through hasCardInfo or checkCardStatus. checkCardStatus fills balances, which
     * chargeWithCard and getTransactionHistory then read. chargeWithCard takes the longest path: a
     * server payment, an approval, a load onto the chip, then a final report, with a server cancel
     * when the chip step fails.
     */
	// 모바일 사용자 등록
	public final String registerUiccUser(String ciNo, String etrChnlMchtNo, String mobSttMeanCd) throws ZalbenixException, JSONException
	{
		// The context is captured once so that the preference writes and the client lookup below
		// all use the same instance.
		Context ctx = context;
		Hashtable hashtable = y_2.m("rqstDtti", y_2.j(dateFormat), "ciNo", ciNo);
		hashtable.put("etrChnlMchtNo", etrChnlMchtNo);
		hashtable.put("mobSttMeanCd", mobSttMeanCd);
		String respStr = apiClient.postParams("inf-mb-05-0503", hashtable);
		f resultBean = new f(respStr);
		// Any value other than "0000000000" stops the method before e() is parsed or any
		// preference is written.
		if (!resultBean.d().equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());

		JSONObject jsonObject = new JSONObject(resultBean.e());
		// The flag is saved before the JSON fields are read. A reply lacking mobUsrUiccNo
		// therefore throws JSONException with the flag already stored.
		Utility.savePreference(ctx, "vtlsuCmptYn", "Y");
		String uiccNo = jsonObject.getString("mobUsrUiccNo");
		// The number is set on the instance returned by ZalbenixClient.getInstance(ctx) and also
		// persisted, so both the in-memory client and later launches see it.
		ZalbenixClient.getInstance(ctx).uiccNumber = uiccNo;
		Utility.savePreference(ctx, "mobUsrUiccNo", uiccNo);
		Utility.savePreference(ctx, "cshbCrdno", jsonObject.getString("cshbCrdno"));
		return jsonObject.toString();
	}

	// 월별 내역 조회
	public final String queryMonthlyHistory(String cshbCrdno, String cshbDvCd, String inqYm) throws ZalbenixException, NetworkException {
		// Unlike the other methods, this returns the raw reply string unchecked. Callers must
		// inspect the result themselves.
		String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());
		Hashtable<String, String> tempHash = new Hashtable<>();
		tempHash.put("cshbCrdno", cshbCrdno);
		tempHash.put("trRqstDtti", strTrRqstDtti);
		tempHash.put("cshbDvCd", cshbDvCd);
		tempHash.put("inqYm", inqYm);
		return apiClient.postParams("inf-mb-05-0516", tempHash);
	}

	// 충전 거래 조회
	public final JSONObject queryChargeTransaction(String chargMobTrNo) throws ZalbenixException, JSONException
	{
		// The transaction query needs the card number from purseInfo, so it refuses to run when
		// hasCardInfo is false.
		if (!hasCardInfo())
			throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.");

		String now = y_2.j(dateFormat);
		Hashtable<String, String> tempHash = new Hashtable<>();
		tempHash.put("cshbCrdno", purseInfo.idEp);
		tempHash.put("rqstDtti", now);
		tempHash.put("chargMobTrNo", chargMobTrNo);
		String respStr = apiClient.postParams("inf-mb-01-0414", tempHash);
		f resultBean = new f(respStr);
		if (!resultBean.d().equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());
		return new JSONObject(resultBean.e());
	}

	// 계좌이체 결제요청
	public final JSONObject requestAccountCharge(String strMobsttmeancd, int nChrgrqstamt, int nChrgfeeamt, int nChrgsttamt,
			String strEtrChnlMchtNo, String strMchtno) throws ZalbenixException, NetworkException {
		try {
			try {
				if (!hasCardInfo())
					throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");

				// The balance sent as trBfBam comes from currentBalance here, while chargeWithCard
				// uses balances[0] instead.
				int nTcrdBamBf = getBalance();
				String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());
				Hashtable<String, String> data = new Hashtable<String, String>();
				data.put("cshbCrdno", purseInfo.idEp);
				data.put("trRqstDtti", strTrRqstDtti);
				data.put("chargRqstAmt", String.valueOf(nChrgrqstamt));
				data.put("chargFeeAmt", String.valueOf(nChrgfeeamt));
				data.put("chargSttAmt", String.valueOf(nChrgsttamt));
				data.put("trBfBam", String.valueOf(nTcrdBamBf));
				data.put("mobSttMeanCd", strMobsttmeancd);
				data.put("etrChnlMchtNo", strEtrChnlMchtNo);
				data.put("mchtNo", strMchtno);
				// The charge kind is fixed at "00" for this method, whereas chargeWithCard takes
				// it from the caller.
				data.put("mobChargTrKndCd", "00");
				String respStr = apiClient.postParams("inf-mb-01-0204", data);
				f resultBean = new f(respStr);
				if (!resultBean.d().equals("0000000000"))
					throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());
				return new JSONObject(resultBean.e());
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (Exception e) {
				throw new ZalbenixException("CE", "CBAPP_01033", "계좌이체 결제요청 실패 하였습니다.");
			}
		} catch (Throwable t) {
			// The method declares no checked exceptions, so every throwable is handed to
			// rethrowUnchecked and whatever it returns is thrown.
			throw rethrow(t);
		}
	}

	// 소득공제 등록상태 조회
	public final JSONObject queryDeductionStatus(String regCrdnoOne, String regCrdnoTwo, String regCrdnoThree) throws ZalbenixException, NetworkException {
		try {
			try {
				String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());
				Hashtable<String, String> tempHash = new Hashtable<>();
				tempHash.put("rqstDtti", strTrRqstDtti);
				tempHash.put("regCrdnoOne", regCrdnoOne);
				tempHash.put("regCrdnoTwo", regCrdnoTwo);
				tempHash.put("regCrdnoThree", regCrdnoThree);
				String respStr = apiClient.postParams("inf-mb-05-0508", tempHash);
				f resultBean = new f(respStr);
				if (!resultBean.d().equals("0000000000"))
					throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());
				return new JSONObject(resultBean.e());
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (Exception e) {
				// Any failure other than a network or Zalbenix error becomes CBAPP_04005, so
				// callers cannot tell a parse failure from other local errors.
				throw new ZalbenixException("CE", "CBAPP_04005", "소득공제 등록상태 조회 실패 하였습니다.");
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Posts the given card number with a request time and returns the reply JSON re-serialised as
	 * a string. It throws when d() isn't "0000000000".
	 */
	public final String queryCardInfo(String idEp) throws ZalbenixException, JSONException
	{
		String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());

		Hashtable<String, String> tempHash = new Hashtable<>();
		tempHash.put("rqstDtti", strTrRqstDtti);
		tempHash.put("cshbCrdno", idEp);

		String respStr = apiClient.postParams("inf-mb-99-0804", tempHash);
		f resultBean = new f(respStr);
		String rspsCode = resultBean.d();

		if(!rspsCode.equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());

		JSONObject out = new JSONObject(resultBean.e());
		return out.toString();
	}

	// 선물하기 내역조회
	public final JSONObject searchGiftBox(String giftDvCd, String seaStrtDt, String seaEndDt, String seaCnt) throws ZalbenixException, JSONException
	{
		// The chip manager is set up before hasCardInfo is checked, so the card check sees a
		// freshly initialised manager.
		initChipManager();

		if (!hasCardInfo())
		{
			throw new ZalbenixException("CE", "CBAPP_98004",
					androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
					.append(resultCode).append(":"), purseInfo.reservedF, ")"));
		}

		// Pending charges are retried before the gift-box query is sent, so the query runs only
		// after that retry returns.
		retryIncompleteCharges();

		Hashtable<String, String> tempHash = new Hashtable<>();
		tempHash.put("trRqstDtti", y_2.j(dateFormat));
		tempHash.put("cshbCrdno", purseInfo.idEp);
		tempHash.put("emcoId", purseInfo.idCenter);		// 발급사 ID
		tempHash.put("giftBoxDvCd", giftDvCd);
		tempHash.put("seaCnt", seaCnt);
		tempHash.put("seaStrtDt", seaStrtDt);
		tempHash.put("seaEndDt", seaEndDt);

		String respStr = apiClient.postParams("inf-mb-02-0306", tempHash);		// 조회
		f resultBean = new f(respStr);
		if(!resultBean.d().equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());

		return new JSONObject(resultBean.e());
	}

	// 카드 충전(PG) 프로세스
	public final String chargeWithCard(int nChrgrqstamt, int nChrgfeeamt, int nChrgsttamt,
										String strMobsttmeancd, String strEtrChnlMchtNo, String strMchtno,
										String stcokeyval, String trfTrTypCd,
										int nAutochrgamt, int nAutochrgthrsamt,
										String sttcrdid, String sttcrdbrtdy, String crdtCrdno, String sttcrdpwd, String sttcrdvldym,
										String crdtChkDvCd, String kypdEncYn, String comSeq) throws ZalbenixException, NetworkException, JSONException
	{
		// Holds the server transaction number from the PG step. It is needed both for approval and
		// for cancelPendingCharge if the chip load fails.
		String chrgmobtrno = "";
		// IC 충전 단계에 들어섰는지 여부
		boolean isCharging = false;

		try {
			// checkCardStatus also refreshes balances, which is why balances[0] can be read as the
			// pre-charge balance just below.
			if(!checkCardStatus()) {
				throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다."+"("+resultCode+":"+purseInfo.reservedF+")");
			}

			// 잔액조회
			int nTcrdBamBf = balances[0];
			String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());
			Hashtable<String, String> data = new Hashtable<String, String>();
			data.put("cshbCrdno", purseInfo.idEp);		// 이즈넘버
			data.put("trRqstDtti", strTrRqstDtti);		// 거래요청일시
			data.put("chargRqstAmt", String.valueOf(nChrgrqstamt));		// 충전요청금액
			data.put("chargFeeAmt", String.valueOf(nChrgfeeamt));		// 수수료
			data.put("chargSttAmt", String.valueOf(nChrgsttamt));      	// 정산금액
			data.put("trBfBam", String.valueOf(nTcrdBamBf));				// 충전전금액
			data.put("mobSttMeanCd", strMobsttmeancd);					// 결제수단
			data.put("etrChnlMchtNo", strEtrChnlMchtNo);					// 제휴채널가맹점번호
			data.put("mchtNo", strMchtno);									// 가맹점번호
			data.put("stcoKeyVl", stcokeyval);								// 서비스인증키
			data.put("mobChargTrKndCd", trfTrTypCd);						// 충전거래종류코드
			data.put("autoChargAmt", String.valueOf(nAutochrgamt));			// 자동충전금액
			data.put("autoChargStgupAmt", String.valueOf(nAutochrgthrsamt));// 자동충전설정금액
			data.put("crdKnd", sttcrdid);									// 결제카드종류코드
			data.put("brthMd", sttcrdbrtdy);								// 생년월일
			data.put("crdtCrdno", crdtCrdno);								// 결제카드번호
			data.put("sttCrdPswd", sttcrdpwd);								// 결제카드비밀번호
			data.put("sttCrdVldPrid", sttcrdvldym);							// 결제카드유효기간
			data.put("crdtChkDvCd", crdtChkDvCd);							// 신용체크구분코드
			data.put("kypdEncYn", kypdEncYn);								// 키패드암호화유무
			data.put("stcoNm", "");		// 증권사명
			data.put("comSeq", comSeq);

			// 충전요청(PG)
			String respString2 = apiClient.postParams("inf-mb-01-0217",  data);
			f resultBean2 = new f(respString2);
			if(!resultBean2.d().equals("0000000000"))
				throw new ZalbenixException("SERVER", resultBean2.d(), resultBean2.g());

			// A reply without chargMobTrNo throws JSONException here, before any chip work starts.
			chrgmobtrno = new JSONObject(resultBean2.e()).getString("chargMobTrNo");

			// 충전요청(IC)
			if (initLoad(nChrgrqstamt)) {
				// Marks that the chip stage has begun. The catch blocks test this flag, and it is
				// cleared again after a cancel.
				isCharging = true;

				// The field b is read as base 16. For example, "2710" gives 10000, and a 5000
				// charge makes the expected post-charge balance nBalAf 15000.
				int nBalBf = Integer.parseInt(loadUnloadData.balEp, 16);
				int nBalAf = nBalBf + nChrgrqstamt;

				// The approval carries both the before and expected after balances together with
				// the server transaction number from the PG step.
				String respString3 = requestApproval(nChrgrqstamt, nChrgfeeamt, nChrgsttamt, nBalBf, nBalAf,
						strMobsttmeancd, strMchtno, chrgmobtrno, "0", "N", "");

				f resultBean3 = new f(respString3);

				if (resultBean3.d().equals("0000000000")) {

					JSONObject jsonObject3 = new JSONObject(resultBean3.e());

					// Each of these getString calls throws JSONException if the approval reply
					// lacks the key. That happens before loadValue touches the chip.
					String samId2 = jsonObject3.getString("samId2");
					String cntrLsamCrdSeq2 = jsonObject3.getString("cntrLsamCrdSeq2");
					String trApvlStgCd2 = jsonObject3.getString("trApvlStgCd2");
					String samSeq2 = jsonObject3.getString("samSeq2");
					String trDtti2 = jsonObject3.getString("rsltRcvDtti2");
					jsonObject3.getString("trApvlStgCd2");

					Utility.logDebug("[XYZ] 카드충전(PG) trDtti (거래일시) : " + trDtti2);

					// IC충전
					if (loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2)) {

						// The b field is read again after loadValue, so it reflects the state
						// after the load.
						int nTcrdBamAf = Integer.parseInt(loadUnloadData.balEp, 16);

						boolean isResultDataSave = false;
						// When the post-load value doesn't match nBalAf, getBalanceByUsim is asked
						// for a second reading. The charge counts as saved only if that reading is
						// non-negative and equals nBalAf.
						if (nTcrdBamAf != nBalAf) {

							// 잔액조회
							int nIcTcrdBamAf = getBalanceByUsim();

							// usim 잔액이 충전후금액과 같으면 성공으로 처리
							if (nIcTcrdBamAf >= 0 && nIcTcrdBamAf == nBalAf)
							{
								isResultDataSave = true;
								nTcrdBamAf = nIcTcrdBamAf; // 결과화면 위해...
							}
							else
							{
								String.valueOf(nBalBf);
								String.valueOf(nTcrdBamAf);
								isResultDataSave = false;
							}
						}
						else
							isResultDataSave = true;	// 바로 서버 처리..

						// 즉시승인(IC-성공) Step 2
						step = 2;
						// The report sends nTcrdBamAf, which is the second reading when that one
						// matched nBalAf.
						String respString4 = buildChargeRequest(nChrgrqstamt, nChrgfeeamt, nChrgsttamt,
							strMobsttmeancd, strMchtno, strEtrChnlMchtNo,
							nBalBf, nTcrdBamAf, samId2, cntrLsamCrdSeq2, trApvlStgCd2, samSeq2,
							"0", chrgmobtrno);

						f resultBean4 = new f(respString4);
						// A server error on this report is thrown only when the balance check
						// failed. If the card already shows nBalAf, the new balance is returned
						// despite the error.
						if(!resultBean4.d().equals("0000000000") && isResultDataSave == false)
							throw new ZalbenixException("SERVER", resultBean4.d(), resultBean4.g());

						JSONObject out = new JSONObject();
						out.put("잔액", String.valueOf(nTcrdBamAf));

						return out.toString();
					} else {
						// On a failed load, the chip is released before the server-side cancel is
						// sent, and isCharging is then cleared.
						releaseChip();

						// IC충전 실패시 충전 취소
						cancelPendingCharge(nChrgsttamt, strMobsttmeancd, strMchtno, chrgmobtrno);
						isCharging = false;
						throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다."+"("+resultCode+":"+loadUnloadData.reservedL+")");
					}
				} else {
					// The approval was refused, so the same release-then-cancel order runs and the
					// server's d() and g() are thrown.
					releaseChip();

					// IC충전 실패시 충전 취소
					cancelPendingCharge(nChrgsttamt, strMobsttmeancd, strMchtno, chrgmobtrno);
					isCharging = false;
					throw new ZalbenixException("SERVER", resultBean3.d(), resultBean3.g());
				}

			} else {
				// When initLoad is false, the chip is released and CBAPP_01029 is thrown
				// without calling cancelPendingCharge.
				releaseChip();
				throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다."+"("+resultCode+":"+loadUnloadData.reservedL+")");
			}
		} catch (NetworkException e) {
			if (isCharging) {
				String.valueOf(nChrgsttamt);
			}
			throw e;
		} catch (ZalbenixException e) {
			if (isCharging) {
				String.valueOf(nChrgsttamt);
			}
			throw e;
		} catch (Exception e) {
			if (isCharging) {
				String.valueOf(nChrgsttamt);
			}
			throw e;
		}
	}

	public final void registerCardImage(String cshbCrdno, String rpsImgMngNo) throws ZalbenixException, NetworkException {
		try {
			try {
				String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());

				Hashtable<String, String> tempHash = new Hashtable<>();
				tempHash.put("rqstDtti", strTrRqstDtti);
				tempHash.put("cshbCrdno", cshbCrdno);
				// The channel merchant number is taken from Utility.terminalId rather than from a
				// parameter.
				tempHash.put("etrChnlMchtNo", Utility.terminalId);
				tempHash.put("rpsImgMngNo", rpsImgMngNo);

				String respStr = apiClient.postParams("inf-mb-05-0512",  tempHash);
				f resultBean = new f(respStr);
				String rspsCode = resultBean.d();

				if(!rspsCode.equals("0000000000"))
				{
					throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());
				}
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (Exception e) {
				throw new ZalbenixException("CE", "CBAPP_99047", "카드 이미지 등록 실패");
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// 카드 상태 확인 (잔액조회 포함)
	public final boolean checkCardStatus() throws ZalbenixException
	{
		try {
			if (!hasCardInfo())
			{
				throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다."+"("+resultCode+":"+purseInfo.reservedF+")");
			}

			byte[] sw = new byte[2];
			// getBalance writes into balances and the two status bytes in sw, and also returns a
			// status value.
			long balance = chipManager.getBalance(balances, sw);
			// Only returns from -1 to -9 raise CBAPP_98018. For example, -3 throws, while -10 or 1
			// just lead to false below.
			if (balance < 0L && balance > -10L)
			{
				throw new ZalbenixException("CE", "CBAPP_98018",
						"이즈 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요(" + balance + ")");
			}
			// The card counts as usable only when getBalance returned 0 and the status bytes read
			// "9000".
			return balance == 0L && SEUtil.b(sw).equals("9000");
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.");
		}
	}

	//	거래 내역 조회
	public final String getTransactionHistory() throws ZalbenixException, JSONException
	{
		if (!checkCardStatus())
		{
			throw new ZalbenixException("CE", "CBAPP_98004",
					androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
					.append(resultCode).append(":"), purseInfo.reservedF, ")"));
		}

		JSONObject agwInfo = new JSONObject();
		// The record source depends on isApplet3. With it, amountText supplies the count passed to
		// getPurseMobileRecordList.
		if (isApplet3())
		{
			chipManager.getPurseMobileRecordList(Integer.parseInt(amountText), agwInfo);
		}
		else
		{
			chipManager.getPurseRecordList(agwInfo);
		}

		// The loop below trusts this count. If the record array holds fewer entries, getJSONObject
		// throws JSONException.
		int chrgHistCnt = Integer.parseInt(agwInfo.getString("최근내역개수"));

		JSONObject jsonObject = new JSONObject();
		JSONArray jsAarry = new JSONArray();

		if (chrgHistCnt > 0) {
			String strChrgRecord = agwInfo.getString("최근내역");
			JSONArray jsArray = new JSONArray(strChrgRecord);

			for (int i = 0; i < chrgHistCnt; i++) {
					JSONObject jo1 = jsArray.getJSONObject(i);
					JSONObject jo2 = new JSONObject();

					// The value from y_2.k is parsed as base 16 and stored as a decimal string.
					// For example, "1A" becomes "26".
					jo2.put("trseq", String.valueOf(Long.parseLong(y_2.k(jo1, "trfTrTypCd", jo2, "trfTrTypCd", "trSeq"), 16)));
					// The amount and balance fields are hex on the chip and are sent as ints. For
					// example, "1388" becomes 5000.
					jo2.put("trAmt", Integer.parseInt(jo1.getString("trAmt"), 16));
					// Newer applets report a transaction time, while older ones get samId through
					// y_2.k instead.
					if (isApplet3())
						jo2.put("trDtti", jo1.getString("trDtti"));		// 신규 응용아플릿 거래일시
					else
						jo2.put("samId", y_2.k(jo1, "samSeq", jo2, "samSeq", "samId"));
					jo2.put("ppmtpBam", Integer.parseInt(jo1.getString("balEp"), 16));
					jsAarry.put(jo2);
			}
		}

		jsonObject.put("cshbCrdno", purseInfo.idEp);
		jsonObject.put("rcdCnt", String.valueOf(chrgHistCnt));
		jsonObject.put("rcntTrIzDtl",jsAarry);
		// balances[0] is current here because checkCardStatus ran at the top of this method.
		jsonObject.put("tcrdBam", balances[0]);

		// This is the only call posting a JSON body instead of a Hashtable, because the record
		// list is a nested array.
		String respStr = apiClient.postJson("inf-mb-03-0205",  jsonObject);

		f resultBean = new f(respStr);
		String rspsCode = resultBean.d();

		if(!rspsCode.equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());

		JSONObject out = new JSONObject(resultBean.e());
		return out.toString();
	}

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
    // One part of the ChargeService class; its other members are declared in the other parts.
    // This part holds the card charge, gift sending, card information and gift purchase operations.
    /**
     * Charges the card from a credit card in five steps. It readies the chip manager and checks
     * card status, then registers the charge on the server (inf-mb-01-0202) to get chargMobTrNo.
     * It asks initLoad, requests approval and loads the value onto the chip, then sends the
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
                boolean chargeAllowed = initLoad(chargeAmount);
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
                // Reached only when initLoad returned false; only the chip is released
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
            throw rethrow(thrown);
        }
    }


    /**
     * Fetches the card list with one post to inf-mb-05-0505 carrying only the request time, and
     * returns the reply body parsed as a JSONArray. Network and Zalbenix exceptions pass through
     * unchanged; any other exception, such as a body that is not a JSON array, becomes
     * ZalbenixException CBAPP_98001.
     */
    public final JSONArray getCardInfo() throws ZalbenixException, NetworkException {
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
            throw rethrow(thrown);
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
        boolean chargeAllowed = initLoad(chargeAmount);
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
        // initLoad returned false: the message reuses the registration reply's d() and g()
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
    public final JSONObject updateCardAlias(String cardNo, String cardAlias) throws ZalbenixException, NetworkException {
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
            throw rethrow(thrown);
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
     * Buys a gift by paying from the chip in four steps. initPurchase readies the purchase,
     * sendGiftStep1 registers it on the server and returns SAM data, purchase debits the chip, and
     * sendGiftStep2 reports completion with the resulting balance. It checks hasCardInfo without
     * calling initChipManager, so purseInfo must already be loaded. If the chip debit fails, the
     * chip is released and purchaseGiftWithRollback is called with the unchanged balance.
     */
    public final String purchaseGift(int giftAmount, int purchaseAmount, String receiverPhone, String giftMessage, String receiverCardNo, String extra_content) throws ZalbenixException, NetworkException {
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
                } else if (initPurchase(purchaseAmount)) {
                    Format dateFm = this.dateFormat;
                    String requestTime = dateFm.format(Long.valueOf(System.currentTimeMillis()));
                    // Read after initPurchase succeeded; balEp is hex, so for example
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
                    // initPurchase failed: the chip is released and the error carries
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
            throw rethrow(thrown);
        }
    }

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
                throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
            }
            // The pre-transaction balance is taken from the shared balances array, not read from
            // the card again here.
            int trBfBam = this.balances[0];
            long lSystemTime = System.currentTimeMillis();
            String trRqstDtti = this.dateFormat.format(Long.valueOf(lSystemTime));
            Hashtable<String, String> param = new Hashtable<>();
            param.put("cshbCrdno", this.purseInfo.idEp);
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
            param.put("cshbCrdno", this.purseInfo.idEp);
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
            param.put("algId", umsg.algEp);
            param.put("crdVerCd", umsg.vkEp);
            // transactionSeq is read as hexadecimal before formatting, so "1A" becomes 26. A null
            // or non-hex value raises NumberFormatException, which ends up as CBAPP_02004.
            param.put("crdTrseq", SEUtil.formatSequence(Long.parseLong(umsg.ntEp, 16)));
            param.put("tcrdUsrDvCd", this.purseInfo.userCode);
            param.put("trApvlStgCd1", umsg.sign1);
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
                String strErr = "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")";
                throw new ZalbenixException("CE", "CBAPP_98004", strErr);
            }
            int trBfBam = getBalance();
            String trRqstDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> param = new Hashtable<>();
            param.put("cshbCrdno", this.purseInfo.idEp);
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
            // If initLoad rejects the amount, the chip is released and CBAPP_98004 is
            // thrown, and no cancel request is sent.
            boolean isChargeAmt = initLoad(chargRqstAmt);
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
            throwErr.append(this.purseInfo.reservedF).append(")");
            throw new ZalbenixException("CE", "CBAPP_98004", throwErr.toString());
        }
        Hashtable<String, String> param = new Hashtable<>();
        param.put("cshbCrdno", this.purseInfo.idEp);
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
            param.put("cshbCrdno", this.purseInfo.idEp);
            param.put("trsmRqstDtti", trsmRqstDtti);
            param.put("trsmTrRqstAmt", String.valueOf(trsmRqstAmt));
            param.put("trsmGiftFeeAmt", String.valueOf(0));
            param.put("trsmTrAmt", String.valueOf(trsmTrAmt));
            param.put("trBfAmt", String.valueOf(trBfAmt));
            param.put("trAfAmt", String.valueOf(trAfAmt));
            param.put("algId", umsg.algEp);
            param.put("crdVerCd", umsg.vkEp);
            param.put("crdTrseq", SEUtil.formatSequence(Long.parseLong(umsg.ntEp, 16)));
            param.put("tcrdUsrDvCd", this.purseInfo.userCode);
            param.put("trApvlStgCd1", umsg.sign1);
            param.put("rcvCelno", rcvCelno);
            param.put("samId2", samId2);
            param.put("cntrPsamCrdSeq2", cntrPsamCrdSeq2);
            param.put("samStsCd2", samStsCd2);
            param.put("trApvlStgCd2", trApvlStgCd2);
            param.put("trApvlStgCd3", umsg.sign3);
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
    /**
     * Fails before any request unless hasCardInfo() passes. Order: charge request
     * (inf-mb-01-0207), initLoad on the amount the server returns, approval, loadValue,
     * balance check, detail report. Success returns the last reply's body plus aftBalance,
     * cshbCrdno and trDtti. Only ZalbenixExceptions go to logFailure("BB", …) before rethrowing;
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
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")"
                );
            }

            // Read before any request, so trBfBam is the balance as it stood when the charge
            // began.
            int beforeRealBalance = getBalance();
            final String timestamp = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            final Hashtable<String, String> data = new Hashtable<String, String>();

            data.put("cshbCrdno", purseInfo.idEp);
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

            boolean chargeAllowed = initLoad(chargeRqstAmtServer);

            LoadUnloadData cardInfo = loadUnloadData;
            if (chargeAllowed) {
                // The hex balance string is parsed base 16, so "2710" is 10000; with a server
                // amount of 5000 the expected after-balance is 15000.
                int balance = Integer.parseInt(cardInfo.balEp, 16);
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
                        throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + cardInfo.reservedL + ")");
                    }
                    throw new ZalbenixException("CE", "CBAPP_010403", "신용카드 결제요청에 실패하였습니다.(" + resultCode + ":" + cardInfo.reservedL + ")");
                }

                String dttm = dtl;

                // after balance 값 확인
                int calculatedAfterBalance = afterRealBalance;
                // The hex balance is read again after loadValue and compared with balance + server
                // amount. If they differ, a non-negative USIM balance that equals the expected
                // value (15000 in the example) is used instead. Otherwise the mismatched card
                // value is kept and reported as the after-balance.
                int afterBalance = Integer.parseInt(cardInfo.balEp, 16);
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
                body.put("cshbCrdno", purseInfo.idEp);
                body.put("trDtti", dttm);

                return body;
            } else {
                releaseChip();
                cancelPendingCharge(settlementAmount, paymentMethod, mchtNo, chargMobTrNo);
                throw new ZalbenixException(
                        "CE",
                        "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + cardInfo.reservedL + ")"
                );
            }
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            logFailure("BB", e);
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
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")"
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
        paramMap.put("cshbCrdEn", Utility.encryptAes(purseInfo.idEp));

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
     * request. The payment method comes from Utility.cardNumber and the merchant id is sent as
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
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")"
            );
        }

        String timestamp = y_2.j(this.dateFormat);
        Hashtable data = new Hashtable();

        data.put("cshbCrdno", purseInfo.idEp);
        data.put("trRqstDtti", timestamp);

        data.put("chargRqstAmt", chargeAmount);
        data.put("chargFeeAmt", chargeFee);
        data.put("chargSttAmt", settlementAmount);
        data.put("trBfBam", String.valueOf(balances[0]));

        data.put("mobSttMeanCd", Utility.cardNumber);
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
                this.resultCode = this.chipManager.getPurseRecordsUpTo(1, history);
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
            throw rethrow(undeclared);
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
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")"
            );
        }

        String phoneNumber = Utility.getPhoneNumber(this.context);
        String raw = purseInfo.idEp
                + ";" + phoneNumber
                + ";" + balances[0];
        CardDataCipher enc = new CardDataCipher();
        byte[] firstKey = new byte[8];
        try {
            firstKey = CardDataCipher.hexToBytes("CARD_KEY_1_HEX_PLACEHOLDER");
        } catch (Exception e) {
            // an unreadable key leaves the zero-filled key in place
        }
        enc.firstKey = firstKey;
        byte[] secondKey = new byte[8];
        try {
            secondKey = CardDataCipher.hexToBytes("CARD_KEY_2_HEX_PLACEHOLDER");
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
                data.put("cshbCrdno", this.purseInfo.idEp);
                data.put("trRqstDtti", timestamp);

                data.put("chargRqstAmt", String.valueOf(chargeAmount));
                data.put("chargFeeAmt", String.valueOf(chargeFee));
                data.put("chargSttAmt", String.valueOf(settlementAmount));

                data.put("mobSttMeanCd", paymentMethod);
                data.put("mchtNo", mchtNo);

                data.put("trBfBam", String.valueOf(beforeRealBalance));
                data.put("trAfBam", String.valueOf(afterRealBalance));

                data.put("algId", lastRecord.algEp);
                data.put("crdTrseq", SEUtil.c(Long.parseLong(lastRecord.ntEp, 16)));

                data.put("crdnoCrtRnnoVl", lastRecord.rEp);

                data.put("trApvlStgCd1", lastRecord.sign1);
                data.put("tcrdUsrDvCd", this.purseInfo.userCode);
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
            throw rethrow(undeclared);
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
    ) throws ZalbenixException, JSONException, NetworkException {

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

    /*
     * Builds the requests a stored-value card wallet sends to its server and turns the replies into
     * JSON or strings for callers. Each request method stamps the current time with dateFormat, fills
     * a Hashtable of form fields and posts it through apiClient.postParams under an endpoint id.
     * Replies are wrapped in f and accepted only when d() equals ten zeros; other replies become
     * SERVER exceptions. Card state read from the chip (purseInfo, loadUnloadData) must be filled
     * before buildCardInfo or buildChargeRequest run. The two charge-completion methods share the step
     * counter as a retry budget.
     */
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
                throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
            }
            int cardBalance = getBalance();
            // Accepts 0 through 500000 inclusive; a balance of -1 or 500001 is rejected and the
            // value is echoed in the message.
            if (cardBalance < 0 || cardBalance > 500000) {
                throw new ZalbenixException("CE", "CBAPP_98018", "이즐 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요(" + cardBalance + ")");
            }

            result.put("카드번호", this.purseInfo.idEp);
            result.put("카드잔액", "" + cardBalance);
            // Takes the second character of m and prefixes "0", e.g. m "12" gives "02" before
            // toSimplePurseCode; m shorter than two characters throws and ends in the generic
            // CBAPP_98004 error.
            result.put("권종", toSimplePurseCode("0" + this.purseInfo.userCode.substring(1, 2)));
            result.put("CardType", this.purseInfo.cardType);
            result.put("DEXP", this.purseInfo.dexp);
            // Joins r from index 2 on with the first two characters of s; s must be at least four
            // characters long for this line and the next.
            result.put("AreaCode", this.purseInfo.anniversary.substring(2) + this.purseInfo.birthday.substring(0, 2));
            result.put("DscType", this.purseInfo.birthday.substring(2, 4));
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
    public final JSONObject queryDeductionStatus(String cardNumber) throws ZalbenixException, NetworkException {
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
            requestParams.put("cshbCrdno", this.purseInfo.idEp);
            requestParams.put("trRqstDtti", currentDate);
            requestParams.put("chargRqstAmt", String.valueOf(chargeAmount));
            requestParams.put("chargFeeAmt", String.valueOf(feeAmount));
            requestParams.put("chargSttAmt", String.valueOf(settleAmount));
            requestParams.put("mobSttMeanCd", mediumCode);
            requestParams.put("mchtNo", merchantNo);
            requestParams.put("etrChnlMchtNo", terminalId);
            requestParams.put("trBfBam", String.valueOf(balanceBefore));
            requestParams.put("trAfBam", String.valueOf(balanceAfter));
            requestParams.put("algId", loadUnloadData.algEp);
            // loadUnloadData.e is parsed as hex, e.g. "FF" becomes 255, before SEUtil.c formats
            // it.
            requestParams.put("crdTrseq", SEUtil.c(Long.parseLong(loadUnloadData.ntEp, 16)));
            requestParams.put("crdnoCrtRnnoVl", loadUnloadData.rEp);
            requestParams.put("sign1", loadUnloadData.sign1);
            requestParams.put("tcrdUsrDvCd", this.purseInfo.userCode);
            requestParams.put("cntrSamId", samId);
            requestParams.put("cntrLsamCrdSeq2", samSeq);
            requestParams.put("samId2", samId2);
            requestParams.put("samSeq2", samSeq2);
            requestParams.put("trApvlStgCd2", loadUnloadData.sign3);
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
                return new ZalbenixException(this.purseInfo.idEp, errorMessage).a();
            }
        }
    }

    /**
     * Fetches the card list from inf-mb-05-0506 and returns the reply body re-serialised as a JSON
     * array.
     */
    public final String queryCardList() throws ZalbenixException, NetworkException {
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
            return new ZalbenixException(this.purseInfo.idEp, errorMessage).a();
        }
    }

    /*
     * Connects a payment card chip with a remote server. Methods read purse data, transit records or
     * history from the shared chipManager, reshape them into the server's request fields, post them
     * through apiClient, and parse each reply with f. A reply is accepted only when d() equals
     * "0000000000"; any other code becomes an exception carrying d() and g(). The shared objects
     * purseInfo, loadUnloadData and updateData carry chip values between calls, so a chip read must
     * fill them before a request that sends their fields. Card parameter updates take two server round
     * trips around one chip write.
     */
    /**
     * Reads transit records from the chip, renames their fields for the server and posts them. It
     * returns the server's data array as a string, or "[]" without any network call when there is
     * nothing to send.
     */
    public final String requestTransportationJsonInZalbenix() throws ZalbenixException, NetworkException {
        try {
            Utility.logInfo("afc432", "requestTransportationJsonInZalbenix()");
            try {
                JSONObject transJson = new JSONObject();
                // getTransRecordList fills transJson in place; its return value is not checked, so
                // only the presence of the records key matters below.
                this.chipManager.getTransRecordList(transJson);
                JSONArray records;
                // A missing key leaves records null, the loop is skipped, and the method ends in
                // the empty-array return.
                if (transJson.has("교통내역")) {
                    records = transJson.getJSONArray("교통내역");
                } else {
                    records = null;
                }
                JSONArray newRecords = new JSONArray();
                if (records != null) {
                    try {
                        if (records.length() > 0) {
                            int length = records.length();
                            // converts the chip's transit records into the server's field names
                            for (int i = 0; i < length; i++) {
                                JSONObject record = records.getJSONObject(i);
                                JSONObject newRecord = new JSONObject();
                                // Each field is copied only if present, so a record lacking some
                                // keys still yields a partial entry.
                                if (record.has("station")) {
                                    newRecord.put("sttnCd", record.getString("station"));
                                }
                                if (record.has("inOut")) {
                                    newRecord.put("gonfcDvCd", record.getString("inOut"));
                                }
                                if (record.has("datetime")) {
                                    newRecord.put("usTi", record.getString("datetime"));
                                }
                                if (record.has("amount")) {
                                    newRecord.put("usAmt", record.getString("amount"));
                                }
                                if (record.has("accFare")) {
                                    newRecord.put("tuseAmt", record.getString("accFare"));
                                }
                                if (record.has("accInOut")) {
                                    newRecord.put("trscrAcuCnt", record.getString("accInOut"));
                                }
                                if (record.has("vehicle")) {
                                    newRecord.put("trcoId", record.getString("vehicle"));
                                }
                                // gramCtt is built only for records with inOut, and getString
                                // throws JSONException if any of the twenty raw fields is missing;
                                // that ends the whole loop, dropping this record and every later
                                // one.
                                if (record.has("inOut")) {
                                    // The raw strings are joined in a fixed order with no
                                    // separator, so the order here defines the layout of gramCtt.
                                    String gramCtt = "" + record.getString("tag")
                                            + record.getString("length")
                                            + record.getString("inOut")
                                            + record.getString("transCount")
                                            + record.getString("transId")
                                            + record.getString("station")
                                            + record.getString("vehicle")
                                            + record.getString("datetime")
                                            + record.getString("distance")
                                            + record.getString("amount")
                                            + record.getString("termId")
                                            + record.getString("multiPass")
                                            + record.getString("accInOut")
                                            + record.getString("accFare")
                                            + record.getString("maxBaseFare1")
                                            + record.getString("maxBaseFare2")
                                            + record.getString("maxBaseFare3")
                                            + record.getString("transFare")
                                            + record.getString("penalFare")
                                            + record.getString("postPayFare");
                                    newRecord.put("gramCtt", gramCtt);
                                }
                                newRecords.put(newRecord);
                            }
                        }
                    } catch (JSONException e) {
                        // the records converted so far are still used
                    }
                }
                String result = newRecords.toString();
                // No records, or a failure on the first one, gives "[]" here and skips the post.
                if (newRecords.length() == 0) {
                    return result;
                }
                String response = this.apiClient.postBatch(newRecords);
                f zalbenixResponse = new f(response);
                // Any code other than "0000000000" is raised with the server's code from d() and
                // message from g().
                if (!zalbenixResponse.d().equals("0000000000")) {
                    throw new ZalbenixException("SERVER", zalbenixResponse.d(), zalbenixResponse.g());
                }
                // e() is parsed as a JSON array and re-serialized, so a non-array body throws
                // JSONException and is reported as CBAPP_99004.
                return new JSONArray(zalbenixResponse.e()).toString();
            } catch (ZalbenixException e) {
                // Server and network errors keep their type; every other exception, including JSON
                // parse failures, is replaced by the fixed CBAPP_99004 error.
                throw e;
            } catch (Exception e) {
                if (e instanceof NetworkException) {
                    throw e;
                }
                throw new ZalbenixException("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            // Anything that escapes, including the exceptions rethrown above, is passed to
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Looks up a merchant by number for the current card. It requires the chip to report card
     * info, sends purseInfo.i with the device and terminal ids, and returns the reply's data as a
     * JSON array.
     */
    public final JSONArray getMerchantList(String merchantNo) throws ZalbenixException, JSONException {
        this.initChipManager();
        // Without card info no request is sent; the message includes resultCode and purseInfo.F.
        if (!this.hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("이즘 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        } else {
            this.dateFormat.format(System.currentTimeMillis());
            Hashtable param = new Hashtable();
            param.put("cshbCrdno", this.purseInfo.idEp);
            param.put("mobSttMeanCd", Utility.cardNumber);
            param.put("etrChnlMchtNo", Utility.terminalId);
            param.put("mchtNo", merchantNo);

            // A data body that is not a JSON array throws JSONException to the caller.
            String response = this.apiClient.postParams("inf-mb-99-0301", param);
            f zalbenixResponse = new f(response);
            if (!zalbenixResponse.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", zalbenixResponse.d(), zalbenixResponse.g());
            } else {
                return new JSONArray(zalbenixResponse.e());
            }
        }
    }

    /**
     * Changes a card parameter in two server steps: inf-mb-04-0292 issues update data for the
     * chip's current values, the chip applies it, and inf-mb-04-0293 reports whether it was
     * applied. cardNo is sent as both payType and pmtValue, and "00" selects request kind "00"
     * while anything else selects "01". The finally block releases the chip on every exit.
     */
    public final void updateCardParameters(String cardNo, String mobSttMeanCd) throws ZalbenixException, NetworkException, JSONException {
        try {
            String rncnVl;
            ZalbenixClient client = this.apiClient;
            UpdateData update = this.updateData;
            // Checks run in order: applet version, then card info with true, then initUpdate;
            // only the initUpdate failure calls releaseChip before throwing, and finally runs
            // as well.
            if (!this.isApplet3()) {
                throw new ZalbenixException("CE", "CBAPP_98025", "지원하지 않는 애플릿버전 입니다.");
            } else if (!this.checkCardInfo(true)) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.getReservedF() + ")");
            } else if (!this.initUpdate()) {
                this.releaseChip();
                throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.");
            } else {
                String regDateTime = this.dateFormat.format(System.currentTimeMillis());
                Hashtable param = new Hashtable();
                param.put("rqstDtti", regDateTime);
                param.put("cshbCrdno", this.purseInfo.idEp);
                param.put("mobSttMeanCd", mobSttMeanCd);
                param.put("etrChnlMchtNo", Utility.terminalId);
                param.put("updateParameterRqstDv", "00".equals(cardNo) ? "00" : "01");
                param.put("payType", cardNo);
                param.put("algEp", update.algEp);
                param.put("vkEp", update.vkEp);
                // balEp and ntEp are hex strings from the chip, parsed with radix 16 and passed
                // through SEUtil.c; a non-hex value throws NumberFormatException, which propagates
                // after finally releases the chip.
                param.put("balEp", SEUtil.c(Long.parseLong(update.balEp, 16)));
                param.put("idCenter", this.purseInfo.idCenter);
                param.put("idEp", this.purseInfo.getIdEp());
                param.put("ntEp", SEUtil.c(Long.parseLong(update.ntEp, 16)));
                param.put("rEp", update.rEp);
                param.put("sign1", update.sign1);
                // pmt and type are fixed values for this request.
                param.put("pmt", "13");
                param.put("pmtValue", cardNo);
                param.put("type", "00");
                String response = client.postParams("inf-mb-04-0292", param);
                f zalbenixResponse = new f(response);
                String hsmMobSeq;
                if (zalbenixResponse.d().equals("0000000000")) {
                    JSONObject postData = new JSONObject(zalbenixResponse.e());
                    // hsmMobSeq is echoed unchanged in the second request.
                    hsmMobSeq = postData.optString("hsmMobSeq");
                    String updateParameterData = postData.optString("updateParameterData");
                    Utility.logDebug("updateParameterData ::: " + updateParameterData);
                    String uptMsg = "";
                    String uptCode = "";
                    boolean isAppUpt = false;
                    if (!TextUtils.isEmpty(updateParameterData)) {
                        // splits the server's update data into the update fields
                        update.idSam = updateParameterData.substring(0, 16);
                        update.ntSam = updateParameterData.substring(16, 24);
                        update.ev = updateParameterData.substring(24, 40);
                        update.sign2 = updateParameterData.substring(40, 48);
                        update.datetime = updateParameterData.substring(48, 62);
                        update.type = updateParameterData.substring(62, 64);
                        // A false result from applyUpdate is stored as CBAPP_04003 rather than
                        // thrown, so the report below still goes out with appUptYn "N".
                        isAppUpt = this.applyUpdate();
                        if (!isAppUpt) {
                            uptCode = "CBAPP_04003";
                            uptMsg = "카드 권종변경 실패하였습니다.";
                        } else {
                            this.releaseChip();
                        }
                    } else {
                        // An empty update field is handled the same way, as CBAPP_04017 with
                        // appUptYn "N".
                        uptCode = "CBAPP_04017";
                        uptMsg = "updateParameterData 데이터가 없습니다.";
                    }

                    // The first request's map is reused; clear removes its fields so only the
                    // report fields below are sent.
                    param.clear();
                    param.put("rqstDtti", this.dateFormat.format(System.currentTimeMillis()));
                    param.put("cshbCrdno", this.purseInfo.getIdEp());
                    param.put("mobSttMeanCd", mobSttMeanCd);
                    param.put("etrChnlMchtNo", Utility.terminalId);
                    param.put("updateParameterRqstDv", "00".equals(cardNo) ? "00" : "01");
                    // "Y" only when applyUpdate returned true.
                    param.put("appUptYn", isAppUpt ? "Y" : "N");
                    param.put("hsmMobSeq", hsmMobSeq);
                    rncnVl = client.postParams("inf-mb-04-0293", param);
                    f response2 = new f(rncnVl);
                    if (!response2.d().equals("0000000000")) {
                        this.releaseChip();
                        throw new ZalbenixException("SERVER", response2.d(), response2.g());
                    } else {
                        // The body is parsed only to confirm it is a JSON object; a malformed body
                        // throws JSONException even on a success code.
                        new JSONObject(response2.e());
                        // The stored update error is raised only after the server has accepted the
                        // report.
                        if (!isAppUpt) {
                            this.releaseChip();
                            throw new ZalbenixException("CE", uptCode, uptMsg);
                        }
                    }
                } else {
                    this.releaseChip();
                    throw new ZalbenixException("SERVER", zalbenixResponse.d(), zalbenixResponse.g());
                }
            }
        } finally {
            this.releaseChip();
        }
    }

    /**
     * Sends the completion request for a deferred charge and returns the raw server reply. Card
     * data come from purseInfo and loadUnloadData, which must already hold chip values. On any
     * exception the method calls itself with the same arguments while step, decremented first,
     * stays positive. With step at 3, the first two failures lower it to 2 and 1 and retry, and
     * the third lowers it to 0 and returns the exception's a() string, so three attempts are made.
     */
    public final String requestChargeRefund(
            int chargeAmount,
            int unloadReqAmt,
            String mobSttMeanCd,
            String mchtNo,
            int beforeConBalAmt,
            int afterConBalAmt,
            String cntrSamId,
            String cntrLsamCrdSeqDec,
            String samId2,
            String samSeq2,
            String chargeMobTrNo) {

        String errMsg = null;
        LoadUnloadData unloadData = this.loadUnloadData;

        try {
            String date = this.dateFormat.format(System.currentTimeMillis());
            Hashtable param = new Hashtable();
            param.put("cshbCrdno", this.purseInfo.idEp);
            param.put("trRqstDtti", date);
            param.put("chargRqstAmt", String.valueOf(chargeAmount));
            // The fee is always sent as 0, and chargSttAmt carries unloadReqAmt rather than
            // chargeAmount.
            param.put("chargFeeAmt", String.valueOf(0));
            param.put("chargSttAmt", String.valueOf(unloadReqAmt));
            param.put("mobSttMeanCd", mobSttMeanCd);
            param.put("mchtNo", mchtNo);
            param.put("etrChnlMchtNo", Utility.terminalId);
            param.put("trBfBam", String.valueOf(beforeConBalAmt));
            param.put("trAfBam", String.valueOf(afterConBalAmt));
            param.put("algId", unloadData.algEp);
            // The card transaction counter is held as hex in e and parsed with radix 16 before
            // SEUtil.c; a non-hex value throws and takes the retry path.
            param.put("crdTrseq", SEUtil.c(Long.parseLong(unloadData.ntEp, 16)));
            param.put("crdnoCrtRnnoVl", unloadData.rEp);
            param.put("sign1", unloadData.sign1);
            param.put("tcrdUsrDvCd", this.purseInfo.userCode);
            param.put("cntrSamId", cntrSamId);
            param.put("cntrLsamCrdSeq2", cntrLsamCrdSeqDec);
            param.put("samId2", samId2);
            param.put("samSeq2", samSeq2);
            param.put("trApvlStgCd2", unloadData.sign3);
            // ctfctMngNo is always sent empty.
            param.put("ctfctMngNo", "");
            param.put("chargMobTrNo", chargeMobTrNo);

            errMsg = "후불 충전 승인 완료 요청 실패 하였습니다.";
            return this.apiClient.postParams("inf-mb-01-0405", param);

        } catch (Exception e) {
            // retries while attempts remain
            if (--this.step > 0) {
                return this.requestChargeRefund(chargeAmount, unloadReqAmt, mobSttMeanCd, mchtNo, beforeConBalAmt, afterConBalAmt, cntrSamId, cntrLsamCrdSeqDec, samId2, samSeq2, chargeMobTrNo);
            } else {
                return (new ZalbenixException(this.purseInfo.idEp, errMsg)).a();
            }
        }
    }

    /**
     * Writes an unload to the chip. maxA and cal6 go into h and j unchanged, and mal6 is turned
     * into zero-padded upper-case hex in i. It returns true only when the chip call returns 0 and
     * l holds "9000"; any exception releases the chip and becomes CBAPP_98004.
     */
    public final boolean unloadCash(String maxA, String mal6, String cal6) throws ZalbenixException {
        LoadUnloadData unloadData = this.loadUnloadData;

        try {
            // mal6 "5000" gives "1388" before padding; a non-numeric value throws
            // NumberFormatException and ends in the CBAPP_98004 path.
            String cntrLsamCrdBam10 = Integer.toHexString(Integer.parseInt(mal6)).toUpperCase();
            String paddedBalance = Utility.padLeftZeros(cntrLsamCrdBam10);
            unloadData.idLsam = maxA;
            unloadData.ntLsam = paddedBalance;
            unloadData.sign2 = cal6;
            this.resultCode = this.chipManager.unload(unloadData);
            Utility.logDebug("unload() : mResultZalbenixAppletInterface = " + this.resultCode);
            return this.resultCode == 0L && unloadData.reservedL.equals("9000");
        } catch (Exception e) {
            this.releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Reads recent purse history from the chip and formats it for display. With getListYn on an
     * applet-3 chip the count comes from amountText; otherwise m is called with 20.
     */
    public final JSONObject getRecentHistory(boolean getListYn) throws ZalbenixException, JSONException, NetworkException {
        this.initChipManager();

        JSONObject returnData = new JSONObject();
        JSONObject purseJson = new JSONObject();
        if (getListYn && this.isApplet3()) {
            this.resultCode = this.chipManager.getPurseMobileRecordList(Integer.parseInt(this.amountText), purseJson);
        } else {
            this.resultCode = this.chipManager.getPurseRecordsUpTo(20, purseJson);
        }

        // A non-zero chip result throws before any parsing.
        if (this.resultCode != 0L) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("이즘 정보가 생성 되지 않습니다.("),
                            this.resultCode, ")"));
        } else {
            // The chip's count drives the loop, so an array with fewer entries throws
            // JSONException; with a count of 0 an empty object is returned.
            int cnt = Integer.parseInt(purseJson.getString("최근내역개수"));
            if (cnt > 0) {
                String history = purseJson.getString("최근내역");
                JSONArray historyArray = new JSONArray(history);
                JSONArray newHistoryArray = new JSONArray();

                for(int i = 0; i < cnt; ++i) {
                    JSONObject h = historyArray.getJSONObject(i);
                    JSONObject newH = new JSONObject();
                    String tradeName = getTradeTypeName(h.getString("trfTrTypCd"));
                    newH.put("거래코드", h.getString("trfTrTypCd"));
                    newH.put("거래구분", tradeName);
                    // Amounts, sequence numbers and balances arrive as hex: "1388" becomes 5000
                    // and is shown as "5,000원" with Korean digit grouping, while M keeps the plain
                    // decimal "5000".
                    int amt = Integer.parseInt(h.getString("trAmt"), 16);
                    newH.put("거래금액", NumberFormat.getNumberInstance(Locale.KOREAN).format(amt) + "원");
                    newH.put("M", String.valueOf(Integer.parseInt(h.getString("trAmt"), 16)));
                    newH.put("trNtep", String.valueOf(Integer.parseInt(h.getString("trSeq"), 16)));
                    int betEp = Integer.parseInt(h.getString("balEp"), 16);
                    String bEp = NumberFormat.getNumberInstance(Locale.KOREAN).format(betEp) + "원";
                    // This terminal id gets the balance under a key with a space and all others
                    // under the key without it, so readers of the result must handle both
                    // spellings.
                    if ("1000104026".equals(Utility.terminalId)) {
                        newH.put("거래후 잔액", bEp);
                    } else {
                        newH.put("거래후잔액", bEp);
                    }
                    // optString leaves these empty when the chip omits them.
                    newH.put("samSeq", h.optString("samSeq"));
                    newH.put("samId", h.optString("samId"));
                    newHistoryArray.put(newH);
                }

                returnData = new JSONObject();
                returnData.put("최근개수", cnt);
                returnData.put("최근사용내역", newHistoryArray);
            }
            return returnData;
        }
    }

    /**
     * Queries the server for a card's information and returns the reply's data object
     * re-serialized as a string; the request date has no time part.
     */
    public final String queryCardInfo(String cardNo, String prmnNo, String etrDvCd) throws ZalbenixException, JSONException {
        // yyyyMMdd 로 요청일자 설정
        String rqstDate = (new SimpleDateFormat("yyyyMMdd", Locale.KOREA)).format(new Date());
        Hashtable param = new Hashtable();
        param.put("rqstDt", rqstDate);
        param.put("etrChnlMchtNo", Utility.terminalId);
        param.put("cshbCrdno", cardNo);
        param.put("prmnNo", prmnNo);
        param.put("etrDvCd", etrDvCd);
        String response = this.apiClient.postParams("inf-mb-99-0212", param);
        f zalbenixResponse = new f(response);
        if (!zalbenixResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", zalbenixResponse.d(), zalbenixResponse.g());
        } else {
            // A body that is not a JSON object throws JSONException to the caller.
            JSONObject purseJson = new JSONObject(zalbenixResponse.e());
            return purseJson.toString();
        }
    }

    /**
     * Requests a charge of shortAmt for cardNo and returns the reply's data object; recyChargYn is
     * fixed at "N". On a server error the message also carries resultCode and loadUnloadData.l
     * from the last chip call.
     */
    public final JSONObject requestCharge(
            String cardNo,
            int shortAmt,
            String mobSttMeanCd,
            String mchtNo,
            String chargeMobTrNo,
            String stcoKeyVl)
            throws ZalbenixException, JSONException {
        String rqstDtti = this.dateFormat.format(System.currentTimeMillis());
        Hashtable param = new Hashtable();
        param.put("cshbCrdno", cardNo);
        param.put("trRqstDtti", rqstDtti);
        param.put("chargSttAmt", String.valueOf(shortAmt));
        param.put("mobSttMeanCd", mobSttMeanCd);
        param.put("mchtNo", mchtNo);
        param.put("chargMobTrNo", chargeMobTrNo);
        param.put("recyChargYn", "N");
        param.put("stcoKeyVl", stcoKeyVl);
        String response = this.apiClient.postParams("inf-mb-01-0403", param);
        f zalbenixResponse = new f(response);
        if (!zalbenixResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", zalbenixResponse.d(),
                    zalbenixResponse.g() + "(" + this.resultCode + ":" + this.loadUnloadData.reservedL + ")");
        } else {
            return new JSONObject(zalbenixResponse.e());
        }
    }

    /**
     * Sends trNtep as preTrNtSam for the card and returns the reply's data object as a string.
     */
    public final String queryPreviousSam(String cardNo, String trNtep) throws ZalbenixException, JSONException {
        String rqstDtti = this.dateFormat.format(System.currentTimeMillis());
        Hashtable param = new Hashtable();
        param.put("rqstDtti", rqstDtti);
        param.put("cshbCrdno", cardNo);
        param.put("preTrNtSam", trNtep);
        String response = this.apiClient.postParams("inf-mb-99-0805", param);
        f zalbenixResponse = new f(response);
        if (!zalbenixResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", zalbenixResponse.d(), zalbenixResponse.g());
        } else {
            return (new JSONObject(zalbenixResponse.e())).toString();
        }
    }

    /**
     * Re-reads the purse from the chip through r and returns the same purseInfo field object, not
     * a copy. A non-zero result reports resultCode and purseInfo.F, and any other failure becomes
     * a generic CBAPP_98004 without them.
     */
    public final PurseInfoData refreshPurseInfo() throws ZalbenixException {
        try {
            this.initChipManager();
            this.resultCode = this.chipManager.getPurseInfo(this.purseInfo);
            if (this.resultCode != 0L) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
            } else {
                return this.purseInfo;
            }
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Pages through gift-box entries for a card between the start and end dates. Page number and
     * size pass through as strings, seaCnt is sent empty, and the reply's data object is returned.
     */
    public final JSONObject getGiftBoxList(String cardNo, String giftBoxDvCd, String giftTrStsCd, String requestSDate, String requestEDate, String pageNum, String listCnt, String recyGiftYn)
            throws ZalbenixException, JSONException {
        String rqstDtti = y_2.j(this.dateFormat);
        Hashtable param = y_2.m("trRqstDtti", rqstDtti, "cshbCrdno", cardNo);
        param.put("giftBoxDvCd", giftBoxDvCd);
        param.put("seaCnt", "");
        param.put("seaStrtDt", requestSDate);
        param.put("seaEndDt", requestEDate);
        param.put("pageNo", pageNum);
        param.put("pageDataCnt", listCnt);
        param.put("giftTrStsCd", giftTrStsCd);
        param.put("recsRecyGiftYn", recyGiftYn);
        param.put("etrChnlMchtNo", Utility.terminalId);
        String response = this.apiClient.postParams("inf-mb-02-0306", param);
        f zalbenixResponse = new f(response);
        if (!zalbenixResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", zalbenixResponse.d(), zalbenixResponse.g());
        } else {
            return new JSONObject(zalbenixResponse.e());
        }
    }

    /**
     * Calls requestCharge for the card in purseInfo.i with shortFalls as the amount and the other
     * arguments passed on by position, followed by an empty last argument; the reply object is
     * discarded.
     */
    public final void cancelPendingCharge(int shortFalls, String mchtNo, String mchtTrNo, String stcoKeyVl) throws ZalbenixException, JSONException {
        this.requestCharge(this.purseInfo.idEp, shortFalls, mchtNo, mchtTrNo, stcoKeyVl, "");
    }

    /*
     * Runs card-server requests and chip operations for a stored-value card. Each server call builds a
     * Hashtable of string fields, posts it through apiClient under an interface identifier, and wraps
     * the reply in f. A reply is a success only when its d() is ten zeros; otherwise the method throws
     * a SERVER exception carrying d() and g(). Chip calls go through chipManager and store their
     * status in resultCode, which later error texts embed. recoverCharge chains a cancellation lookup,
     * load approval, the on-chip load, balance reconciliation and a final charge retry, while
     * changeCardValidity chains a parameter request, a chip update and a result report.
     */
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
        params.put("idCenter", ttCard.idCenter);
        params.put("cshbCrdno", ttCard.idEp);
        params.put("rEp", ttCard.rEp);
        params.put("algEp", ttCard.algEp);
        params.put("vkEp", ttCard.vkEp);
        // balEp and ntEp arrive as hex text and are parsed base 16 before SEUtil.c formats them;
        // for example, "000186A0" parses to 100000. Non-hex text throws NumberFormatException,
        // which this method does not catch.
        params.put("balEp", SEUtil.c(Long.parseLong(ttCard.balEp, 16)));
        params.put("ntEp", SEUtil.c(Long.parseLong(ttCard.ntEp, 16)));
        params.put("sign1", ttCard.sign1);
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
            ttCard.idSamCenter = updateParameterData.substring(0, 2);
            ttCard.idSam = updateParameterData.substring(2, 18);
            ttCard.paraId = updateParameterData.substring(18, 22);
            ttCard.ev = updateParameterData.substring(22, 38);
            ttCard.rSam = updateParameterData.substring(38, 54);
            ttCard.sign2 = updateParameterData.substring(54, 62);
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
        String updateCardNumber = ttCard.idEp;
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
                    a_2.k(new StringBuilder("예시 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        }

        String rqstDtti = y_2.j(this.dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("trRqstDtti", rqstDtti);
        params.put("cshbCrdno", this.purseInfo.idEp);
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
                params.put("cshbCrdno", this.purseInfo.idEp);
                params.put("trRqstDtti", rqstDtti);
                params.put("emcoId", this.purseInfo.idCenter);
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
            throw rethrow(thrown);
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
            boolean isSuccess = this.resultCode == 0 && update.reservedW.equals("9000");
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
                params.put("cshbCrdno", this.purseInfo.idEp);
                params.put("trRqstDtti", rqstDtti);
                params.put("emcoId", this.purseInfo.idCenter);
                params.put("payRqstAmt", String.valueOf(purchaseAmount));
                params.put("payFeeAmt", String.valueOf(feeAmount));
                params.put("paySttAmt", String.valueOf(purchaseAmount));
                params.put("mobSttMeanCd", PURCHASE_CHANNEL_CODE);
                params.put("mchtNo", cardNumber);
                params.put("stcoKeyVl", tranDtti);
                params.put("trBfBam", String.valueOf(balanceBefore));
                params.put("trAfBam", String.valueOf(balanceAfter));
                params.put("algId", purchase.algEp);
                params.put("crdVerCd", purchase.vkEp);
                // The chip transaction counter is hex text parsed base 16 before SEUtil.c. Non-hex
                // or null text throws NumberFormatException, which falls into the generic catch.
                params.put("crdTrseq", SEUtil.c(Long.parseLong(purchase.ntEp, 16)));
                params.put("tcrdUsrDvCd", this.purseInfo.userCode);
                params.put("trApvlStgCd1", purchase.sign1);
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
            throw rethrow(thrown);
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
            this.resultCode = this.chipManager.updateSecond(amount, update);
            boolean isSuccess = this.resultCode == 0 && update.reservedW.equals("9000");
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
            String cvc = this.purseInfo.cvc.substring(2, 6);
            this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", this.purseInfo.idEp);
            params.put("ltmbsCrdno", purseInfo.memberCardNum);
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
                params.put("cshbCrdno", this.purseInfo.idEp);
                params.put("trRqstDtti", requestDate);
                params.put("emcoId", this.purseInfo.idCenter);
                params.put("payRqstAmt", String.valueOf(purchaseAmount));
                params.put("payFeeAmt", String.valueOf(feeAmount));
                params.put("paySttAmt", String.valueOf(paymentAmount));
                params.put("mobSttMeanCd", PURCHASE_CHANNEL_CODE);
                params.put("mchtNo", memberCardNo);
                params.put("stcoKeyVl", purchaseKey);
                params.put("trBfBam", String.valueOf(balanceBefore));
                params.put("trAfBam", String.valueOf(expectedBalanceAfter));
                params.put("algId", purchase.algEp);
                params.put("crdVerCd", purchase.vkEp);
                params.put("crdTrseq", SEUtil.c(Long.parseLong(purchase.ntEp, 16)));
                params.put("tcrdUsrDvCd", this.purseInfo.userCode);
                params.put("trApvlStgCd1", purchase.sign1);
                params.put("samId2", psamId);
                params.put("cntrPsamCrdSeq2", psamSeqNo);
                params.put("psamStsCd2", psamStsCd);
                params.put("trApvlStgCd2", trApvlStgCd2);
                params.put("trApvlStgCd3", purchase.sign3);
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
            throw rethrow(thrown);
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
                    a_2.k(new StringBuilder("예시 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        }

        String rqstDtti = y_2.j(this.dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", this.purseInfo.idEp);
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
            this.resultCode = this.chipManager.ttcardUpdate(ttCard);
            boolean isSuccess = this.resultCode == 0 && ttCard.statusWord.equals("9000");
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
            throw rethrow(thrown);
        }
    }

    public final JSONObject recoverCharge(String cardNumber, String stcoKeyVl, String recoveryKeyVl,
                                          String mobSttMeanCd, String recoveryTrNo, String chargKndCd)
            throws ZalbenixException, JSONException {
        // The cancellation lookup must succeed first, because its body supplies the amounts,
        // merchant id and transaction number used in every later step.
        String response = requestInAppCancel(stcoKeyVl, mobSttMeanCd, chargKndCd);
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
        boolean isAllowed = initLoad(chargAmt);
        LoadUnloadData load = this.loadUnloadData;
        if (!isAllowed) {
            this.chipManager.release();
            throw new ZalbenixException("CE", "CBAPP_98004",
                    a_2.k(new StringBuilder("예시 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), load.reservedL, ")"));
        }
        if (!load.idEp.equals(cardNumber)) {
            this.chipManager.release();
            throw new ZalbenixException("CE", "CBAPP_98008", "예시 카드 정보가 확인되지 않습니다.");
        }

        // load.b holds the card balance as hex. For example, "0000C350" is 50000, and with a
        // 460000 charge the expected 510000 exceeds 500000, so recovery is refused.
        int initialBalance = Integer.parseInt(load.balEp, 16);
        int expectedBalance = initialBalance + chargAmt;
        if (expectedBalance > 500000) {
            this.chipManager.release();
            throw new ZalbenixException("CE", "CBAPP_98006",
                    "고객님 잔액이 최대한도 50만원을 초과합니다.\n예시 카드 잔액과 충전 금액을 다시 확인 후 이용해 주세요.");
        }

        response = requestPrepaidChargeApproval(cardNumber, chargAmt, chargFeeAmt, chargSttAmt, chargMobSttMeanCd, mchtId,
                initialBalance, expectedBalance, load.algEp, load.ntEp, load.rEp, load.sign1, this.purseInfo.userCode,
                chargMobTrNo, recoveryTrNo);
        result = new f(response);
        // If load approval fails, the chip is released and cancelPendingCharge is sent for the settled
        // amount before the server error is thrown.
        if (!result.d().equals("0000000000")) {
            this.chipManager.release();
            cancelPendingCharge(chargSttAmt, chargMobSttMeanCd, mchtId, chargMobTrNo);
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
                finalBalance = getBalance();
            } catch (Exception e) {
                // 잔액 조회 실패 시 아래 비교에서 실패로 처리
            }
            if (finalBalance != expectedBalance) {
                throw new ZalbenixException("CE", "CBAPP_01022",
                        a_2.k(new StringBuilder("미확인 거래 복구충전 진행 실패 하였습니다.(")
                                .append(this.resultCode).append(":"), load.reservedL, ")"));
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
            finalBalance = Integer.parseInt(load.balEp, 16);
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
        response = retryChargeCompletion(chargAmt, chargFeeAmt, chargSttAmt, initialBalance, finalBalance,
                cardNumber, chargMobSttMeanCd, mchtId, recoveryKeyVl, load.algEp, load.ntEp, load.rEp, load.sign1,
                this.purseInfo.userCode, load.sign3, samId, loadSeqNo, apprSttCd, samSeq, recoveryTrNo, chargMobTrNo);
        result = new f(response);
        if (!result.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", result.d(), result.g());
        }
        JSONObject finalResultJson = new JSONObject(result.e());
        result.h();
        return finalResultJson;
    }

    /*
     * Runs stored-value card charge, refund and member-registration flows by posting parameter tables
     * to apiClient under endpoint codes and mixing those calls with chip calls. Every server reply is
     * wrapped in f; any d() other than RESULT_CODE_SUCCESS becomes a SERVER ZalbenixException carrying
     * d() and g(). The public fields are state shared across steps: purseInfo and loadUnloadData
     * supply card identifiers, balances and sequence values to the request tables, and resultCode
     * keeps the last chip status for error messages. Once a flow has touched the chip, most failure
     * paths call releaseChip before throwing.
     */
    // Charge, refund and member-registration requests, key lookups and card record reads.
    /**
     * Runs a charge in three server rounds: the request at inf-mb-01-0231, then requestApproval,
     * then buildChargeRequest, with loadValue between the last two. If approval, the load or
     * initLoad fails, releaseChip and requestCharge run before the throw. Only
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

            // initLoad gates the whole chip stage; a false result takes the else branch,
            // which releases the chip and calls requestCharge.
            if (initLoad(chargeAmount)) {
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
            // The chip manager is set up first because checkCardStatus and initUnload both work
            // against the chip.
            initChipManager();

            if (!checkCardStatus()) {
                throw new ZalbenixException(LOG_TAG_ERROR, ERR_CARD_INFO,
                        "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." + "(" + resultCode + ":" + purseInfo.reservedF + ")");
            }

            int beforeAmount = balances[0];

            // initUnload fills loadUnloadData; the balance, algorithm id, sequence and random
            // value used in the next steps all come from there.
            boolean nIsSuccess = initUnload();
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
            sendInfo.put("algId", tmDt.algEp);
            // transactionSeq is hex; it is parsed to a long and formatted by
            // SEUtil.toSequenceString. A malformed value takes the generic catch below.
            sendInfo.put("crdTrseq", SEUtil.toSequenceString(Long.parseLong(tmDt.ntEp, 16)));
            sendInfo.put("crdnoCrtRnnoVl", tmDt.rEp);
            sendInfo.put("trApvlStgCd1", tmDt.sign1);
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
     * resultCode is 0 and statusWord reads "9000". Any exception, including one from a null
     * chipManager, becomes ERR_CARD_INFO without the status suffix.
     */
    public final boolean isCardReady() throws ZalbenixException {
        TTCardUpdateData tup = this.ttCardUpdateData;
        try {
            this.resultCode = this.chipManager.appendRecord(tup);
            if (this.resultCode == 0L && tup.statusWord.equals("9000")) {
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
    public final JSONObject getRecentHistory() throws JSONException, ZalbenixException, NetworkException {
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

    /*
     * Runs card service requests against a server and drives on-chip charging. Most methods put string
     * parameters into a Hashtable and post them with apiClient.postParams under a named interface id.
     * The reply is wrapped in f and accepted only when d() equals ten zeros; any other value throws a
     * ZalbenixException built from d() and g(), and on success e() is parsed as JSON. Chip work goes
     * through a ChipManager created on first use, and chip-facing methods call releaseChip before
     * throwing. Shared public fields connect the calls: balances, purseInfo, loadUnloadData and
     * ttCardUpdateData feed request values, while step and resultCode record progress and outcome.
     */
    /**
     * Reads user settings for Utility.terminalId and branches on whether pdpmDvCd is "Y". Both
     * branches call resetCardHistory with its failure swallowed and then registerMerchant. The
     * parameter shadows the field of the same name, so registerMerchant gets the argument, not the
     * field. getString throws JSONException for a missing key, so the reply must carry every key
     * read here.
     */
    public final void refreshCardStatus(final String merchantId) throws ZalbenixException, NetworkException, JSONException {

        final String jsonData = this.getUserInfo(Utility.terminalId);
        final f response = new f(jsonData);

        // Ten zeros is the only accepted reply code; any other code stops the method before any
        // settings are applied.
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        final JSONObject userSettingData = new JSONObject(response.e());

        // 후불 사용자
        if ("Y".equals(userSettingData.getString("pdpmDvCd"))) {
            // Within the "Y" branch, executePayment with "A6" and the dpm merchant number and key
            // runs only when dpmCrdRegYn is also "Y". An exception from it propagates and skips
            // the reset and registration below.
            if ("Y".equals(userSettingData.getString("dpmCrdRegYn"))) {
                executePayment("A6", userSettingData.getString("dpmMchtNo"), userSettingData.getString("dpmCdcoKeyVl"));
            }

            // A failure here is dropped on purpose, so registerMerchant still runs.
            try {
                this.resetCardHistory(Utility.terminalId);
            } catch (Exception ignore) {
            }

            this.registerMerchant(merchantId);
        } else {
            // In this branch, registerAutoCharge runs only when autoChargStgupYn is "Y", using the
            // auto-charge merchant number and key from the same reply.
            if ("Y".equals(userSettingData.getString("autoChargStgupYn"))) {
                final String autoChargMchtNo = userSettingData.getString("autoChargMchtNo");
                final String autoChargCdcoKeyVl = userSettingData.getString("autoChargCdcoKeyVl");

                this.registerAutoCharge(Utility.terminalId, autoChargMchtNo, autoChargCdcoKeyVl);
            }

            try {
                this.resetCardHistory(Utility.terminalId);
            } catch (Exception ignore) {
            }

            this.registerMerchant(merchantId);
        }

        try {
            // The broadcasts run only when context is set, and any exception from them is dropped,
            // so a broadcast failure never undoes the registration above.
            if (context != null) {
                // 브로드캐스트
                broadcastOwnChanged();
                broadcastTrafficSetting();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 환급 요청
     *
     * @param trStrtDtti      거래시작일시
     * @param bnkCd           은행코드
     * @param acno            계좌번호
     * @param dpow            예금주
     * @param rpmRqstAmt      환급요청금액
     * @param rpmFeeAmt       환급수수료금액
     * @param actlRpmAmt      실제환급금액
     * @param trBfAmt         거래전금액
     * @param samId2          SAM ID
     * @param cntrLsamCrdSeq2 LSAM 카드 일련번호
     * @param trApvlStgCd2    거래승인단계2
     * @param rpmMobTrNo      거래번호
     * @param algId           알고리즘ID
     * @param kypdEncYn       보안키패드 여부
     * @param comSeq          comSeq
     * @return String
     * @throws ZalbenixException ZalbenixException
     * @throws NetworkException NetworkException
     */
    public final String requestRechargeTransaction(final String trStrtDtti, final String bnkCd, final String acno, final String dpow, final String rpmRqstAmt, final String rpmFeeAmt, final String actlRpmAmt, final String trBfAmt, final String samId2, final String cntrLsamCrdSeq2, final String trApvlStgCd2, final String rpmMobTrNo, final String algId, final String kypdEncYn, final String comSeq) throws ZalbenixException, NetworkException {
        // Mixes the caller's values with card values already held in purseInfo and loadUnloadData,
        // so an earlier chip read must have filled those. NetworkException is rethrown unchanged.
        // Every other failure becomes CBAPP_03005, including a null argument rejected by
        // Hashtable.put and a non-hex loadUnloadData.e.
        try {
            final Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", this.purseInfo.idEp); // 카드번호
            params.put("trStrtDtti", trStrtDtti); // 거래시작일시
            params.put("bnkCd", bnkCd); // 은행코드
            params.put("acno", acno); // 계좌번호
            params.put("dpow", dpow); // 예금주
            params.put("rpmRqstAmt", rpmRqstAmt); // 환급요청금액
            params.put("rpmFeeAmt", rpmFeeAmt); // 환급수수료금액
            params.put("actlRpmAmt", actlRpmAmt); // 실제환급금액
            params.put("trBfAmt", trBfAmt); // 거래전금액
            // trAfAmt is always sent as "0", whatever the arguments hold.
            params.put("trAfAmt", "0"); // 거래후금액
            params.put("algId", algId); // 알고리즘ID
            params.put("crtgAlgCd", this.loadUnloadData.algEp); // 암호화 알고리즘 코드
            params.put("crdKeyVerVl", this.purseInfo.vk); // 카드 키 버전값
            // loadUnloadData.e is read as a base-16 number and then passed through SEUtil.c; for
            // example "0000001F" parses to 31 before the conversion.
            params.put("crdTrseq", SEUtil.c(Long.parseLong(this.loadUnloadData.ntEp, 16)));
            params.put("crdnoCrtRnnoVl", this.loadUnloadData.rEp); // 카드 Random값
            params.put("trApvlStgCd1", this.loadUnloadData.sign1); // 거래승인단계1
            params.put("samId2", samId2); // SAM ID
            params.put("cntrLsamCrdSeq2", cntrLsamCrdSeq2);
            params.put("trApvlStgCd2", trApvlStgCd2); // 거래승인단계2
            params.put("trApvlStgCd3", this.loadUnloadData.sign3); // 거래승인단계3
            params.put("rpmMobTrNo", rpmMobTrNo); // 거래번호
            // ctfctMngNo is always sent as an empty string.
            params.put("ctfctMngNo", ""); // 인증서관리번호
            params.put("kypdEncYn", kypdEncYn); // 보안키패드 여부
            params.put("comSeq", comSeq);

            params.put("mobSttMeanCd", Utility.cardNumber); // 모바일결제수단코드
            params.put("etrChnlMchtNo", Utility.terminalId); // 가맹점번호

            // The raw reply is returned without checking its code, so the caller must check d()
            // itself, unlike the other requests here.
            return this.apiClient.postParams("inf-mb-03-0202", params);
        } catch (final NetworkException e) {
            throw e;
        } catch (final Exception e) {
            throw new ZalbenixException("CE", "CBAPP_03005", "환급 요청 실패하였습니다.");
        }
    }

    /**
     * Runs two requests around one chip step. Request 0290 returns mac and hsmMobSeq, and the mac
     * goes into ttCardUpdateData.r. isCardReady then decides success, and request 0291 reports
     * that outcome through appUptYn. The report is sent even when the chip step failed, so the
     * server hears the result before CBAPP_04003 is thrown.
     */
    public final void appendCardRecord() throws ZalbenixException, JSONException {

        final ZalbenixClient apiClient = this.apiClient;
        final TTCardUpdateData ttCardUpdateData = this.ttCardUpdateData;
        String errorCode = "";
        String errorMessage = "";
        String result;

        Utility.logDebug("Append Record [0003]");

        // Without card info the chip is released before CBAPP_98004 is thrown, and no request is
        // sent.
        if (!initTtCardUpdate()) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.");
        }

        final SimpleDateFormat sdf = dateFormat;
        final Hashtable<String, String> jsonData = new Hashtable<>();
        jsonData.put("cshbCrdno", "1046011000420120");
        // DateFormat.format accepts this long because it formats a Number as epoch milliseconds.
        jsonData.put("rqstDtti", sdf.format(System.currentTimeMillis()));
        jsonData.put("mobSttMeanCd", "02");
        jsonData.put("etrChnlMchtNo", "1000103935");
        jsonData.put("appendRecordSvcDv", "02");
        jsonData.put("prcDt", "20210309");
        jsonData.put("idCenter", "0B");
        jsonData.put("idEp", "1046011000420120");
        // cr is the only value in this request that comes from chip state, taken from
        // ttCardUpdateData.q.
        jsonData.put("cr", ttCardUpdateData.crn);
        jsonData.put("keyNo", "02");
        jsonData.put("apduHeader", "04E200A824");
        jsonData.put("signDataLength", "0064");
        jsonData.put("signData", "011E202103091758110000000000000000000000000000000000000000000000");

        result = apiClient.postParams("inf-mb-04-0290", jsonData);

        f response = new f(result);

        if (!response.d().equals("0000000000")) {
            releaseChip();
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        JSONObject response290Data = new JSONObject(response.e());
        // optString does not throw for missing keys, so an absent mac or hsmMobSeq still flows on
        // into r and into the 0291 request.
        String hsmMobSeq = response290Data.optString("hsmMobSeq");
        String mac = response290Data.optString("mac");
        response290Data.optString("resultYn");

        // APDU 헤더 + 서명 데이터 + MAC
        ttCardUpdateData.appendRecordCommand = "04E200A824011E202103091758110000000000000000000000000000000000000000000000" + mac;

        boolean isSuccess = false;

        // On success the chip is released at once. On failure it stays held until after the 0291
        // report and is released just before the throw.
        if (!isCardReady()) {
            errorCode = "CBAPP_04003";
            errorMessage = "카드 권종변경 실패하였습니다.";
        } else {
            isSuccess = true;
            releaseChip();
        }

        // The same Hashtable is cleared before reuse, so no 0290 keys leak into the 0291 request.
        jsonData.clear();

        String rqstDtti = sdf.format(System.currentTimeMillis());

        jsonData.put("cshbCrdno", "1046011000420120");
        jsonData.put("rqstDtti", rqstDtti);
        jsonData.put("mobSttMeanCd", "37");
        jsonData.put("etrChnlMchtNo", "1000103935");
        jsonData.put("appendRecordSvcDv", "02");
        jsonData.put("appUptYn", isSuccess ? "Y" : "N");
        jsonData.put("hsmMobSeq", hsmMobSeq);

        result = apiClient.postParams("inf-mb-04-0291", jsonData);
        response = new f(result);

        // A server error here takes precedence over a chip failure: the server code is thrown even
        // when isSuccess is false.
        if (!response.d().equals("0000000000")) {
            releaseChip();
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        new JSONObject(response.e());

        if (!isSuccess) {
            releaseChip();
            throw new ZalbenixException("CE", errorCode, errorMessage);
        }
    }

    /**
     * 카드 잔액 정보 조회
     *
     * @param merchantNo 가맹점번호
     * @return JSONObject
     * @throws ZalbenixException ZalbenixException
     */
    public final JSONObject requestBalanceInfo(final String merchantNo) throws ZalbenixException, JSONException {
        // checkCardStatus must pass first. Its failure message embeds resultCode and purseInfo.F
        // so the cause can be traced.
        if (!this.checkCardStatus()) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
        }

        final Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", this.purseInfo.idEp); // 카드번호
        // balances[0] is sent as decimal text, so 15000 becomes "15000". This method never writes
        // the array, so an earlier step must fill it.
        params.put("tcrdBam", String.valueOf(this.balances[0]));
        params.put("etrChnlMchtNo", Utility.terminalId);
        params.put("mchtNo", merchantNo);

        final String jsonData = this.apiClient.postParams("inf-mb-03-0206", params);
        final f response = new f(jsonData);

        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        return new JSONObject(response.e());
    }

    /**
     * 14세 미만 가입 동의 등록
     *
     * @param agYn 동의 여부
     * @param ci   CI
     * @throws ZalbenixException ZalbenixException
     */
    public final void registerAgeUnder14Consent(final String agYn, final String ci) throws ZalbenixException {
        // The timestamp is the current time in the shared dateFormat. A null agYn or ci makes
        // Hashtable.put throw NullPointerException, which is not converted here.
        final String rqstDtti = this.dateFormat.format(System.currentTimeMillis());
        final Hashtable<String, String> params = new Hashtable<>();
        // The terminal id is sent under both etrChnMchtNo and etrChnlMchtNo.
        params.put("etrChnMchtNo", Utility.terminalId);
        params.put("etrChnlMchtNo", Utility.terminalId);
        params.put("regAgeUnr14AgDtti", rqstDtti);
        params.put("regAgeUnr14Ag", agYn); // 14세미만 가입동의 여부
        params.put("ciNo", ci);

        final String responseJSON = this.apiClient.postParams("inf-mb-05-0112", params);
        final f response = new f(responseJSON);

        // The reply body is never read; success means only that no exception was thrown.
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
    }

    /**
     * 카드 변경 신청
     *
     * @param requestDvCd  : 신청 구분 코드
     * @param cshbCrdno    : 캐시비카드번호
     * @param usrNm        : 고객명
     * @param brthMd       : 생년월일
     * @param chgCshbCrdno : 변경 캐시비카드번호
     * @return JSONObject
     * @throws ZalbenixException ZalbenixException
     */
    public final JSONObject requestCardHolderChange(final String requestDvCd, final String cshbCrdno, final String usrNm, final String brthMd, final String chgCshbCrdno) throws ZalbenixException, JSONException {
        // Posts the change request and returns the parsed e() body on success. Any null argument
        // makes Hashtable.put throw before anything is sent.
        final String rqstDtti = this.dateFormat.format(System.currentTimeMillis());
        final Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", rqstDtti); // 요청일시
        params.put("requestDvCd", requestDvCd); // 신청 구분 코드
        params.put("cshbCrdno", cshbCrdno); // 캐시비카드 번호
        params.put("etrChnlMchtNo", Utility.terminalId);
        params.put("usrNm", usrNm); // 고객명
        params.put("brthMd", brthMd); // 생년월일
        params.put("chgCshbCrdno", chgCshbCrdno); // 변경 캐시비카드번호

        final String responseJSON = this.apiClient.postParams("inf-mb-05-0702", params);
        final f response = new f(responseJSON);

        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        return new JSONObject(response.e());
    }

    /**
     * 회원 설정 정보 조회
     *
     * @param merchantNo 조회에 쓰는 번호
     * @return String
     * @throws ZalbenixException ZalbenixException
     */
    public final String getCardSettingsJson(final String merchantNo) throws ZalbenixException, JSONException {
        // Unlike refreshCardStatus, this lookup uses the caller's merchantNo instead of
        // Utility.terminalId.
        final String jsonData = this.getUserInfo(merchantNo);

        final f response = new f(jsonData);

        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        final JSONObject userData = new JSONObject(response.e());
        final JSONObject responseJson = new JSONObject();

        // Server keys are re-exposed under Korean labels. getString throws JSONException for any
        // missing key, while frgNtryYn and legRepAgYn use optString and may be absent.
        responseJson.put("선후불구분코드", userData.getString("pdpmDvCd"));
        responseJson.put("오너쉽", userData.getString("ospYn"));
        responseJson.put("오너쉽가맹점상호명", userData.getString("ospMchtFrnmNm"));
        responseJson.put("자동충전설정여부", userData.getString("autoChargStgupYn"));
        responseJson.put("후불카드등록여부", userData.getString("dpmCrdRegYn"));
        responseJson.put("간편결제사용여부", userData.getString("smpSttUseYn"));
        responseJson.put("할인유형코드", userData.getString("dscTypCd"));
        responseJson.put("자동충전가맹점상호명", userData.getString("autoChargMchtFrnmNm"));
        responseJson.put("자동충전가맹점번호", userData.getString("autoChargMchtNo"));
        responseJson.put("자동충전카드사키값", userData.getString("autoChargCdcoKeyVl"));
        responseJson.put("자동충전금액", userData.getString("autoChargAmt"));
        responseJson.put("자동충전하한금액", userData.getString("autoChargDlmAmt"));
        responseJson.put("자동충전수수료구분코드", userData.getString("autoChargFeeCalTypCd"));
        responseJson.put("자동충전카드사수수료율", userData.getString("autoChargFeeInf"));
        responseJson.put("후불등록가맹점상호명", userData.getString("dpmMchtFrnmNm"));
        responseJson.put("후불등록가맹점코드", userData.getString("dpmMchtNo"));
        responseJson.put("후불등록가맹점키값", userData.getString("dpmCdcoKeyVl"));
        responseJson.put("환불처리여부", userData.getString("rpmProssYn"));
        responseJson.put("할인유형변경신청가능여부", userData.getString("dscTypUptReqPsbYn"));
        responseJson.put("롯데멤버스등록여부", userData.getString("ltmbsRegYn"));
        responseJson.put("자동충전수단", userData.getString("autoChargMean"));
        responseJson.put("소득공제신청상태코드", userData.getString("indctReqStsCd"));
        responseJson.put("모바일단말기소유구분코드", userData.getString("mobTrmlOwnDvCd"));
        responseJson.put("이벤트이름", userData.getString("evntNm"));
        responseJson.put("수동한도복원가능여부", userData.getString("mnlLimitRstnPsbYn"));
        responseJson.put("자동한도복원가능여부", userData.getString("autoLimitRstnPsbYn"));
        responseJson.put("선물수신여부", userData.getString("giftRcvYn"));
        responseJson.put("선물요청수신여부", userData.getString("giftRqstRcvYn"));
        responseJson.put("약관동의여부", userData.getString("stplAgYn"));
        responseJson.put("분실도난서비스신청여부", userData.getString("lsRobSrvcYn"));
        responseJson.put("분실도난가입가능여부", userData.getString("lsRobSrvcNtryPsbYn"));
        responseJson.put("분실도난신고여부", userData.getString("lsRobRprtYn"));
        responseJson.put("분실도난서비스가입신청완료날짜", userData.getString("lsRobSrvcNtryReqCmptDt"));
        responseJson.put("미완료거래존재여부", userData.getString("ncmptTrExscYn"));
        responseJson.put("이벤트리워드발송여부", userData.getString("evntRwdSndYn"));
        responseJson.put("인터넷지불거래진행여부", userData.getString("inetPayTrPrgYn"));
        responseJson.put("인증관리번호", userData.getString("ctfctMngNo"));
        // The card number label is filled from purseInfo.i, not from the reply.
        responseJson.put("캐시비카드번호", this.purseInfo.idEp);
        responseJson.put("후불한도금액", userData.getString("dpmLimitAmt"));
        responseJson.put("알뜰교통카드가입여부", userData.optString("frgNtryYn"));
        responseJson.put("법정대리인동의필요여부", userData.optString("legRepAgYn"));

        // payType is saved before the legRepAgYn check, so the preference is kept even when the
        // method then throws.
        Utility.savePreference(context, "payType", userData.getString("pdpmDvCd"));

        // When legRepAgYn is "Y" the built JSON is never returned; the caller gets CBAPP_99060
        // instead.
        if ("Y".equals(userData.optString("legRepAgYn"))) {
            throw new ZalbenixException("CE", "CBAPP_99060", "14세 미만은 보호자 동의가 필요합니다.");
        }

        return responseJson.toString();
    }

    /**
     * Sends balances[0] as rpmAmt and the caller's list as rpmAmtSctnDvCd after checkCardStatus
     * passes. It then returns the server reply with rpmPsbAmt added.
     */
    public final JSONObject getRechargeableAmount(final String list) throws ZalbenixException, JSONException {
        final int[] amt = this.balances;

        String jsonData = "";

        if (!this.checkCardStatus()) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
        }

        final Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", this.purseInfo.idEp); // 카드번호
        params.put("rpmAmt", String.valueOf(amt[0]));
        params.put("etrChnlMchtNo", Utility.terminalId);
        params.put("rpmAmtSctnDvCd", list);

        jsonData = this.apiClient.postParams("inf-mb-03-0208", params);

        final f response = new f(jsonData);

        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        final JSONObject responseJson = new JSONObject(response.e());
        // rpmPsbAmt is the same balances[0] stored as a number, replacing any rpmPsbAmt the server
        // sent; with balances[0] = 8000 the result gains rpmPsbAmt 8000.
        responseJson.put("rpmPsbAmt", amt[0]);

        return responseJson;
    }

    /**
     * Charges the chip in stages. The stages are: checks, an approval request, loadValue with the
     * approval's values, a balance check, and a final report through buildChargeRequest. Failures
     * before or during the load release the chip, and once an approval was requested they also
     * call cancelPendingCharge. The adjusted after-balance is returned as decimal text.
     */
    public final String requestOfflineRecharge(final int amount, final int lsamCrdRng, final int segNum, final String btrBfAmt, final String btrAfAmt, final String crtgAlgCd, final String rpmMobTrNo) throws ZalbenixException, JSONException {
        // The ChipManager is created if needed before any of the checks below run.
        initChipManager();

        if (!this.checkCardStatus()) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
        }

        // A refused amount releases the chip but sends no cancel, because no approval has been
        // requested yet at this point.
        if (!this.initLoad(amount)) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_01034", "휴대폰 결제요청에 실패하였습니다.(" + this.resultCode + ":" + this.loadUnloadData.reservedL + ")");
        }

        // loadUnloadData.b is parsed as base 16; "00002710" gives 10000, so charging 5000 expects
        // 15000 afterwards.
        final int balanceBefore = Integer.parseInt(this.loadUnloadData.balEp, 16); // 충전 전 잔액

        // The expected after-balance, balanceBefore + amount, goes into the approval request
        // together with the caller's values.
        final String jsonData = this.requestApproval(amount, lsamCrdRng, segNum, balanceBefore, balanceBefore + amount, btrBfAmt, btrAfAmt, rpmMobTrNo, "0", "N", "");

        final f response = new f(jsonData);

        // On a rejected approval the chip is released and the pending charge cancelled before the
        // server code is thrown.
        if (!response.d().equals("0000000000")) {
            releaseChip();
            cancelPendingCharge(segNum, btrBfAmt, btrAfAmt, rpmMobTrNo);
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        final JSONObject chargeResponse = new JSONObject(response.e());
        final String samId2 = chargeResponse.getString("samId2");
        final String cntrLsamCrdSeq2 = chargeResponse.getString("cntrLsamCrdSeq2");
        final String trApvlStgCd2 = chargeResponse.getString("trApvlStgCd2");

        final String samSeq2 = chargeResponse.getString("samSeq2");
        final String trDtti2 = chargeResponse.getString("rsltRcvDtti2");
        chargeResponse.getString("trApvlStgCd2");

        Utility.logDebug("[SDH] 충전(휴대폰모빌리언스) trDtti (거래일시) : " + trDtti2);

        // loadValue takes the approval values in the order cntrLsamCrdSeq2, samId2, trApvlStgCd2.
        // A false result releases, cancels and throws CBAPP_01034 with loadUnloadData.l.
        if (!this.loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2)) {
            releaseChip();
            cancelPendingCharge(segNum, btrBfAmt, btrAfAmt, rpmMobTrNo);
            throw new ZalbenixException("CE", "CBAPP_01034", "휴대폰 결제요청에 실패하였습니다.(" + this.resultCode + ":" + this.loadUnloadData.reservedL + ")");
        }

        // The after-balance is read again from loadUnloadData.b after the load and parsed as hex.
        final int realTrAfAmt = Integer.parseInt(this.loadUnloadData.balEp, 16);
        final int adjTrAfAmt;
        boolean isLoadVerified = false;

        // 카드 잔액이 예상과 다르면 다른 경로로 다시 확인한다.
        if (realTrAfAmt != balanceBefore + amount) {
            // getBalanceByUsim is consulted only when the chip figure differs from the expected
            // one, and a negative result is not accepted. Example: before 10000, amount 5000, chip
            // reads 10000 but this reads 15000, so adjTrAfAmt becomes 15000 and the load counts as
            // verified. If this also disagrees, the chip's 10000 is kept and the load stays
            // unverified.
            final int balanceByUsim = getBalanceByUsim();

            if (balanceByUsim >= 0 && balanceByUsim == balanceBefore + amount) {
                adjTrAfAmt = balanceByUsim;
                isLoadVerified = true;
            } else {
                adjTrAfAmt = realTrAfAmt;
            }
        } else {
            isLoadVerified = true;
            adjTrAfAmt = realTrAfAmt;
        }

        // step becomes 2 only after loadValue succeeded, just before the final report.
        this.step = 2;

        // The report carries balanceBefore, adjTrAfAmt and the approval values, so a balance
        // confirmed through the second check is what gets reported.
        final String chargeJson = this.buildChargeRequest(amount, lsamCrdRng, segNum, btrBfAmt, btrAfAmt, crtgAlgCd, balanceBefore, adjTrAfAmt, samId2, cntrLsamCrdSeq2, trApvlStgCd2, samSeq2, "0", rpmMobTrNo);

        final f chargeResult = new f(chargeJson);

        // A report error is thrown only for an unverified load. Once the balance matched, a server
        // error is ignored and the new balance is still returned.
        if (!chargeResult.d().equals("0000000000") && !isLoadVerified) {
            throw new ZalbenixException("SERVER", chargeResult.d(), chargeResult.g());
        }

        // e() is parsed even after an ignored error, so a body that is not JSON still throws
        // JSONException here.
        new JSONObject(chargeResult.e());

        return String.valueOf(adjTrAfAmt);
    }

    /**
     * CI 조회
     *
     * @param ciNo        CI번호
     * @param requestDvCd 신청 구분 코드
     * @return JSONObject
     * @throws ZalbenixException ZalbenixException
     */
    public final JSONObject requestCiInquiry(final String ciNo, final String requestDvCd) throws ZalbenixException, JSONException {
        // Stamps the request with the current time, posts the CI lookup and returns the parsed e()
        // body on success.
        final String rqstDtti = this.dateFormat.format(System.currentTimeMillis());

        final Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", rqstDtti); // 요청일시
        params.put("etrChnlMchtNo", Utility.terminalId);
        params. put("ciNo", ciNo); // CI번호
        params. put("requestDvCd", requestDvCd); // 신청 구분 코드

        final String responseJSON = this.apiClient.postParams("inf-mb-05-0701", params);
        final f response = new f(responseJSON);

        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }

        return new JSONObject(response.e());
    }

    /**
     * Creates the ChipManager only when none exists, passing context, lock, deviceId and
     * serviceUrl. Later calls reuse the same instance.
     */
    public final void initChipManager() {
        if (this.chipManager == null) {
            this.chipManager = new ChipManager(this.context, this.lock, this.deviceId, this.serviceUrl);
        }
    }

    /*
     * Runs Zalbenix card operations by pairing server requests sent through apiClient with steps on the
     * card chip sent through chipManager. Server methods fill a Hashtable of form fields, post it to a
     * named endpoint and parse the reply as JSON only when the reply's d() equals the fixed code
     * "0000000000"; any other d() raises a ZalbenixException carrying d() and g(). Chip methods store
     * each call's return in the shared resultCode and read status fields of the shared data holders,
     * so later error messages can quote the last chip result. transferBalance and chargeByPg chain
     * both kinds of step and release the chip or cancel the server transaction on each failure path.
     */
    /**
     * Posts a cancel request for the card in purseInfo.i and returns the raw reply body without
     * checking its d(), so the caller must check the result itself.
     */
    public final String requestInAppCancel(String settlementMeanCode, String recycleTypeCode, String chargMobTrNo) {
        try {
            try {
                String startedAt = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable hashtable = new Hashtable<>();
                hashtable.put("cshbCrdno", purseInfo.idEp);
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
            return (resultCode = chipManager.ttcardInitGetChallenge(cardUpdateData)) == 0L && cardUpdateData.statusWord.equals("9000");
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
                    a_2.k(new StringBuilder("\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purseInfo.reservedF, ")"));
        }
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("cshbCrdno", purseInfo.idEp);
        String body = apiClient.postParams("inf-mb-03-0203", hashtable);
        f response = new f(body);
        if (!response.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", response.d(), response.g());
        }
        return new JSONObject(response.e());
    }

    /**
     * Same request as queryOwnCardInfo, for a card number supplied by the caller and without the
     * card-info check.
     */
    public final JSONObject getCardInfoByNo(String cardNo) throws ZalbenixException, JSONException {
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
        hashtable.put("mobSttMeanCd", Utility.cardNumber);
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
        if ((resultCode = chipManager.clearNtSam(state)) != 0L) {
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
            if ((resultCode = chipManager.initLoad(amount, loadData)) == 0L && loadData.reservedL.equals("9000")) {
                initialized = true;
            }
            return initialized;
        } catch (Exception e) {
            Utility.logDebug("initLoad Exception : " + e.getMessage());
            return false;
        }
    }

    /**
     * Uses the settlement means and terminal id stored in Utility rather than parameters; the
     * amounts and the prior balance are passed through as the caller's strings without any checks.
     */
    public final JSONObject requestCharge2(String cardNo, String balanceBefore, String requestAmount, String feeAmount,
            String settleAmount, String merchantNo, String chargeKindCode) throws ZalbenixException, JSONException {
        String requestedAt = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("cshbCrdno", cardNo);
        hashtable.put("trRqstDtti", requestedAt);
        hashtable.put("chargRqstAmt", requestAmount);
        hashtable.put("chargFeeAmt", feeAmount);
        hashtable.put("chargSttAmt", settleAmount);
        hashtable.put("trBfBam", balanceBefore);
        hashtable.put("mobSttMeanCd", Utility.cardNumber);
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
        hashtable.put("mobSttMeanCd", Utility.cardNumber);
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
        String cvs = purseInfo.cvc.substring(2, 6);
        object.put("ltmbsNo", purseInfo.memberCardNum);
        object.put("ltmbsCvs", cvs);
        object.put("ltmbsExpy", purseInfo.expirationDate);
        return object;
    }

    /**
     * Passes 0 as the first argument of initPurchase; exceptions are swallowed, so callers only
     * see false and must read resultCode and purchaseData.m to tell failures apart.
     */
    public final boolean initPurchase(int amount) {
        PurchaseData purchase = this.purchaseData;
        try {
            if ((resultCode = chipManager.initPurchase(0, amount, purchase)) == 0L && purchase.reservedM.equals("9000")) {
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
                    a_2.k(new StringBuilder("\uc774\uc990 \uce74\ub4dc \uc815\ubcf4\uac00 \ud655\uc778\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purseInfo.reservedF, ")"));
        }
        // A negative value is treated as an unreadable balance and zero as nothing to move; both
        // stop the flow before any chip or server change.
        int balance = getBalance();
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
                    a_2.k(new StringBuilder("\uc774\uc990 \uce74\ub4dc \uc794\uc561 \ucc28\uac10\uc815\ubcf4\uac00 \ud655\uc778\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purchase.reservedM, ")"));
        }
        // Even after a successful initPurchase, a null purchase.g aborts, because it is sent as
        // the final argument of the payment request below.
        String purchaseCode = purchase.sign1;
        if (purchaseCode == null) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98012",
                    "\uc774\uc990 \uce74\ub4dc \uc794\uc561 \ucc28\uac10\uc815\ubcf4\uac00 \ud655\uc778\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
        // The balance is passed as all three amounts; for 5000 the request carries 5000, 5000 and
        // 5000.
        String body = requestNfcCashPayment(balance, balance, balance, purchase.algEp, purchase.vkEp, purchase.ntEp,
                purseInfo.userCode, purchaseCode);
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
        Utility.logDebug("[DEV] \uc9c0\ubd88(inApp) trDtti (\uac70\ub798 \uc644\ub8cc\uc77c\uc2dc) : "
                + object.getString("trCmptDtti"));
        // The server has issued payMobTrNo but the chip deduction failed, so the chip is released
        // and the server payment is cancelled with flag "0" before throwing CBAPP_01018.
        if (!purchase(samId, psamCardSeq, psamStatus, approvalStage)) {
            releaseChip();
            cancelInAppPayment(balance, balance, payMobTrNo, balance, "0");
            throw new ZalbenixException("CE", "CBAPP_01018",
                    a_2.k(new StringBuilder("\uc794\uc561 \uc774\uc0c1 \uc73c\ub85c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purchase.reservedM, ")"));
        }
        int balanceAfter = getBalance();
        if (balanceAfter >= 0 && balance - balance != balanceAfter) {
            String.valueOf(balance);
            String.valueOf(balanceAfter);
        }
        // The completion request repeats the purchase and purse fields and adds the SAM values and
        // payMobTrNo returned by the first step.
        String completionBody = requestInAppPayment(balance, balance, balance, purchase.algEp, purchase.vkEp, purchase.ntEp,
                purseInfo.userCode, purchase.sign1, purchase.sign3, samId, psamCardSeq, psamStatus, approvalStage, payMobTrNo);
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
            return resultCode == 0L && unloadData.reservedL.equals("9000");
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
                    a_2.k(new StringBuilder("\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.(")
                    .append(resultCode).append(":"), purseInfo.reservedF, ")"));
        }
        String requestedAt = y_2.j(dateFormat);
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("trsmRqstDtti", requestedAt);
        hashtable.put("cshbCrdno", purseInfo.idEp);
        hashtable.put("emcoId", purseInfo.idCenter);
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
                            + resultCode + ":" + purseInfo.reservedF + ")");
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
                            + resultCode + ":" + loadData.reservedL + ")");
                }
                loadStarted = true;
                // The chip reports the balance in hex: "1388" gives 5000, and a 10000 charge makes
                // expectedBalance 15000.
                int balanceBefore = Integer.parseInt(loadData.balEp, 16);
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
                    Utility.logDebug("[DEV] \uce74\ub4dc\ucda9\uc804(PG) trDtti (\uac70\ub798\uc77c\uc2dc) : "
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
                                    + resultCode + ":" + loadData.reservedL + ")");
                        }
                        throw new ZalbenixException("CE", "CBAPP_010403",
                                "\uc608\uce58\uae08 \ucda9\uc804 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.("
                                + resultCode + ":" + loadData.reservedL + ")");
                    }
                    // loadData.b is read again after loadValue and is expected to equal
                    // balanceBefore plus the charge.
                    int balanceAfter = Integer.parseInt(loadData.balEp, 16);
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
                    && update.reservedW.equals("9000");
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "\uc774\uc990 \uc815\ubcf4\uac00 \uc0dd\uc131 \ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
    }

    /*
     * Sends card and member requests to a server and runs the matching operations on a chip through
     * chipManager. Each server call stamps the request time with dateFormat, fills a parameter table,
     * posts it to a named endpoint through apiClient and wraps the reply in f. The reply counts as
     * accepted only when d() equals "0000000000"; otherwise d() and g() become a SERVER
     * ZalbenixException. Chip calls store their return code in resultCode and fill the shared
     * purseInfo, updateData and ttCardUpdateData objects, which later requests and error messages
     * read. The card-type change runs chip preparation, a server request, a chip update and a server
     * report, in that order.
     */
	// Reports the gift transaction to the server; always ends with an exception.
	public final void purchaseGiftWithRollback(int giftRequestAmount, int giftPayAmount, String processType, int beforeAmount, int afterAmount, String giftMobTrNo, String mobTrNo) throws ZalbenixException, NetworkException {
		// Declared outside the first try so the reply survives into the second try that builds the
		// final exception.
		f response;
		boolean success;

		try {
			String startTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
			Hashtable hashtable = new Hashtable();
			hashtable.put("trStrtDtti", startTime);
			hashtable.put("cshbCrdno", this.purseInfo.idEp);
			hashtable.put("emcoId", this.purseInfo.idCenter);
			hashtable.put("giftRqstAmt", String.valueOf(giftRequestAmount));
			hashtable.put("giftFeeAmt", String.valueOf(0));
			hashtable.put("giftPayAmt", String.valueOf(giftPayAmount));
			hashtable.put("prossDvCd", processType);
			hashtable.put("trBfAmt", String.valueOf(beforeAmount));
			hashtable.put("trAfAmt", String.valueOf(afterAmount));
			hashtable.put("giftMobTrNo", giftMobTrNo);
			hashtable.put("mobTrNo", mobTrNo);

			String responseText = this.apiClient.postParams("inf-mb-02-0310", hashtable);

			response = new f(responseText);
			success = response.d().equals("0000000000");
		} catch (NetworkException ex) {
			throw ex;
		} catch (ZalbenixException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as a JSONException from f or a null purseInfo field in
			// Hashtable.put, is reduced to the generic gift error.
			throw new ZalbenixException("CE", "CBAPP_02004", "선물하기 실패 하였습니다.");
		}

		LoadUnloadData loadUnload = this.loadUnloadData;
		PurchaseData purchase = this.purchaseData;

		try {
			if (success) {
				// On an accepted reply this only checks that e() parses as JSON; a parse failure
				// becomes CBAPP_02004 instead of the message below.
				new JSONObject(response.e());

				// processType "1" picks the give-failure message with purchase.m; any other value
				// picks the charge-failure message with loadUnload.l.
				if (processType.equals("1")) {
					throw new ZalbenixException("CE", "CBAPP_02019", "선물 주기 실패하였습니다." + "(" + this.resultCode + ":" + purchase.reservedM + ")");
				}

				throw new ZalbenixException("CE", "CBAPP_02020", "선물 충전 실패 하였습니다." + "(" + this.resultCode + ":" + loadUnload.reservedL + ")");
			}

			if (processType.equals("1")) {
				throw new ZalbenixException("CE", "CBAPP_02019", "선물 주기 실패하였습니다." + "(" + this.resultCode + ":" + purchase.reservedM + ")");
			}

			throw new ZalbenixException("CE", "CBAPP_02020", "선물 충전 실패 하였습니다." + "(" + this.resultCode + ":" + loadUnload.reservedL + ")");
		} catch (NetworkException ex) {
			// The ZalbenixExceptions thrown in the block above land here and are rethrown
			// unchanged, so only non-Zalbenix errors become CBAPP_02004.
			throw ex;
		} catch (ZalbenixException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new ZalbenixException("CE", "CBAPP_02004", "선물하기 실패 하였습니다.");
		}
	}

	/**
	 * Returns the raw reply text without checking its code, so the caller must check whether the
	 * server accepted it.
	 */
	public final String requestEmailVerification(String encryptedEmail) throws ZalbenixException, NetworkException {
		String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
		Hashtable hashtable = new Hashtable();
		hashtable.put("rqstDtti", requestTime);
		hashtable.put("etrChnlMchtNo", Utility.terminalId);
		hashtable.put("emlEnc", encryptedEmail);
		return this.apiClient.postParams("inf-mb-05-0240", hashtable);
	}

	/**
	 * Needs amountText to hold a number such as "2" or "3"; null or other text throws
	 * NumberFormatException, reported as CBAPP_98004 like any chip failure.
	 */
	public final boolean isCardInfoCreated2() throws ZalbenixException {
		UpdateData updates = this.updateData;

		try {
			this.resultCode = chipManager.initUpdateSecond(Integer.parseInt(amountText), updates);

			// True only when the chip call returned 0 and updates.w equals "9000"; resultCode
			// keeps the chip's code either way.
			return resultCode == 0L && updates.reservedW.equals("9000");
		} catch (Exception ex) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다.");
		}
	}

	/**
	 * Posts to the same endpoint as purchaseGiftWithRollback, but the caller supplies the card
	 * number, and emcoId and prossDvCd are fixed at "0B" and "2".
	 */
	public final void requestGiftPayment(String cardNumber, int requestAmount, int payAmount, int beforeAmount, int afterAmount, String giftMobTrNo, String mobTrNo) throws ZalbenixException {
		String startTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));

		Hashtable parms = new Hashtable();
		parms.put("trStrtDtti", startTime);
		parms.put("cshbCrdno", cardNumber);
		parms.put("emcoId", "0B");
		parms.put("giftRqstAmt", String.valueOf(requestAmount));
		parms.put("giftFeeAmt", String.valueOf(0));
		parms.put("giftPayAmt", String.valueOf(payAmount));
		parms.put("prossDvCd", "2");
		parms.put("trBfAmt", String.valueOf(beforeAmount));
		parms.put("trAfAmt", String.valueOf(afterAmount));
		parms.put("giftMobTrNo", giftMobTrNo);
		parms.put("mobTrNo", mobTrNo);

		String responseText = this.apiClient.postParams("inf-mb-02-0310", parms);
		f response = new f(responseText);
		boolean success = response.d().equals("0000000000");

		if (!success) {
			// Returns normally on acceptance; the reply body is not read.
			throw new ZalbenixException("SERVER", response.d(), response.g());
		}
	}

	/**
	 * Only the caller's values vary; uptWaTelno is sent empty and the request, update and
	 * nationality codes are fixed.
	 */
	public final void updateCustomerInfo(String ciNo, String cellphone, String userName, String birthday, String gender, String nationalityDetail, String email) throws ZalbenixException {
		String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
		Hashtable parms = new Hashtable();
		parms.put("rqstDtti", requestTime);
		parms.put("ciNo", ciNo);
		parms.put("uptCelno", cellphone);
		parms.put("uptWaTelno", "");
		parms.put("uptRqstCd", "1");
		parms.put("psnlUpdYn", "Y");
		parms.put("psnlUptRqstCd", "0");
		parms.put("usrNm", userName);
		parms.put("birthDay", birthday);
		parms.put("gndrCd", gender);
		parms.put("natyCd", "1");
		parms.put("dtlNatyCd", nationalityDetail);
		parms.put("eml", email);
		parms.put("etrChnlMchtNo", Utility.terminalId);

		String responseText = this.apiClient.postParams("inf-mb-05-0120", parms);
		f response = new f(responseText);
		boolean success = response.d().equals("0000000000");

		if (!success) {
			throw new ZalbenixException("SERVER", response.d(), response.g());
		}
	}

	public final JSONObject getChargeLimit() throws ZalbenixException, NetworkException {
		// The card info must exist before purseInfo.i is sent; otherwise the error carries
		// resultCode and purseInfo.F.
		boolean hasCard = hasCardInfo();

		if (!hasCard) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다." + "(" + this.resultCode + ":" + purseInfo.reservedF + ")");
		}

		try {
			Hashtable parms = new Hashtable();
			parms.put("cshbCrdno", purseInfo.idEp);

			String responseText = this.apiClient.postParams("inf-mb-01-0605", parms);
			f response = new f(responseText);
			boolean success = response.d().equals("0000000000");

			if (!success) {
				throw new ZalbenixException("SERVER", response.d(), response.g());
			}

			JSONObject jSONObject = new JSONObject(response.e());
			return jSONObject;
		} catch (NetworkException ex) {
			throw ex;
		} catch (ZalbenixException ex) {
			throw ex;
		} catch (Exception ex) {
			// JSONException from parsing e() and other unexpected errors end here, while the
			// SERVER exception above passes through unchanged.
			throw new ZalbenixException("CE", "CBAPP_010605", "충전한도금액 조회 실패 하였습니다.");
		}
	}

	public final boolean isTtCardUpdated() throws ZalbenixException {
		TTCardUpdateData card = this.ttCardUpdateData;

		try {
			this.resultCode = chipManager.ttcardInitUpdate(card);

			// Same acceptance rule as isCardInfoCreated2, but read from card.p after
			// chipManager.u.
			return resultCode == 0L && card.statusWord.equals("9000");
		} catch (Exception ex) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다.");
		}
	}

	/**
	 * The applet-3 branch sends the chip's update fields and expects updateParameterData; the
	 * other branch sends only updateData.a and expects samMac. Both branches report the chip
	 * outcome to a second endpoint before raising any local error, and the finally block always
	 * releases the chip.
	 */
	public final void changeCardType(String cardType, String birthday, String cardGradeCode, String checkNeedYn) throws ZalbenixException, NetworkException, JSONException {
		String errorCode;
		String errorMessage;

		try {
			boolean isApp3 = isApplet3();
			String prepareReason;

			// isApplet3 may query the chip the first time it is called, before checkCardInfo and
			// initUpdate fill purseInfo and updateData.
			if (isApp3) {
				if (!checkCardInfo(true)) {
					prepareReason = purseInfo.getReservedF();
					throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다." + "(" + this.resultCode + ":" + prepareReason + ")");
				}

				if (!initUpdate()) {
					releaseChip();
					prepareReason = this.updateData.getReservedW();
					throw new ZalbenixException("CE", "CBAPP_04003", "카드 권종변경 실패하였습니다." + "(" + this.resultCode + ":" + prepareReason + ")");
				}

				String gradeCode = "";
				String schemeCode = "";

				// cardGradeCode must be empty or have at least two characters: "AB" gives scheme
				// "A" and grade "B", while "A" throws StringIndexOutOfBoundsException.
				if (!"".equals(cardGradeCode)) {
					schemeCode = cardGradeCode.substring(0, 1);
					gradeCode = cardGradeCode.substring(1, 2);
				}

				// Read before the update so the report below can send both the old and the new
				// type.
				String beforeCardType = toPurseCode(this.purseInfo);
				String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
				Hashtable hashtable = new Hashtable();
				hashtable.put("cshbCrdno", this.purseInfo.getIdEp());
				hashtable.put("idCenter", this.purseInfo.idCenter);
				hashtable.put("rqstDtti", requestTime);
				hashtable.put("crdDscTypCd", cardType);
				hashtable.put("bfCrdDscTypCd", beforeCardType);
				hashtable.put("brthMd", birthday);
				hashtable.put("rEp", this.updateData.rEp);
				hashtable.put("schDvCd", schemeCode);
				hashtable.put("gradDvCd", gradeCode);
				hashtable.put("algEp", this.updateData.algEp);
				hashtable.put("vkEp", this.updateData.vkEp);
				// The e and h fields are parsed as hexadecimal, so "0000C350" becomes 50000,
				// before SEUtil.c is applied.
				hashtable.put("balEp", SEUtil.c(Long.parseLong(this.updateData.balEp, 16)));
				hashtable.put("ntEp", SEUtil.c(Long.parseLong(this.updateData.ntEp, 16)));
				hashtable.put("sign1", this.updateData.sign1);
				hashtable.put("pmt", "03");
				hashtable.put("pmtValue", mapCardKindCode(cardType));
				hashtable.put("type", "00");
				hashtable.put("chkNeedYn", checkNeedYn);

				String responseText = this.apiClient.postParams("inf-mb-04-0210", hashtable);
				f response = new f(responseText);

				if (!response.d().equals("0000000000")) {
					releaseChip();
					throw new ZalbenixException("SERVER", response.d(), response.g());
				}

				JSONObject jSONObject = new JSONObject(response.e());
				String str8 = jSONObject.optString("updateParameterData");
				Utility.logDebug("updateParameterData ::: " + str8);
				boolean success;

				if (TextUtils.isEmpty(str8)) {
					success = false;
					errorMessage = "updateParameterData 데이터가 없습니다.";
					errorCode = "CBAPP_04017";
				} else {
					// The string is cut into fields of 16, 8, 16, 8, 14 and 2 characters, which
					// needs at least 64 characters. A shorter one throws
					// StringIndexOutOfBoundsException, which this method does not catch, though
					// finally still releases the chip.
					this.updateData.idSam = str8.substring(0, 16);
					this.updateData.ntSam = str8.substring(16, 24);
					this.updateData.ev = str8.substring(24, 40);
					this.updateData.sign2 = str8.substring(40, 48);
					this.updateData.datetime = str8.substring(48, 62);
					this.updateData.type = str8.substring(62, 64);

					success = applyUpdate();

					if (!success) {
						errorCode = "CBAPP_04003";
						errorMessage = "카드 권종변경 실패하였습니다." + "(" + this.resultCode + ":" + this.updateData.getReservedW() + ")";
					} else {
						errorCode = "";
						errorMessage = "";
						releaseChip();
					}
				}

				// The report is sent even when the chip update failed; appUptYn tells the server
				// which case happened.
				hashtable.clear();
				requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
				hashtable.put("rqstDtti", requestTime);
				hashtable.put("cshbCrdno", this.purseInfo.getIdEp());
				hashtable.put("crdDscTypCd", cardType);
				hashtable.put("bfCrdDscTypCd", beforeCardType);
				hashtable.put("brthMd", birthday);
				hashtable.put("appUptYn", success ? "Y" : "N");
				hashtable.put("schDvCd", schemeCode);
				hashtable.put("gradDvCd", gradeCode);
				responseText = this.apiClient.postParams("inf-mb-04-0220", hashtable);
				response = new f(responseText);

				if (!response.d().equals("0000000000")) {
					releaseChip();
					throw new ZalbenixException("SERVER", response.d(), response.g());
				}

				new JSONObject(response.e());
				// The local failure is raised only after the server has accepted the report, so
				// the server is told of the failure before the caller sees it.
				if (!success) {
					releaseChip();
					throw new ZalbenixException("CE", errorCode, errorMessage);
				}

				// purseInfo.m is updated in memory only after both server calls and the chip
				// update succeed.
				purseInfo.userCode = mapCardKindCode(cardType);
			} else {
				if (!checkCardInfo(true)) {
					prepareReason = purseInfo.getReservedF();
					throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다." + "(" + this.resultCode + ":" + prepareReason + ")");
				}

				if (!initUpdate()) {
					releaseChip();
					prepareReason = this.updateData.getReservedW();
					throw new ZalbenixException("CE", "CBAPP_04003", "카드 권종변경 실패하였습니다." + "(" + this.resultCode + ":" + prepareReason + ")");
				}

				String schemeCode = "";
				String gradeCode = "";

				if (!"".equals(cardGradeCode)) {
					schemeCode = cardGradeCode.substring(0, 1);
					gradeCode = cardGradeCode.substring(1, 2);
				}

				String beforeCardType = toPurseCode(this.purseInfo);
				String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
				Hashtable hashtable = new Hashtable();
				hashtable.put("rqstDtti", requestTime);
				hashtable.put("idCenter", this.purseInfo.idCenter);
				hashtable.put("cshbCrdno", this.purseInfo.getIdEp());
				hashtable.put("crdDscTypCd", cardType);
				hashtable.put("bfCrdDscTypCd", beforeCardType);
				hashtable.put("brthMd", birthday);
				hashtable.put("rEp", this.updateData.reservedA);
				// Writes the rEp value to the Android log at error level under the tag "devlog".
				Log.e("devlog", "----updateData.getCrn() : " + this.updateData.reservedA);
				hashtable.put("schDvCd", schemeCode);
				hashtable.put("gradDvCd", gradeCode);
				hashtable.put("chkNeedYn", checkNeedYn);

				String responseText = this.apiClient.postParams("inf-mb-04-0210", hashtable);
				f response = new f(responseText);

				if (!response.d().equals("0000000000")) {
					releaseChip();
					throw new ZalbenixException("SERVER", response.d(), response.g());
				}

				JSONObject jSONObject = new JSONObject(response.e());
				String str8 = jSONObject.optString("samMac");
				Utility.logDebug("samMac ::: " + str8);
				boolean success;

				if (TextUtils.isEmpty(str8)) {
					success = false;
					errorMessage = "samMac 데이터가 없습니다.";
					errorCode = "CBAPP_04018";
				} else {
					// The server's samMac and the mapped kind code are loaded into updateData
					// before applyUpdate writes them to the chip.
					this.updateData.setReservedS(str8);
					this.updateData.setReservedR2(mapCardKindCode(cardType));
					success = applyUpdate();

					if (!success) {
						errorCode = "CBAPP_04003";
						errorMessage = "카드 권종변경 실패하였습니다." + "(" + this.resultCode + ":" + this.updateData.getReservedW() + ")";
					} else {
						releaseChip();
						errorCode = "";
						errorMessage = "";
					}
				}

				hashtable.clear();
				requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
				hashtable.put("rqstDtti", requestTime);
				hashtable.put("cshbCrdno", this.purseInfo.getIdEp());
				hashtable.put("crdDscTypCd", cardType);
				hashtable.put("bfCrdDscTypCd", beforeCardType);
				hashtable.put("brthMd", birthday);
				hashtable.put("appUptYn", success ? "Y" : "N");
				hashtable.put("schDvCd", schemeCode);
				hashtable.put("gradDvCd", gradeCode);
				responseText = this.apiClient.postParams("inf-mb-04-0220", hashtable);
				response = new f(responseText);

				if (!response.d().equals("0000000000")) {
					// This branch throws without calling releaseChip first; the finally block
					// releases the chip.
					throw new ZalbenixException("SERVER", response.d(), response.g());
				}

				new JSONObject(response.e());
				if (!success) {
					throw new ZalbenixException("CE", errorCode, errorMessage);
				}
				purseInfo.userCode = mapCardKindCode(cardType);
			}
		} catch (NetworkException ex) {
			throw ex;
		} catch (ZalbenixException ex) {
			// Only ZalbenixExceptions are passed to logFailure; NetworkExceptions and other errors
			// skip it.
			logFailure("UU", ex);
			throw ex;
		} finally {
			// Runs on every exit, so releaseChip can run more than once when an earlier path
			// already released the chip.
			releaseChip();
		}
	}

	/**
	 * Unlike the other requests, this one posts a JSON body, and the crdSeqList array is nested as
	 * it is.
	 */
	public final String requestCardSeqList(JSONArray array) throws ZalbenixException, JSONException {
		String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
		JSONObject object = new JSONObject();
		object.put("rqstDtti", requestTime);
		object.put("crdSeqList", array);

		String responseText = this.apiClient.postJson("inf-mb-05-0508", object);
		f response = new f(responseText);

		if (!response.d().equals("0000000000")) {
			throw new ZalbenixException("SERVER", response.d(), response.g());
		}

		// Parses and then reserializes e(), so non-JSON content throws JSONException instead of
		// returning text.
		return new JSONObject(response.e()).toString();
	}

	public final String getAppletVersion() throws ZalbenixException {
		// The chip must be prepared before getAppletVersion can fill purseInfo.
		initChipManager();
		Utility.logInfo("afc432", "getAppletVer()");

		this.resultCode = chipManager.getAppletVersion(purseInfo);

		// Success needs both a zero return code and purseInfo.F equal to "9000"; the version is
		// then read from purseInfo.B.
		if (resultCode != 0L || !purseInfo.reservedF.equals("9000")) {
			throw new ZalbenixException("CE", "CBAPP_00002", "Applet Version을 확인 할 수 없습니다.");
		}

		return purseInfo.majorVersion;
	}

	public final boolean isApplet3() {
		Utility.logDebugTag("DBG", "isApplet3 call() : " + this.amountText);
		String version = this.amountText;

		// Only null or empty triggers a chip query, so after the first call the cached "2" or "3"
		// is reused.
		if (version == null || version.equals("")) {
			// Applet version "02" is stored as "2", any other version as "3"
			try {
				this.amountText = getAppletVersion().equals("02") ? "2" : "3";
			} catch (Exception ex) {
				// Any failure of the version query counts as version "2", so isApplet3 then
				// returns false instead of throwing.
				this.amountText = "2";
			}

			String current = this.amountText;
			// apiClient receives the same cached version, keeping the client and this service in
			// agreement.
			this.apiClient.appVersion = current;
			Utility.logDebugTag("DBG", "setAppletVer : " + this.amountText);
		}

		return "3".equals(this.amountText);
	}

    /*
     * Runs card and server operations for one stored-value card. Card steps go through chipManager and
     * the purseInfo and updateData objects. Server steps build a table or JSON body keyed by server
     * field names and post it to a numbered endpoint through apiClient. A reply counts as success only
     * when d() of its f wrapper equals "0000000000"; otherwise the method throws a "SERVER" exception
     * built from d() and g(). Card-based methods first call initChipManager or a card-info check, then
     * read purseInfo. The shared resultCode field records the last chip status and is shown in error
     * messages as "(code:detail)".
     */
    public final void changeCardType2(String cardDvCd, String brthDt, String schCd, String mrktINSmsYn) throws ZalbenixException, NetworkException, JSONException {
        // Changes the card type in three stages. It checks the card, gets update values from
        // inf-mb-04-0210 and writes them to the card, then reports the outcome to inf-mb-04-0220.
        // A failed card write is held in errorCode and errorMessage and thrown only after that
        // report, so the server always gets appUptYn "N" first.
        try {
            ZalbenixClient zalbenixClient = this.apiClient;
            try {
                // A status of -103 is reported as missing card info (CBAPP_98004); any other
                // nonzero status means the card cannot change type (CBAPP_04002).
                long iRet = chipManager.selectConfigDF();
                if (iRet == -103) {
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.");
                }
                if (iRet != 0) {
                    throw new ZalbenixException("CE", "CBAPP_04002", "권종 변경 불가 카드 입니다.");
                }
                // purseInfo must pass checkCardInfo before its fields are read below. updateData
                // must pass isCardInfoCreated2 before rEp, algEp, vkEp, balEp, ntEp and sign1 are
                // read.
                if (!checkCardInfo(true)) {
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.getReservedF() + ")");
                }
                if (!isCardInfoCreated2()) {
                    releaseChip();
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + updateData.getReservedW() + ")");
                }
                String idSchDvCd = "";
                String idGradDvCd = "";
                // A non-empty schCd is split by position, so "34" gives schDvCd "3" and gradDvCd
                // "4". It must hold at least two characters, because a one-character value makes
                // substring(1, 2) throw. An empty schCd sends both fields as empty strings.
                if (!"".equals(schCd)) {
                    idSchDvCd = schCd.substring(0, 1);
                    idGradDvCd = schCd.substring(1, 2);
                }
                // Taken before any card write, so both requests report the type the card had
                // before the change.
                String oldCardDivCode = toPurseCode(purseInfo);
                String sendDate = dateFormat.format(System.currentTimeMillis());
                Hashtable<String, String> param = new Hashtable<String, String>();
                param.put("cshbCrdno", purseInfo.getIdEp());
                param.put("idCenter", purseInfo.idCenter);
                param.put("rqstDtti", sendDate);   // 요청일시
                param.put("crdDscTypCd", cardDvCd); // 카드구분유형코드
                param.put("bfCrdDscTypCd", oldCardDivCode); // 변경전 카드구분유형코드
                param.put("brthMd", brthDt);        // 생년월일
                param.put("rEp", updateData.rEp);
                param.put("schDvCd", idSchDvCd);
                param.put("gradDvCd", idGradDvCd);  // 등급구분코드
                param.put("algEp", updateData.algEp);
                param.put("vkEp", updateData.vkEp);
                // balEp and ntEp are hex text parsed as base 16, so "0000C350" becomes 50000
                // before SEUtil reformats it. Text that is not hex throws NumberFormatException,
                // which the generic catch rethrows.
                param.put("balEp", SEUtil.longToString(Long.parseLong(updateData.balEp, 16)));
                param.put("ntEp", SEUtil.longToString(Long.parseLong(updateData.ntEp, 16)));
                param.put("sign1", updateData.sign1);
                param.put("pmt", "03");
                // pmt "03" pairs with the code that mapCardKindCode derives from the requested
                // cardDvCd.
                param.put("pmtValue", mapCardKindCode(cardDvCd));
                param.put("type", "00");
                param.put("appTyp", "1");
                param.put("chkNeedYn", mrktINSmsYn);
                String resData = zalbenixClient.postParams("inf-mb-04-0210", param);
                f fmtResponse = new f(resData);
                String resultCode = fmtResponse.d();    // 리턴코드
                // 서버 응답값을 업데이트 데이터에 저장한 뒤 카드 업데이트에 사용한다.
                boolean updated;
                String errorCode;
                String errorMessage;
                // On success, six reply fields are copied into updateData before applyCardUpdate,
                // so the card write uses the server's values. optString turns a missing key into
                // "", so an absent field is written as empty instead of failing here.
                if (resultCode.equals("0000000000")) {
                    JSONObject retData = new JSONObject(fmtResponse.e());
                    Utility.logDebug("updateParameterData ::: " + retData.optString("updateParameterData"));
                    updateData.setReservedT(retData.optString("idSamCenter"));
                    updateData.idSam = retData.optString("idSam");
                    updateData.setReservedU(retData.optString("par"));
                    updateData.ev = retData.optString("cData");
                    updateData.setReservedV(retData.optString("rSam"));
                    updateData.sign2 = retData.optString("sign2");
                    updated = applyCardUpdate();
                    if (updated) {
                        // Releases the chip as soon as the write succeeds. The finally block
                        // releases it again on every path.
                        releaseChip();
                        errorCode = "";
                        errorMessage = "";
                    } else {
                        errorCode = "CBAPP_04003";
                        errorMessage = "카드 권종변경 실패하였습니다.(" + this.resultCode + ":" + updateData.getReservedW() + ")";
                    }
                } else {
                    // A rejected first request throws before any card write, so the second report
                    // is never sent.
                    releaseChip();
                    throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
                }
                // Takes a fresh timestamp for the report. Clearing param stops first-request
                // fields such as rEp and sign1 from going out a second time.
                sendDate = dateFormat.format(System.currentTimeMillis());
                param.clear();
                param.put("rqstDtti", sendDate);   // 요청일시
                param.put("cshbCrdno", purseInfo.getIdEp());
                param.put("crdDscTypCd", cardDvCd); // 카드구분유형코드
                param.put("bfCrdDscTypCd", oldCardDivCode); // 변경전 카드구분유형코드
                param.put("brthMd", brthDt);        // 생년월일
                // Y or N tells the server whether applyCardUpdate succeeded on the card.
                param.put("appUptYn", updated ? "Y" : "N");   // 카드 업데이트 성공 여부
                param.put("schDvCd", idSchDvCd);
                param.put("gradDvCd", idGradDvCd);  // 등급구분코드
                String resData2 = zalbenixClient.postParams("inf-mb-04-0220", param);
                f fmtResponse2 = new f(resData2);
                String resultCode2 = fmtResponse2.d();

                if (resultCode2.equals("0000000000")) {
                    JSONObject retData = new JSONObject(fmtResponse2.e());
                } else {
                    releaseChip();
                    throw new ZalbenixException("SERVER", fmtResponse2.d(), fmtResponse2.g());
                }
                // Only now, after the report was accepted, does a failed card write surface as
                // CBAPP_04003 with the saved message.
                if (!updated) {
                    releaseChip();
                    throw new ZalbenixException("CE", errorCode, errorMessage);
                }
            } catch (NetworkException zalbenixException) {
                throw zalbenixException;
            } catch (ZalbenixException zalbenixException) {
                logFailure("UU", zalbenixException);
                throw zalbenixException;
            } catch (Exception exception) {
                throw exception;
            } finally {
                releaseChip();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
    public final JSONObject uploadTripHistory(String idEp, JSONArray transaList) throws ZalbenixException, JSONException {
        // Sends a JSON body instead of a parameter table. The caller's transaction array goes in
        // as trList unchanged, with the card number, a timestamp and the terminal id, and the
        // parsed e() payload is returned on success.
        String sendDate = dateFormat.format(System.currentTimeMillis());
        JSONObject sendData = new JSONObject();
        sendData.put("cshbCrdno", idEp);
        sendData.put("trRqstDtti", sendDate);        // 요청일시
        sendData.put("etrChnlMchtNo", Utility.terminalId);
        sendData.put("trList", transaList);
        String resData = apiClient.postJson("inf-mb-99-0803", sendData);

        f fmtResponse = new f(resData);
        String resultCode = fmtResponse.d();
        if (resultCode.equals("0000000000")) {
            JSONObject jResponse = new JSONObject(fmtResponse.e());
            return jResponse;
        } else {
            throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
        }
    }
    public final JSONObject fetchServerData(final String mchtNo) throws ZalbenixException, JSONException {
        // The chip must be initialised before hasCardInfo, since the request reads purseInfo.idEp.
        this.initChipManager();

        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.("+resultCode+":"+this.purseInfo.reservedF+")");
        }
        String sendDate = y_2.j(dateFormat);
        Hashtable<String, String> param = new Hashtable<String, String>();
        param.put("cshbCrdno", purseInfo.idEp);
        param.put("ctfctRqstDtti", sendDate);          // 요청일시
        param.put("mobSttMeanCd", Utility.cardNumber);
        param.put("etrChnlMchtNo", Utility.terminalId);
        param.put("mchtNo", mchtNo);
        String resData = apiClient.postParams("inf-mb-01-0113", param);
        f fmtResponse = new f(resData);
        String resCode = fmtResponse.d();

        if (resCode.equals("0000000000")) {
            JSONObject jResponse = new JSONObject(fmtResponse.e());
            // The same sendDate sent as ctfctRqstDtti is added to the reply, so the caller gets
            // the exact request time under rqstDtti.
            jResponse.put("rqstDtti", sendDate);
            return jResponse;
        } else {
            throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
        }
    }
    public final JSONObject queryUpdateStatus(String mchtNo) throws ZalbenixException, JSONException {
        // Never touches the chip. The request carries a timestamp, pdpmDvCd "2", the merchant
        // number and cshbDvMobCd "00".
        String sendDate = y_2.j(dateFormat);
        Hashtable param = y_2.m("rqstDtti", sendDate, "pdpmDvCd", "2");
        param.put("mchtNo", mchtNo);
        param.put("cshbDvMobCd", "00");
        String resData = apiClient.postParams("inf-mb-05-0100", param);
        f fmtResponse = new f(resData);
        String resCode = fmtResponse.d();
        if (resCode.equals("0000000000")) {
            JSONObject jResponse = new JSONObject(fmtResponse.e());
            lastResponse = jResponse;
            // The reply gains uptYn: "Y" plus stplCd taken from lastMessage when mergeStplList
            // returns true, otherwise "N" with no stplCd.
            if (mergeStplList()){
                jResponse.put("uptYn","Y");
                jResponse.put("stplCd",lastMessage);
            } else {
                jResponse.put("uptYn","N");
            }
            return jResponse;
        } else {
            throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
        }
    }
    /**
     *  현재 카드의 교통 내역을 조회한다.
     */
    public final JSONObject getTransactionHistory2() throws ZalbenixException, NetworkException, JSONException {
        JSONArray jaTranList = null;
        JSONObject jResult = new JSONObject();
        // Reads transaction records from the chip into jResult and renames their fields to server
        // names. It posts them as one batch, then renames the server's rows to display keys. The
        // count returned is the number of rows the server sent back, not the number read from the
        // chip.
        initChipManager();
        resultCode = chipManager.getTransRecordList(jResult);
        if(resultCode == 0){
            // A result without this key leaves jaTranList null. Nothing is posted, and the method
            // returns count "0" with an empty list.
            if(jResult.has("교통내역")){
                jaTranList = jResult.getJSONArray("교통내역");
            }
            JSONArray jaBatchPurse = new JSONArray();
            JSONArray jaResult = new JSONArray();
            if (jaTranList != null) {
                try {
                    int tranCnt = jaTranList.length();
                    if (tranCnt > 0) {
                        for (int i = 0; i < tranCnt; i++) {
                            JSONObject jData = jaTranList.getJSONObject(i);
                            JSONObject row = new JSONObject();
                            // Each field is copied only if present, so a record may produce a row
                            // with only some of these keys.
                            if(jData.has("station")) row.put("sttnCd",jData.getString("station")); // 정류장코드
                            if(jData.has("inOut")) row.put("gonfcDvCd",jData.getString("inOut")); // 승하차구분코드
                            if(jData.has("datetime")) row.put("usTi",jData.getString("datetime")); // 이용시각
                            if(jData.has("amount")) row.put("usAmt",jData.getString("amount")); // 이용금액
                            if(jData.has("accFare")) row.put("tuseAmt",jData.getString("accFare"));
                            if(jData.has("accInOut")) row.put("trscrAcuCnt",jData.getString("accInOut"));
                            if(jData.has("vehicle")) row.put("trcoId",jData.getString("vehicle"));
                            // gramCtt joins 20 record fields with no separator, so their order
                            // fixes the layout of the string. It is built only when inOut exists;
                            // if any of the 20 fields is missing, getString throws and the loop
                            // ends.
                            if(jData.has("inOut")){ // 기존 태그 값들을 순서대로 이어 붙인다.
                                String data2flash = "";
                                data2flash += jData.getString("tag");
                                data2flash += jData.getString("length");
                                data2flash += jData.getString("inOut");
                                data2flash += jData.getString("transCount");
                                data2flash += jData.getString("transId");
                                data2flash += jData.getString("station");
                                data2flash += jData.getString("vehicle");
                                data2flash += jData.getString("datetime");
                                data2flash += jData.getString("distance");
                                data2flash += jData.getString("amount");
                                data2flash += jData.getString("termId");
                                data2flash += jData.getString("multiPass");
                                data2flash += jData.getString("accInOut");
                                data2flash += jData.getString("accFare");
                                data2flash += jData.getString("maxBaseFare1");
                                data2flash += jData.getString("maxBaseFare2");
                                data2flash += jData.getString("maxBaseFare3");
                                data2flash += jData.getString("transFare");
                                data2flash += jData.getString("penalFare");
                                data2flash += jData.getString("postPayFare");
                                row.put("gramCtt",data2flash);
                            }
                            jaBatchPurse.put(row);
                        }
                    }
                } catch (JSONException je){
                    // 파싱 오류 시 그때까지 모은 내역만 전송한다.
                } catch (Exception ne){
                    throw ne;
                }
            }
            jaBatchPurse.toString();
            int cntTrr = 0;
            // An empty batch skips the post, so a chip with no usable records returns count "0".
            if (jaBatchPurse.length() > 0) {
                final ZalbenixClient zalbenixClient = this.apiClient;
                String message = zalbenixClient.postBatch(jaBatchPurse);
                f fmtResponse = new f(message);
                String resultCode = fmtResponse.d();
                if (resultCode.equals("0000000000")) {
                    JSONArray jMsg = new JSONArray(fmtResponse.e());
                    cntTrr = jMsg.length();
                    // A missing field in any reply row aborts the whole call with CBAPP_98004,
                    // discarding rows already converted.
                    for (int i = 0; i < cntTrr; i++) {
                        JSONObject row = new JSONObject();
                        try{
                            JSONObject jData = jMsg.getJSONObject(i);
                            row.put("정류장이름",jData.getString("sttnNm"));
                            row.put("승하차이름",jData.getString("gonfcNm"));
                            row.put("이용시각",jData.getString("usTi"));
                            row.put("이용금액",jData.getString("usAmt"));
                            row.put("교통수단명",jData.getString("trfMeanNm"));
                            jaResult.put(row);
                        } catch(Exception e){
                            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.");
                        }
                    }
                } else {
                    throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
                }
            }
            JSONObject res = new JSONObject();
            // The count is stored as a string, for example "3" when the server returned three
            // rows.
            res.put("교통개수", "" + cntTrr);
            res.put("교통내역", jaResult);
            return res;
        } else {
            // Any nonzero chip status ends here, with that status shown in the message.
            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다."+"(" + resultCode + ")");
        }
    }

    /**
     *  소득공제 등록/해지 신청
     */
    public final JSONObject registerTaxDeduction(String idEp, String usrNm, String ciNo, String rgsnoEnc, String indctReqStsCd,
                                           String kypdEncYn, String comSeq) throws ZalbenixException, NetworkException {
        try {
            ZalbenixClient zalbenixClient = this.apiClient;
            try {
                // Every field is sent as given. encTypVl "RSA" is added only when comSeq is
                // non-empty, so an empty or null comSeq sends no encryption type.
                String sendDate = dateFormat.format(System.currentTimeMillis());
                Hashtable<String, String> param = new Hashtable<String, String>();
                param.put("cshbCrdno", idEp);
                param.put("rqstDtti", sendDate);
                param.put("usrNm", usrNm);
                param.put("ciNo", ciNo);
                param.put("rgsnoEnc", rgsnoEnc);
                param.put("indctReqStsCd", indctReqStsCd);
                param.put("kypdEncYn", kypdEncYn);
                param.put("etrChnlMchtNo", Utility.terminalId);
                param.put("comSeq", comSeq);

                if(!TextUtils.isEmpty(comSeq)){
                    param.put("encTypVl", "RSA");
                }

                String resData = zalbenixClient.postParams("inf-mb-04-0310", param);
                f fmtResponse = new f(resData);
                String resultCode = fmtResponse.d();
                if (resultCode.equals("0000000000")) {
                    JSONObject jResponse = new JSONObject(fmtResponse.e());
                    return jResponse;
                } else {
                    throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
                }
            } catch (NetworkException rbe) {
                throw rbe;
            } catch (ZalbenixException ce) {
                throw ce;
            } catch (Exception ne) {
                throw new ZalbenixException("CE", "CBAPP_04006", "소득공제 등록 / 해지 실패 하였습니다.");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     *  카드 잔액을 조회한다. 실패 시 -100(메인카드 아님), -10(선택 실패), -1 을 반환한다.
     */
    public final int getBalance() throws ZalbenixException {
        int[] balanceBuffer = balances;
        try {
            initChipManager();
            byte[] statusWord = new byte[2];
            int balance;
            // Success needs both a zero return and a status word whose hex is "9000". A zero
            // return with any other status word falls through to the else branch and, since zero
            // matches neither case, yields -1. The status is saved to this.resultCode before any
            // check, so later messages can show it.
            if ((this.resultCode = chipManager.getBalance(balanceBuffer, statusWord)) == 0L && SEUtil.toHexString(statusWord).equals("9000")) {
                balance = balanceBuffer[0];
            } else {
                long result = this.resultCode;
                if (result == -100L) {
                    Utility.logError("Zalbenix_is_not_Maincard : " + this.resultCode);
                    balance = -100;
                } else if (result == -10L) {
                    Utility.logError("Zalbenix_select_fail : " + this.resultCode);
                    balance = -10;
                } else {
                    balance = -1;
                }
            }
            return balance;
        } catch (Exception e) {
            Utility.logError("Exception : " + e);
            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.");
        }
    }

    public final JSONObject leaveService(String trDvCd, String usimRbam) throws ZalbenixException, JSONException {
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.("+resultCode+":"+this.purseInfo.reservedF+")");
        }
        // Unlike fetchServerData and setDepositLimit, this method does not call initChipManager
        // before hasCardInfo.
        String sendDate = y_2.j(dateFormat);
        Hashtable<String, String> param = new Hashtable<String, String>();
        param.put("cshbCrdno", purseInfo.idEp);
        param.put("rqstDtti", sendDate);                // 요청일시
        param.put("etrChnlMchtNo", Utility.terminalId);
        param.put("trDvCd", trDvCd);                    // 처리구분코드
        // The leave reason code and description are always sent empty. Only trDvCd and usimRbam
        // come from the caller.
        param.put("leaveRsonCd", "");                   // 이탈사유코드
        param.put("leaveRsonDesc", "");                 // 이탈사유내역
        param.put("usimRbam", usimRbam);                // 잔여금액
        String resData = apiClient.postParams("inf-mb-05-0900", param);
        f fmtResponse = new f(resData);
        String resCode = fmtResponse.d();
        if (resCode.equals("0000000000")) {
            JSONObject jResponse = new JSONObject(fmtResponse.e());
            return jResponse;
        } else {
            throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
        }
    }

    public final void setDepositLimit(String mchtNo, String dpmtpLimitAmt) throws ZalbenixException {
        initChipManager();
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.("+resultCode+":"+this.purseInfo.reservedF+")");
        }
        String sendDate = y_2.j(dateFormat);
        Hashtable<String, String> param = new Hashtable<String, String>();
        param.put("cshbCrdno", purseInfo.idEp);
        param.put("trRqstDtti", sendDate);          // 요청일시
        param.put("mobSttMeanCd", Utility.cardNumber);
        param.put("etrChnlMchtNo", Utility.terminalId);
        param.put("mchtNo", mchtNo);
        param.put("dpmtpLimitAmt", dpmtpLimitAmt);
        String resData = this.apiClient.postParams("inf-mb-01-0114", param);
        f fmtResponse = new f(resData);
        // Success returns nothing and ignores the reply body; only the result code is checked.
        if (fmtResponse.d().equals("0000000000")) {
            return;
        } else {
            throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
        }
    }
   // 약관동의 (marketing)
    public final String updateMarketingConsent(String usStplAgYnVl, String mrktgPushRcvAg, String mrktgEmlRcvAg, String mrktgAlimtalkRcvAg, String mrktgSmsRcvAg) throws ZalbenixException, NetworkException {
        try {
            final ZalbenixClient zalbenixClient = this.apiClient;
            try {
                String jsonStrAll = "";
                // The marketing consent flags are sent exactly as given, with no check of their
                // values.
                String sendDate = dateFormat.format(System.currentTimeMillis());
                Hashtable<String, String> param = new Hashtable<String, String>();
                param.put("rqstDtti", sendDate);               // 요청일시
                param.put("usStplAgYnVl", usStplAgYnVl);
                param.put("mrktgPushRcvAg", mrktgPushRcvAg);         // 마케팅 수신동의 – Push
                param.put("mrktgEmlRcvAg", mrktgEmlRcvAg);           // 마케팅 수신동의 – e-Mail
                param.put("mrktgAlimtalkRcvAg", mrktgAlimtalkRcvAg);    // 마케팅 수신동의 – 알림톡
                param.put("mrktgSmsRcvAg", mrktgSmsRcvAg);           // 마케팅 수신동의 – sms
                jsonStrAll = zalbenixClient.postParams("inf-mb-05-0111", param);
                f fmtResponse = new f(jsonStrAll);
                String resultCode = fmtResponse.d();   // 결과코드
                if (resultCode.equals("0000000000")) {
                    String resData = fmtResponse.e();
                    // A null or empty payload becomes "", so a successful call never returns null.
                    if(TextUtils.isEmpty(resData)){
                        resData = "";
                    }
                    return resData;
                } else {
                    throw new ZalbenixException("SERVER", fmtResponse.d(), fmtResponse.g());
                }
            } catch(NetworkException rbe){
                throw rbe;
            } catch(ZalbenixException ce){
                throw ce;
            } catch (Exception ne) {
                throw new ZalbenixException("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다.");
            }
        } catch(Throwable th) {
            throw rethrow(th);
        }
    }

    /*
     * Drives a stored-value chip through ChipManager and a remote service through
     * apiClient.postParams, where each call posts a Hashtable of string fields to an endpoint id and
     * gets a response string back. The shared purseInfo is filled by checkCardInfo or getCardNo, and
     * most server requests then read its idEp as the card number. That means hasCardInfo has to
     * succeed before the member, merchant and payment-type calls. Chip calls record their return value
     * in resultCode, and failed chip calls release the chip so the next initChipManager opens it
     * again. Server replies are wrapped in f and count as failed unless d() equals the all-zero code.
     * A failed reply becomes a SERVER ZalbenixException built from d() and g().
     */
    // Members used here but declared elsewhere in this class:
    //   public final void executePayment(String, String, String) throws ZalbenixException, NetworkException
    //   public final void initChipManager()
    //   public final void registerAutoCharge(String, String, String)
    //   public final void releaseChip()
    //   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    /**
     * Reports only exceptions whose errorType is "CE". The payload matches sendErrorLog, but the
     * detail code and message come from the exception. Any failure while posting is printed and
     * swallowed, so callers can log and then rethrow.
     */
    public final void logFailure(String errorCode, ZalbenixException zalbenixException) {
        try {
            if ("CE".equals(zalbenixException.errorType)) {
                String format = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable<String, String> params = new Hashtable<>();
                // Hashtable rejects null values, so a fixed card number stands in when no card has
                // been read yet.
                params.put("cshbCrdno", TextUtils.isEmpty(this.purseInfo.idEp) ? "1040000000000000" : this.purseInfo.idEp);
                params.put("trRqstDtti", format);
                params.put("mobBzDvDtlCd", zalbenixException.errorCode);
                params.put("mobErrCd", errorCode);
                params.put("errMsg", zalbenixException.errorMessage);
                params.put("crdTrseq", Utility.terminalId);
                this.apiClient.postParams("inf-mb-99-0500", params);
            }

        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }
    /**
     * Sends the OWN_CHANGED action, carrying the terminal id, to every receiver that declares it.
     * Each copy names its component explicitly, so manifest-declared receivers still get it on
     * Android 8 and later, where most implicit broadcasts are not delivered to them.
     */
    public final void broadcastOwnChanged() {
        Intent brodcastIntent = new Intent("com.ebcard.cbm.action.OWN_CHANGED");
        brodcastIntent.putExtra("affiliates", Utility.terminalId);
        Intent targetIntent = new Intent("com.ebcard.cbm.action.OWN_CHANGED");
        PackageManager pManager = this.context.getPackageManager();
        // Flags of 0 return every matching receiver in every installed package, not only this
        // app's own.
        List<ResolveInfo> targetList = pManager.queryBroadcastReceivers(targetIntent, 0);
        Iterator<ResolveInfo> iterator = targetList.iterator();
        while (iterator.hasNext()) {
            ResolveInfo ri = iterator.next();
            ComponentName componentName = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
            // Each receiver gets a fresh copy of the template, so one receiver's component never
            // carries over to the next send.
            Intent secondBroadcastnIntent = new Intent(brodcastIntent);
            secondBroadcastnIntent.setComponent(componentName);
            this.context.sendBroadcast(secondBroadcastnIntent);
        }

    }

    /**
     * Uses the same explicit per-receiver fan-out as broadcastOwnChanged, but with the
     * TRAFFIC_SETTING action. The intent carries the byte 16 under TA_part and this app's package
     * name.
     */
    public final void broadcastTrafficSetting() {
        Intent broadCastIntent = new Intent("cbhcelib.action.TRAFFIC_SETTING");
        broadCastIntent.putExtra("TA_part", (byte)16);
        broadCastIntent.putExtra("Package", this.context.getPackageName());
        Intent secondIntent = new Intent("cbhcelib.action.TRAFFIC_SETTING");
        PackageManager pManager = this.context.getPackageManager();
        List<ResolveInfo> targetList = pManager.queryBroadcastReceivers(secondIntent, 0);
        Iterator<ResolveInfo> iterator = targetList.iterator();
        while (iterator.hasNext()) {
            ResolveInfo ri = iterator.next();
            ComponentName componentName = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
            Intent brodcastIntent = new Intent(broadCastIntent);
            brodcastIntent.setComponent(componentName);
            this.context.sendBroadcast(brodcastIntent);
        }

    }

    /**
     * Returns the chip balance from slot 0. If the chip fails, it returns the value slot 0 held
     * before the call. For example, with 5000 cached and a non-zero result, 5000 comes back even
     * though getBalance may have overwritten the array.
     */
    public final int getBalanceByUsim() {
        Utility.logError("afc432 getZalbenixBalanceByUsim()");
        int[] balances = this.balances;
        int defaultValue = balances[0];
        try {
            this.initChipManager();
            byte[] rv = new byte[2];
            this.resultCode = this.chipManager.getBalance(balances, rv);
            // Both conditions must hold: the chip call returns 0 and the status bytes read back as
            // hex 9000.
            if (this.resultCode == 0L && SEUtil.bytesToHex(rv).equals("9000")) {
                return balances[0];
            }

            return defaultValue;
        } catch (Exception exception) {
            // Releasing and clearing the manager after any exception makes the next
            // initChipManager start with a new connection.
            if (this.chipManager != null) {
                this.chipManager.release();
                this.chipManager = null;
            }

            return defaultValue;
        }

    }

    /**
     * Returns true when the chip read succeeds with reservedF equal to "9000", and also when the
     * cached card number lets the read be skipped. A failed read that is outside the error range
     * returns false. initChipManager runs even on the skip path.
     */
    public final boolean checkCardInfo(boolean forceRead) throws ZalbenixException {
        try {
            this.initChipManager();
            // A cached card number starting with "104" skips reading the chip unless forced
            if(forceRead || TextUtils.isEmpty(this.purseInfo.idEp) || !this.purseInfo.idEp.startsWith("104")) {
                this.resultCode = this.chipManager.getPurseInfo(this.purseInfo);
                // Results from -1 to -9 throw CBAPP_98018. For example, -3 throws, while -10 falls
                // through and the method returns false because resultCode is not zero.
                if(this.resultCode < 0L && this.resultCode > -10L) {
                    throw new ZalbenixException("CE", "CBAPP_98018", "이즈 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요(" + this.resultCode + ")");
                }

                // A major version of "02" gives "2", any other non-empty version gives "3", and a
                // null or empty version also gives "2".
                if(this.purseInfo.majorVersion != null && !this.purseInfo.majorVersion.equals("")) {
                    this.amountText = !"02".equals(this.purseInfo.majorVersion)?"3":"2";
                } else {
                    this.amountText = "2";
                }

                this.apiClient.appVersion = this.amountText;
                return this.resultCode == 0L && "9000".equals(this.purseInfo.reservedF);
            }

            return true;
        } catch (ZalbenixException e) {
            // Rethrown as-is, so the specific 98018 error is not replaced by the generic 98004
            // error below.
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Always selects the applet again into purseInfo, without the cache shortcut in checkCardInfo.
     * Any non-zero result throws, with both resultCode and reservedF in the message.
     */
    public final String getCardNo() throws ZalbenixException {
        try {
            this.initChipManager();
            this.resultCode = this.chipManager.selectAid(this.purseInfo);
            if(this.resultCode != 0L) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
            }
            return this.purseInfo.idEp;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Posts an error report unconditionally with codes supplied by the caller. Errors are printed
     * and never propagate, so it is usable from catch blocks.
     */
    public final void sendErrorLog(String errorCode, String trDvCd, String errorMessage) {
        try {
            String trTm = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", TextUtils.isEmpty(this.purseInfo.idEp) ? "1040000000000000" : this.purseInfo.idEp);
            params.put("trRqstDtti", trTm);
            params.put("mobBzDvDtlCd", trDvCd);
            params.put("mobErrCd", errorCode);
            params.put("errMsg", errorMessage);
            params.put("crdTrseq", Utility.terminalId);
            this.apiClient.postParams("inf-mb-99-0500", params);
        } catch (Exception exception) {
            exception.printStackTrace();

        }
    }

    /**
     * Fetches user info and returns early when the stored pdpmDvCd already equals the requested
     * one. Leaving "Y" with a registered card goes through executePayment with "8" instead of the
     * 0140 change request. Every getString throws JSONException when its key is missing.
     */
    public final void changePaymentType(String pdpmDvCd) throws ZalbenixException, NetworkException, JSONException {
        String userInfo = this.getUserInfo(Utility.terminalId);
        f cbResult = new f(userInfo);
        // A non-zero result aborts before the body is parsed, so the server code and message reach
        // the caller unchanged.
        if (!cbResult.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
        }
        JSONObject userObject = new JSONObject(cbResult.e());
        String currentType = userObject.getString("pdpmDvCd");
        if (currentType.equals(pdpmDvCd)) {
            return;
        }
        if ("Y".equals(currentType)) {
            if ("Y".equals(userObject.getString("dpmCrdRegYn"))) {
                this.executePayment("8", userObject.getString("dpmMchtNo"), userObject.getString("dpmCdcoKeyVl"));
            } else {
                // The formatted timestamp is discarded; this request carries no time field.
                this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable<String, String> params = new Hashtable<>();
                // idEp must be non-null here, because Hashtable.put throws NullPointerException on
                // a null value.
                params.put("cshbCrdno", this.purseInfo.idEp);
                params.put("mobPdpmCd", pdpmDvCd);
                params.put("mchtNo", "");
                params.put("cnctrQueDvCd", "8");
                String result = this.apiClient.postParams("inf-mb-05-0140", params);
                f changeResult = new f(result);
                if (!changeResult.d().equals("0000000000")) {
                    throw new ZalbenixException("SERVER", changeResult.d(), changeResult.g());
                }
            }
        } else {
            // An existing auto-charge setup is registered again with its stored merchant and key
            // before the type change is posted.
            if ("Y".equals(userObject.getString("autoChargStgupYn"))) {
                String autoChargMchtNo = userObject.getString("autoChargMchtNo");
                String autoChargCdcoKeyVl = userObject.getString("autoChargCdcoKeyVl");
                this.registerAutoCharge(Utility.terminalId, autoChargMchtNo, autoChargCdcoKeyVl);
            }
            // The formatted timestamp is discarded here too.
            this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", this.purseInfo.idEp);
            params.put("mobPdpmCd", pdpmDvCd);
            params.put("mchtNo", "");
            params.put("cnctrQueDvCd", "8");
            String result = this.apiClient.postParams("inf-mb-05-0140", params);
            f changeResult = new f(result);
            if (!changeResult.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", changeResult.d(), changeResult.g());
            }
        }
    }

    /**
     * Requires card info first, then posts the user-info query and returns the raw response
     * string. ZalbenixException is logged through logFailure with "GG" before it propagates,
     * NetworkException passes through untouched, and anything else becomes CBAPP_99001.
     */
    public final String getUserInfo(String etrChnlMchtNo) throws ZalbenixException, NetworkException {
        try {
            try {
                if (!this.hasCardInfo()) {
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
                }
                Hashtable<String, String> params = new Hashtable<>();
                params.put("cshbCrdno", this.purseInfo.idEp);
                params.put("sessionId", "");
                params.put("token", "");
                params.put("wearTelno", "");
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("trmlMdlNm", Build.MODEL);
                params.put("infChkYn", "Y");
                params.put("osVer", Integer.toString(Build.VERSION.SDK_INT));
                return this.apiClient.postParams("inf-mb-99-0101", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                this.logFailure("GG", e);
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            // The method declares no checked exceptions, so everything is handed to rethrow; the
            // throw keyword before it satisfies the compiler's flow analysis.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the response body on success, or "" when the body is empty or null, and throws the
     * server code otherwise. Unexpected errors become CBAPP_04010.
     */
    public final String renewAgreement(String usStplAgYnVl) throws ZalbenixException, NetworkException {
        try {
            try {
                Hashtable<String, String> params = new Hashtable<>();
                String trTm = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                params.put("rqstDtti", trTm);
                params.put("usStplAgYnVl", usStplAgYnVl);
                String retVal = "";
                String retVal1 = this.apiClient.postParams("inf-mb-05-0111", params);
                f cbResult = new f(retVal1);
                // Non-success codes skip to the throw below, so the empty-string default is only
                // ever returned for a successful call.
                if(cbResult.d().equals("0000000000")) {
                    retVal1 = cbResult.e();
                    if(!TextUtils.isEmpty(retVal1)) {
                        retVal = retVal1;
                    }

                    return retVal;
                }

                throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Posts member registration with every argument copied as given and cshbDvMobCd fixed at "00".
     * Any null argument makes Hashtable.put throw NullPointerException before anything is sent.
     */
    public final void registerMember(String mrktgInfCdVl1, String mrktgInfCdVl3, String mrktgInfCdVl4, String mrktgInfCdVl5, String usStplAgYnVl, String pdpmDvCd, String mchtNo, String stplChngTyp, String birthday) throws ZalbenixException, JSONException {
        String rqstDtti = y_2.j(this.dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", rqstDtti);
        params.put("trmlMdlNm", Build.MODEL);
        params.put("mrktgInfCdVl1", mrktgInfCdVl1);
        params.put("mrktgInfCdVl3", mrktgInfCdVl3);
        params.put("mrktgInfCdVl4", mrktgInfCdVl4);
        params.put("mrktgInfCdVl5", mrktgInfCdVl5);
        params.put("stplChngTyp", stplChngTyp);
        params.put("usStplAgYnVl", usStplAgYnVl);
        params.put("pdpmDvCd", pdpmDvCd);
        params.put("mchtNo", mchtNo);
        params.put("cshbDvMobCd", "00");
        params.put("birthDay", birthday);
        String result = this.apiClient.postParams("inf-mb-05-0110", params);
        f cbResult = new f(result);
        if(!cbResult.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
        } else {
            // Parsing the body only checks that it is a JSON object; an invalid body raises
            // JSONException, and the parsed value is dropped.
            new JSONObject(cbResult.e());
        }
    }

    /**
     * Needs card info first, then sets the entry-channel merchant for this card with the flag
     * mchtNoStgupYn set to "1". A successful body must parse as a JSON object.
     */
    public final void registerMerchant(String etrChnlMchtNo) throws ZalbenixException, JSONException {
        if(!this.hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004", a_2.k(new StringBuilder("이즈 정보가 생성 되지 않습니다.(").append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        } else {
            Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", this.purseInfo.idEp);
            params.put("mchtNoStgupYn", "1");
            params.put("etrChnlMchtNo", etrChnlMchtNo);
            String result = this.apiClient.postParams("inf-mb-99-0601", params);
            f cbResult = new f(result);
            if(!cbResult.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
            } else {
                new JSONObject(cbResult.e());
            }
        }
    }

    /**
     * Posts a leave request for the given card and the local terminal id, with both reason fields
     * left empty. A successful body must parse as a JSON object.
     */
    public final void requestLeave(String cshbCrdno, String trDvCd, String usimRbam) throws ZalbenixException, JSONException {
        Hashtable<String, String> params = y_2.m("cshbCrdno", cshbCrdno, "rqstDtti", y_2.j(this.dateFormat));
        params.put("etrChnlMchtNo", Utility.terminalId);
        params.put("trDvCd", trDvCd);
        params.put("leaveRsonCd", "");
        params.put("leaveRsonDesc", "");
        params.put("usimRbam", usimRbam);
        String result = this.apiClient.postParams("inf-mb-05-0900", params);
        f cbResult = new f(result);
        if(!cbResult.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
        } else {
            new JSONObject(cbResult.e());
        }
    }

    /**
     * Returns the successful body parsed as a JSONArray; a body that is not an array raises
     * JSONException.
     */
    public final JSONArray fetchRecentHistory() throws ZalbenixException, JSONException {
        String trTm = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", trTm);
        params.put("etrChnlMchtNo", Utility.terminalId);
        String response = this.apiClient.postParams("inf-mb-05-0704", params);
        f cbResponse = new f(response);
        if(!cbResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbResponse.d(), cbResponse.g());
        } else {
            return new JSONArray(cbResponse.e());
        }
    }

    /**
     * In test mode the chip is read every time; otherwise a cached card number can skip the read,
     * as checkCardInfo describes.
     */
    public final boolean hasCardInfo() throws ZalbenixException {
        if(Utility.testMode) {
            return this.checkCardInfo(true);
        } else {
            return this.checkCardInfo(false);
        }
    }

    /**
     * Compares the comma-separated agreement lists usStplAgYnVl and newStpl from lastResponse.
     * Each entry is a colon-separated record: field 0 is the id, field 2 a numeric version, and in
     * local records field 3 a flag. It returns true when any id needs consent.
     */
    public final boolean mergeStplList() {
        String[] localArray = this.lastResponse.optString("usStplAgYnVl").split(",");
        String[] newArray = this.lastResponse.optString("newStpl").split(",");
        String[][] newStpls = new String[newArray.length][];
        boolean isUpdatedStpl = false;

        // An empty newStpl still splits into one record holding an empty id.
        for(int i = 0; i < newArray.length; ++i) {
            newStpls[i] = newArray[i].split(":");
        }

        ArrayList<String> addUpdateStlp = new ArrayList<>();

        for(String[] newStpl : newStpls) {
            // The flag starts true and is cleared by every local record with the same id, so it
            // stays set only for ids absent from the local list.
            isUpdatedStpl = true;

            for(int j = 0; j < localArray.length; ++j) {
                String[] localStpl = localArray[j].split(":");
                if(!newStpl[0].equals(localStpl[0])) {
                    continue;
                }
                // A matching id is re-added when its local flag is "Y" and the local version is
                // empty or lower. For example, local A:x:1:Y against new A:x:2 adds A, while local
                // A:x:2:N adds nothing. Short records throw ArrayIndexOutOfBoundsException, and
                // non-numeric versions throw NumberFormatException.
                if("Y".equals(localStpl[3]) && (TextUtils.isEmpty(localStpl[2]) || Integer.parseInt(newStpl[2]) > Integer.parseInt(localStpl[2]))) {
                    addUpdateStlp.add(newStpl[0]);
                }

                isUpdatedStpl = false;
            }

            // Adds ids that no local record matched at all. For example, new C:x:1 with no local C
            // is added.
            if(isUpdatedStpl) {
                addUpdateStlp.add(newStpl[0]);
            }
        }

        Utility.logDebugTag("DEV", "addUpdateStlp size : " + addUpdateStlp.size());

        if(addUpdateStlp.size() > 0) {
            this.lastMessage = "";
            for(String stpl : addUpdateStlp) {
                this.lastMessage = a_2.n(new StringBuilder(), this.lastMessage, stpl, ",");
            }

            // The final character of lastMessage is cut off once all ids have been folded in.
            this.lastMessage = this.lastMessage.substring(0, this.lastMessage.length() - 1);
            return true;
        }
        return false;
    }

    /**
     * Replays charge records that were stored locally in zalbenix.db. It creates the
     * IncompleteCharge table if it is missing, then loads the rows whose recyTrDvCd is D1 or D2.
     * Each row is decrypted, posted to 0802 and deleted after a successful reply. The first
     * failure stops the whole pass, and later rows wait for the next run.
     */
    public final void retryIncompleteCharges() {
        CallbackDispatcher databaseAdapter = new CallbackDispatcher(1, false);
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context, "/data/data/" + this.context.getPackageName() + "/databases/" + "zalbenix.db", null, 1);
        try {
            // An open failure is ignored, which leaves target unset for the calls below.
            databaseAdapter.target = databaseHelper.getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException ignored) {
        }
        if (!databaseAdapter.hasIncompleteChargeTable()) {
            Log.d("B", "Create Table IncompleteCharge!!");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("cshbCrdno");
            arrayList.add("recyTrDvCd");
            arrayList.add("chpAmtIncYn");
            arrayList.add("mobTrNo");
            arrayList.add("sttAmt");
            arrayList.add("mobSttMeanCd");
            arrayList.add("mchtNo");
            try {
                StringBuilder sql = new StringBuilder();
                // cshbCrdno is the primary key, so at most one stored record exists per card. The
                // remaining columns are declared without types, which SQLite accepts.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == 0) {
                        sql.append(arrayList.get(i));
                        sql.append(" primary key,");
                    } else {
                        sql.append(arrayList.get(i));
                        sql.append(",");
                    }
                }
                // Drops the trailing comma, leaving "cshbCrdno primary key,recyTrDvCd,...,mchtNo".
                String sqlStr = sql.substring(0, sql.length() - 1);
                String createTablesql = "create table " + "IncompleteCharge" + " (" + sqlStr + ")";
                ((SQLiteDatabase) databaseAdapter.target).execSQL(createTablesql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("cshbCrdno");
        arrayList.add("recyTrDvCd");
        arrayList.add("chpAmtIncYn");
        arrayList.add("mobTrNo");
        arrayList.add("sttAmt");
        arrayList.add("mobSttMeanCd");
        arrayList.add("mchtNo");
        ArrayList<HashMap<String, String>> incompleteCharges = null;
        try {
            // Rows are filtered on stored ciphertext, so encrypt must give the same output for
            // "D1" and "D2" as when the rows were written.
            String whereClause = "recyTrDvCd = '" + CallbackDispatcher.encrypt("D1") + "' or recyTrDvCd = '" + CallbackDispatcher.encrypt("D2") + "' ";
            incompleteCharges = databaseAdapter.selectTable(whereClause, arrayList);
            ArrayList<HashMap<String, String>> arrayList2;
            if (incompleteCharges == null) {
                arrayList2 = new ArrayList<>();
            } else {
                arrayList2 = incompleteCharges;
            }
            // Every column is decrypted in place, so the maps posted below carry plain values.
            for (int count = 0; count < arrayList2.size(); count++) {
                HashMap<String, String> map;
                map = arrayList2.get(count);
                map.put("cshbCrdno", CallbackDispatcher.decrypt(map.get("cshbCrdno")));
                map.put("recyTrDvCd", CallbackDispatcher.decrypt(map.get("recyTrDvCd")));
                map.put("chpAmtIncYn", CallbackDispatcher.decrypt(map.get("chpAmtIncYn")));
                map.put("mobTrNo", CallbackDispatcher.decrypt(map.get("mobTrNo")));
                map.put("sttAmt", CallbackDispatcher.decrypt(map.get("sttAmt")));
                map.put("mobSttMeanCd", CallbackDispatcher.decrypt(map.get("mobSttMeanCd")));
                map.put("mchtNo", CallbackDispatcher.decrypt(map.get("mchtNo")));
                arrayList2.set(count, map);
            }
        } catch (Exception ignored) {

        }

        if (incompleteCharges != null && incompleteCharges.size() > 0) {
            for (int i = 0; i < incompleteCharges.size(); i++) {
                String str;
                try {
                    Hashtable<String, String> hashtable = new Hashtable<>();
                    hashtable.put("cshbCrdno", incompleteCharges.get(i).get("cshbCrdno"));
                    hashtable.put("recyTrDvCd", incompleteCharges.get(i).get("recyTrDvCd"));
                    hashtable.put("chpAmtIncYn", incompleteCharges.get(i).get("chpAmtIncYn"));
                    hashtable.put("mobTrNo", incompleteCharges.get(i).get("mobTrNo"));
                    hashtable.put("sttAmt", incompleteCharges.get(i).get("sttAmt"));
                    hashtable.put("mobSttMeanCd", incompleteCharges.get(i).get("mobSttMeanCd"));
                    hashtable.put("mchtNo", incompleteCharges.get(i).get("mchtNo"));
                    str = this.apiClient.postParams("inf-mb-99-0802", hashtable);
                    f fVar = new f(str);
                    // Any non-success code stops the pass and leaves this record and all later
                    // ones in the table.
                    if (!fVar.d().equals("0000000000")) {
                        return;
                    }
                    String responseBody = fVar.e();
                    if (responseBody != null) {
                        new JSONObject(responseBody);
                        // The row is deleted only after the reply body parses as a JSON object; a
                        // parse failure lands in the catch and also stops the pass.
                        databaseAdapter.deleteIncompleteCharge(incompleteCharges.get(i).get("mobTrNo"));
                    } else {
                        return;
                    }
                } catch (Exception ignore) {
                    return;
                }

            }

        }
    }

    /**
     * Converts the decimal amount to uppercase hex, passes it through padLeftZeros and sends a
     * purchase to the chip. For example, "1000" becomes "3E8" before padding. chipManager must
     * already be open; any exception, including a null manager or a bad number, releases the chip
     * and returns false.
     */
    public final boolean purchase(String purchaseCode, String amount, String merchantCode, String additionalData) {
        PurchaseData data = this.purchaseData;
        boolean success;
        try {
            String paymentAmount = Integer.toHexString(Integer.parseInt(amount)).toUpperCase();
            paymentAmount = Utility.padLeftZeros(paymentAmount);
            data.idSam = purchaseCode;
            data.ntSam = paymentAmount;
            data.scSam = merchantCode;
            data.sign2 = additionalData;
            this.resultCode = this.chipManager.purchase(data);
            // Success needs both a zero result and the chip status word "9000" in the data object.
            success = this.resultCode == 0L && data.reservedM.equals("9000");
        } catch (Exception e) {
            this.releaseChip();
            return false;
        }
        return success;
    }

    /**
     * Parses the first argument as decimal and writes it as 8-digit uppercase hex into ntLsam. For
     * example, "50000" becomes "C350", which becomes "0000C350". Negative values give
     * two's-complement hex, so "-1" becomes "FFFFFFFF". Text that does not parse releases the chip
     * and returns false.
     */
    public final boolean loadValue(String paymentMeansType, String paymentMeansCode, String merchantNo) {
        LoadUnloadData loadUnloadData = this.loadUnloadData;
        try {
            String paymentAmount = Integer.toHexString(Integer.parseInt(paymentMeansType)).toUpperCase();
            int size = 8 - paymentAmount.length();
            for (int i = 0; i < size; i++) {
                paymentAmount = ("0" + paymentAmount);
            }
            loadUnloadData.idLsam = paymentMeansCode;
            loadUnloadData.ntLsam = paymentAmount;
            loadUnloadData.sign2 = merchantNo;
            // The load counts only when the chip returns 0 and reservedL reads "9000".
            this.resultCode = this.chipManager.load(loadUnloadData);
            return this.resultCode == 0L && loadUnloadData.reservedL.equals("9000");
        } catch (Exception e) {
            this.releaseChip();
            return false;
        }
    }

    /*
     * Builds request tables for card-server operations, posts each one to a named endpoint through
     * apiClient.postParams, and turns the reply into a return value or a ZalbenixException. Each call
     * takes the same path: for some, initChipManager and a card-info check; then a timestamp from
     * dateFormat; then a Hashtable of fields, often with purseInfo.i as cshbCrdno; then the post. When
     * d() of the wrapped reply differs from the ten-zero string, the call throws with d() and g();
     * otherwise it parses e() as JSON. Methods without a throws clause catch everything and send it
     * through rethrow, after turning non-network failures into a method-specific ZalbenixException.
     */
    /**
     * 고객정보 변경 (inf-mb-05-0120) 후 선불/자동충전 설정을 다시 적용
     */
    public final void updateMobileNumberWithCi(String ciNo, String mobileNo) throws ZalbenixException {
        // The check must come before the table is built, because cshbCrdno is read from
        // purseInfo.i.
        if (!hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");
        }
        String rqstDttiStr = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("rqstDtti",      rqstDttiStr);
        ht.put("cshbCrdno",     purseInfo.idEp);
        ht.put("ciNo",          ciNo);
        ht.put("uptCelno",      mobileNo);
        ht.put("uptWaTelno",    "");
        ht.put("uptRqstCd",     "1");
        ht.put("etrChnlMchtNo", Utility.terminalId);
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
            String settingsStr = getUserInfo(Utility.terminalId);
            f settingsResp = new f(settingsStr);
            if (settingsResp.d().equals("0000000000")) {
                JSONObject settings = new JSONObject(settingsResp.e());
                // pdpmDvCd Y selects the deposit-card path, which re-registers with type "7" only
                // when dpmCrdRegYn is Y; any other value selects the auto-charge path. Both paths
                // end with resetCardHistory.
                if ("Y".equals(settings.getString("pdpmDvCd"))) {
                    if ("Y".equals(settings.getString("dpmCrdRegYn"))) {
                        executePayment("7", settings.getString("dpmMchtNo"), settings.getString("dpmCdcoKeyVl"));
                    }
                    resetCardHistory(Utility.terminalId);
                } else {
                    if ("Y".equals(settings.getString("autoChargStgupYn"))) {
                        String autoMerchantNo = settings.getString("autoChargMchtNo");
                        String autoKeyValue = settings.getString("autoChargCdcoKeyVl");
                        registerAutoCharge(Utility.terminalId, autoMerchantNo, autoKeyValue);
                    }
                    resetCardHistory(Utility.terminalId);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * 사용자 정보 조회 (inf-mb-99-0101)
     */
    public final String getUserInfo(String cardNumber, String channelMerchantNo) throws ZalbenixException, NetworkException {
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
        ht.put("etrChnlMchtNo", Utility.terminalId);
        String req_str = apiClient.postParams("inf-mb-05-0120", ht);
        f res_pkt = new f(req_str);
        if (!res_pkt.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", res_pkt.d(), res_pkt.g());
        }
    }

    /**
     * 소득공제 등록상태 조회 (inf-mb-04-0320)
     */
    public final JSONObject getTaxDeductionStatus() throws ZalbenixException, NetworkException {
        try {
            if (!hasCardInfo()) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");
            }
            String rqstDttiStr = dateFormat.format(System.currentTimeMillis());
            Hashtable<String, String> ht = new Hashtable<>();
            ht.put("cshbCrdno",   purseInfo.idEp);
            ht.put("rqstDtti",    rqstDttiStr);

            String rspStr = apiClient.postParams("inf-mb-04-0320", ht);
            f pkt = new f(rspStr);
            if (!pkt.d().equals("0000000000"))
                throw new ZalbenixException("SERVER", pkt.d(), pkt.g());
            JSONObject reply = new JSONObject(pkt.e());
            // The card number is added to the reply so callers receive it with the status; put
            // replaces any cshbCrdno the server returned.
            reply.put("cshbCrdno", purseInfo.idEp);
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
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");
        }
        // This endpoint takes the timestamp as trRqstDtti, as do getCardStatus,
        // registerAutoCharge, getMobileChargeHistory and updateChargeTransaction; the
        // customer-info endpoints use rqstDtti.
        String rqstDtti = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("cshbCrdno",     purseInfo.idEp);
        ht.put("trRqstDtti",    rqstDtti);
        ht.put("sttCrdPswd",    cardPin);
        ht.put("sttCrdVldPrid", expiry);
        ht.put("crdtCrdno",     pan);
        ht.put("usrCiNo",       userCi);
        ht.put("cvc2Vl",        cvc2);
        ht.put("mobSttMeanCd",  Utility.cardNumber);
        ht.put("mchtNo",        merchantNo);
        ht.put("stcoKeyVl",     keyValue);
        ht.put("otcNo",         otcNo);
        ht.put("comSeq",        comSeq);

        ht.put("etrChnlMchtNo", etrChnlMchtNo);
        ht.put("kypdEncYn",     kypdEncYn);
        ht.put("ctfctKeyVl",    "");
        ht.put("rgsno",         rgsno);
        ht.put("rsaEncYn",      rsaEncYn);
        ht.put("dpmtpLimitAmt", String.valueOf(Utility.timeoutMillis));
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
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");
            } else {
                int balance = getBalance();
                // Accepts balances from 0 to 500000 inclusive: -1 or 500001 fail with CBAPP_98018,
                // while 500000 passes.
                if (balance < 0 || balance > 500000) {
                    throw new ZalbenixException("CE", "CBAPP_98018",
                            "이즐 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요(" + balance + ")");
                }
                result.put("카드번호", purseInfo.idEp);
                result.put("카드잔액", "" + balance);
                // Prefixes the second character of purseInfo.m with 0, so a value starting "13"
                // passes "03" to toSimplePurseCode. An m shorter than two characters throws, and
                // the generic catch reports that as CBAPP_98004.
                result.put("권종", toSimplePurseCode("0" + purseInfo.userCode.substring(1, 2)));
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
        ht.put("etrChnlMchtNo", Utility.terminalId);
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
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");
        }
        String rqstDttiStr = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("cshbCrdno",     purseInfo.idEp);
        ht.put("trRqstDtti",          rqstDttiStr);
        ht.put("etrChnlMchtNo", Utility.terminalId);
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
    public final void registerAutoCharge(String channelMerchantNo, String merchantNo, String keyValue) throws ZalbenixException, NetworkException {
        try {
            if (!hasCardInfo()) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");
            }
            String rqstDttiStr = dateFormat.format(System.currentTimeMillis());
            Hashtable<String,String> ht = new Hashtable<>();
            ht.put("trRqstDtti",   rqstDttiStr);
            ht.put("cshbCrdno",    purseInfo.idEp);
            ht.put("emcoId",       purseInfo.idCenter);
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
     * 자동 충전 등록 (inf-mb-01-0107). The registering counterpart of the release above: the same
     * request sent with cnctrYn "N", transaction kind "03" and the amounts, keyed by the card
     * company key and the phone number. Returns the reply's data.
     */
    public final String registerAutoCharge(int chargeAmount, int feeAmount, int settleAmount, String mobSttMeanCd,
            String keyValue, String phoneNumber, String channelMerchantNo) throws ZalbenixException, NetworkException {
        return postAutoChargeRegistration(chargeAmount, feeAmount, settleAmount, mobSttMeanCd, "", keyValue,
                phoneNumber, channelMerchantNo, "CBAPP_01015", "카드 결제 실패 하였습니다.");
    }

    /**
     * 휴대폰 자동 충전 등록 (inf-mb-01-0107) for a mobile-payment merchant; the phone number is this
     * device's.
     */
    public final String requestMobiliansAutoCharge(int chargeAmount, int feeAmount, int settleAmount, String mobSttMeanCd,
            String merchantNo, String keyValue, String channelMerchantNo) throws ZalbenixException, NetworkException {
        return postAutoChargeRegistration(chargeAmount, feeAmount, settleAmount, mobSttMeanCd, merchantNo, keyValue,
                Utility.getPhoneNumber(this.context), channelMerchantNo, "CBAPP_01005", "휴대폰 충전 하기 실패 하였습니다.");
    }

    private String postAutoChargeRegistration(int chargeAmount, int feeAmount, int settleAmount, String mobSttMeanCd,
            String merchantNo, String keyValue, String phoneNumber, String channelMerchantNo,
            String errorCode, String errorMessage) throws ZalbenixException, NetworkException {
        try {
            if (!hasCardInfo()) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");
            }
            Hashtable<String,String> ht = new Hashtable<>();
            ht.put("trRqstDtti",        dateFormat.format(System.currentTimeMillis()));
            ht.put("cshbCrdno",         purseInfo.idEp);
            ht.put("emcoId",            purseInfo.idCenter);
            ht.put("chargRqstAmt",      String.valueOf(chargeAmount));
            ht.put("chargFeeAmt",       String.valueOf(feeAmount));
            ht.put("chargSttAmt",       String.valueOf(settleAmount));
            ht.put("autoChargAmt",      String.valueOf(chargeAmount));
            ht.put("mobChargTrKndCd",   "03");
            ht.put("mobSttMeanCd",      mobSttMeanCd);
            ht.put("etrChnlMchtNo",     channelMerchantNo);
            ht.put("mchtNo",            merchantNo);
            ht.put("stcoKeyVl",         keyValue);
            ht.put("celno",             phoneNumber);
            ht.put("cnctrYn",           "N");
            String rspStr = apiClient.postParams("inf-mb-01-0107", ht);
            f resp = new f(rspStr);
            if (!resp.d().equals("0000000000"))
                throw new ZalbenixException("SERVER", resp.d(), resp.g());
            return resp.e();
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", errorCode, errorMessage);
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
        ht.put("etrChnlMchtNo",   Utility.terminalId);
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
        // The card number comes from Utility.loadCardNumber given the context field; this
        // is the only use of context in the class.
        ht.put("cshbCrdno",     Utility.getSavedCardNumber(context));
        ht.put("etrChnlMchtNo", Utility.terminalId);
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
                    "이즐 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.reservedF + ")");
        }
        String rqstDttiStr = y_2.j(dateFormat);
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("cshbCrdno", purseInfo.idEp);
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
            ht.put("cshbCrdno",     purseInfo.idEp);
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

    /*
     * Tops up a chip purse by pairing a card-reader session with a run of server exchanges, and also
     * serves a few lookups. Each charge method initialises the chip manager, checks the card, checks
     * that the amount may be loaded, reads the hex balance from loadUnloadData, gets server approval,
     * loads the card with the approval values, reconciles the new balance, sets step to 2 and reports
     * the outcome. If a step fails before the load completes, the chip is released and any pending
     * server charge is cancelled. purseInfo, loadUnloadData, balances and resultCode hold the state
     * that the chip calls leave for these methods to read.
     */
    /**
     * 계좌이체 충전 처리
     *
     * @param requestAmount    충전 요청 금액
     * @param ceFeeAmount      충전 수수료
     * @param totalAmount      출금 금액
     * @param mobileTxnId      모바일 거래 ID
     * @throws ZalbenixException 충전 오류
     * @throws NetworkException 네트워크 오류
     */
    public void chargeFromAccount(int requestAmount, int ceFeeAmount, int totalAmount,
                                  String accountId, String accountType,
                                  String chargeType2, String mobileTxnId) throws ZalbenixException, NetworkException {
        boolean isCanLoad;
        boolean resultBalance;
        try {
            // initChipManager must run before checkCardStatus, because the card checks and balance
            // reads depend on the session it prepares.
            initChipManager();

            boolean isCeCard = checkCardStatus();
            if (!isCeCard) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
            }

            // When the load is refused, no server approval has been requested yet, so the chip is
            // released without a cancel request.
            isCanLoad = initLoad(requestAmount);
            if (isCanLoad) {
                // balEp is hex, so "00002710" parses to 10000, and a requestAmount of 5000 gives
                // an expected balance of 15000.
                int beforeValue = Integer.parseInt(this.loadUnloadData.balEp, 16);
                int balance = beforeValue + requestAmount;

                String respData = requestApproval(requestAmount, ceFeeAmount, totalAmount, beforeValue, balance, accountId, accountType, mobileTxnId, "0", "N", "");
                // 2. zalbenix 서버 통신(계좌 충전)
                f resp2 = new f(respData);
                // The reply counts as accepted only when d() equals the ten-zero string, and every
                // server check in this class uses this same test.
                if (resp2.d().equals("0000000000")) {
                    String data = resp2.e();
                    JSONObject result = new JSONObject(data);
                    String samId2 = result.getString("samId2");
                    String cntrLsamCrdSeq2 = result.getString("cntrLsamCrdSeq2");
                    String trApvlStgCd2 = result.getString("trApvlStgCd2");
                    String samSeq2 = result.getString("samSeq2");
                    String trDtti = result.getString("rsltRcvDtti2");
                    String trApvlStgCdForApdu2 = result.getString("trApvlStgCd2");
                    Utility.logDebug("[DEV] 충전(계좌) trDtti (거래일시) : " + trDtti);

                    // 3. ce 카드 충전(계좌)
                    resultBalance = loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCdForApdu2);

                    // Server approval already exists at this point, so a failed card load releases
                    // the chip first and then cancels the pending charge for totalAmount.
                    if (!resultBalance) {
                        releaseChip();
                        cancelPendingCharge(totalAmount, accountId, accountType, mobileTxnId);
                        throw new ZalbenixException("CE", "CBAPP_01033",
                                "계좌이체 결제요청 실패 하였습니다.(" + this.resultCode + ":" + this.loadUnloadData.reservedL + ")");
                    }
                    int balanceAfter = Integer.parseInt(this.loadUnloadData.balEp, 16);
                    int afterValue;
                    // 카드 잔액이 기대값과 일치하는지 여부
                    boolean isBalanceMatched = true;
                    // Worked case: 15000 is expected but the card reports 14000. If
                    // getBalanceByUsim returns 15000, that value is used and the balance counts as
                    // matched. If it returns a negative number or another amount, 14000 is
                    // reported and isBalanceMatched becomes false.
                    if (balanceAfter != balance) {
                        int usimBalance = getBalanceByUsim();
                        if (usimBalance >= 0 && usimBalance == balance) {
                            afterValue = usimBalance;
                        } else {
                            Integer.toString(beforeValue);
                            Integer.toString(balanceAfter);
                            afterValue = balanceAfter;
                            isBalanceMatched = false;
                        }
                    } else {
                        afterValue = balanceAfter;
                    }

                    // step complete
                    this.step = 2;

                    // 5. zalbenix 서버 통신(계좌 충전)
                    String respData2 = buildChargeRequest(requestAmount, ceFeeAmount, totalAmount, accountId, accountType, chargeType2, beforeValue, afterValue, samId2, cntrLsamCrdSeq2, trApvlStgCdForApdu2, samSeq2, "0", mobileTxnId);

                    // Final report to the server, carrying the before and after balances and the
                    // approval values from the first reply.
                    f resp4 = new f(respData2);
                    // An exception is thrown only when the server rejects the report and the
                    // balance also mismatched. A rejected report with a matching balance returns
                    // normally.
                    if (!resp4.d().equals("0000000000") && !isBalanceMatched) {
                        throw new ZalbenixException("SERVER", resp4.d(), resp4.g());
                    }
                    // A body that is not valid JSON raises JSONException here, and the generic
                    // catch below turns it into CBAPP_010401.
                    new JSONObject(resp4.e());

                } else {
                    // Approval rejected: release the chip, cancel the pending charge, then raise
                    // the server's own code and message.
                    releaseChip();
                    cancelPendingCharge(totalAmount, accountId, accountType, mobileTxnId);
                    throw new ZalbenixException("SERVER", resp2.d(), resp2.g());
                }

            } else {
                releaseChip();
                throw new ZalbenixException("CE", "CBAPP_01033", "계좌이체 결제요청 실패 하였습니다.(" + this.resultCode + ":" + this.loadUnloadData.reservedL + ")");
            }

        } catch (NetworkException e0) {
            // NetworkException and ZalbenixException pass through unchanged. Anything else, such as
            // a bad hex balance or missing JSON keys, becomes the generic CBAPP_010401.
            throw e0;
        } catch (ZalbenixException e1) {
            throw e1;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_010401", "계좌이체 충전 실패 하였습니다.");
        }

    }

    /**
     * 14세 미만 동의 등록
     *
     * @param ciNo       CI 번호
     * @throws ZalbenixException 에러 발생 시
     */
    public void registerUnder14Agreement(String ciNo) throws ZalbenixException {
        // The request starts from the values passed to y_2.m, which include the consent flag "Y",
        // and then gets ciNo and the terminal id.
        Hashtable params2 = y_2.m("regAgeUnr14AgDtti", y_2.j(this.dateFormat), "regAgeUnr14Ag", "Y");
        params2.put("ciNo", ciNo);
        params2.put("etrChnMchtNo", Utility.terminalId);
        String respData2 = this.apiClient.postParams("inf-mb-05-0112", params2);
        f resp2 = new f(respData2);

        // Success returns nothing. Any other result becomes a SERVER exception with the server's
        // code and message.
        if (!resp2.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", resp2.d(), resp2.g());
        }
    }

    /**
     * [처리 설명]
     * 1. zalbenix 서버 통신(월별 카드사용내역 조회)
     * 2. 조회 결과를 매입금액/매입일자/전월대비차액으로 매핑
     *
     * @param sorDtStr 조회 월
     * @return 조회 결과 JSON 문자열
     * @throws ZalbenixException 조회 오류
     * @throws JSONException JSON 처리 오류
     */
    public String getPurchaseSummary(String sorDtStr) throws ZalbenixException, JSONException {
        JSONObject jsoA = null;
        // No chip initialisation happens here, so idEp is whatever purseInfo already holds when
        // hasCardInfo passes.
        boolean isCheckA = hasCardInfo();
        if (!isCheckA) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
        }

        // 1. zalbenix 서버 통신(월별 카드사용내역 조회)
        String trRqstDtti = y_2.j(this.dateFormat);
        Hashtable params = new Hashtable();
        params.put("cshbCrdno", this.purseInfo.idEp);
        params.put("trRqstDtti", trRqstDtti);
        params.put("inqM", sorDtStr);

        String respData = this.apiClient.postParams("inf-mb-01-0601", params);
        f resp = new f(respData);

        // 2. 결과 처리
        if (resp.d().equals("0000000000")) {
            String msgData = resp.e();
            JSONObject jsoB = new JSONObject(msgData);
            jsoA = new JSONObject();
            // The three server fields are copied under Korean labels. A missing PCHSAMT or
            // bemVsDfram makes getInt throw JSONException to the caller.
            jsoA.put("매입금액", jsoB.getInt("PCHSAMT"));
            jsoA.put("매입일자", jsoB.get("PCHSDT"));
            jsoA.put("전월대비차액", jsoB.getInt("bemVsDfram"));
        } else {
            throw new ZalbenixException("SERVER", resp.d(), resp.g());
        }

        return jsoA.toString();
    }

    /**
     * 신용카드 결제 충전
     * @param purchaseTypeCode 결제 수단 코드
     * @param merchantCode 진입 채널 가맹점 번호
     * @param amount 충전 요청 금액
     * @param ceFeeAmount 충전 수수료
     * @param totalAmount 결제 금액
     * @param merchantNo 가맹점 번호
     * @param paymentMethod 충전 거래 종류 코드
     * @param cardNumber 거래 데이터
     * @param orderId 승인 요청 추가 정보
     * @return 충전 결과
     * @throws ZalbenixException 충전 오류
     * @throws NetworkException 네트워크 오류
     * @throws JSONException JSON 처리 오류
     */
    public JSONObject chargeCard(String purchaseTypeCode, String merchantCode, int amount,
                                  int ceFeeAmount, int totalAmount, String merchantNo,
                                  String paymentMethod, String cardNumber, String orderId)
            throws ZalbenixException, NetworkException, JSONException {
        boolean resultBalance, isCeCard, isCanLoad;
        String respData, respData2, respData4, ctfctMngNo, mobTrNo, cmprgRspDtti;
        JSONObject jsoA = null;

        try {
            // 1. card init
            initChipManager();

            isCeCard = checkCardStatus();
            if (!isCeCard) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
            }

            // 보유한도 초과여부 체크
            int maxBalance = 500000;
            // Worked case: a balance of 480000 plus amount 30000 gives 510000, which is over
            // 500000, so the final else throws CBAPP_98006 before any server call.
            int nBalance = this.balances[0];
            if (amount + nBalance <= maxBalance) {

                // 1. server 통신
                String trRqstDtti = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable params = new Hashtable();
                params.put("cshbCrdno", this.purseInfo.idEp);
                params.put("trRqstDtti", trRqstDtti);
                params.put("chargRqstAmt", String.valueOf(amount));
                params.put("chargFeeAmt", String.valueOf(ceFeeAmount));
                params.put("chargSttAmt", String.valueOf(totalAmount));
                params.put("trBfBam", String.valueOf(nBalance));
                params.put("mobSttMeanCd", purchaseTypeCode);
                params.put("etrChnlMchtNo", merchantCode);
                params.put("mchtNo", merchantNo);
                params.put("mobChargTrKndCd", paymentMethod);
                // The phone number is taken from the context field, so context must be set before
                // this method is called.
                params.put("trCtfctId", Utility.getPhoneNumber(context));
                params.put("txData", cardNumber);

                // This first exchange comes before the chip load check and supplies ctfctMngNo,
                // chargMobTrNo and cmprgRspDtti. optString leaves each one empty if the server
                // omits it.
                respData = this.apiClient.postParams("inf-mb-01-0226", params);
                f resp = new f(respData);
                if (resp.d().equals("0000000000")) {
                    String data = resp.e();
                    JSONObject json = new JSONObject(data);
                    ctfctMngNo = json.optString("ctfctMngNo");
                    mobTrNo = json.optString("chargMobTrNo");
                    cmprgRspDtti = json.optString("cmprgRspDtti");

                    LoadUnloadData oLoadUnloadData = this.loadUnloadData;

                    isCanLoad = initLoad(amount);
                    if (isCanLoad) {
                        int beforeValue = Integer.parseInt(oLoadUnloadData.balEp, 16);
                        int balance = beforeValue + amount;

                        // 2. zalbenix 서버 통신(충전)
                        respData2 = requestApproval(amount, ceFeeAmount, totalAmount, beforeValue, balance, purchaseTypeCode, merchantNo, mobTrNo, ctfctMngNo, "N", orderId);
                        f resp2 = new f(respData2);
                        if (resp2.d().equals("0000000000")) {
                            String data2 = resp2.e();
                            JSONObject json2 = new JSONObject(data2);
                            String samId2 = json2.getString("samId2");
                            String cntrLsamCrdSeq2 = json2.getString("cntrLsamCrdSeq2");
                            String trApvlStgCd2 = json2.getString("trApvlStgCd2");
                            String samSeq2 = json2.getString("samSeq2");
                            String trDtti = json2.getString("rsltRcvDtti2");
                            String trApvlStgCdForApdu2 = json2.getString("trApvlStgCd2");

                            // 3. ce 카드 충전
                            resultBalance = loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCdForApdu2);
                            if (resultBalance) {
                                int balanceAfter = Integer.parseInt(oLoadUnloadData.balEp, 16);
                                int afterValue;
                                if (balanceAfter != balance) {
                                    int usimBalance = getBalanceByUsim();
                                    if (usimBalance >= 0 && usimBalance == balance) {
                                        afterValue = usimBalance;
                                    } else {
                                        Integer.toString(beforeValue);
                                        Integer.toString(balanceAfter);
                                        afterValue = balanceAfter;
                                    }
                                } else {
                                    afterValue = balanceAfter;
                                }

                                // step complete
                                this.step = 2;

                                // The reconciled balance is kept separately because it goes both
                                // to the server and into the returned JSON.
                                int afterValueForServer = afterValue;

                                // 4. zalbenix 서버 통신(충전)
                                respData4 = buildChargeRequest(amount, ceFeeAmount, totalAmount, purchaseTypeCode, merchantNo, merchantCode,
                                        beforeValue, afterValueForServer, samId2, cntrLsamCrdSeq2, trApvlStgCdForApdu2, samSeq2, ctfctMngNo, mobTrNo);
                                f resp4 = new f(respData4);
                                // Unlike the account path, a rejected final report always throws
                                // here, even though the card has already been loaded.
                                if (resp4.d().equals("0000000000")) {
                                    String data4 = resp4.e();
                                    jsoA = new JSONObject(data4);
                                    // The caller gets the final server body plus the first
                                    // exchange's cmprgRspDtti and the reconciled balance as
                                    // aftBalance.
                                    jsoA.put("cmprgRspDtti", cmprgRspDtti);
                                    jsoA.put("aftBalance", afterValueForServer);
                                } else {
                                    throw new ZalbenixException("SERVER", resp4.d(), resp4.g());
                                }

                            } else {
                                releaseChip();
                                // 결과 코드가 -103 이 아니면 결제 취소 요청 후 실패 처리
                                if (this.resultCode != -103) {
                                    cancelPendingCharge(totalAmount, purchaseTypeCode, merchantNo, mobTrNo);
                                    throw new ZalbenixException("CE", "CBAPP_01029",
                                            "신용카드 결제요청에 실패하였습니다.(" + this.resultCode + ":" + oLoadUnloadData.reservedL + ")");
                                } else {
                                    throw new ZalbenixException("CE", "CBAPP_010403",
                                            "신용카드 결제요청에 실패하였습니다.(" + this.resultCode + ":" + oLoadUnloadData.reservedL + ")");
                                }
                            }
                        } else {
                            releaseChip();
                            cancelPendingCharge(totalAmount, purchaseTypeCode, merchantNo, mobTrNo);
                            throw new ZalbenixException("SERVER", resp2.d(), resp2.g());
                        }
                    } else {
                        releaseChip();
                        cancelPendingCharge(totalAmount, purchaseTypeCode, merchantNo, mobTrNo);
                        throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다.(" + this.resultCode + ":" + oLoadUnloadData.reservedL + ")");
                    }
                } else {
                    // The first exchange was rejected, so nothing has been opened on the server
                    // and the chip is not released.
                    throw new ZalbenixException("SERVER", resp.d(), resp.g());
                }
            } else {
                throw new ZalbenixException("CE", "CBAPP_98006", "고객님 잔액이 최대한도 50만원을 초과합니다.\n이즐 카드 잔액과 충전 금액을 다시 확인 후 이용해 주세요.");
            }
        } catch (NetworkException e0) {
            throw e0;
        } catch (ZalbenixException e1) {
            // Only ZalbenixExceptions are logged, with the "BB" tag, before being rethrown. Network
            // and other exceptions leave without logging.
            logFailure("BB", e1);
            throw e1;
        } catch (Exception e2) {
            throw e2;
        }
        // Reached only when the final report succeeds, so jsoA is never null here.
        return jsoA;
    }

    /**
     * 충전 준비 요청
     *
     * @param requestAmount 충전 요청 금액
     * @param ceFeeAmount 충전 수수료
     * @param totalAmount 총 금액
     * @param merchantNo 가맹점 번호
     * @param purchaseTypeCode 충전 거래 종류 코드
     * @return 서버 응답 JSON
     * @throws ZalbenixException 충전 오류
     */
    public JSONObject prepareCharge(String requestAmount, String ceFeeAmount, String totalAmount,
                                   String merchantNo, String purchaseTypeCode) throws ZalbenixException, JSONException {
        // Only registers the planned charge with the server. It never loads the card and never
        // releases the chip.
        boolean isCeCard = false;
        String respData = "";

        // 1. card init
        initChipManager();

        // 2. 카드 상태 확인
        isCeCard = checkCardStatus();
        if (!isCeCard) {
            throw new ZalbenixException("CE", "CBAPP_98004",
                    "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
        }

        // 3. server 충전 준비 제출
        String trRqstDtti = y_2.j(this.dateFormat);
        Hashtable params = new Hashtable();
        params.put("cshbCrdno", this.purseInfo.idEp);
        params.put("trRqstDtti", trRqstDtti);
        params.put("chargRqstAmt", requestAmount);
        params.put("chargFeeAmt", ceFeeAmount);
        params.put("chargSttAmt", totalAmount);
        // The balance in balances[0] is sent unconverted, while the charge methods parse balEp
        // from hex instead.
        params.put("trBfBam", String.valueOf(this.balances[0]));
        // Utility.cardNumber and Utility.terminalId fill the payment-method and channel fields
        // that chargeCard takes as parameters.
        params.put("mobSttMeanCd", Utility.cardNumber);
        params.put("etrChnlMchtNo", Utility.terminalId);
        params.put("mchtNo", merchantNo);
        params.put("mobChargTrKndCd", purchaseTypeCode);

        // 4. server 통신
        respData = this.apiClient.postParams("inf-mb-01-0228", params);
        f resp = new f(respData);
        if (resp.d().equals("0000000000")) {
            String data = resp.e();
            JSONObject json = new JSONObject(data);
            return json;
        } else {
            // A rejected reply raises a SERVER exception. A successful one returns the parsed body
            // unchanged.
            throw new ZalbenixException("SERVER", resp.d(), resp.g());
        }
    }

    /**
     * 서버 설정 정보 조회
     *
     * @return 설정 정보 JSON
     * @throws ZalbenixException 설정 조회 오류
     */
    public JSONObject fetchServerConfig(String appVersionMobCd, String dvcTyMobCd) throws ZalbenixException, JSONException {
        JSONObject jsoA = null;
        // 1. Server 전문 요청
        ZalbenixClient client = this.apiClient;
        Hashtable params = new Hashtable();
        params.put("rqstDtti", this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        params.put("dvcTyMobCd", dvcTyMobCd);
        params.put("aplcVerDvMobCd", appVersionMobCd);

        String respData = client.postParams("inf-mb-04-0100", params);

        // 2. 설정 정보 파싱
        f resp = new f(respData);
        if (resp.d().equals("0000000000")) {
            String data = resp.e();
            jsoA = new JSONObject(data);
            // A missing toHrVl falls back to "20". A non-numeric value makes parseInt throw
            // NumberFormatException, which is unchecked and reaches the caller.
            String toHrVl = jsoA.optString("toHrVl", "20");
            int nToHrVl = Integer.parseInt(toHrVl);

            // 3. 타임아웃 설정 저장
            Utility.saveIntPreference(this.context, nToHrVl);
            // The value is in seconds: the default of 20 becomes 20000 ms on the shared client and
            // is also saved through saveIntPreference.
            client.timeoutMillis = nToHrVl * 1000;
        } else {
            throw new ZalbenixException("SERVER", resp.d(), resp.g());
        }
        return jsoA;
    }

    /**
     * 최근 거래 데이터 1건 조회
     * @return data 필드 값, JSON 오류 시 "0000000000...", 그 외 오류 시 빈 문자열
     * @throws ZalbenixException CE 에러 의미의 경우
     */
    public String getRecentTransactionData() throws ZalbenixException {
        String data = "";
        try {
            JSONObject respJson = new JSONObject();
            // Asks the chip for at most one record, and the result code is kept in resultCode.
            this.resultCode = this.chipManager.getPurseRecordsUpTo(1, respJson);

            // Any non-zero chip result is the only failure raised as an exception, and it carries
            // the chip code.
            if (this.resultCode != 0) {
                throw new ZalbenixException("CE", "CBAPP_98004",
                        "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ")");
            }

            // 최근내역 배열에서 첫 번째 항목의 data 추출
            JSONArray recentRecords = new JSONArray(respJson.getString("최근내역"));
            // An empty 최근내역 array makes getJSONObject(0) throw JSONException, which leads to the
            // zero-string result below.
            JSONObject firstRecord = recentRecords.getJSONObject(0);
            data = firstRecord.getString("data");
        } catch (ZalbenixException e) {
            throw e;
        } catch (JSONException e) {
            // Any JSON failure, whether a missing key, bad array text or an empty list, returns a
            // fixed all-zero string instead of throwing.
            data = "0000000000000000000000000000000000000000000000000000";
        } catch (Exception e) {
            // Any other failure, such as a null chipManager, returns an empty string.
            data = "";
        }
        return data;
    }

    /**
     * 카드 충전(선후불)
     *
     * @param tOriginPrice 전체금액
     * @param originFee 수수료
     * @param cardNumber 카드번호
     * @param mobileTxnId 모바일 거래 ID
     * @return 충전 후 잔액
     * @throws ZalbenixException 충전 오류
     */
    public int syncBalance(int tOriginPrice, int originFee, String cardNumber, String mobileTxnId) throws ZalbenixException, JSONException {
        int afterValue;
        boolean isCanLoad;
        String respData1;
        LoadUnloadData oLoadUnloadData = this.loadUnloadData;

        // Worked case: tOriginPrice 10500 and originFee 500 give overBalance 10000 to load, and
        // totalCharge is 10500 again.
        int overBalance = tOriginPrice - originFee;
        int totalCharge = overBalance + originFee;

        // 1. card init
        initChipManager();

        // 2. 카드 상태 확인
        boolean isCeCard = checkCardStatus();
        if (!isCeCard) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.");
        }

        // A refused load reuses the card-missing code CBAPP_98004 and sends no cancel request,
        // since no approval exists yet.
        isCanLoad = initLoad(overBalance);
        if (isCanLoad) {
            int beforeValue = Integer.parseInt(oLoadUnloadData.balEp, 16);
            int balance = beforeValue + overBalance;

            // 3.zalbenix 서버 통신
            respData1 = requestApproval(overBalance, originFee, totalCharge, beforeValue, balance, "16", "1000104026", cardNumber, "", "N", "");
            f resp2 = new f(respData1);
            if (resp2.d().equals("0000000000")) {
                String data2 = resp2.e();
                JSONObject result2 = new JSONObject(data2);
                String samId2 = result2.getString("samId2");
                String cntrLsamCrdSeq2 = result2.getString("cntrLsamCrdSeq2");
                String trApvlStgCd2 = result2.getString("trApvlStgCd2");
                String samSeq2 = result2.getString("samSeq2");
                String trDtti = result2.getString("rsltRcvDtti2");
                String trApvlStgCdForApdu2 = result2.getString("trApvlStgCd2");

                Utility.logDebug("[DEV] 카드충전(선후불) trDtti (거래일시) : " + trDtti);
                // 4. ce 카드 충전
                boolean chargeResult = loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCdForApdu2);

                // Even though the approval succeeded, a failed card load is reported with the
                // approval reply's code and message, plus the chip resultCode and reservedL.
                if (!chargeResult) {
                    releaseChip();
                    cancelPendingCharge(totalCharge, "16", "1000104026", cardNumber);
                    throw new ZalbenixException("SERVER", resp2.d(), resp2.g()+"("+this.resultCode+":"+oLoadUnloadData.reservedL+")");
                }

                int balanceAfter = Integer.parseInt(oLoadUnloadData.balEp, 16);
                boolean resultBalance;
                // Same reconciliation as the other charge paths. resultBalance is false only when
                // the card and getBalanceByUsim both disagree with the expected balance.
                if (balanceAfter != balance) {
                    int usimBalance = getBalanceByUsim();
                    if (usimBalance >= 0 && usimBalance == balance) {
                        balanceAfter = usimBalance;
                        afterValue = balanceAfter;
                        resultBalance = true;
                    } else {
                        Integer.toString(beforeValue);
                        Integer.toString(balanceAfter);
                        afterValue = balanceAfter;
                        resultBalance = false;
                    }
                } else {
                    afterValue = balanceAfter;
                    resultBalance = (balanceAfter == balance);
                }

                // step complete
                this.step = 2;

                // mobileTxnId goes here in the slot after the merchant number, while cardNumber
                // fills the last argument.
                String respData = buildChargeRequest(overBalance, originFee, totalCharge, "16", "1000104026", mobileTxnId,
                        beforeValue, afterValue, samId2, cntrLsamCrdSeq2, trApvlStgCdForApdu2, samSeq2, "", cardNumber);
                f resp = new f(respData);
                // Returns normally if the final report succeeded or the balance matched. It throws
                // only when both fail.
                if (resp.d().equals("0000000000") || resultBalance) {
                } else {
                    throw new ZalbenixException("SERVER", resp.d(), resp.g());
                }
            } else {
                releaseChip();
                cancelPendingCharge(totalCharge, "16", "1000104026", cardNumber);
                throw new ZalbenixException("SERVER", resp2.d(), resp2.g());
            }
        } else {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.");
        }
        // Returns the reconciled balance, which is the USIM value when that one matched and
        // otherwise the balance the card reported.
        return afterValue;
    }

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
            int currentBalance = getBalance();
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
            if (initLoad(responseAmount)) {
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
    public final JSONObject queryCardInfo3(String cardNo) throws ZalbenixException, NetworkException {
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
            throw rethrow(undeclared);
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
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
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
    public final JSONObject requestChargeGift(int requestAmount, int feeAmount, String settleMethodCode, String giftTrNo, String chargeKindCode, String ntSam) throws ZalbenixException, NetworkException {
        // Set to true just before the first server request. The catch blocks below test it.
        boolean chargeRequested = false;
        try {
            try {
                long startTime = System.currentTimeMillis();
                initChipManager();
                if (hasCardInfo()) {
                    Utility.logDebug("requestChargeGift.getCardInfo : " + (System.currentTimeMillis() - startTime) + "msc");
                    LoadUnloadData loadUnloadData = this.loadUnloadData;
                    if (initLoad(requestAmount)) {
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
            throw rethrow(undeclared);
        }
    }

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
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.getReservedF() + ")");
                }
            } catch (ZalbenixException e) {
                // A status failure with reserved code 6A82 is reported as unreadable chip data;
                // any other failure is rethrown unchanged.
                if ("6A82".equals(this.purseInfo.getReservedF())) {
                    throw new ZalbenixException("CE", "CBAPP_98003", "Chip Data 정보를 확인할 수 없습니다.(" + this.resultCode + ":" + this.purseInfo.getReservedF() + ")");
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
            String format = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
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
            f chargeResponse = new f(this.apiClient.postParams("inf-mb-01-0214", hashtable));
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
            if (!initLoad(chargeRequestAmount)) {
                releaseChip();
                throw new ZalbenixException("CE", "CBAPP_98004", "이즐 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.loadUnloadData.getReservedL() + ")");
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
                int currentBalance = getBalance();
                if (currentBalance >= 0 && currentBalance != balanceAfterCharge) {
                    releaseChip();
                    cancelPendingCharge(chargeRequestAmount, paymentMeansCode, merchantNo, mobTrNo);
                    chargeInProgress = false;
                    throw new ZalbenixException("CE", "CBAPP_01014", "카드 한도복원 실패 하였습니다.(" + this.resultCode + ":" + loadUnloadData.reservedL + ")");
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
        String format = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable hashtable = new Hashtable();
        hashtable.put("rqstDtti", format);
        hashtable.put("ciNo", ciNo);
        hashtable.put("etrChnlMchtNo", merchantNo);
        f cardInfoResponse = new f(this.apiClient.postParams("inf-mb-05-0501", hashtable));
        if (!cardInfoResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cardInfoResponse.d(), cardInfoResponse.g());
        }
        JSONObject cardInfo = new JSONObject(cardInfoResponse.e());
        this.response = cardInfo;
        return cardInfo.toString();
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
