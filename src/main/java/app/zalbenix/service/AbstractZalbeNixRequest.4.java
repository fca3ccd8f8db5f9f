package app.zalbenix.service;

import app.binding.ActivityCommonAuthBinding;
import app.charge.ChargeService;
import app.zalbenix.config.Utility;

import android.content.Context;
import android.text.TextUtils;

import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles ZalbeNix charge, gift, payment, registration and member-change requests and reports
// the results through a listener.
public abstract class AbstractZalbeNixRequest {
  /**
   * Every public method here reports its outcome to this listener, except those that take a
   * ZalbeNixListener argument, which report to that one.
   */
  public ZalbeNixListener listener;

  public Context context;
  public ChargeService api;
  public String token;
  /**
   * status, count and discountAmount are read by setMobiliansPaymentCharge(String, String) and
   * passed on as they stand at call time.
   */
  public int status;
  public int count;
  public int discountAmount;

  public void setMobiliansPaymentCharge(String mobiliansType, String memberNo) {
    setMobiliansPaymentCharge(mobiliansType, memberNo, status, count, discountAmount);
  }

  public void setMobiliansPaymentAutoCharge(int amount, int chargeType, String marketId) {
    // No request is made unless isTransactorReady() is true.
    if (!isTransactorReady()) return;

    try {
      String cardKey = getCardKeyByMerchant(marketId);
      // The third argument is the sum amount + chargeType, e.g. 10000 and 1 give 10001.
      String result = api.requestMobiliansAutoCharge(amount, chargeType, amount + chargeType, Utility.cardNumber, marketId, cardKey, Utility.terminalId);

      listener.onResult(3002, 0, result);
    } catch (NetworkException e) {
      // Network failures are reported under code 1300 whatever the operation; this holds for every
      // method in the class.
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(3002, -1,  e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(3002, -1, y_2.h("CE", "CBAPP_01005", "휴대폰 충전 하기 실패 하였습니다."));
    }
  }

  /**
   * The sender's card is picked from the list returned for giftData before the gift is requested.
   */
  public void setGiftReq(final int pointAmount, final String giftData, final String giftMessage, final boolean mobilianOnly) {
    if (!isTransactorReady()) return;

    try {
      boolean canGift = false;
      String gifterCard = "";

      JSONObject object = new JSONObject(api.getCardList(giftData));
      JSONArray jsonArray = object.getJSONArray("list");

      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject card = jsonArray.getJSONObject(i);

        // A card entry lacking either key throws JSONException, which is reported through the
        // generic 02010 failure.
        String tccMobDvCd = card.getString("tccMobDvCd");
        String cardNo = card.getString("cshbCrdno");
        Utility.logDebugTag("ABC", "tccMobDvCd : " + tccMobDvCd + " , cshbCrdno : " + cardNo);

        // Takes the first card whose device type fits the requested kind
        if (mobilianOnly ? !"07".equals(tccMobDvCd) && !"05".equals(tccMobDvCd) : "07".equals(tccMobDvCd)) {
          canGift = true;
          gifterCard = cardNo;
          break;
        }
      }

      // An empty list, or one with no card of the wanted device type, ends here and is reported
      // under 9001 with the 02004 error.
      if (!canGift) {
        throw new ZalbenixException("CE", "CBAPP_02004", "캐시비 미등록 회원입니다.");
      }

      String result = api.requestGift(pointAmount, giftData, giftMessage, gifterCard);
      listener.onResult(9001, 0, result);

    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(9001, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(9001, -1, y_2.h("CE", "CBAPP_02010", "선물 요청 실패 하였습니다."));
    }
  }

  public void setLpointJoin(String joinField1, String joinField2, String joinField3, String joinField4,
      String joinField5, String joinField6, String joinField7, String joinField8, String joinField9,
      String joinField10, String joinField11) {
    if (!isTransactorReady())
      return;

    try {
      api.joinLpoint(joinField1, joinField2, joinField3, joinField4, joinField5, joinField6, joinField7, joinField8,
          joinField9, joinField10, joinField11);
      listener.onResult(7005, 0, "L.POINT가입 성공");
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(7005, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(7005, -1, y_2.h("CE", "CBAPP_99007", "L.Point 가입 실패 하였습니다."));
    }
  }

  public void setChargeWithBanking(int amount, int tax, String merchantId, String bank, String password, String accountNo,
      String userName, String param) {
    if (!isTransactorReady())
      return;

    try {
      // The total passed on is amount + tax, e.g. 10000 and 1000 give 11000.
      listener.onResult(7040, 0, api.requestBankWithdrawal(amount, tax, Utility.cardNumber, Utility.terminalId,
          merchantId, "00", bank, password, accountNo, userName, amount + tax, param, "").toString());
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(7040, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(7040, -1, y_2.h("CE", "CBAPP_01076", "계좌 출금 요청 실패 하였습니다."));
    }
  }

  public void setNPayCharge(String qrInfo) {
    // Declared outside the try so the failure branches can still report parsed[1]; it stays null
    // if the failure comes before the split.
    String[] parsed = null;

    if (!isTransactorReady())
      return;

    try {
      JSONObject json = new JSONObject();
      // Null or blank input is reported under 7013 without calling the API.
      if (qrInfo == null || qrInfo.trim().equals("")) {
        listener.onResult(7013, -1, new ZalbenixException("CE", "CBAPP_02027", "데이터 검증에 실패하였습니다.").getErrorResult());
        return;
      }
      // Both spellings of the scheme prefix are stripped before the rest is decoded.
      String tmpData = qrInfo.replace("cashbeenaverpay://", "").replace("zalbenixNaverPay://", "");
      String data = ActivityCommonAuthBinding.decode(tmpData);
      parsed = data.split(";");

      // The first field is the result flag, "S" or "s" on success
      if ((parsed[0] != null && parsed[0].equals("S")) || parsed[0].equals("s")) {
        // The charge reads fields 1 to 4, so fewer than five fields is rejected before any call.
        if (parsed.length < 5) {
          listener.onResult(7013, -1, "param error");
          return;
        }
        // Fields 2 and 3 must be integers; a NumberFormatException falls through to the generic
        // branch and yields an "FC" url.
        int balance = api.chargeWithNaverPay(Integer.parseInt(parsed[2]), Integer.parseInt(parsed[3]), parsed[1], parsed[4]);

        // On success the url carries field 1 and the balance returned by the charge.
        json.put("url", Utility.extraInfo + "S&cbmMngNo=" + parsed[1] + "&bal=" + balance);
        listener.onResult(7013, 0, json.toString());
      } else {
        // Field 1 is added only when the decoded data has at least two fields.
        json.put("url", Utility.extraInfo + "FN&=cbmMngNo=" + ((parsed.length >= 2) ? parsed[1] : ""));
        listener.onResult(7013, -1, json.toString());
      }
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      // ZalbenixException and any other failure both report an "FC" url under 7013; only network
      // errors use 1300.
      JSONObject json = new JSONObject();
      try {
        json.put("url", Utility.extraInfo + "FC&=cbmMngNo=" + ((parsed != null && parsed.length >= 2) ? parsed[1] : ""));
        listener.onResult(7013, -1, json.toString());
      } catch (JSONException ex) {
        listener.onResult(7013, -1, y_2.h("CE", "CBAPP_01082", "Npay결제 실패 하였습니다."));
      }
    } catch (Exception e) {
      JSONObject json = new JSONObject();
      try {
        json.put("url", Utility.extraInfo + "FC&=cbmMngNo=" + ((parsed != null && parsed.length >= 2) ? parsed[1] : ""));
        listener.onResult(7013, -1, json.toString());
      } catch (JSONException ex) {
        listener.onResult(7013, -1, y_2.h("CE", "CBAPP_01082", "Npay결제 실패 하였습니다."));
      }
    }
  }

  public void setChargeWithPoint(int amount, int tax, String cardNo, String ssoToken, String pointType,
      String mobileAppYn,
      String token, String pubTchRcgaTpCd) {
    // The token parameter shadows the token field, so the caller's value is the one passed on.
    setChargeWithPoint(amount, tax, cardNo, ssoToken, pointType, mobileAppYn, token, pubTchRcgaTpCd, "", "",
        listener);
  }

  public void setChargeWithPayLetter1(int amount, int chargeCategory, String paymentMethod,
      String counselType, String userKey) {
    setChargeWithPayLetter1(amount, chargeCategory, paymentMethod, counselType, userKey, listener);
  }

  public void setChargeWithPayLetter2(String finCoCd, int amount, int cardTypeCd, int stsfYm, String bnwrNo,
      String mobileAppYn, String queryString) {
    setChargeWithPayLetter2(finCoCd, amount, cardTypeCd, stsfYm, bnwrNo, mobileAppYn, queryString, listener);
  }

  public void setUserChangeInfo(String targetUserId, String userId, String password, String dwelling,
      final ZalbeNixListener l) {
    // The phone number is read from context, so context must be set before this is called.
    setUserChangeInfo(targetUserId, userId, password, dwelling, Utility.getPhoneNumber(context), l);
  }

  public void setPlateCardTypeAdult() {
    if (!isTransactorReady())
      return;

    try {
      // "0" with empty birth date and card number is the adult change.
      requestSignupInZalbenix("0", "", "");
    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
    }
  }

  public void setPlateCardTypeChangeGrade(String cardNo) {
    if (!isTransactorReady())
      return;

    try {
      // A card number starting with "3" selects "4", any other "1"; a null or empty cardNo throws
      // and is reported as the generic 04002 failure.
      String adultYn = (cardNo.substring(0, 1).equals("3") ? "4" : "1");
      requestSignupInZalbenix(adultYn, "", cardNo);
    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
    }
  }

  public void setPlateCardTypeChange(String birthDay, String cardNo) {
    if (!isTransactorReady())
      return;

    try {
      // The birth date must be exactly eight characters before the age is worked out.
      if (TextUtils.isEmpty(birthDay) || birthDay.length() != 8) {
        throw new ZalbenixException("CE", "CBAPP_99033", "생년월일 8자리를 정확히 입력해주시기 바랍니다.");
      }

      int age = Utility.calculateYearsDiff(birthDay);
      // Only ages 19 to 24 inclusive pass; 18 or 25 are rejected with 99034.
      if (age < 19 || age > 24) {
        throw new ZalbenixException("CE", "CBAPP_99034", "입력한 생년월일은 특별 할인 대상이 아닙니다.");
      }

      String adultYn = cardNo.substring(0, 1).equals("3") ? "4" : "1";
      requestSignupInZalbenix(adultYn, birthDay, cardNo);
    } catch (ZalbenixException e) {
      listener.onResult(6001, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
    }
  }

  public void setPlateCardTypeChangeBirthDay(String birthDay) {
    if (!isTransactorReady())
      return;

    try {
      if (TextUtils.isEmpty(birthDay) || birthDay.length() != 8) {
        throw new ZalbenixException("CE", "CBAPP_99033",
            "생년월일 8자리를 정확히 입력해주시기 바랍니다.");
      }

      int age = Utility.calculateYearsDiff(birthDay);
      // Only ages 18 and under pass this check.
      if (age > 18) {
        throw new ZalbenixException("CE", "CBAPP_99034",
            "입력한 생년월일은 어린이/청소년 할인 대상이 아닙니다.");
      }

      // Ages 13 to 18 use "2"; 12 and under use "3".
      if (Utility.calculateYearsDiff(birthDay) > 12) {
        requestSignupInZalbenix("2", birthDay, "");
      } else {
        requestSignupInZalbenix("3", birthDay, "");
      }

    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
    }
  }

  public void setRecoveryCharge(int depositeAmount, int suplVat, String chargeType,
      String issueDate, String bnk) {
    if (!isTransactorReady()) return;

    try {
      JSONObject json = new JSONObject();
      // Both amounts are sent as decimal strings, and the returned value is put under the key
      // "잔액".
      json.put("잔액", "" + api.requestRecoveryCharge(depositeAmount + "", suplVat + "", chargeType, issueDate, bnk));

      listener.onResult(3046, 0, json.toString());
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(3046, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(3046, -1, y_2.h("CE", "CBAPP_01022", "미확인 거래 복구충전 진행 실패 하였습니다."));
    }
  }

  public void setRefund(String userId, String ticketNo, String refundYN, String refundType, String transactorAccount) {
    // Fills the last three arguments with "", Utility.userName and "N".
    setRefund(userId, ticketNo, refundYN, refundType, transactorAccount, "", Utility.userName, "N");
  }

  public void setRegistrationOwnerShip() {
    if (!isTransactorReady())
      return;

    try {
      api.registerOwnership(Utility.terminalId);
      listener.onResult(1200, 0, "오너쉽 등록 성공");
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(1200, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(1200, -1, y_2.h("CE", "CBAPP_00004", "오너쉽 등록 실패 하였습니다."));
    }
  }

  public void setPostpaidRelease() {
    setPostpaidRelease(listener);
  }

  public void setTermsAgreeRegSelect(String userId) {
    setTermsAgreeRegSelect(userId, listener);
  }

  public void setRegisterPaymentType(String password) {
    setRegisterPaymentType(password, listener);
  }

  public void setPayType(final String typeCode) {
    if (!isTransactorReady()) return;

    try {
      api.changePayType(typeCode, Utility.cardNumber);
      listener.onResult(6001, 0, "PayType 성공");
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(6001, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04019", "카드 타입 변경 실패하였습니다."));
    }
  }

  public void setPlateChargeWithPoint(int amount, int tax, String cardNo, String ssoToken, String pointType,
      String mobileAppYn, String token, String pubTchRcgaTpCd) {
    // Uses the same call as setChargeWithPoint, with the same empty defaults.
    setChargeWithPoint(amount, tax, cardNo, ssoToken, pointType, mobileAppYn, token, pubTchRcgaTpCd, "", "",
        listener);
  }

  public void setPlateChargeWithBanking(int amount, int tax, String merchantId, String bank, String password) {
    setPlateChargeWithBanking(amount, tax, merchantId, bank, password, listener);
  }

  public void setPlateChargeWithPayLetter1(final String finCoCd, final String payWay, final int chargeUnit,
      final int newPurYn, final String fundTypeCD, final String bnwrNm, final String creditCardPW) {
    setPlateChargeWithPayLetter1(finCoCd, payWay, chargeUnit, newPurYn, fundTypeCD, bnwrNm, creditCardPW, listener);
  }

  public void setPlateChargePhoneWithSettle1(final String finCoCd, final String payWay, final int chargeUnit,
      final int newPurYn, final String fundTypeCD, final String bnwrNm, final String deviceYn) {
    setPlateChargePhoneWithSettle1(finCoCd, payWay, chargeUnit, newPurYn, fundTypeCD, bnwrNm, deviceYn, listener);
  }

  public void setPlateChargeCardWithSettle1(final String finCoCd, final String payWay, final int chargeUnit,
      final int newPurYn, final String fundTypeCD, final String bnwrNm, final String creditCardPW,
      final String pinCd) {
    setPlateChargeCardWithSettle1(finCoCd, payWay, chargeUnit, newPurYn, fundTypeCD, bnwrNm, creditCardPW, pinCd,
        listener);
  }

  public void setPlateChargeBankWithSettle1(final int chargeUnit,
      final int newPurYn, final String fundTypeCD, final String bnwrNm) {
    setPlateChargeBankWithSettle1(chargeUnit, newPurYn, fundTypeCD, bnwrNm, listener);
  }

  public void setPlateRefund(final String guideType, final String ticketNo,
      final String refundYN, final String reqType, final String transactorAccount,
      final String ozuka, final String transactorName, final int merchantFee,
      final int depositBalance) {
    setPlateRefund(guideType, ticketNo, refundYN, reqType, transactorAccount, ozuka, transactorName, merchantFee,
        depositBalance, listener);
  }

  public void setPlateChargePrepaidCancel(final String paymentTicketNo, final String refundAmount,
      final int returnMrtFeeYN, final String transactorAccount, final String useKindCD,
      final String bnkName, final String bnkUserName) {
    setPlateChargePrepaidCancel(paymentTicketNo, refundAmount, returnMrtFeeYN, transactorAccount, useKindCD, bnkName,
        bnkUserName, listener);
  }

  public void setPlateRegisterTaxSave(final String reqYYYYMM, final String setYear, final String setBirthDay,
      final String constantCode, final String cashType, final String bizNum) {
    setPlateRegisterTaxSave(reqYYYYMM, setYear, setBirthDay, constantCode, cashType, bizNum, listener);
  }

  public void setPlateEmlRegister(final String eml) {
    setPlateEmlRegister(eml, listener);
  }

  public void setPlateMainCardRegDel(final String mainCardNo, final String actionType) {
    setPlateMainCardRegDel(mainCardNo, actionType, listener);
  }

  public void setPlateMainCardNmChg(final String mainCardNo, final String customName) {
    setPlateMainCardNmChg(mainCardNo, customName, listener);
  }

  public void setPlateMainCardChangeList(final String cardStateCD, final String startDate, final String endDate) {
    setPlateMainCardChangeList(cardStateCD, startDate, endDate, listener);
  }

  /**
   * Unlike most methods here, this and the two below skip the isTransactorReady() check and report
   * to l.
   */
  public void setPlate14ParentCiReg(String parentCi, final ZalbeNixListener l) {
    try {
      api.registerParentCi(parentCi);
      l.onResult(10029, 0, "");
    } catch (NetworkException e) {
      l.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      l.onResult(10029, -1, e.getErrorResult());
    } catch (Exception e) {
      l.onResult(10029, -1, y_2.h("CE", "CBAPP_99055", "이즈충전소 14세 이상 법정대리인 설정 실패"));
    }
  }

  public void setPlateForeignUserChangeInfo(final String cardNo,
      final String engFstName, final String engLastName, final String passportNo,
      final String countryCD, final String baseViaDT, final String expryDate,
      final ZalbeNixListener l) {
    try {
      api.changeForeignUserInfo(cardNo, countryCD, engFstName, passportNo, engLastName, baseViaDT, expryDate);
      l.onResult(10008, 0, "");
    } catch (NetworkException e) {
      l.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      l.onResult(10008, -1, e.getErrorResult());
    } catch (Exception e) {
      l.onResult(10008, -1, y_2.h("CE", "CBAPP_04009", "약관 동의 등록 실패 하였습니다."));
    }
  }

  public void setPlateMainCardImgSet(final String mainCardNo, final String imgData, final ZalbeNixListener l) {
    try {
      api.setMainCardImage(mainCardNo, imgData);
      l.onResult(10019, 0, "success");
    } catch (NetworkException e) {
      l.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      l.onResult(10019, -1, e.getErrorResult());
    } catch (Exception e) {
      l.onResult(10019, -1, y_2.h("CE", "CBAPP_99047", "카드 이미지 등록 실패"));
    }
  }

  public void setPlatePurchaseFailReward(String n102, JSONArray tskList) {
    setPlatePurchaseFailReward(n102, tskList, listener);
  }

  public void setPlateDepositBalanceCharge(final String finCoCd, final int chargeUnit,
      final int newPurYn, final String fundTypeCd, final String bnkName) {
    setPlateDepositBalanceCharge(finCoCd, chargeUnit, newPurYn, fundTypeCd, bnkName, listener);
  }

  public void setPersonalProvision(String checkBoxYN, String postPaidAgreeYN, String personalAgreeYN, String phoneNumber,
      String immediateAgreeYN) {
    setPersonalProvision(checkBoxYN, postPaidAgreeYN, personalAgreeYN, phoneNumber, immediateAgreeYN, listener);
  }

  public void setParentAgreement(String agreementYN) {
    setParentAgreement(agreementYN, listener);
  }

  public void setPersonalProvisionSelection(String stplAgreeYN) {
    if (!isTransactorReady())
      return;

    try {
      // The terms string is built from stplAgreeYN with "Y" and false before registration.
      String stplAgree = buildStplAgreement(stplAgreeYN, "Y", false);
      api.registerTermsAgreement("", "", "", "", stplAgree, "", Utility.terminalId, "2", "");
      listener.onResult(6007, 0, "약관 재동의 성공");
    } catch (NetworkException e) {
      listener.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      listener.onResult(6007, -1, e.getErrorResult());
    } catch (Exception e) {
      listener.onResult(6007, -1, y_2.h("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다."));
    }
  }

  public void unRegPlateMember(final String escFlag, String memberTermReason, final ZalbeNixListener l) {
    if (!isTransactorReady())
      return;

    try {
      // Withdrawal with escFlag "1" takes two calls in this order; if the first throws, the second
      // is not made and the failure is reported under 1204.
      if ("1".equals(escFlag)) {
        api.requestMemberWithdrawal(memberTermReason, "2", "");
        api.requestMemberWithdrawal(memberTermReason, escFlag, "0");
        l.onResult(1204, 0, "회원 탈퇴 완료.");
      } else {
        // Any other escFlag makes a single call, reported as a withdrawal cancellation.
        api.requestMemberWithdrawal(memberTermReason, escFlag, "");
        l.onResult(1204, 0, "회원 탈퇴 철회 완료.");
      }
    } catch (NetworkException e) {
      l.onResult(1300, -1, e.getNetworkErrorResult());
    } catch (ZalbenixException e) {
      l.onResult(1204, -1, e.getErrorResult());
    } catch (Exception e) {
      l.onResult(1204, -1, y_2.h("CE", "CBAPP_050900", "회원 탈퇴/철회 실패하였습니다."));
    }
  }

  public void unRegMember(String memberTermReason) {
    unRegMember(memberTermReason, listener);
  }
}
