package app.zalbenix.service;

import android.content.Context;
import android.text.TextUtils;

import app.charge.ChargeService;
import app.zalbenix.config.Utility;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import java.net.URLDecoder;
import java.util.Calendar;
import org.json.JSONObject;

/**
 * Base for Zalbenix request calls. Each method reports through a ZalbeNixListener with its own
 * request code, 0 on success or a negative status on failure. A NetworkException is reported under
 * 1300 instead, whatever the operation. Methods that first check isTransactorReady return with no
 * callback at all when it is false.
 */
public abstract class AbstractZalbeNixRequest {

	public ChargeService api;
	public ZalbeNixListener listener;
	public Context context;
	/**
	 * status, count and discountAmount are overwritten by setMobiliansPaymentCharge with the
	 * charge amount, commission and discount of the last mobile charge.
	 */
	public int status;
	public int count;
	public int discountAmount;
	public String token;

	public void setChargeCardWithSettle2(String cardKey, int chargeAmount, int commissionAmount, String mechantID, String productKey, ZalbeNixListener listener) {
		setChargeCardWithSettle2(null, cardKey, chargeAmount, commissionAmount, mechantID, productKey, "", listener);
	}

	public void setChargeLostCardBLRequest(String zalbenixCardNum, String userID, String birthday, String phoneNumber, String alias, String officeExt, String branchName, ZalbeNixListener listener) {
		try {
			api.registerAccount(zalbenixCardNum, userID, birthday, phoneNumber, alias, officeExt, branchName);
			listener.onResult(10023, 0, "");
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(10023, -1, e.b());
		} catch (Exception e) {
			listener.onResult(10023, -1, y_2.h("CE", "CBAPP_99048", "이즈충전소 분실 및 도난 카드 BL 등록 요청 실패"));
		}
	}

