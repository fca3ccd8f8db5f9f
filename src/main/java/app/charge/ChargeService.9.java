/*
 * Connects a payment card chip with a remote server. Methods read purse data, transit records or
 * history from the shared chipManager, reshape them into the server's request fields, post them
 * through apiClient, and parse each reply with f. A reply is accepted only when d() equals
 * "0000000000"; any other code becomes an exception carrying d() and g(). The shared objects
 * purseInfo, loadUnloadData and updateData carry chip values between calls, so a chip read must
 * fill them before a request that sends their fields. Card parameter updates take two server round
 * trips around one chip write.
 */
package app.charge;

import android.text.TextUtils;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one chip session and the data objects that chip calls fill and request builders read; chip
 * calls leave their status in resultCode.
 */
public final class ChargeService {
    public final ZalbenixClient apiClient;
    /**
     * Starts null; the merchant, history and purse refresh methods call initChipManager before
     * using it.
     */
    public ChipManager chipManager = null;
    /**
     * Sent field by field in most requests: i as the card number, and F or b() in error messages;
     * it must already hold chip values when those requests are built.
     */
    public final PurseInfoData purseInfo;
    /**
     * unloadCash writes h, i and j and reads l as the chip status word; requestChargeRefund reads
     * a, e, f, g and k, so those must come from an earlier chip call.
     */
    public final LoadUnloadData loadUnloadData;
    public final PurchaseData purchaseData;
    /**
     * Used twice in updateCardParameters: c, d, e, h, i and j are sent to the server, then k
     * through p are set from the server's reply before applyUpdate.
     */
    public final UpdateData updateData;
    public final String serviceUrl;
    /**
     * Timestamp for request fields; queryCardInfo builds its own yyyyMMdd date instead.
     */
    public final SimpleDateFormat dateFormat;
    public final Object lock;

    /**
     * Last chip result, where every check below treats 0 as success; it is also placed in error
     * messages.
     */
    public long resultCode;
    public final int[] balances = new int[3];
    /**
     * Parsed as a decimal int and passed as the record count to getPurseMobileRecordList; a
     * non-numeric value throws NumberFormatException.
     */
    public String amountText;
    /**
     * Retry budget for requestChargeRefund, decremented once per failed attempt and not reset
     * here.
     */
    public int step;
    public String lastMessage;

    /**
     * Reads transit records from the chip, renames their fields for the server and posts them. It
     * returns the server's data array as a string, or "[]" without any network call when there is
     * nothing to send.
     */
    public final String requestTransportationJsonInZalbenix() {
        try {
            Utility.logInfo("afc432 requestTransportationJsonInZalbenix()");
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
                String response = this.apiClient.postTransitHistory(newRecords);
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
                    androidx.concurrent.futures.a_2.m(new StringBuilder("이즘 정보가 생성 되지 않습니다.(")
                            .append(this.resultCode).append(":"), this.purseInfo.F, ")"));
        } else {
            this.dateFormat.format(System.currentTimeMillis());
            Hashtable param = new Hashtable();
            param.put("cshbCrdno", this.purseInfo.i);
            param.put("mobSttMeanCd", Utility.imei);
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
            // Checks run in order: applet version, then card info with true, then prepareUpdate;
            // only the prepareUpdate failure calls releaseChip before throwing, and finally runs
            // as well.
            if (!this.isApplet3()) {
                throw new ZalbenixException("CE", "CBAPP_98025", "지원하지 않는 애플릿버전 입니다.");
            } else if (!this.checkCardInfo(true)) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.b() + ")");
            } else if (!this.prepareUpdate()) {
                this.releaseChip();
                throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.");
            } else {
                String regDateTime = this.dateFormat.format(System.currentTimeMillis());
                Hashtable param = new Hashtable();
                param.put("rqstDtti", regDateTime);
                param.put("cshbCrdno", this.purseInfo.i);
                param.put("mobSttMeanCd", mobSttMeanCd);
                param.put("etrChnlMchtNo", Utility.terminalId);
                param.put("updateParameterRqstDv", "00".equals(cardNo) ? "00" : "01");
                param.put("payType", cardNo);
                param.put("algEp", update.c);
                param.put("vkEp", update.d);
                // balEp and ntEp are hex strings from the chip, parsed with radix 16 and passed
                // through SEUtil.c; a non-hex value throws NumberFormatException, which propagates
                // after finally releases the chip.
                param.put("balEp", SEUtil.c(Long.parseLong(update.e, 16)));
                param.put("idCenter", this.purseInfo.h);
                param.put("idEp", this.purseInfo.a());
                param.put("ntEp", SEUtil.c(Long.parseLong(update.h, 16)));
                param.put("rEp", update.i);
                param.put("sign1", update.j);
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
                        update.k = updateParameterData.substring(0, 16);
                        update.l = updateParameterData.substring(16, 24);
                        update.m = updateParameterData.substring(24, 40);
                        update.n = updateParameterData.substring(40, 48);
                        update.o = updateParameterData.substring(48, 62);
                        update.p = updateParameterData.substring(62, 64);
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
                    param.put("cshbCrdno", this.purseInfo.a());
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
            param.put("cshbCrdno", this.purseInfo.i);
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
            param.put("algId", unloadData.a);
            // The card transaction counter is held as hex in e and parsed with radix 16 before
            // SEUtil.c; a non-hex value throws and takes the retry path.
            param.put("crdTrseq", SEUtil.c(Long.parseLong(unloadData.e, 16)));
            param.put("crdnoCrtRnnoVl", unloadData.f);
            param.put("sign1", unloadData.g);
            param.put("tcrdUsrDvCd", this.purseInfo.m);
            param.put("cntrSamId", cntrSamId);
            param.put("cntrLsamCrdSeq2", cntrLsamCrdSeqDec);
            param.put("samId2", samId2);
            param.put("samSeq2", samSeq2);
            param.put("trApvlStgCd2", unloadData.k);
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
                return (new ZalbenixException(this.purseInfo.i, errMsg)).a();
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
            unloadData.h = maxA;
            unloadData.i = paddedBalance;
            unloadData.j = cal6;
            this.resultCode = this.chipManager.unload(unloadData);
            Utility.logDebug("unload() : mResultZalbenixAppletInterface = " + this.resultCode);
            return this.resultCode == 0L && unloadData.l.equals("9000");
        } catch (Exception e) {
            this.releaseChip();
            throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Reads recent purse history from the chip and formats it for display. With getListYn on an
     * applet-3 chip the count comes from amountText; otherwise m is called with 20.
     */
    public final JSONObject getRecentHistory(boolean getListYn) throws ZalbenixException, JSONException {
        this.initChipManager();

        JSONObject returnData = new JSONObject();
        JSONObject purseJson = new JSONObject();
        if (getListYn && this.isApplet3()) {
            this.resultCode = this.chipManager.getPurseMobileRecordList(Integer.parseInt(this.amountText), purseJson);
        } else {
            this.resultCode = this.chipManager.m(20, purseJson);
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
                    zalbenixResponse.g() + "(" + this.resultCode + ":" + this.loadUnloadData.l + ")");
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
            this.resultCode = this.chipManager.r(this.purseInfo);
            if (this.resultCode != 0L) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즘 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.F + ")");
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
        this.requestCharge(this.purseInfo.i, shortFalls, mchtNo, mchtTrNo, stcoKeyVl, "");
    }
}
