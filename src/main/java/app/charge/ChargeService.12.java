/*
 * Runs card service requests against a server and drives on-chip charging. Most methods put string
 * parameters into a Hashtable and post them with apiClient.postParams under a named interface id.
 * The reply is wrapped in f and accepted only when d() equals ten zeros; any other value throws a
 * ZalbenixException built from d() and g(), and on success e() is parsed as JSON. Chip work goes
 * through a ChipManager created on first use, and chip-facing methods call releaseChip before
 * throwing. Shared public fields connect the calls: balances, purseInfo, loadUnloadData and
 * ttCardUpdateData feed request values, while step and resultCode record progress and outcome.
 */
package app.charge;

import android.content.Context;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 충전 서비스 기능
 */
public final class ChargeService {
    /**
     * Application Context
     */
    public Context context = null;

    /**
     * chip manager
     */
    public ChipManager chipManager = null;

    /**
     * 금액 정보
     */
    public final int[] balances = new int[3];

    /**
     * 리스너 콜백
     */
    public final ZalbeNixListener listener;

    /**
     * 지갑 정보
     */
    public final PurseInfoData purseInfo;

    /**
     * 충전/환급 데이터
     */
    public final LoadUnloadData loadUnloadData;

    /**
     * 구매 데이터
     */
    public final PurchaseData purchaseData;

    /**
     * 카드 갱신 데이터
     */
    public final TTCardUpdateData ttCardUpdateData;

    /**
     * 처리 단계
     */
    public int step;

    /**
     * api 클라이언트
     */
    public final ZalbenixClient apiClient;

    /**
     * ChipManager 생성에 쓰는 값
     */
    public final String serviceUrl;

    /**
     * ChipManager 생성에 쓰는 값
     */
    public final String deviceId;

    /**
     * 날짜형식
     */
    public final SimpleDateFormat dateFormat;
    /**
     * result code
     */
    public long resultCode;

    /**
     * lock object
     */
    public final Object lock;

    public String merchantId = null;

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
            params.put("cshbCrdno", this.purseInfo.i); // 카드번호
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
            params.put("crtgAlgCd", this.loadUnloadData.a); // 암호화 알고리즘 코드
            params.put("crdKeyVerVl", this.purseInfo.g); // 카드 키 버전값
            // loadUnloadData.e is read as a base-16 number and then passed through SEUtil.c; for
            // example "0000001F" parses to 31 before the conversion.
            params.put("crdTrseq", SEUtil.c(Long.parseLong(this.loadUnloadData.e, 16)));
            params.put("crdnoCrtRnnoVl", this.loadUnloadData.f); // 카드 Random값
            params.put("trApvlStgCd1", this.loadUnloadData.g); // 거래승인단계1
            params.put("samId2", samId2); // SAM ID
            params.put("cntrLsamCrdSeq2", cntrLsamCrdSeq2);
            params.put("trApvlStgCd2", trApvlStgCd2); // 거래승인단계2
            params.put("trApvlStgCd3", this.loadUnloadData.k); // 거래승인단계3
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
        if (!isCardInfoCreated()) {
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
        jsonData.put("cr", ttCardUpdateData.q);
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
        ttCardUpdateData.r = "04E200A824011E202103091758110000000000000000000000000000000000000000000000" + mac;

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
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.F + ")");
        }

        final Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", this.purseInfo.i); // 카드번호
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
        responseJson.put("캐시비카드번호", this.purseInfo.i);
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
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.F + ")");
        }

        final Hashtable<String, String> params = new Hashtable<>();
        params.put("cshbCrdno", this.purseInfo.i); // 카드번호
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
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.F + ")");
        }

        // A refused amount releases the chip but sends no cancel, because no approval has been
        // requested yet at this point.
        if (!this.isChargeAllowed(amount)) {
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_01034", "휴대폰 결제요청에 실패하였습니다.(" + this.resultCode + ":" + this.loadUnloadData.l + ")");
        }

        // loadUnloadData.b is parsed as base 16; "00002710" gives 10000, so charging 5000 expects
        // 15000 afterwards.
        final int balanceBefore = Integer.parseInt(this.loadUnloadData.b, 16); // 충전 전 잔액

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
            throw new ZalbenixException("CE", "CBAPP_01034", "휴대폰 결제요청에 실패하였습니다.(" + this.resultCode + ":" + this.loadUnloadData.l + ")");
        }

        // The after-balance is read again from loadUnloadData.b after the load and parsed as hex.
        final int realTrAfAmt = Integer.parseInt(this.loadUnloadData.b, 16);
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
}
