package service;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.impl.model.f;

import com.zalbenix.chipmanager.ChipManager;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.zalbenix.config.Utility;
import app.charge.ChargeService;

/**
 * Every public request reports through a ZalbeNixListener as (request code, 0 and a payload) on
 * success, or (request code, -1 and an error result) on failure. A NetworkException is always
 * reported under 1300, whatever the request. When isTransactorReady() is false, a method returns
 * without calling the listener.
 */
public abstract class AbstractCardRequest {
    public ChipManager chipManager;
    public ChargeService api;
    public Context context;
    public String token;
    public int count;
    public int status;
    public int discountAmount;

    /**
     * isRefundable reads this field because it takes no listener parameter.
     */
    public ZalbeNixListener listener;

    public void getPostPaidAmtList(String cardNo, ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            listener.onResult(
                    3084,
                    0,
                    api.getPostPaidAmt(cardNo).toString()
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(3084,-1,e.toErrorResult());
        }catch(Exception e){
            // Only this request and setChargeBankPay2 print the stack trace before reporting
            // failure.
            e.printStackTrace();
            listener.onResult(3084,-1,new ZalbenixException("CE","CBAPP_990301","한도가능금액조회 실패하였습니다.").toErrorResult());
        }
    }

    public void getRecentUsingList(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            listener.onResult(
                    2000,
                    0,
                    api.getRecentHistory(true).toString()
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(2000,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(2000,-1,y_2.h("CE","CBAPP_98002","최근 사용내역 조회 실패 하였습니다."));
        }
    }

    public void getRefundHistory(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            listener.onResult(
                    5003,
                    0,
                    api.fetchRefundHistory().toString()
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(5003,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(5003,-1,y_2.h("CE","CBAPP_03007","환급 진행 내역 조회 실패하였습니다."));
        }
    }

    public void getRsaKey(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            listener.onResult(
                    7009,
                    0,
                    api.fetchOptionKey(Utility.terminalId).toString()
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(7009,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(7009,-1, y_2.h("CE", "CBAPP_00005", "RsaKey 조회 실패 하였습니다."));
        }
    }

    public void getUserInfoLookup(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;
        try {
            listener.onResult(
                    7001,
                    0,
                    api.getCardSettingsJson(Utility.terminalId)
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            // Two server error codes get their own result values, -40006 and -9; any other code
            // gets -1.
            final String errCode = e.errorCode;

            if("CBMAA10019".equals(errCode)){
                listener.onResult(7001,-40006, e.toErrorResult());
            }else if("CBAPP_99060".equals(errCode)){
                listener.onResult(7001,-9, e.toErrorResult());
            }else{
                listener.onResult(7001,-1, e.toErrorResult());
            }
        }catch(Exception e){
            listener.onResult(7001,-1, y_2.h("CE","CBAPP_99001","사용자정보 조회 실패 하였습니다."));
        }
    }



    /**
     * isPlateRefundable2 and isRefundable2 make the same call and report under the same request
     * code 2002.
     */
    public void isPlateRefundable2(String plate, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(
                    2002,
                    0,
                    api.getRechargeableAmount(plate).toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(2002, -1, y_2.h("CE", "CBAPP_00020", "환급 가능 여부 확인 실패 하였습니다."));
        }
    }


    /**
     * Unlike the other lookups, this reports through the listener field, so that field must be set
     * before calling. It also calls listener.onResult exactly once per call, or not at all when
     * the transactor is not ready.
     */
    public void isRefundable(String plate) {
        if (!isTransactorReady()) {
            return;
        }

        int amount = 0;
        // 수수료 조회에 실패하면 기본 수수료를 사용
        int fee = 500;
        String refundable = "Y";
        String rpmStsCd = "";
        String trStrtDt = "";
        int rpmRqstAmt = 0;

        // The balance and the refund history must both succeed; any failure here sends an error
        // and returns, so no partial response is built.
        try {
            amount = api.currentBalance();
            JSONObject result = api.fetchRefundHistory();
            int rcdNo = result.getInt("rcdNo");
            // When rcdNo is 0 or less the list is never read and refundable stays "Y".
            if (rcdNo > 0) {
                JSONArray list = result.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // 환급이 진행 중인 상태코드가 있으면 환불 불가
                    switch (item.getString("rpmStsCd")) {
                        case "03":
                        case "08":
                        case "10":
                        case "11":
                        case "20":
                        case "21":
                            rpmStsCd = item.getString("rpmStsCd");
                            trStrtDt = item.getString("trStrtDt");
                            rpmRqstAmt = item.getInt("rpmRqstAmt");
                            refundable = "N";
                            break;
                        default:
                            break;
                    }
                    // Stops at the first in-progress item, so the status, start date and requested
                    // amount all come from that same item.
                    if ("N".equals(refundable)) {
                        break;
                    }
                }
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.toErrorResult());
            return;
        } catch (Exception e) {
            listener.onResult(2002, -1, y_2.h("CE", "CBAPP_00020", "환급 가능 여부 확인 실패 하였습니다."));
            return;
        }

        // A failed fee lookup is swallowed on purpose, so the default fee of 500 stays in effect
        // and the response is still sent.
        try {
            fee = api.fetchMerchantDetail(plate).getInt("rpmFeeAmt");
        } catch (Exception ignored) {
        }


        try {
            JSONObject response = new JSONObject();
            response.put("환불가능여부", refundable);
            response.put("환불가능금액", String.valueOf(amount));
            response.put("환불수수료", String.valueOf(fee));
            // The refund amount is the balance minus the fee, for example 3000 - 500 = 2500.
            response.put("환불받을금액", String.valueOf(amount - fee));
            response.put("환불불가상태코드", rpmStsCd);
            response.put("환불신청일", trStrtDt);
            response.put("환불신청금액", rpmRqstAmt);
            listener.onResult(
                    2002,
                    0,
                    response.toString()
            );
        } catch (Exception e) {
            listener.onResult(2002, -1, y_2.h("CE", "CBAPP_00020", "환급 가능 여부 확인 실패 하였습니다."));
        }
    }

    public void isRefundable2(String plate, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            listener.onResult(
                    2002,
                    0,
                    api.getRechargeableAmount(plate).toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(2002, -1, y_2.h("CE", "CBAPP_00020", "환급 가능 여부 확인 실패 하였습니다."));
        }
    }

    public void requestChargeByNFC(int realAmt, int fee, String resultCode, String unionPayMobTrNo, String userId, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // A missing phone number is treated as missing SIM information and stops the charge
            // before any API call is made.
            if (TextUtils.isEmpty(Utility.getPhoneNumber(this.context))) {
                throw new ZalbenixException("CE", "CBAPP_98023", "유심 정보를 확인할 수 없습니다.");
            }
            // The total is always realAmt + fee, for example 10000 + 200 = 10200.
            listener.onResult(
                    3044,
                    0,
                    api.chargeCard(
                            Utility.cardNumber,
                            Utility.terminalId,
                            realAmt,
                            fee,
                            realAmt + fee,
                            resultCode,
                            unionPayMobTrNo,
                            userId,
                            api.getRecentTransactionData()
                    ).toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3044, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(3044, -1, y_2.h("CE", "CBAPP_01071", "NFC 충전거래 처리중 오류가 발생하였습니다."));
        }
    }

    public void requestChargeGift(int totlChrgAmt, String authKey, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // The same amount is passed in both amount slots. On success the listener gets fixed
            // text rather than the API response.
            api.requestChargeGift(totlChrgAmt, totlChrgAmt, "1", authKey, "", "");
            listener.onResult(
                    4008,
                    0,
                    "선불받기 성공"
            );

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(4008, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(4008, -1, y_2.h("CE", "CBAPP_02003", "선물 충전 하기 실패 하였습니다."));
        }
    }



    /**
     * This request skips the isTransactorReady() check and passes an empty plate to
     * fetchMerchantDetail.
     */
    public void requestRefundFee(ZalbeNixListener listener) {
        try {
            listener.onResult(
                    10026,
                    0,
                    api.fetchMerchantDetail("").toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(10026, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(10026, -1, y_2.h("CE", "CBAPP_99053", "이즈충전소 카드 환급 내역 조회 실패"));
        }
    }

    public void requestSignupInZalbenix(String cardNo, String custName, String socialNo, ZalbeNixListener listener) {
        // Delegates with a null first argument.
        requestSignupInZalbenix(null, cardNo, custName, socialNo, listener);
    }

    public void resetPostPaidAmt(String payAuthPostCardNo, String assignLimitAmt, ZalbeNixListener listener) {
        if(!isTransactorReady()) return;

        try{
            api.setDepositLimit(payAuthPostCardNo, assignLimitAmt);
            // On success the payload is an empty string; callers get no data back from
            // setDepositLimit.
            listener.onResult(
                    3086,
                    0,
                    ""
            );
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(3086,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(3086,-1,y_2.h("CE","CBAPP_010114","한도금액 재설정 실패하였습니다."));
        }
    }

    public void setAutoChargeRelease(final ZalbeNixListener listener) {
        if(!isTransactorReady()) return;

        try{
            String userInfo = api.getUserInfo(Utility.terminalId);
            f userInfoObj = new f(userInfo);

            // Release proceeds only when d() returns ten zeros; any other value is reported as
            // CBAPP_01077.
            if(userInfoObj.d().equals("0000000000")){
                JSONObject param = new JSONObject(userInfoObj.e());
                // The stored merchant number and key are sent to registerAutoCharge only when
                // autoChargStgupYn is "Y"; otherwise CBAPP_01079 is returned.
                if("Y".equals(param.getString("autoChargStgupYn"))){
                    String autoChargMchtNo = param.getString("autoChargMchtNo");
                    String autoChargCdcoKeyVl = param.getString("autoChargCdcoKeyVl");

                    api.registerAutoCharge(Utility.terminalId, autoChargMchtNo, autoChargCdcoKeyVl);

                    listener.onResult(
                            3000,
                            0,
                            "자동충전해지 성공"
                    );

                }else{
                    listener.onResult(3000,-1,new ZalbenixException("CE","CBAPP_01079","자동 충전 설정 상태가 아닙니다.").toErrorResult());
                }
            }else{
                listener.onResult(3000,-1,new ZalbenixException("CE","CBAPP_01077","자동 충전 상태 조회 실패하였습니다.").toErrorResult());
            }
        }catch(NetworkException e){
            listener.onResult(1300,-1, e.getErrorResult());
        }catch(ZalbenixException e){
            listener.onResult(3000,-1,e.toErrorResult());
        }catch(Exception e){
            listener.onResult(3000,-1,y_2.h("CE","CBAPP_01001","자동 충전 해지 실패 하였습니다."));
        }
    }

    /**
     * The key here is derived from birth, while setAutoFillRegister derives it from cardNum.
     * Arguments are positional, so the two callers put values in different slots.
     */
    public void setAutoFillByOtcRegister(String cardNum, String expir, String birth, String password) {
        this.registerPostpaidCard(
                "",
                "",
                "",
                "",
                "",
                birth,
                getPostpaidCardKey(birth),
                cardNum,
                expir,
                "N",
                "",
                "N",
                password
        );
    }

    /**
     * The last argument is always the fixed value "30000".
     */
    public void setAutoFillRegister(String name, String birth, String phoneNum, String cardPlate, String pw, String expir, String cardNum, String phoneCompanyCode, String priority, String postCardYn) {
        this.registerPostpaidCard(
                name,
                birth,
                phoneNum,
                cardPlate,
                pw,
                cardNum,
                getPostpaidCardKey(cardNum),
                "",
                priority,
                phoneCompanyCode,
                expir,
                postCardYn,
                "30000"
        );
    }


    public void setChargeBankPay1(int realAmt, int feeAmt, String membNo, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        int totAmt = realAmt + feeAmt;
        try {
            final JSONObject jsonResult = api.chargeFromAccount(
                    Utility.cardNumber,
                    realAmt,
                    feeAmt,
                    totAmt,
                    Utility.terminalId,
                    membNo
            );
            // The URL carries the total (realAmt + feeAmt) and chargMobTrNo. A response without
            // chargMobTrNo throws a JSONException, which is reported as CBAPP_01033.
            jsonResult.put("url", "https://mob.prepaid-card.example:60010/charge/bankpayRqst.do?tx_amount=" + totAmt + "&tx_user_key=" + jsonResult.getString("chargMobTrNo"));

            listener.onResult(
                    3021,
                    0,
                    jsonResult.toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3021, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(3021, -1, y_2.h("CE", "CBAPP_01033", "계좌이체 결제요청 실패 하였습니다."));
        }
    }

    public void setChargeBankPay2(String resultData, String tid, int realAmt, int feeAmt, String cardNo, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // 앞 16자리를 제외한 나머지를 JSON으로 파싱
            final String localResult = resultData.substring(16, resultData.length());
            JSONObject resultJson = new JSONObject(localResult);
            String bankPayCode = resultJson.getString("bankpay_code");
            String hdEpType = resultJson.getString("hd_ep_type");

            // Only the bank code "000" counts as success and becomes "100"; every other code,
            // including an empty one, becomes "101".
            if (bankPayCode.equals("000")) {
                bankPayCode = "100";
            } else {
                bankPayCode = "101";
            }
            String hdPi = resultJson.getString("hd_pi");

            int totalAmt = realAmt + feeAmt;

            // The bank outcome is passed to updateChargeTransaction before it is checked, so a
            // failed transfer ("101") is still sent there; only "100" goes on to
            // completeAccountCharge.
            api.updateChargeTransaction(realAmt, feeAmt, totalAmt, tid, bankPayCode, hdEpType, hdPi);

            if (!"100".equals(bankPayCode)) {
                throw new ZalbenixException("CE", "CBAPP_010401", "계좌이체 충전 실패 하였습니다." + "(" + bankPayCode + ")");
            }

            api.completeAccountCharge(realAmt, feeAmt, totalAmt, Utility.cardNumber, cardNo, Utility.terminalId, tid);

            listener.onResult(3050, 0, "");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3050, -1, e.toErrorResult());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3050, -1, new ZalbenixException("CE", "CBAPP_010401", "계좌이체 충전 실패 하였습니다.(" + e.getMessage() + ")").toErrorResult());
        }

    }

    public void setChargeBankWithSettle1(int realAmt, int feeAmt, String cardNo, String userName, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            JSONObject jsonResult = api.prepareCharge(
                    String.valueOf(realAmt),
                    String.valueOf(feeAmt),
                    String.valueOf(realAmt + feeAmt),
                    cardNo,
                    userName
            );

            jsonResult.put(
                    "url",
                    "https://mob.prepaid-card.example:60009//charg/settleBankMyAccCtfct.do"
            );

            // The params string reads four fields from the server response; if any is missing, the
            // request is reported as CBAPP_010228 instead of 3073 success.
            jsonResult.put(
                    "params",
                    "cshbCrdno=" + jsonResult.getString("cshbCrdno")
                            + "&mchtNo=" + jsonResult.getString("mchtNo")
                            + "&chargMobTrNo=" + jsonResult.getString("chargMobTrNo")
                            + "&chargSttAmt=" + jsonResult.getString("chargSttAmt")
                            + "&mobChargTrKndCd=" + userName
            );

            listener.onResult(
                    3073,
                    0,
                    jsonResult.toString()
            );
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3073, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(3073, -1, y_2.h("CE", "CBAPP_010228", "세틀 계좌 결제 요청 실패 하였습니다."));
        }
    }

    public void setChargeBankWithSettle2(String bankCode, int realAmt, int feeAmt, int totAmt, String accountNo, String chargMobTrNo, ZalbeNixListener listener) {
        // Delegates with a null first argument and an empty string before the listener.
        setChargeBankWithSettle2(null, bankCode, realAmt, feeAmt, totAmt, accountNo, chargMobTrNo, "", listener);
    }

    public void setChargeCardWithSettle1(int realAmt, int feeAmt, String cardNo, String userName, String phoneNumber, String sendSMS, ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            String payTypeCd = "1";

            // sendSMS "Y" selects pay type "0" and any other value selects "1"; a null sendSMS
            // throws and ends in the CBAPP_01015 failure.
            if (sendSMS.equals("Y")) {
                payTypeCd = "0";
            }

            JSONObject jsonResult = api.requestCharge(
                    String.valueOf(realAmt),
                    String.valueOf(feeAmt),
                    String.valueOf(realAmt + feeAmt),
                    cardNo,
                    phoneNumber,
                    payTypeCd,
                    userName
            );

            jsonResult.put(
                    "url",
                    "https://mob.prepaid-card.example:60009/charg/settleBankPgPayReq.do"
            );

            // Same shape as setChargeBankWithSettle1, but userName goes in as stcoKeyVl instead of
            // mobChargTrKndCd.
            jsonResult.put(
                    "params",
                    "cshbCrdno=" + jsonResult.getString("cshbCrdno")
                            + "&mchtNo=" + jsonResult.getString("mchtNo")
                            + "&chargMobTrNo=" + jsonResult.getString("chargMobTrNo")
                            + "&chargSttAmt=" + jsonResult.getString("chargSttAmt")
                            + "&stcoKeyVl=" + userName
            );

            listener.onResult(
                    3076,
                    0,
                    jsonResult.toString()
            );

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorResult());
        } catch (ZalbenixException e) {
            listener.onResult(3076, -1, e.toErrorResult());
        } catch (Exception e) {
            listener.onResult(3076, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }

    }
}
