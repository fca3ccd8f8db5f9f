package app.zalbenix.service;

import android.content.Context;
import android.text.TextUtils;

import callback.PostpaidReleaseListener;
import app.charge.ChargeService;
import app.zalbenix.config.Utility;
import com.zalbenix.chipmanager.ChipManager;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;
import com.google.firebase.iid.j_2;

import java.security.PublicKey;
import org.json.JSONObject;

/**
 * Runs card requests through api and reports each outcome to a ZalbeNixListener as request code,
 * status and data. Status is 0 on success and non-zero on failure.
 */
public abstract class AbstractZalbeNixRequest {

    public ChargeService api;

    public ChipManager chipManager;

    public ZalbeNixListener listener;

    public Context context;

    public int state;

    public String token;

    public void requestPlateSendGiftFail(String str, String cardno, int amount, String message, String stMcNum, String preNtSam, ZalbeNixListener listener) {
        // Only the exact code "220" proceeds, and a null str is treated as any other code. Results
        // in this method go to the listener parameter, not to the field.
        if (!"220".equals(str)) {
            //<color #ff0000>충전미완료거래가 아닙니다.</color>
            listener.onResult(3075, -1,
                    y_2.h("CE", "CBAPP_01015", "충전미완료거래가 아닙니다."));
            return;
        }

        try {
            // There is no separate NetworkException catch here, so network failures are reported
            // under 3075 by the generic branch, not under 1300.
            JSONObject json = api.loadRecentHistory();

            if (!cardno.equals(json.getString("카드번호"))) {
                //<color #ff0000>카드번호가 일치하지 않습니다.</color>
                listener.onResult(3075, -1,
                        new ZalbenixException("CE", "CBAPP_01015", "카드번호가 일치하지 않습니다.").b());
                return;
            }

            // A preNtSam mismatch uses status -8, so callers can tell it apart from the other -1
            // failures.
            if (!preNtSam.equals(json.getString("preNtSam"))) {
                //<color #ff0000>충전 미완료 처리 불가</color>
                listener.onResult(3075, -8,
                        new ZalbenixException("CE", "CBAPP_01015", "충전 미완료 처리 불가").b());
                return;
            }

            // 카드 잔액(balEp)은 16진수 문자열로 온다
            int amt = Integer.parseInt(json.getString("balEp"), 16);
            // With balEp "2710" the balance is 10000, passed as both of the last two amount
            // arguments, while amount fills the first two.
            api.requestGiftPayment(cardno, amount, amount, amt, amt, message, stMcNum);
            listener.onResult(3075, 0, "");

        } catch (Exception e) {
            //<color #ff0000>카드정보 확인 실패</color>
            listener.onResult(3075, -1,
                    y_2.h("CE", "CBAPP_01015", "카드정보 확인 실패"));
        }
    }

    /**
     * 미확인 거래 복구충전 진행
     */
    public void requestRecoveryCharge(String cardNum, String cardSeq, String pubNum, String posNum, String merchantNum, String financialCd) {
        // When isTransactorReady() is false the method returns here without calling onResult
        // itself.
        if (!isTransactorReady()) return;

        try {
            JSONObject json = api.recoverCharge(cardNum, cardSeq, pubNum, posNum, merchantNum, financialCd);
            listener.onResult(3046, 0, json.toString());
        } catch (NetworkException e) {
            // Network failures are reported under 1300 with e.a(), not under the operation's own
            // request code. Every method here that catches NetworkException follows this.
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(3046, -1, e.b());
        } catch (Exception e) {
            listener.onResult(3046, -1,
                    y_2.h("CE", "CBAPP_01022", "미확인 거래 복구충전 진행 실패 하였습니다."));
            e.printStackTrace();
        }
    }

    /**
     * 환급 수수료 조회
     */
    public void requestRefundFee() {
        // Overloads like this forward the listener field, so it must be set before they are
        // called.
        requestRefundFee(listener);
    }

    /**
     * 보충용 NFC 카드 등록
     */
    public void requestRegisterSupplementaryNFC() {
        if (!isTransactorReady()) return;

        try {
            api.transferBalance();
            listener.onResult(3059, 0, "");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(3059, -1, e.b());
        } catch (Exception e) {
            listener.onResult(3059, -1,
                    y_2.h("CE", "CBAPP_01064", "카드목록 조회 실패 하였습니다."));
        }
    }

