/*
 * Runs card and server operations for one stored-value card. Card steps go through chipManager and
 * the purseInfo and updateData objects. Server steps build a table or JSON body keyed by server
 * field names and post it to a numbered endpoint through apiClient. A reply counts as success only
 * when d() of its f wrapper equals "0000000000"; otherwise the method throws a "SERVER" exception
 * built from d() and g(). Card-based methods first call initChipManager or a card-info check, then
 * read purseInfo. The shared resultCode field records the last chip status and is shown in error
 * messages as "(code:detail)".
 */
package app.charge;

import android.text.TextUtils;

import androidx.work.impl.model.f;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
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
     * Three-slot buffer that getBalance hands to chipManager.getBalance; only index 0 is ever read
     * back as the balance.
     */
    public final int[] balances = new int[3];
    public ChipManager chipManager = null;
    public final ZalbenixClient apiClient;
    public final PurchaseData purchaseData;
    public final LoadUnloadData loadUnloadData;
    public final UpdateData updateData;
    public final PurseInfoData purseInfo;
    public final SimpleDateFormat dateFormat;
    public final Object lock;
    public final String serviceUrl;
    public int step;
    /**
     * Written by getBalance and getTransactionHistory2 from chip calls and read by the
     * "(resultCode:...)" error messages, so a message can show the status left by an earlier
     * operation.
     */
    public long resultCode;
    /**
     * Assigned by queryUpdateStatus just before mergeStplList runs; lastMessage is copied into the
     * reply as stplCd when that merge returns true.
     */
    public JSONObject lastResponse;
    public String lastMessage;
    public String amountText;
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
                long iRet = chipManager.selectConfigDf();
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
            throw rethrowUnchecked(th);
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
                                           String kypdEncYn, String comSeq) {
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
            throw rethrowUnchecked(th);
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
    public final String updateMarketingConsent(String usStplAgYnVl, String mrktgPushRcvAg, String mrktgEmlRcvAg, String mrktgAlimtalkRcvAg, String mrktgSmsRcvAg) {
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
            throw rethrowUnchecked(th);
        }
    }
}