	public void setChargeLostCardRequestInfo(String zalbenixCardNum, ZalbeNixListener listener) {
		JSONObject responseData = null;
		try {
			// A null response throws in toString, and the generic catch reports it under 10024 as
			// a failure.
			responseData = api.queryCardDetail(zalbenixCardNum);
			listener.onResult(10024, 0, responseData.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(10024, -1, e.b());
		} catch (Exception e) {
			listener.onResult(10024, -1, y_2.h("CE", "CBAPP_99049", "이즈충전소 분실 및 도난 카드 정보 조회 실패"));
		}
	}

	public void setChargePhoneWithSettle1(int chargeAmount, int commissionAmount, String chargeNumber, String merchantId, String carrier, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			// The total is sent as the int sum of charge and commission, e.g. 10000 and 300 give
			// "10300". Any field missing from the response makes getString throw, and the generic
			// catch then reports 3080 with the fallback message.
			jsonobj = api.requestChargeReservation(String.valueOf(chargeAmount), String.valueOf(commissionAmount),
					String.valueOf(chargeAmount + commissionAmount), chargeNumber, merchantId, carrier);

			String actionUrl = Utility.serverUrl.concat(":60009/charg/hectoPhoneBillReq.do");
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&mobChargTrKndCd=" + carrier
					+ "&celno=" + Utility.getPhoneNumber(context)
					+ "&tccMobDvCd=" + Utility.getCarrierType(context)
			);

			listener.onResult(3080, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3080, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3080, -1, y_2.h("CE", "CBAPP_010234", "세틀 폰빌 결제 요청 실패 하였습니다."));
		}
	}

	public void setChargePhoneWithSettle2(String chargeNumber, int chargeAmount, int commissionAmount, String merchantId, String carrier, ZalbeNixListener listener) {
		setChargePhoneWithSettle2(null, chargeNumber, chargeAmount, commissionAmount, merchantId, carrier, "", listener);
	}

	public void setChargePrepaidCancel(String chargeNumber, int chargeAmount, String merchantId, String macaddress, String approvalCode, String approvalDate, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			api.requestCharge(chargeNumber, chargeAmount, merchantId, macaddress, approvalCode, approvalDate);
			listener.onResult(3075, 0, "");
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3075, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3075, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
		}
	}

	public void setChargeRequestBlCancel(String zalbeNixCardNum, ZalbeNixListener listener) {
		JSONObject jsonobj = null;
		try {
			jsonobj = api.queryCardInfo2(zalbeNixCardNum);
			listener.onResult(10024, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(10024, -1, e.b());
		} catch (Exception e) {
			listener.onResult(10024, -1, y_2.h("CE", "CBAPP_99048", "이즈충전소 분실 및 도난 카드 BL 등록 요청 실패"));
		}
	}

	public void setChargeRequestRegBl(String zalbeNixCardNum, String pinNum, ZalbeNixListener listener) {
		try {
			api.changeCardStatus(zalbeNixCardNum, pinNum);
			listener.onResult(10024, 0, "");
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(10024, -1, e.b());
		} catch (Exception e) {
			listener.onResult(10024, -1, y_2.h("CE", "CBAPP_99048", "이즈충전소 분실 및 도난 카드 BL 등록 요청 실패"));
		}
	}

	public void setChargeWithPayLetter1(int chargeAmount, int commissionAmount, String merchnatID, String payletterKey, String carrier, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			jsonobj = api.requestPayLetterCharge(String.valueOf(chargeAmount), String.valueOf(commissionAmount),
					String.valueOf(chargeAmount + commissionAmount), Utility.cardNumber,
					Utility.terminalId, merchnatID, carrier, payletterKey);

			String actionUrl = "https://mob.payment.example:60009/charg/payLetter.do";
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&stcoKeyVl=" + payletterKey
					+ "&mobChargTrKndCd=" + carrier
			);

			listener.onResult(3078, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3078, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3078, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
		}
	}

	public void setChargeWithPayLetter2(String temp, String cardKey, int chargeAmount, int commissionAmount, int discount, String payletterKey, String carrier, String phon) {
		// Uses the listener field, not a parameter, so the field must be set before this is
		// called.
		setChargeWithPayLetter2(temp, cardKey, chargeAmount, commissionAmount, discount, payletterKey, carrier, phon, "", listener);
	}

	public void setChargeWithPoint(int chargeAmount, int commissionAmount, String host_card, String host_cardpw, String point_type, String mac_id, String couponPin, String serialNo, String tmoneyAuthNo, String tmoneyDealNo, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			// getRecentTransactionData runs while the arguments are evaluated, before chargeCard.
			// An exception from it is reported under 7041 like one from chargeCard.
			JSONObject json = api.chargeCard(
					chargeAmount,
					commissionAmount,
					chargeAmount + commissionAmount,
					Utility.cardNumber,
					Utility.terminalId,
					host_card,
					host_cardpw,
					point_type,
					mac_id,
					couponPin,
					serialNo,
					tmoneyAuthNo,
					tmoneyDealNo,
					api.getRecentTransactionData());
			listener.onResult(7041, 0, json.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(7041, -1, e.b());
		} catch (Exception e) {
			listener.onResult(7041, -1, y_2.h("CE", "CBAPP_01081", "포인트로 충전 실패 하였습니다."));
		}
	}

	/**
	 * There is no listener parameter: results go to the listener field, which must be set first.
	 */
	public void setMobiliansPaymentCharge(String giftContent, String giftTranSeq, int chargeAmount, int commissionAmount, int discountAmount) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			Utility.logDebug(giftContent);
			// The first 14 characters of giftContent are dropped before EUC-KR URL decoding. A
			// shorter or null string throws into the generic catch, which reports 3002 with the
			// exception message appended.
			String giftJson = URLDecoder.decode(giftContent.substring(14, giftContent.length()), "EUC-KR");
			JSONObject jsonobj = new JSONObject(giftJson);
			Utility.logDebug(jsonobj.toString());
			String resultCode = jsonobj.getString("Resultcd");
			// Any result code other than "0000" is raised as a ZalbenixException. It is then
			// reported under 3002 with status -1, and no charge request is sent.
			if (!"0000".equals(resultCode)) {
				throw new ZalbenixException("CE", "CBAPP_01005", "휴대폰 충전 하기 실패 하였습니다.");
			}
			String merchantId = jsonobj.getString("Mrchid");
			String serviceId = jsonobj.getString("Svcid");
			String phoneNumber = jsonobj.getString("Resultmsg");
			String phoneResNumber = jsonobj.getString("Tradeid");
			String resultCode2 = jsonobj.getString("Mobilid");
			String payLetterKey = jsonobj.has("USERKEY") ? jsonobj.getString("USERKEY") : "";

			String cardKey = getCardKeyByMerchant(giftTranSeq);
			// The amounts are stored in fields before the charge calls and read back from them.
			// The total sent is status + count, e.g. 5000 + 500 = 5500.
			this.status = chargeAmount;
			this.count = commissionAmount;
			this.discountAmount = discountAmount;
			// Without USERKEY the request uses type "00" with zero for both trailing amounts. With
			// a key it uses "03", the key, the charge amount and the discount.
			if (TextUtils.isEmpty(payLetterKey)) {
				api.requestMobileCharge(this.status, this.count, this.status + this.count
						, merchantId, serviceId, resultCode, phoneNumber, phoneResNumber, resultCode2
						, "", giftTranSeq, cardKey, "00", 0, 0, Utility.cardNumber, Utility.terminalId);
			} else {
				api.requestMobileCharge(this.status, this.count, this.status + this.count
						, merchantId, serviceId, resultCode, phoneNumber, phoneResNumber, resultCode2
						, payLetterKey, giftTranSeq, cardKey, "03", this.status, this.discountAmount, Utility.cardNumber, Utility.terminalId);
			}
			// Runs only after requestMobileCharge returned without throwing. Its string result is
			// wrapped in a new JSON object that replaces the parsed gift response.
			String result = api.requestOfflineRecharge(this.status, this.count, this.status + this.count, Utility.cardNumber, giftTranSeq, Utility.terminalId, phoneResNumber);
			jsonobj = new JSONObject();
			jsonobj.put("잔액", result);
			listener.onResult(3002, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3002, -1, e.b());
		} catch (Exception e) {
			e.printStackTrace();
			listener.onResult(3002, -1, new ZalbenixException("CE", "CBAPP_01005", "휴대폰 충전 하기 실패 하였습니다.(" + e.getMessage() + ")").b());
		}
	}

	public void setParentAgreement(String parentPhone, ZalbeNixListener listener) {
		setParentAgreement(parentPhone, "", listener);
	}

	public void setPersonalProvision(String userIdentifyDate, String mCode, String issuingDate, String stplAgmtCardDoiv, String stplAgmtClctAgmtAgreIv, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			// An empty or "00" card value makes one registerMember call with mCode as given and no
			// personal info update. An issuing date that is not exactly 8 characters long is
			// replaced by the fixed default. A null one throws and is reported under 6000 by the
			// generic catch.
			if (TextUtils.isEmpty(stplAgmtCardDoiv) || stplAgmtCardDoiv.equals("00")) {
				if (issuingDate.length() != 8) {
					issuingDate = "19860122";
				}
				String stplAgreementCnts = buildStplAgreement(stplAgmtClctAgmtAgreIv, "Y", true);
				api.registerMember(userIdentifyDate, mCode, "00", stplAgmtCardDoiv, stplAgreementCnts, "2", Utility.terminalId, "1", issuingDate);
				listener.onResult(6000, 0, "약관 등록 성공");
				return;
			}

			// Age counts calendar years only, ignoring month and day. A birth year 24 years back
			// gives age 24 and band "2", even before the birthday. issuingDate needs four leading
			// digits, or the parse throws into the generic catch. A birth year after this year
			// gives a negative age, which falls into band "1".
			int thisYear = Calendar.getInstance().get(Calendar.YEAR);
			int birthYear = Integer.parseInt(issuingDate.substring(0, 4));
			int age = thisYear - birthYear;
			// age band code: one step per decade from under 20, 9 for 80 and over
			String yearCode;
			if (age < 20) {
				yearCode = "1";
			} else if (age < 30) {
				yearCode = "2";
			} else if (age < 40) {
				yearCode = "3";
			} else if (age < 50) {
				yearCode = "4";
			} else if (age < 60) {
				yearCode = "5";
			} else if (age < 70) {
				yearCode = "6";
			} else if (age < 80) {
				yearCode = "7";
			} else {
				yearCode = "9";
			}
			String customCode = yearCode + "";
			String stplAgreementCnts = buildStplAgreement(stplAgmtClctAgmtAgreIv, "Y", true);
			// The age band goes into registerMember's code slot with an empty card value. The real
			// card value and mCode go to updatePersonalInfo afterwards, which is skipped if
			// registration throws.
			api.registerMember(userIdentifyDate, customCode, "00", "", stplAgreementCnts, "2", Utility.terminalId, "1", issuingDate);
			api.updatePersonalInfo(stplAgmtCardDoiv, Utility.getPhoneNumber(context), mCode, issuingDate, userIdentifyDate);
			listener.onResult(6000, 0, "약관 등록 성공");
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(6000, -1, e.b());
		} catch (Exception e) {
			listener.onResult(6000, -1, y_2.h("CE", "CBAPP_04009", "약관 동의 등록 실패 하였습니다."));
		}
	}

	public void setPlateChargeBankWithSettle1(int chargeAmount, int commissionAmount, String merchantId, String carrier, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			jsonobj = api.chargeFromAccount(Utility.cardNumber, chargeAmount, commissionAmount, chargeAmount + commissionAmount, Utility.terminalId, merchantId);

			String actionUrl = "https://mob.payment.example:60009//charg/settleBankMyAccCtfct.do";
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "?cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&mobChargTrKndCd=" + carrier
			);

			listener.onResult(3073, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3073, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3073, -1, y_2.h("CE", "CBAPP_010228", "세틀 계좌 결제 요청 실패 하였습니다."));
		}
	}

	public void setPlateChargeCardWithSettle1(String merchantId, String cardKey, int chargeAmount, int commissionAmount, String productCode
			, String issuerCode, String QrCode, String carrier, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			// Only a carrier of exactly "Y" gives pay type "0"; every other value gives "1". A
			// null carrier throws into the generic catch.
			String payType = carrier.equals("Y") ? "0" : "1";
			jsonobj = api.requestChargeWithKey(merchantId, cardKey, String.valueOf(chargeAmount), String.valueOf(commissionAmount),
					String.valueOf(chargeAmount + commissionAmount), productCode, QrCode, payType, issuerCode);

			String actionUrl = Utility.serverUrl + ":60009/charg/settleBankPgPayReq.do";
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&stcoKeyVl=" + issuerCode
			);

			listener.onResult(3076, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3076, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3076, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
		}
	}

	public void setPlateChargePhoneWithSettle1(String merchantId, String carrier, int chargeAmount, int commissionAmount, String productCode
			, String issuerCode, String QrCode, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		JSONObject jsonobj = null;
		try {
			jsonobj = api.requestChargeStep(merchantId, carrier, String.valueOf(chargeAmount), String.valueOf(commissionAmount),
					String.valueOf(chargeAmount + commissionAmount), productCode, QrCode, issuerCode);

			String actionUrl = Utility.serverUrl + ":60009/charg/hectoPhoneBillReq.do";
			jsonobj.put("url", actionUrl);
			jsonobj.put("params", "cshbCrdno=" + jsonobj.getString("cshbCrdno")
					+ "&mchtNo=" + jsonobj.getString("mchtNo")
					+ "&chargMobTrNo=" + jsonobj.getString("chargMobTrNo")
					+ "&chargSttAmt=" + jsonobj.getString("chargSttAmt")
					+ "&mobChargTrKndCd=" + QrCode
					+ "&celno=" + Utility.getPhoneNumber(context)
					+ "&tccMobDvCd=" + Utility.getCarrierType(context)
			);

			listener.onResult(3080, 0, jsonobj.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(3080, -1, e.b());
		} catch (Exception e) {
			listener.onResult(3080, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
		}
	}

	public void setPlateChargePrepaidCancel(String spotId, String host_card, int checkNo, String mchtNo, String saleDttm, String chargeAmount, String result, ZalbeNixListener listener) {
		// Only spot "220" is handled. Any other spot is reported as a failure without calling the
		// api.
		if ("220".equals(spotId)) {
			JSONObject jsonobj = null;
			try {
				jsonobj = api.loadRecentHistory();

				// The card must match the card number of the latest history entry, and result must
				// equal its preNtSam value. The second mismatch reports status -8 instead of -1,
				// which sets it apart from the other failures here.
				if (!host_card.equals(jsonobj.getString("카드번호"))) {
					listener.onResult(3075, -1, new ZalbenixException("CE", "CBAPP_01015", "카드번호가 일치하지 않습니다.").b());
				} else if (!result.equals(jsonobj.getString("preNtSam"))) {
					listener.onResult(3075, -8, new ZalbenixException("CE", "CBAPP_01015", "충전 미완료 처리 불가").b());
				} else {
					// The delegate does its own readiness check and callbacks. If the transactor
					// is not ready, nothing is reported.
					setChargePrepaidCancel(host_card, checkNo, mchtNo, saleDttm, chargeAmount, "", listener);
				}
			} catch (Exception e) {
				listener.onResult(3075, -1, y_2.h("CE", "CBAPP_01015", "카드정보 확인 실패"));
			}
		} else {
			listener.onResult(3075, -1, y_2.h("CE", "CBAPP_01015", "충전미완료거래가 아닙니다."));
		}
	}

	public void setPlateChargeWithBanking(int chargeAmount, int commissionAmount, String bankCode, String accountNo, String securityCode, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		try {
			JSONObject json = api.chargePurse(
					chargeAmount,
					commissionAmount,
					Utility.cardNumber,
					Utility.terminalId,
					bankCode,
					accountNo,
					securityCode,
					"",
					"",
					"",
					chargeAmount + commissionAmount,
					"",
					api.getRecentTransactionData());
			listener.onResult(7040, 0, json.toString());
			return;
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.a());
		} catch (ZalbenixException e) {
			listener.onResult(7040, -1, e.b());
		} catch (Exception e) {
			listener.onResult(7040, -1, y_2.h("CE", "CBAPP_01076", "계좌 출금 요청 실패 하였습니다."));
		}
	}

	public void setPlateChargeWithPayLetter1(String merchantId, String enc, int chargeAmount, int commissionAmount, String carrier, String payletterKey, String carrier2, ZalbeNixListener listener) {
		// Fills the terminal id and card number from Utility.
		setPlateChargeWithPayLetter1(merchantId, enc, chargeAmount, commissionAmount, carrier, payletterKey, carrier2, Utility.terminalId, Utility.cardNumber, listener);
	}

	public void setPlateChargeWithPoint(int chargeAmount, int commissionAmount, String host_card, String host_cardpw, String point_type, String mac_id, String couponPin, String serialNo, ZalbeNixListener listener) {
		// Point charge with empty strings for the last two identifiers.
		setChargeWithPoint(chargeAmount, commissionAmount, host_card, host_cardpw, point_type, mac_id, couponPin, serialNo, "", "", listener);
	}

	public void setPlateDepositBalanceCharge(String cardNo, int amt, int fee, String payinvoice, String remarks, ZalbeNixListener listener) {
		if (!isTransactorReady()) {
			return;
		}

		String terminalId = Utility.terminalId;
		String cashcardNo = Utility.cardNumber;
		try {
			JSONObject json = api.chargeBalance(cardNo, cashcardNo, amt, fee, amt + fee, terminalId, payinvoice, remarks, api.getRecentTransactionData());
			listener.onResult(3082, 0, json.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.toString());
		} catch (ZalbenixException e) {
			listener.onResult(3082, -1, e.toString());
		} catch (Exception e) {
			listener.onResult(3082, -1, y_2.h("CE", "CBAPP_010235", "예치금 충전 요청 실패 하였습니다."));
		}
	}
}
