/*
 * Drives card charging and postpaid-payment flows by sending keyed parameter tables to a remote
 * service through ApiClient.postParams and checking each response. Every server reply is wrapped
 * in an f parser: d() is compared with a fixed success code, a mismatch becomes a SERVER
 * ZalbenixException built from d() and g(), and otherwise e() is parsed as JSON. The fields hold
 * shared state: the chip manager, purse and purchase data read back after chip calls, and one
 * SimpleDateFormat that timestamps every request. executePayment chains chip calls and three
 * server calls in a strict order, and fetchFeeInfo feeds queryFeeTable.
 */
package app.charge;
import android.text.TextUtils;

import androidx.work.impl.model.f;

import app.zalbenix.config.Utility;
import app.transport.ApiClient;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {

    /**
     * Every outgoing request in this class is sent through postParams with an interface identifier
     * and a Hashtable of string parameters.
     */
    public final ApiClient apiClient;
    public final String serviceUrl;
    /**
     * Appended to several error messages next to reservedF or reservedM, so those messages show
     * whatever value it holds at the time of failure.
     */
    public long resultCode;

    /**
     * Starts null; executePayment and requestGift call initChipManager before anything reads it.
     */
    public ChipManager chipManager = null;

    /**
     * Its idEp is sent as the card number in fee and gift requests, and reservedF is quoted in
     * error messages.
     */
    public final PurseInfoData purseInfo;
    /**
     * Read only after preparePurchase returns true: balEp is parsed as a hexadecimal balance and
     * reservedM is quoted when a later step fails.
     */
    public final PurchaseData purchaseData;
    /**
     * Only index 0 is read here, as the balance compared with the chip purse in executePayment.
     */
    public final int[] balances = new int[3];
    /**
     * One shared formatter timestamps all requests; SimpleDateFormat is not synchronized, so these
     * methods should not format with it from several threads at once.
     */
    public final SimpleDateFormat dateFormat;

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
                        // amount is built from amt and that text.
                        json.put("선불형수수료타입", "0");
                        if (!TextUtils.isEmpty(genlFee)) {
                            json.put("선불형수수료금액", genlFee);
                            json.put("선불형결제금액", amt + genlFee);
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
                            json.put("선불형체크결제금액", amt + chcrdFee);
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
                            json.put("자동충전결제금액", amt + autoFee);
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
            if (this.preparePurchase(subtAmount)) {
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
                    // The chip is released before throwing, because preparePurchase has already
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
            throw sneakyThrow(thrown);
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
            throw sneakyThrow(thrown);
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
                    androidx.concurrent.futures.a_2.m(new StringBuilder("이즐 정보가 생성 되지 않습니다.(")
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

}
