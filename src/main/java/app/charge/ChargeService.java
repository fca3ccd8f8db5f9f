/*
 * Builds request parameter tables from the card state held in purseInfo, loadUnloadData and
 * balances, and posts them through apiClient to reset history, charge, gift charge, retry
 * settlement, look up events and update consents; static code-to-label helpers follow. Most
 * methods first call initChipManager and a card check, then post, wrap the reply in f and throw a
 * ZalbenixException unless d() equals "0000000000". chargeWithSettle is the multi-step path:
 * allowance check, approval request, on-card load through loadValue, balance verification, then
 * buildChargeRequest, calling releaseChip and cancelApproval on failures before the load. The step
 * counter is shared: chargeWithSettle resets it to 2 and retryChargeSettle consumes it.
 */
package app.charge;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 캐시비 카드 충전 및 서버 전문 요청을 처리한다.
 */
public final class ChargeService {

    public String amountText;

    /**
     * Retry budget for retryChargeSettle. Each failed attempt decrements it first and retries only
     * while the result stays above zero, so a value of 2 allows one retry, two attempts in all.
     * Only chargeWithSettle resets it to 2; retryChargeSettle never does.
     */
    public int step = 2;
    public final String serviceUrl;
    public final Object lock;
    public final String deviceId;
    public String merchantId = null;

    public ChipManager chipManager = null;
    public final PurseInfoData purseInfo = new PurseInfoData();
    public final LoadUnloadData loadUnloadData = new LoadUnloadData();
    public final UpdateData updateData = new UpdateData();
    public final PurchaseData purchaseData = new PurchaseData();
    /**
     * Only index 0 is read here, as the pre-transaction balance sent as tcrdBam and trBfBam.
     */
    public final int[] balances = new int[3];
    public final TTCardUpdateData ttCardUpdateData = new TTCardUpdateData();
    /**
     * Produces 14-digit timestamps, year through seconds with no separators, used as request
     * times.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
    public final ZalbeNixListener listener;
    /**
     * It is read into error messages and compared with -103 in chargeWithSettle; none of the
     * methods here assigns it.
     */
    public long resultCode = 0;

    public final ZalbenixClient apiClient;
    public JSONObject lastResponse = null;
    public String lastMessage = "";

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
        this.apiClient.usim = "";
        this.apiClient.merchantId = merchantId;
    }

    /**
     * It is declared after the constructor, but its null initializer still runs before the
     * constructor body, so the context assigned there is not overwritten.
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
                    androidx.concurrent.futures.a_2.m(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
                    .append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        }
        // 서버 이력 요청
        {
            // Hashtable rejects null keys and values, so a null serialNo or etrChnlMchtNo throws
            // NullPointerException before any request is made; the same holds for every Hashtable
            // built below.
            Hashtable<String, String> postParam = new Hashtable<String, String>();
            {
                postParam.put("cshbCrdno", this.purseInfo.serialNo);                   //카드일련번호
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
    @SneakyThrows
    public final String requestGiftCharge(String trStrtDtti,
                                          int giftRequestAmount,
                                          int giftTransferAmount,
                                          String prossDvCd,
                                          int trBfAmt,
                                          int trAfAmt,
                                          String giftMobTrNo,
                                          String preTrNtSam) {
        // No chip initialization or card check happens here; the request is built from whatever
        // loadUnloadData and purseInfo currently hold.
        LoadUnloadData _loadData = this.loadUnloadData;
        try {
            Hashtable<String, String> postParam = new Hashtable<String, String>();
            {
                postParam.put("cshbCrdno", this.purseInfo.serialNo);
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
                    androidx.concurrent.futures.a_2.m(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
                    .append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        }

        // 3) 충전 요청
        String jsonData = null;
        String rqstDtti = y_2.j(this.dateFormat); // 요청일시

        Hashtable<String, String> postParam = new Hashtable<String, String>();
        postParam.put("cshbCrdno", this.purseInfo.serialNo);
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
    @SneakyThrows
    public final JSONObject getMainEvents(String ciNo, String venderCode, String mobEvntGrpNo, String trStrtDtti, String pageNo, String ntSam1, JSONArray mobEvntUnitCdsArray) {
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
                    postParam.put("cshbCrdno", this.purseInfo.serialNo);
                    postParam.put("emcoId", this.purseInfo.EmcoId);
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
                ZalbenixException ce = new ZalbenixException(this.purseInfo.serialNo, e.getMessage());
                jsonData = ce.toJsonString();
            }
        }

        return (jsonData);
    }

    /**
     * Charges wCShareAmount onto the card in stages and returns the final server data with
     * aftBalance added. Before loadValue succeeds, each failure calls releaseChip and then
     * cancelApproval. After the load, a failed settlement reply is tolerated when the card balance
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
                if ( isChargeAllowed(wCShareAmount) == false ) {
                    this.releaseChip();
                    cancelApproval(wChargeAmount, etrChnlMchtNo, _nPCTRSALES, _nPCTRPURCHASE);
                    throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다."+ "("+ this.resultCode + ":" + this.loadUnloadData.reservedL + ")");
                }

                LoadUnloadData _loadData = this.loadUnloadData;


                // 3. 충전요청
                Utility.log("setChargeCardWithSettle2.initLoad : " + (System.currentTimeMillis() - startTime) + "msc");
                // balEp is a hexadecimal string: "2710" gives 10000, and with wCShareAmount 5000
                // the expected bafbalance is 15000. Only wCShareAmount is added; the fee and
                // wChargeAmount do not change the expected balance.
                int balancebefore   = Integer.parseInt(_loadData.balEp, 16);        // 거래이전잔액
                int bafbalance = balancebefore+ wCShareAmount;                    // 거래이후잔액

                String jsonResult1 = requestApproval(wCShareAmount, nTransactionFeeAmount, wChargeAmount, balancebefore,
                        bafbalance, etrChnlMchtNo, _nPCTRSALES, _nPCTRPURCHASE, "0", "N", strUserID);

                Utility.log("setChargeCardWithSettle2.chargeStep1 : " + (System.currentTimeMillis() - startTime) + "msc");

                // A non-success approval reply releases the chip and cancels before throwing, so
                // no load is attempted.
                f apiResponse = new f(jsonResult1);
                if (!apiResponse.d().equals("0000000000")) {
                    this.releaseChip();
                    cancelApproval(wChargeAmount, etrChnlMchtNo, _nPCTRSALES, _nPCTRPURCHASE);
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
                    // without calling cancelApproval; every other load failure cancels first.
                    if ( "33".equals(nSTRIPARAACYN) && (resultCode == -103) ) {
                        throw new ZalbenixException("CE", "CBAPP_010403", "후거래확인("+ this.resultCode + ":" + _loadData.reservedL + ")");
                    }

                    cancelApproval(wChargeAmount, etrChnlMchtNo, _nPCTRSALES, _nPCTRPURCHASE);
                    throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다."+ "("+  this.resultCode + ":" + _loadData.reservedL + ")");
                }

                Utility.log("setChargeCardWithSettle2.load : " + (System.currentTimeMillis() - startTime) + "msc");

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
                Utility.log("setChargeCardWithSettle2.chargeStep2 : " + (System.currentTimeMillis() - startTime) + "msc");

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
}
