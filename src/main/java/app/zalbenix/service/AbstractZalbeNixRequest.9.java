package app.zalbenix.service;

import android.content.Context;
import android.text.TextUtils;

import app.charge.ChargeService;
import app.zalbenix.config.Utility;

import com.zalbenix.chipmanager.ChipManager;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import java.net.URLDecoder;
import java.security.PublicKey;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared state for the request methods. Overloads without a listener parameter report through the
 * listener field, and every result goes through listener.onResult(code, status, message), where
 * status 0 means success.
 */
public abstract class AbstractZalbeNixRequest {
    public ZalbeNixListener listener;
    public ChipManager chipManager;

    public int count;
    public int status;

    public String token;
    public Context context;
    public ChargeService api;

    public void getUserInfoLookup(String uiccNumber, String phoneNumber,
        ZalbeNixListener listener) {
        // When the transactor is not ready, this returns without calling the listener at all, so
        // the caller gets no result for this request.
        if (!isTransactorReady())
            return;
        try {
            listener.onResult(7001, 0, api.getUserInfo(uiccNumber, Utility.terminalId));
        } catch (NetworkException e) {
            // Network failures are reported under code 1300 rather than the request's own code.
            // The other methods here follow the same pattern.
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            // On CBMAA10019 the mobile number is updated and the lookup is retried once. Any
            // failure of the retry is reported as 7001 with status -1 and is not retried again.
            if ("CBMAA10019".equals(e.errorCode)) {
                try {
                    api.updateMobileNumber(uiccNumber, phoneNumber);
                    listener.onResult(7001, 0, api.getUserInfo(uiccNumber, Utility.terminalId));
                } catch (ZalbenixException ce) {
                    listener.onResult(7001, -1, ce.getResultMessage());
                } catch (Exception ex) {
                    listener.onResult(7001, -1,
                        y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));
                }
            } else if ("CBAPP_99060".equals(e.errorCode)) {
                // CBAPP_99060 is the only error reported with status -9, which lets callers tell
                // it apart from the generic -1 failure.
                listener.onResult(7001, -9, e.getResultMessage());
            } else {
                listener.onResult(7001, -1, e.getResultMessage());
            }
        } catch (Exception e) {
            listener.onResult(7001, -1,
                y_2.h("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다."));
        }
    }

    public void setChargeWithPayLetter2(String cardNo, String strPayletterResult, int trAmt,
        int carAmt, int sttlAmt,
        String mertchtNo, String posNo, String autoChargAmt, String autoChargThshd) {
        setChargeWithPayLetter2(cardNo, strPayletterResult, trAmt, carAmt, sttlAmt, mertchtNo, posNo, autoChargAmt,
            autoChargThshd, listener);
    }

    public void setChargeWithPayLetter2(String cardNo, String strPayletterResult, int trAmt,
        int carAmt, int sttlAmt,
        String mertchtNo, String posNo, String autoChargAmt, String autoChargThshd,
        ZalbeNixListener listener) {
        // Defaults userId to Utility.terminalId and uiccNumber to Utility.cardNumber.
        setChargeWithPayLetter2(cardNo, strPayletterResult, trAmt, carAmt, sttlAmt, mertchtNo, posNo, autoChargAmt,
            autoChargThshd, Utility.terminalId, Utility.cardNumber, listener);
    }

    public void setChargeWithPayLetter2(String cardNo, String strPayletterResult, int trAmt,
        int carAmt, int sttlAmt,
        String mertchtNo, String posNo, String autoChargAmt, String autoChargThshd,
        String userId, String uiccNumber) {
        setChargeWithPayLetter2(cardNo, strPayletterResult, trAmt, carAmt, sttlAmt, mertchtNo, posNo, autoChargAmt,
            autoChargThshd, userId, uiccNumber, listener);
    }

    /**
     * 페이레터를 이용한 충전 처리를 진행 합니다.
     *
     * @param cardNo             추가 충전할 카드번호
     */
    public void setChargeWithPayLetter2(String cardNo, String strPayletterResult, int trAmt,
        int carAmt, int sttlAmt,
        String mertchtNo, String posNo, String autoChargAmt, String autoChargThshd,
        String userId, String uiccNumber,
        ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;
        try {
            String payletterData = "";

            if (strPayletterResult.startsWith("payletterresult://")) {
                payletterData = strPayletterResult.substring(
                    "payletterresult://".length(), strPayletterResult.length());
            }

            if (TextUtils.isEmpty(payletterData)) {
                throw new ZalbenixException("CE", "CBAPP_01015", "페이레터 연동 정보가 없습니다.");
            }

            JSONObject response = new JSONObject(payletterData);
            String rst = response.getString("rspCd");

            //성공시
            if (rst.equals("0000000000") || rst.equals("0")) {
                // A null cardNo skips the card number check entirely.
                if (cardNo != null && !cardNo.equals(api.getCardNo())) {
                    throw new ZalbenixException("CE", "CBAPP_98123", "카드번호가 일치하지 않습니다.");
                }
                String chargMobTrNo = response.getString("chargMobTrNo");
                // 승인번호 누락 시 예외 발생
                response.getString("cmprgTrAprno");
                String cmprgRspCd = response.getString("cmprgRspCd");
                String cmprgRspMsg = response.getString("cmprgRspMsg");
                String cmprgOrdrNo = response.getString("cmprgOrdrNo");
                String cmprgTrAprno = response.getString("cmprgTrAprno");
                String autoSttCtfctKeyVl = response.getString("autoSttCtfctKeyVl");

                // The total is trAmt + carAmt (e.g. 10000 and 500 give 10500), while sttlAmt is
                // passed on separately as a string.
                JSONObject result = api.chargeWithAutoCharge(chargMobTrNo, trAmt, carAmt,
                    trAmt + carAmt,
                    cmprgRspCd, cmprgRspMsg, cmprgOrdrNo, cmprgTrAprno, autoSttCtfctKeyVl,
                    posNo, autoChargAmt, mertchtNo, String.valueOf(trAmt),
                    String.valueOf(sttlAmt), uiccNumber, userId, autoChargThshd);

                listener.onResult(3079, 0, result.toString());
            } else {
                throw new ZalbenixException("CE", "CBAPP_01015",
                    URLDecoder.decode(response.getString("rspMsg"), "UTF-8"));
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3079, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(3079, -1,
                y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    /**
     * When directLookup is false, this delegates to getPlateCardInfo(listener), which uses
     * getCardInfo3, does no card number check, and does not tolerate a history failure.
     */
    public void getPlateCardInfo(boolean directLookup) {
        if (directLookup) {
            try {
                JSONObject result = new JSONObject();
                JSONObject info = api.getCardInfo();
                JSONObject purse = api.getRecentHistory(false);
                result.put("info", info);
                result.put("purse", purse);
                try {
                    result.put("trans", api.getTransactionHistory2());
                } catch (Exception e) {
                    // 거래내역 조회 실패 시 빈 교통내역으로 대체
                    JSONObject trans = new JSONObject();
                    trans.put("교통개수", "0");
                    // org.json removes a key when it is put with a null value, so the fallback
                    // object carries only "교통개수" = "0".
                    trans.put("교통내역", null);
                    result.put("trans", trans);
                }
                listener.onResult(10021, 0, result.toString());
            } catch (NetworkException e) {
                listener.onResult(1300, -1, e.getResultMessage());
            } catch (ZalbenixException e) {
                listener.onResult(10021, -1, e.getResultMessage());
            } catch (Exception e) {
                listener.onResult(10021, -1,
                    y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
            }
        } else {
            getPlateCardInfo(listener);
        }
    }

    public void getPlateCardInfo(String cardno, ZalbeNixListener listener) {
        getPlateCardInfo(cardno, "N", listener);
    }
    public void getPlateCardInfo(String cardno, String isMirCard, ZalbeNixListener listener) {
        try {
            JSONObject result = new JSONObject();
            JSONObject info = api.getCardInfo3();

            // A null or empty cardno skips the match, so any inserted card is accepted.
            if (cardno != null && !TextUtils.isEmpty(cardno) && !cardno.equals(info.getString("카드번호"))) {
                throw new ZalbenixException("CE", "CBAPP_98001", "카드번호가 일치하지 않습니다.");
            }

            JSONObject purse = api.getRecentHistory(false);
            result.put("info", info);
            result.put("purse", purse);
            // Unlike the direct lookup, a failure of the transaction history here fails the whole
            // request.
            result.put("trans", api.getTransactionHistory2());

            // Only "Y" triggers the trip upload. The three-argument overload passes "N".
            if ("Y".equals(isMirCard)) {
                // 업로드 실패는 카드 정보 응답에 영향을 주지 않음
                try {
                    JSONArray arrTrip = purse.getJSONArray("최근사용내역");
                    JSONArray arr = new JSONArray();

                    for (int i = 0; i < arrTrip.length(); i++) {
                        JSONObject object = arrTrip.getJSONObject(i);

                        // A samSeq shorter than two characters throws here. That abandons the
                        // whole upload silently but still lets the card info response go out.
                        if (object.optString("samId").equals("4914010100100015") && object.optString("samSeq").substring(0, 2).equals("80")) {
                            JSONObject obj = new JSONObject();
                            // trDtti is "20" plus samSeq without its two-character prefix; e.g.
                            // samSeq "801234" gives "201234".
                            obj.put("trDtti", "20" + object.optString("samSeq").substring(2));
                            obj.put("trAmt", object.optString("M"));
                            obj.put("trNtep", object.optString("trNtep"));
                            arr.put(obj);
                        }
                    }

                    if (arr.length() > 0) {
                        // changeState is reached only after uploadTripHistory returns without
                        // throwing, and only if at least one record matched.
                        api.uploadTripHistory(info.getString("카드번호"), arr);
                        api.changeState("FF");
                    }
                } catch (Exception ignored) {
                }
            }

            listener.onResult(10021, 0, result.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(10021, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(10021, -1,
                y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
        }
    }

    public void getPlateCardInfo(ZalbeNixListener listener) {
        getPlateCardInfo(null, listener);
    }

    public void getPlateIOSMemberReg(String userId, String uiccNumber, String birth,
        String phoneNum, ZalbeNixListener listener) {
        try {
            // The UICC link is made before the personal info update. If linking fails,
            // updatePersonalInfo is never called.
            api.linkUiccNumber(userId, Utility.terminalId, Utility.cardNumber);
            api.updatePersonalInfo(userId, Utility.getPhoneNumber(context), uiccNumber, phoneNum, birth);
            // Success is reported with an empty message.
            listener.onResult(10005, 0, "");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(10005, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(10005, -1, y_2.h("CE", "CBAPP_00019",
                "이즐 카드 발급 중 오류가 발생하였습니다. 휴대폰 재부팅 후 다시 시도해 주세요. 계속해서 오류 발생 시 고객센터(1600-0000)로 문의 바랍니다."));
        }
    }

    // 소득공제 등록 / 해지
    public void setPlateRegisterTaxSave(String pwd1, String pwd2, String code, String cardNum) {
        setPlateRegisterTaxSave(pwd1, pwd2, code, cardNum, listener);
    }

    public void setPlateRegisterTaxSave(String pwd1, String pwd2, String code, String cardNum,
                                           ZalbeNixListener listener) {
        try {
            // Both passwords are encrypted with the key from this single fetchOptionKey response,
            // and its pubNum is sent along with them.
            JSONObject option = api.fetchOptionKey(Utility.terminalId);
            String key = option.getString("pubNum");
            PublicKey publicKey = Utility.createRsaPublicKey(option.getString("modulus"), option.getString("exponent"));

            String strPwd1 = Utility.encryptRsa(pwd1, publicKey);
            String strPwd2 = Utility.encryptRsa(pwd2, publicKey);
            JSONObject res = api.registerTaxDeduction(cardNum, strPwd1, "", strPwd2, code, "N", key);

            listener.onResult(6017, 0, res.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6017, -1, e.getResultMessage());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6017, -1,
                new ZalbenixException("CE", "CBAPP_04006", "소득공제 등록 / 해지 실패 하였습니다.").getResultMessage());
        }
    }

    // 환급 진행 내역 조회
    public void getRefundHistory(String transNo) {
        getRefundHistory(transNo, listener);
    }

    public void getRefundHistory(String transNo,
                                    ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;
        try {
            JSONObject res = api.getCardInfoByNo(transNo);
            listener.onResult(5003, 0, res.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5003, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(5003, -1,
                y_2.h("CE", "CBAPP_03007", "환급 진행 내역 조회 실패하였습니다."));
        }
    }
    public void setPersonalProvisionSelection(String code, ZalbeNixListener listener){
        setPersonalProvisionSelection(code, "Y", listener);
    }
    public void setPersonalProvisionSelection(String code, String isOptional, ZalbeNixListener listener){
        if (!isTransactorReady())
            return;

        try {
            String stpl_list = buildStplAgreement(code, isOptional, false);

            api.registerMember("", "", "", "", stpl_list, "", Utility.terminalId, "2","");
            listener.onResult(6007, 0, "약관 동의상태 변경 성공");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6007, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(6007, -1,
                y_2.h("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다."));
        }
    }
    public void setRefund(String userId, String uiccNumber, String refundType, String accountNo,
        String regNo, String phoneNumber, String bankCode,
        int trAmt, int carAmt) {
        setRefund(userId, uiccNumber, refundType, accountNo, regNo, phoneNumber, bankCode, trAmt, carAmt, listener);
    }
    public void setRefund(String userId, String uiccNumber, String refundType, String accountNo,
        String regNo, String phoneNumber, String bankCode,
        int trAmt, int carAmt, ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;

        // The returned amount is trAmt - carAmt, e.g. 10000 and 500 give 9500. If carAmt exceeds
        // trAmt, a negative value is sent as-is.
        int returnAmt = trAmt - carAmt;

        try {
            JSONObject res =
                api.refund(userId, uiccNumber, refundType, String.valueOf(trAmt), String.valueOf(carAmt),
                    String.valueOf(returnAmt), bankCode, accountNo, regNo, "Y", phoneNumber);
            listener.onResult(5001, 0, res.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5001, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(5001, -1,
                y_2.h("CE", "CBAPP_03001", "이즐 카드 환급 실패 하였습니다."));
            e.printStackTrace();
        }
    }
    public void setPlateChargeBankWithSettle1(String cardNo, String mertchtNo, int trAmt,
        int carAmt,
        String departCode, String uiccNo) {
        setPlateChargeBankWithSettle1(cardNo, mertchtNo, trAmt, carAmt,
            departCode, uiccNo, listener);
    }
    // 세틀뱅크 계좌이체 결제
    public void setPlateChargeBankWithSettle1(String cardNo, String mertchtNo, int trAmt,
        int carAmt,
        String departCode, String uiccNo, ZalbeNixListener listener) {
        if (!isTransactorReady())
            return;
        try {
            JSONObject result = api.requestCharge2(cardNo, mertchtNo, String.valueOf(trAmt),
                String.valueOf(carAmt),
                String.valueOf(trAmt + carAmt), departCode, uiccNo);

            // If any of cshbCrdno, mchtNo, chargMobTrNo or chargSttAmt is missing from the
            // response, a JSONException is thrown after requestCharge2 has already returned. It is
            // reported as 3073 with status -1 and the default message.
            result.put("url", Utility.serverUrl + ":60009/charg/settleBankMyAccCtfct.do");
            // The values are concatenated as they are, and the uiccNo value is sent under
            // mobChargTrKndCd.
            result.put("params", "cshbCrdno="
                + result.getString("cshbCrdno")
                + "&mchtNo=" + result.getString("mchtNo")
                + "&chargMobTrNo=" + result.getString("chargMobTrNo")
                + "&chargSttAmt=" + result.getString("chargSttAmt") + "&mobChargTrKndCd="
                + uiccNo);

            listener.onResult(3073, 0,
                result.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3073, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(3073, -1,
                y_2.h("CE", "CBAPP_010228", "세틀 계좌 결제 요청 실패 하였습니다."));
        }
    }
    public void getZalbenixTermsUrl(String code) {
        if (!isTransactorReady())
            return;

        try {
            JSONArray arr = new JSONArray();
            // Only code "1022153838" yields entries. Any other code returns an empty array with
            // status 0, and a null code throws and is reported as 6002 with status -1.
            switch (code) {
                case "1022153838": {
                    JSONObject o = new JSONObject();
                    o.put("title", "[캐시비] 개인정보 제3자 제공동의(필수)");
                    // needYn is "Y" for the required terms and "N" for the single optional one.
                    // Entries keep the order they are added in.
                    o.put("needYn", "Y");
                    o.put("url", "https://terms.example/webview/term/payco_terms02.html");
                    arr.put(o);

                    o = new JSONObject();
                    o.put("title", "[페이코] 개인정보 수집 및 이용");
                    o.put("needYn", "Y");
                    o.put("url", "https://terms.example/webview/term/payco_terms01.html");
                    arr.put(o);

                    o = new JSONObject();
                    o.put("title", "[페이코] 개인정보 제3자 제공동의(필수)");
                    o.put("needYn", "Y");
                    o.put("url", "https://terms.example/webview/term/payco_terms04.html");
                    arr.put(o);

                    o = new JSONObject();
                    o.put("title", "[페이코] 개인정보 제3자 제공동의(선택)");
                    o.put("needYn", "N");
                    o.put("url", "https://terms.example/webview/term/payco_terms03.html");
                    arr.put(o);
                    break;
                }
            }
            listener.onResult(6002, 0, arr.toString());

        } catch (Exception e) {
            // Unlike the other methods, this reports the raw exception message, which may be null.
            listener.onResult(6002, -1, e.getMessage());
        }
    }
    public void setPersonalProvision(String userId, String code,
        ZalbeNixListener listener){
        try {
            String stpl_list = buildStplAgreement(code, "Y", true);

            listener.onResult(10004, 0, api.updateMarketingAgreementBrief(userId, stpl_list, Utility.terminalId));

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getResultMessage());
        } catch (ZalbenixException e) {
            listener.onResult(10004, -1, e.getResultMessage());
        } catch (Exception e) {
            listener.onResult(10004, -1,
                y_2.h("CBAPP_04009","CBAPP_99001", "약관 동의 등록 실패 하였습니다."));
        }
    }
}
