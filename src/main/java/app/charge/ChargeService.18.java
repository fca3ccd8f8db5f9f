/*
 * Tops up a chip purse by pairing a card-reader session with a run of server exchanges, and also
 * serves a few lookups. Each charge method initialises the chip manager, checks the card, checks
 * that the amount may be loaded, reads the hex balance from loadUnloadData, gets server approval,
 * loads the card with the approval values, reconciles the new balance, sets step to 2 and reports
 * the outcome. If a step fails before the load completes, the chip is released and any pending
 * server charge is cancelled. purseInfo, loadUnloadData, balances and resultCode hold the state
 * that the chip calls leave for these methods to read.
 */
package app.charge;

import android.content.Context;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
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

/**
 * Every method here works on the instance fields, so each one reads whatever the most recent chip
 * call left in them.
 */
public final class ChargeService {
    public final ZalbenixClient apiClient;
    public final SimpleDateFormat dateFormat;
    /**
     * idEp is sent to the server as the purse number cshbCrdno, and reservedF is added to
     * card-check error messages.
     */
    public final PurseInfoData purseInfo;
    public final PurchaseData purchaseData;
    /**
     * The same object is read before and after loadValue, and the code expects balEp to hold the
     * post-load balance on the second read.
     */
    public final LoadUnloadData loadUnloadData;
    public final String deviceId;
    public final String serviceUrl;
    public Context context = null;

    public String merchantId = null;

    public ChipManager chipManager = null;
    /**
     * Set to 2 only after the card load succeeds and before the final server report, so a report
     * that fails afterwards leaves it at 2.
     */
    public int step;
    /**
     * Holds the last chip result and is embedded in error messages; chargeCard branches on it
     * after a failed load.
     */
    public long resultCode;
    /**
     * Only index 0 is read here, as the current balance for the limit check and for trBfBam.
     */
    public final int[] balances = new int[3];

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
            isCanLoad = isChargeAllowed(requestAmount);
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

                    isCanLoad = isChargeAllowed(amount);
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
        isCanLoad = isChargeAllowed(overBalance);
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
}