    /**
     * 충전미완료 거래에 대한 선물충전하기
     */
    public void requestSendGiftFail(String cardNum, int chargeAmt, int reChargeAmt, String stNum, String stMcNum, ZalbeNixListener listener) {
        // The readiness check does not involve the listener parameter; results after it go to the
        // parameter, not the field.
        if (!isTransactorReady()) return;

        try {
            api.requestGiftPayment(cardNum, chargeAmt, chargeAmt, reChargeAmt, reChargeAmt, stNum, stMcNum);
            listener.onResult(3075, 0, "");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(3075, -1, e.b());
        } catch (Exception e) {
            listener.onResult(3075, -1,
                    y_2.h("CE", "CBAPP_02003", "선물 충전 하기 실패 하였습니다."));
        }
    }

    /**
     * 회원가입
     */
    public void requestSignupInZalbenix(String hpno, String adasRulesYn, String agreeAdasYn) {
        requestSignupInZalbenix(hpno, adasRulesYn, agreeAdasYn, listener);
    }

    /**
     * 후불선납한도 리셋
     */
    public void resetPostPaidAmt(String cardNumber, String postpaidResetFlag) {
        resetPostPaidAmt(cardNumber, postpaidResetFlag, listener);
    }

    /**
     * 선물보내기
     */
    public void sendGiftByReq(int amount, String terId, String message, String _data) {
        if (!isTransactorReady()) return;

        try {
            // The check is strict: with a balance of 5000, an amount of 5000 proceeds and 5001
            // fails. The thrown exception is reported under 4003 by the catch below.
            if (amount > api.currentBalance()) {
                throw new ZalbenixException("CE", "CBAPP_02028", "잔액이 부족합니다.");
            } else {
                String result = api.purchaseGift(amount, amount, terId, "소중한 마음을 보냅니다.", message, _data);
                listener.onResult(4003, 0, result);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(4003, -1, e.b());
        } catch (Exception e) {
            listener.onResult(4003, -1,
                    y_2.h("CE", "CBAPP_02004", "선물하기 실패 하였습니다."));
        }
    }

    /**
     * 어플카드 결제 데이터로 실제 결제
     */
    public void setAppCardPayment(String tapResult, int charge_amount, int charge_amt, String merchantNum) {
        if (!isTransactorReady()) return;

        String TapResultDataPrefix = "S=";
        JSONObject json;

        try {
            Utility.logDebug(tapResult);

            // indexOf returns -1 when "S=" is absent, so only results containing the prefix go on
            // to be parsed.
            if (tapResult.indexOf(TapResultDataPrefix) <= -1) {
                //<color #ff0000>카드 결제 실패 하였습니다.</color>
                throw new ZalbenixException("CE", "CBAPP_01015", "카드 결제 실패 하였습니다.");
            }

            // 결제 결과는 "S=" 뒤에 JSON으로 온다
            String jsonPart = tapResult.substring(tapResult.indexOf(TapResultDataPrefix) + TapResultDataPrefix.length(), tapResult.length());
            JSONObject resultJson = new JSONObject(jsonPart);
            // getString throws when "resp" is missing, so a result without it ends in the generic
            // failure branch even though the value is not kept.
            resultJson.getString("resp");
            String xid = resultJson.getString("xid");
            String eci = resultJson.getString("eci");
            String cavv = resultJson.getString("cavv");
            String cardno = resultJson.getString("cardno");
            // When cardnoId is present it replaces cardno as the value sent.
            if (resultJson.has("cardnoId")) cardno = resultJson.getString("cardnoId");

            String cardNoKey = getCardKeyByMerchant(merchantNum);
            String nfcPubkeyInfo = "";

            // 이 단말에서는 카드번호와 eci를 RSA 공개키로 암호화해서 보낸다
            if ("1022135998".equals(Utility.terminalId)) {
                // The option key is fetched on every payment. Its pubNum becomes nfcPubkeyInfo; on
                // other terminals that field stays empty.
                json = api.fetchOptionKey(Utility.terminalId);
                nfcPubkeyInfo = json.getString("pubNum");
                String modulus = json.getString("modulus");
                String exponent = json.getString("exponent");

                PublicKey publicKey = Utility.createRsaPublicKey(modulus, exponent);
                // Only cardno and eci are encrypted; cavv and xid are sent as received.
                cardno = Utility.encryptRsa(cardno, publicKey);
                eci = Utility.encryptRsa(eci, publicKey);
            }

            // The third amount is the sum of the two, for example 10000 + 500 = 10500.
            String result = api.requestCardCharge(charge_amount, charge_amt, charge_amount + charge_amt, 0, 0, Utility.cardNumber, Utility.terminalId, merchantNum, "00", cardNoKey, "0", "", eci, "", cardno, cavv, xid, "", "", nfcPubkeyInfo, "N");
            listener.onResult(1413, 0, result);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(1413, -1, e.b());
        } catch (Exception e) {
            // The exception message is appended in parentheses; a null message shows as "(null)".
            listener.onResult(1413, -1,
                    new ZalbenixException("CE", "CBAPP_01015", "카드 결제 실패 하였습니다." + "(" + e.getMessage() + ")").b());
        }
    }

    /**
     * 어플카드 결제 데이터로 자동충전 설정 결제
     */
    public void setAppCardPaymentAutoChargeSet(String tapResult, int charge_amount, int charge_amt, int auto_charge_amount, String merchantNum) {
        if (!isTransactorReady()) return;

        String TapResultDataPrefix = "S=";
        JSONObject json;

        try {
            Utility.logDebug(tapResult);

            if (tapResult.indexOf(TapResultDataPrefix) <= -1) {
                //<color #ff0000>카드 결제 실패 하였습니다.</color>
                throw new ZalbenixException("CE", "CBAPP_01015", "카드 결제 실패 하였습니다.");
            }

            // 기존 자동충전 설정이 있으면 먼저 등록 정보를 넘긴다
            json = new JSONObject(api.getCardSettingsJson(Utility.terminalId));
            // Only the exact value "Y" re-registers the stored auto-charge setting, and it runs
            // before the tap result is parsed. A malformed tap result after this point still fails
            // the payment, but registerAutoCharge has already been called.
            if ("Y".equals(json.getString("자동충전설정여부"))) {
                String mchtCd = json.getString("자동충전가맹점번호");
                String cardKeyStr = json.getString("자동충전카드사키값");
                api.registerAutoCharge(Utility.terminalId, mchtCd, cardKeyStr);
            }

            // 결제 결과는 "S=" 뒤에 JSON으로 온다
            String jsonPart = tapResult.substring(tapResult.indexOf(TapResultDataPrefix) + TapResultDataPrefix.length(), tapResult.length());
            JSONObject resultJson = new JSONObject(jsonPart);
            resultJson.getString("resp");
            String xid = resultJson.getString("xid");
            String eci = resultJson.getString("eci");
            String cavv = resultJson.getString("cavv");
            String cardno = resultJson.getString("cardno");
            if (resultJson.has("cardnoId")) cardno = resultJson.getString("cardnoId");

            String cardNoKey = getCardKeyByMerchant(merchantNum);
            String nfcPubkeyInfo = "";

            // 이 단말에서는 카드번호와 eci를 RSA 공개키로 암호화해서 보낸다
            if ("1022135998".equals(Utility.terminalId)) {
                json = api.fetchOptionKey(Utility.terminalId);
                nfcPubkeyInfo = json.getString("pubNum");
                String modulus = json.getString("modulus");
                String exponent = json.getString("exponent");

                PublicKey publicKey = Utility.createRsaPublicKey(modulus, exponent);
                cardno = Utility.encryptRsa(cardno, publicKey);
                eci = Utility.encryptRsa(eci, publicKey);
            }

            // This differs from the plain card charge only in passing charge_amount and
            // auto_charge_amount where that call passes 0, 0, and in "03" instead of "00".
            String result = api.requestCardCharge(charge_amount, charge_amt, charge_amount + charge_amt, charge_amount, auto_charge_amount, Utility.cardNumber, Utility.terminalId, merchantNum, "03", cardNoKey, "0", "", eci, "", cardno,
                    cavv, xid, "", "", nfcPubkeyInfo, "N");
            listener.onResult(1413, 0, result);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(1413, -1, e.b());
        } catch (Exception e) {
            listener.onResult(1413, -1,
                    new ZalbenixException("CE", "CBAPP_01015", "카드 결제 실패 하였습니다." + "(" + e.getMessage() + ")").b());
        }
    }

    public void setAutoChargeRelease() {
        setAutoChargeRelease(listener);
    }

    public void setAutoFillByOtcRegister(String chargeFlag, String data1, String data2) {
        // The four-argument overload is called with "30000" as its last argument.
        setAutoFillByOtcRegister(chargeFlag, data1, data2, "30000");
    }

    /**
     * 자동충전 설정
     */
    public void setAutoFillRegister(String mchtCardKeyStr, String bUseAutorTerminalEnv, String BLOCKINGNUM, String bUseAutorSmsReceive, String bUseAutorSmsSave, String bUseAutorCardTerminal, String bDefaultCard, String baseEpCode, String oldMchtCardKey) {
        // The full overload is called with "N" as its last argument.
        setAutoFillRegister(mchtCardKeyStr, bUseAutorTerminalEnv, BLOCKINGNUM, bUseAutorSmsReceive, bUseAutorSmsSave, bUseAutorCardTerminal, bDefaultCard, baseEpCode, oldMchtCardKey, "N");
    }

    /**
     * 카드결제
     */
    public void setCardPayment(int sending_amount, int card_payment_amount, String sale_biz_amt, String card_pass_flag, String charge_flag, String card_number, String card_period, String car_auth_type, String car_devide, String ctrl_card_id, int emvFlag, String nfcPubkeyInfo) {
        if (!isTransactorReady()) return;

        // The card key is looked up by car_auth_type; the OTC variants below look it up by
        // card_number.
        setCardPayment(sending_amount, card_payment_amount, sale_biz_amt, card_pass_flag, charge_flag, card_number, card_period, car_auth_type, car_devide, ctrl_card_id, emvFlag, nfcPubkeyInfo, getCardKeyByMerchant(car_auth_type));
    }

    public void setCardPaymentAutoCharge(int charge_amount, int charge_amt, String merchantNum) {
        if (!isTransactorReady()) return;

        setCardPaymentAutoCharge(charge_amount, charge_amt, merchantNum, getCardKeyByMerchant(merchantNum));
    }

    public void setCardPaymentAutoChargeSet(int sending_amount, int card_payment_amount, int auto_charge_amount, String sale_biz_amt, String card_pass_flag, String charge_flag, String card_number, String card_period, String car_auth_type, String car_devide, String ctrl_card_id, int emvFlag, String nfcPubkeyInfo) {
        if (!isTransactorReady()) return;

        setCardPaymentAutoChargeSet(sending_amount, card_payment_amount, auto_charge_amount, sale_biz_amt, card_pass_flag, charge_flag, card_number, card_period, car_auth_type, car_devide, ctrl_card_id, emvFlag, nfcPubkeyInfo, getCardKeyByMerchant(car_auth_type));
    }

    public void setCardPaymentOtc(int sending_amount, int card_payment_amount, String card_pass_flag, String charge_flag, String card_number, String card_period, int car_auth_type) {
        if (!isTransactorReady()) return;

        setCardPaymentOtc(sending_amount, card_payment_amount, card_pass_flag, charge_flag, card_number, card_period, car_auth_type, getCardKeyByMerchant(card_number));
    }

    public void setCardPaymentOtcAutoCharge(int sending_amount, int card_payment_amount, String card_number) {
        if (!isTransactorReady()) return;

        setCardPaymentOtcAutoCharge(sending_amount, card_payment_amount, card_number, getCardKeyByMerchant(card_number));
    }

    public void setCardPaymentOtcAutoChargeSet(int sending_amount, int card_payment_amount, int auto_charge_amount, String card_pass_flag, String charge_flag, String card_number, String card_period) {
        if (!isTransactorReady()) return;

        setCardPaymentOtcAutoChargeSet(sending_amount, card_payment_amount, auto_charge_amount, card_pass_flag, charge_flag, card_number, card_period, getCardKeyByMerchant(card_number));
    }

    /**
     * 성인 권종으로 변경
     */
    public void setCardTypeAdult() {
        if (!isTransactorReady()) return;

        try {
            api.changeCardType("0", "", "", "Y");
            listener.onResult(6001, 0, "성인권종 변경 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.b());
        } catch (Exception e) {
            listener.onResult(6001, -1,
                    y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }

    /**
     * 특별할인 권종으로 변경
     */
    public void setCardTypeChange(String birthDay, String grade) {
        if (!isTransactorReady()) return;

        try {
            // The birth date must be exactly eight characters, for example "20050101";
            // TextUtils.isEmpty also covers null.
            if (TextUtils.isEmpty(birthDay) || birthDay.length() != 8) {
                throw new ZalbenixException("CE", "CBAPP_99033", "생년월일 8자리를 정확히 입력해주시기 바랍니다.");
            }
            // 19세부터 24세까지만 대상
            int age = Utility.getAge(birthDay);
            // Both bounds are inclusive, so ages 19 and 24 qualify.
            if (age < 19 || age > 24) {
                throw new ZalbenixException("CE", "CBAPP_99034", "입력한 생년월일은 특별 할인 대상이 아닙니다.");
            }
            // Only a grade starting with "3" maps to type "4", and anything else maps to "1". An
            // empty or null grade throws and ends in the generic failure.
            String cardType = "3".equals(grade.substring(0, 1)) ? "4" : "1";
            api.changeCardType(cardType, birthDay, grade, "Y");
            listener.onResult(6001, 0, "특별할인 등록 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.b());
        } catch (Exception e) {
            listener.onResult(6001, -1,
                    y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }

    /**
     * 생년월일로 어린이/청소년 권종 변경
     */
    public void setCardTypeChangeBirthDay(String birthDay) {
        if (!isTransactorReady()) return;

        try {
            if (TextUtils.isEmpty(birthDay) || birthDay.length() != 8) {
                throw new ZalbenixException("CE", "CBAPP_99033", "생년월일 8자리를 정확히 입력해주시기 바랍니다.");
            }
            // Ages up to and including 18 pass this check.
            if (Utility.getAge(birthDay) > 18) {
                throw new ZalbenixException("CE", "CBAPP_99034", "입력한 생년월일은 어린이/청소년 할인 대상이 아닙니다.");
            }
            // 12세 초과는 청소년, 그 이하는 어린이
            if (Utility.getAge(birthDay) > 12) {
                api.changeCardType("2", birthDay, "", "Y");
            } else {
                api.changeCardType("3", birthDay, "", "Y");
            }
            listener.onResult(6001, 0, "어린이/청소년 권종 변경 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.b());
        } catch (Exception e) {
            listener.onResult(6001, -1,
                    y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }

    /**
     * 학년제 할인 등록
     */
    public void setCardTypeChangeGrade(String grade) {
        if (!isTransactorReady()) return;

        try {
            // An empty or null grade throws here and is reported through the generic branch.
            String cardType = "3".equals(grade.substring(0, 1)) ? "4" : "1";
            api.changeCardType(cardType, "", grade, "Y");
            listener.onResult(6001, 0, "학년제 할인등록 성공");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.b());
        } catch (Exception e) {
            listener.onResult(6001, -1,
                    y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }

    /**
     * These wrappers only add the listener field as the last argument.
     */
    public void setChargeBankPay1(int zalbenix_purchase_amount, int kind, String terminal_id) {
        setChargeBankPay1(zalbenix_purchase_amount, kind, terminal_id, listener);
    }

    public void setChargeBankPay2(String pin, String buy_transactorNo, int zalbenix_purchase_amount, int kind, String transactor_id) {
        setChargeBankPay2(pin, buy_transactorNo, zalbenix_purchase_amount, kind, transactor_id, listener);
    }

    public void setChargeBankWithSettle1(int chg_amt, int pay_kind, String phoneNum, String password) {
        setChargeBankWithSettle1(chg_amt, pay_kind, phoneNum, password, listener);
    }

    public void setChargeBankWithSettle2(String otpKey, int chg_amt, int pay_kind, int kind, String otpNum, String terNum) {
        setChargeBankWithSettle2(otpKey, chg_amt, pay_kind, kind, otpNum, terNum, listener);
    }

    /**
     * 자동충전 한도복원
     */
    public void setChargeByAutoFill(String cardKind) {
        if (!isTransactorReady()) return;

        // cardKind is dereferenced outside the try block, so a null cardKind throws to the caller
        // instead of reaching the listener.
        boolean mIsDeferredPay = cardKind.equals("1022141636");

        try {
            // A non-empty dpmtpLimitAmt is parsed as a decimal integer into Utility.timeoutMillis,
            // which is static and so shared. An empty value keeps the previous setting, and a
            // non-numeric one ends in the generic failure.
            String dpmtpLimitAmt = api.getCardStatus("1").getString("dpmtpLimitAmt");
            if (!TextUtils.isEmpty(dpmtpLimitAmt)) Utility.timeoutMillis = Integer.valueOf(dpmtpLimitAmt);

            // The auto path passes "20" here, where the manual path passes "19".
            api.charge(Utility.terminalId, Utility.cardNumber, cardKind, "20", mIsDeferredPay);

            listener.onResult(3012, 0, "자동 한도복원 성공");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.a());
        } catch (ZalbenixException e) {
            // CBAPP_98003 is checked first, so it is reported with status 4011 and never reaches
            // the postpaid release branch. The manual path has no such case.
            String errorCode = e.b;
            if ("CBAPP_98003".equals(errorCode)) {
                listener.onResult(3012, 4011, e.b());
            } else if (isValidCardType(errorCode, mIsDeferredPay)) {
                // In this branch no onResult is sent from this method; the exception is handed to
                // setPostpaidRelease instead.
                setPostpaidRelease(new j_2(24, this, e));
            } else {
                listener.onResult(3012, -1, e.b());
            }

        } catch (Exception e) {
            listener.onResult(3012, -1,
                    y_2.h("CE", "CBAPP_01014", "카드 한도복원 실패 하였습니다."));
        }
    }

    /**
     * 수동충전 한도복원
     */
    public void setChargeByManualFill(String cardKind) {
        if (!isTransactorReady()) return;

        boolean mIsDeferredPay = cardKind.equals("1022141636");

        try {
            String dpmtpLimitAmt = api.getCardStatus("1").getString("dpmtpLimitAmt");
            if (!TextUtils.isEmpty(dpmtpLimitAmt)) Utility.timeoutMillis = Integer.valueOf(dpmtpLimitAmt);

            api.charge(Utility.terminalId, Utility.cardNumber, cardKind, "19", mIsDeferredPay);

            listener.onResult(3053, 0, "수동 한도복원 성공");

        } catch(NetworkException e) {
            listener.onResult(1300, -1, e.a());

        } catch(ZalbenixException e) {
            // Unlike the auto path, every ZalbenixException that passes isValidCardType goes to
            // postpaid release, with no special error code.
            if (isValidCardType(e.b, mIsDeferredPay)) {
                setPostpaidRelease(new PostpaidReleaseListener(this, 22, e, false));
            } else {
                listener.onResult(3053, -1, e.b());
            }

        } catch(Exception e) {
            listener.onResult(3053, -1,
                    y_2.h("CE", "CBAPP_01014", "카드 한도복원 실패 하였습니다."));
        }
    }

    public void setChargeCardWithSettle1(int daterange_gb, int pay_kind, String from, String to, String min_tr_amt, String max_tr_amt) {
        setChargeCardWithSettle1(daterange_gb, pay_kind, from, to, min_tr_amt, max_tr_amt, listener);
    }

    public void setChargeCardWithSettle2(String sngUniNo, int chg_amt, int pay_kind, String filter_key, String cashRcptNo) {
        setChargeCardWithSettle2(sngUniNo, chg_amt, pay_kind, filter_key, cashRcptNo, listener);
    }

    public void setChargeLostCardBLRequest(String compCardNo, String tr_bank, String bank_acct, String mobNo, String reasonGrd, String cardKind, String token) {
        setChargeLostCardBLRequest(compCardNo, tr_bank, bank_acct, mobNo, reasonGrd, cardKind, token, listener);
    }

    public void setChargeLostCardRequestInfo(String cardKind) {
        setChargeLostCardRequestInfo(cardKind, listener);
    }

    public void setChargePhoneWithSettle1(int daterange_gb, int pay_kind, String from, String to, String mobNo) {
        setChargePhoneWithSettle1(daterange_gb, pay_kind, from, to, mobNo, listener);
    }

    public void setChargePhoneWithSettle2(String tr_bank, int chg_amt, int pay_kind, String tp, String authMessage) {
        setChargePhoneWithSettle2(tr_bank, chg_amt, pay_kind, tp, authMessage, listener);
    }

    public void setChargePrepaidCancel(String tpCd, int rsvAmt, String adId, String pinNo, String reqTrNo, String orgTrNo) {
        setChargePrepaidCancel(tpCd, rsvAmt, adId, pinNo, reqTrNo, orgTrNo, listener);
    }

    public void setChargeRequestBlCancel(String reqTrNoBl) {
        setChargeRequestBlCancel(reqTrNoBl, listener);
    }

    public void setChargeRequestRegBl(String reqTrNumSts, String reqTrNo) {
        setChargeRequestRegBl(reqTrNumSts, reqTrNo, listener);
    }
}
