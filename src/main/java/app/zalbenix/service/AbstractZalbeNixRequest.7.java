package app.zalbenix.service;

import android.content.Context;

import androidx.work.impl.model.f;

import app.charge.ChargeService;
import app.zalbenix.config.Utility;

import com.zalbenix.chipmanager.ChipManager;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for the Cash Bee request calls. Every method reports through ZalbeNixListener.onResult(code,
 * status, message), with status 0 on success and -1 on failure. A NetworkException is always
 * reported under code 1300, whatever the operation. A ZalbenixException is reported under the
 * operation's own code with ce.b(). Any other exception is reported under the operation's code
 * through y_2.h with a fixed CBAPP code. Failures never propagate to the caller.
 */
public abstract class AbstractZalbeNixRequest {

    public ChargeService chargeService;
    public ChipManager chipManager;
    public ZalbeNixListener listener;
    public Context context;
    public int status;
    public int count;
    public String token;

    /**
     * 사용자 이메일 주소 등록
     * @param email 사용자 입력 이메일 주소
     * @param listener 결과 응답
     */
    public void setPlateEmlRegister(String email, ZalbeNixListener listener) {
        if(!this.isTransactorReady()) return;

        try {
            // The email is encrypted with Utility.encryptAes before it is sent. The plain address
            // never reaches the service call.
            String respMsg = this.chargeService.requestEmailVerification(Utility.encryptAes(email));
            listener.onResult(10032, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10032, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10032, -1, y_2.h("CE", "CBAPP_99057",
                    "\uc774\uc990\ucda9\uc804\uc18c \uc0ac\uc6a9\uc790 \uc774\uba54\uc77c \uc8fc\uc18c \ub4f1\ub85d \uc2e4\ud328"));
        }
    }

    /**
     * 주카드 변경 목록 조회
     * @param listener 결과 응답
     */
    public void setPlateMainCardChangeList(String cardNumber, String startDate, String endDate, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            respMsg = this.chargeService.queryDeductionStatus(cardNumber, startDate, endDate).toString();
            listener.onResult(10018, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10018, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10018, -1, y_2.h("CE", "CBAPP_99004",
                    "\ucd5c\uadfc \uad50\ud1b5 \ub0b4\uc5ed \ub370\uc774\ud130 \ud655\uc778 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 별칭 변경
     * @param cardNumber 카드번호
     * @param cardSn 카드 별칭
     * @param listener 결과 응답
     */
    public void setPlateMainCardNmChg(String cardNumber, String cardSn, ZalbeNixListener listener) {
        try {
            String respMsg = this.chargeService.updateCardAlias(cardNumber, cardSn).toString();
            listener.onResult(10013, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10013, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10013, -1, y_2.h("CE", "CBAPP_99004",
                    "\ucd5c\uadfc \uad50\ud1b5 \ub0b4\uc5ed \ub370\uc774\ud130 \ud655\uc778 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 주카드 등록 / 삭제
     * @param cardNumber 카드번호
     * @param UnRegDel 등록 / 삭제 구분값
     * @param listener 결과 응답
     */
    public void setPlateMainCardRegDel(String cardNumber, String UnRegDel, ZalbeNixListener listener) {
        try {
            // This shares result code 10013 with setPlateMainCardNmChg, so the code alone does not
            // tell the two apart.
            String respMsg = this.chargeService.updateMainCardRegistration(cardNumber, UnRegDel).toString();
            listener.onResult(10013, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10013, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10013, -1, y_2.h("CE", "CBAPP_99004",
                    "\ucd5c\uadfc \uad50\ud1b5 \ub0b4\uc5ed \ub370\uc774\ud130 \ud655\uc778 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 구매 실패 보상 요청
     * @param cardNumber 카드번호
     * @param detailList 상세정보
     * @param listener 결과 응답
     */
    public void setPlatePurchaseFailReward(String cardNumber, JSONArray detailList, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            respMsg = this.chargeService.uploadTripHistory(cardNumber, detailList).toString();
            listener.onResult(10022, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10022, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10022, -1, y_2.h("CE", "CBAPP_010228",
                    "\uc138\ud2c0 \uacc4\uc88c \uacb0\uc81c \uc694\uccad \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 환급
     * @param saleAmount 매출 금액
     * @param feeAmount 수수료 금액 (환급 금액 = 매출 금액 - 수수료 금액)
     * @param listener 결과 응답
     */
    public void setPlateRefund(String cardNo, String orderNo, String saleDate, String paymentTxId,
                               String merchantNo, String refundMemo, String refundType, int saleAmount,
                               int feeAmount, ZalbeNixListener listener) {
        if(!this.isTransactorReady()) return;

        // No range check is done here. For example, 10000 - 500 sends "9500". A fee above the sale
        // amount gives a negative value: 300 - 500 sends "-200".
        int refundAmount = saleAmount - feeAmount;
        try {
            // Amounts go to the service as decimal strings, in the order sale, fee, refund. The
            // "Y" argument is fixed for this path.
            String respMsg = this.chargeService.refund(cardNo, orderNo, saleDate, String.valueOf(saleAmount),
                    String.valueOf(feeAmount), String.valueOf(refundAmount), refundType, paymentTxId,
                    merchantNo, "Y", refundMemo).toString();
            listener.onResult(5001, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(5001, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(5001, -1, y_2.h("CE", "CBAPP_03001",
                    "\uc774\uc990 \uce74\ub4dc \ud658\uae09 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
            e.printStackTrace();
        }
    }

    /**
     * 소득공제 등록 / 해지
     * @param listener 결과 응답
     */
    public void setPlateRegisterTaxSave(String cardNumber, String phone, String email,
                                        String address, String addressDetail, String zipCode,
                                        ZalbeNixListener listener) {
        try {
            String respMsg = "";
            // The service argument order differs from this method's parameters. zipCode goes first
            // and an empty string goes last.
            respMsg = this.chargeService.registerTaxDeduction(zipCode, cardNumber, phone, email,
                    address, addressDetail, "").toString();
            listener.onResult(6017, 0, respMsg);
        } catch(NetworkException ne) {
            ne.printStackTrace();
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            ce.printStackTrace();
            listener.onResult(6017, -1, ce.b());
        } catch(Exception e) {
            e.printStackTrace();
            listener.onResult(6017, -1, new ZalbenixException("CE", "CBAPP_04006",
                    "\uc18c\ub4dd\uacf5\uc81c \ub4f1\ub85d / \ud574\uc9c0 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4.").b());
        }
    }

    /**
     * 후불 사용 해지
     * @param listener 결과 응답
     */
    public void setPostpaidRelease(ZalbeNixListener listener) {
        if(!isTransactorReady()) return;

        // Postpaid release. It proceeds only when d() of the user-info result equals "0000000000".
        // The JSON in e() must contain dpmCrdRegYn. When that is "Y", it must also contain
        // dpmMchtNo and dpmCdcoKeyVl. A missing key throws and is reported under 4004 by the
        // generic catch.
        try {
            String respON = chargeService.getUserInfo(Utility.terminalId);
            f userinfoRes = new f(respON);

            if (userinfoRes.d().equals("0000000000")) {
                JSONObject msg = new JSONObject(userinfoRes.e());

                if("Y".equals(msg.getString("dpmCrdRegYn"))) {

                    String dpmMchtNo = msg.getString("dpmMchtNo");
                    String dpmCdcoKeyVl = msg.getString("dpmCdcoKeyVl");

                    // The return value of executePayment is ignored. Success is reported whenever
                    // it returns without throwing.
                    chargeService.executePayment("8", dpmMchtNo, dpmCdcoKeyVl);
                    listener.onResult(4004, 0, "\ud6c4\ubd88 \ud574\uc9c0 \uc131\uacf5");
                } else {
                    listener.onResult(4004, -1, new ZalbenixException("CE", "CBAPP_01080",
                            "\ud6c4\ubd88 \ub4f1\ub85d \uc0c1\ud0dc\uac00 \uc544\ub2d9\ub2c8\ub2e4.").b());
                }
            } else {
                listener.onResult(4004, -1, new ZalbenixException("CE", "CBAPP_01078",
                        "\ud6c4\ubd88\ub4f1\ub85d\uce74\ub4dc \uc870\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.").b());
            }
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(4004, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(4004, -1, y_2.h("CE", "CBAPP_02005",
                    "\ud6c4\ubd88 \uc0ac\uc6a9 \ud574\uc9c0 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 환불 (마지막 인자 "N" 고정)
     */
    public void setRefund(String cardNo, String totalEmoneyBalance, String refundEmoneyKey,
                          String refundEmoneyValue, String refundAskPrice, String refundMemo, String refundDepositProcessStatus) {
        // Delegates with "N" fixed as the last argument. This overload takes no listener.
        this.setRefund(cardNo, totalEmoneyBalance, refundEmoneyKey, refundEmoneyValue, refundAskPrice, refundMemo, refundDepositProcessStatus, "N");
    }

    /**
     * 선/후불 결제 방식 등록
     * @param paymentType 결제 방식
     * @param listener 결과 응답
     */
    public void setRegisterPaymentType(String paymentType, ZalbeNixListener listener) {
        if(!isTransactorReady()) return;

        try {
            chargeService.syncPaymentService(paymentType);
            // The preference is written only after syncPaymentService returns. A failed sync
            // leaves the stored payType unchanged.
            Utility.savePreference(context, "payType", paymentType);
            listener.onResult(3013, 0, "\uc120/\ud6c4\ubd88 \uc804\ud658 \uc131\uacf5");
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(3013, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(3013, -1, y_2.h("CE", "CBAPP_01011",
                    "\uc120/\ud6c4\ubd88 \ub4f1\ub85d \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 약관 재동의
     * @param inputNo 사용자 입력 번호
     * @param listener 결과 응답
     */
    public void setTermsAgreeRegSelect(String inputNo, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            respMsg = this.chargeService.renewAgreement(inputNo);
            listener.onResult(9500, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(9500, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(9500, -1, y_2.h("CE", "CBAPP_04010",
                    "\uc57d\uad00 \uc7ac\ub3d9\uc758 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 고객 정보 수정
     * @param listener 결과 응답
     */
    public void setUserChangeInfo(String userName, String phoneNumber, String email, String carrier,
                                  String birthDate, ZalbeNixListener listener) {
        try {
            // The service argument order is name, birthDate, phone, carrier, email. Success
            // reports an empty message.
            this.chargeService.updateUserInfo(userName, birthDate, phoneNumber, carrier, email);
            listener.onResult(10008, 0, "");
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10008, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10008, -1, y_2.h("CE", "CBAPP_04009",
                    "\uc57d\uad00 \ub3d9\uc758 \ub4f1\ub85d \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 회원 탈퇴 / 탈퇴 철회
     * @param leaveType "1" 이면 탈퇴, 그 외에는 탈퇴 철회
     * @param listener 결과 응답
     */
    public void unRegMember(String leaveType, ZalbeNixListener listener) {
        // Withdrawal flow. When isTransactorReady() is false the method returns with no callback
        // at all, so callers must not wait for one.
        if(!this.isTransactorReady()) {
            return;
        }
        try {
            // Any leaveType other than "1", including null, takes the withdrawal-cancel branch at
            // the bottom. That branch calls leaveService(leaveType, "") directly, with no user
            // lookup.
            if("1".equals(leaveType)) {
                String respON = this.chargeService.getUserInfo(Utility.terminalId);
                f userRes = new f(respON);
                // Only the exact "0000000000" value from d() lets withdrawal continue. Anything
                // else becomes a ZalbenixException and is reported under 1204.
                if(!userRes.d().equals("0000000000")) {
                    throw new ZalbenixException("CE", "CBAPP_990101",
                            "\ud68c\uc6d0 \ud0c8\ud1f4/\ucca0\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
                }
                JSONObject userMsg = new JSONObject(userRes.e());
                String dpmCrdRegYn = userMsg.getString("dpmCrdRegYn");
                String autoChargStgupYn = userMsg.getString("autoChargStgupYn");
                // 후불 또는 자동충전 등록이 있으면 먼저 해지
                if("Y".equals(dpmCrdRegYn)) {
                    String dpmMchtNo = userMsg.getString("dpmMchtNo");
                    String dpmCdcoKeyVl = userMsg.getString("dpmCdcoKeyVl");
                    chargeService.executePayment("8", dpmMchtNo, dpmCdcoKeyVl);
                } else if("Y".equals(autoChargStgupYn)) {
                    String autoChargMchtNo = userMsg.getString("autoChargMchtNo");
                    String autoChargCdcoKeyVl = userMsg.getString("autoChargCdcoKeyVl");
                    chargeService.releaseAutoCharge(Utility.terminalId, autoChargMchtNo, autoChargCdcoKeyVl);
                }
                // This runs before the gift, USIM and balance checks. The card history is reset
                // even when the call ends with a deferred status (5100, 5101, 5102) rather than
                // completing the withdrawal.
                this.chargeService.resetCardHistory(Utility.terminalId);
                if("Y".equals(userMsg.getString("giftRcvYn"))) {
                    listener.onResult(1204, 5100, "\uc120\ubb3c \uc218\uc2e0 \ud6c4 \uc9c4\ud589.");
                } else if("Y".equals(this.chargeService.leaveService("2", "").getString("usimBamTrmsExscYn"))) {
                    listener.onResult(1204, 5102,
                            "\uc720\uc2ec\uc794\uc561\uc774\uc804 \ubc1b\uae30 \ud6c4 \uc9c4\ud589.");
                } else {
                    int balance = this.chargeService.getBalance();
                    // A negative balance is treated as a failed balance lookup, not as a real
                    // balance.
                    if(balance < 0) {
                        throw new ZalbenixException("CE", "CBAPP_99999",
                                "\uc794\uc561 \uc870\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
                    }
                    // 잔액이 500 이하일 때만 바로 탈퇴, 그 외에는 환불 후 진행
                    if(balance <= 500) {
                        this.chargeService.leaveService(leaveType, String.valueOf(balance));
                        listener.onResult(1204, 0, "\ud68c\uc6d0 \ud0c8\ud1f4 \uc644\ub8cc.");
                    } else {
                        listener.onResult(1204, 5101, "\uc794\uc561 \ud658\ubd88 \ud6c4 \uc9c4\ud589.");
                    }
                }
            } else {
                this.chargeService.leaveService(leaveType, "");
                listener.onResult(1204, 0, "\ud68c\uc6d0 \ud0c8\ud1f4 \ucca0\ud68c \uc644\ub8cc.");
            }
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(1204, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(1204, -1, y_2.h("CE", "CBAPP_050900",
                    "\ud68c\uc6d0 \ud0c8\ud1f4/\ucca0\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 미완료 거래 상태 갱신
     * @param listener 결과 응답
     */
    public void updateIncompleteStatus(String cardMsg, String inred, ZalbeNixListener listener) {
        try {
            String respMsg = "";

            // The raw service string is passed through unchanged as the success message.
            respMsg = this.chargeService.queryPreviousSam(cardMsg, inred);

            listener.onResult(6029, 0, respMsg);

        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(6029, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(6029, -1, y_2.h("CE", "CBAPP_990804",
                    "\ubbf8\uc644\ub8cc \uac70\ub798 \ub0b4\uc5ed \uc870\ud68c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 확장정보 조회
     * @param cardNumber 카드번호
     * @param listener 결과 응답
     */
    public void getPlateCardExInfo(String cardNumber, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            respMsg = this.chargeService.queryCardInfo3(cardNumber).toString();
            listener.onResult(10016, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10016, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10016, -1, y_2.h("CE", "CBAPP_99004",
                    "\ucd5c\uadfc \uad50\ud1b5 \ub0b4\uc5ed \ub370\uc774\ud130 \ud655\uc778 \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    public void getPlateFeeInfo(String cardNumber) {
        // Delegates using the listener field.
        this.getPlateFeeInfo(cardNumber, this.listener);
    }

    /**
     * 약관 동의 등록
     * @param listener 결과 응답
     */
    public void getPlateProvisionReg(String phone, String carrier, String allYn, String funcId, String sndInfYn,
                                     String pntNfYn, String tmLmtFromDt, ZalbeNixListener listener) {
        try {
            String respMsg = "";
            respMsg = this.chargeService.updateMarketingConsent(phone, Utility.terminalId, carrier, allYn, funcId,
                    sndInfYn, pntNfYn, tmLmtFromDt);
            listener.onResult(10007, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(10007, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(10007, -1, y_2.h("CE", "CBAPP_04009",
                    "\uc57d\uad00 \ub3d9\uc758 \ub4f1\ub85d \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 최근 이용내역 조회
     * @param cardNumber 카드번호 (null 이 아니면 현재 카드번호와 일치해야 함)
     * @param listener 결과 응답
     */
    public void getPlateRecentUsingList(String cardNumber, ZalbeNixListener listener) {
        if(!this.isTransactorReady()) {
            return;
        }

        try {
            // A null cardNumber skips the check. A non-null one must equal the service's current
            // card number, or the call fails under 2000.
            if(cardNumber != null && !cardNumber.equals(this.chargeService.getCardNo())) {
                throw new ZalbenixException("CE", "CBAPP_98001",
                        "\uce74\ub4dc\ubc88\ud638\uac00 \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
            }
            String respMsg = "";
            respMsg = this.chargeService.getRecentHistory(false).toString();
            listener.onResult(2000, 0, respMsg);
        } catch(NetworkException ne) {
            listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            listener.onResult(2000, -1, ce.b());
        } catch(Exception e) {
            listener.onResult(2000, -1, y_2.h("CE", "CBAPP_98002",
                    "\ucd5c\uadfc \uc0ac\uc6a9\ub0b4\uc5ed \uc870\ud68c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    public void requestSignupInZalbenix(String userName, String phoneNumber, String birthDate, String gender,
                                       ZalbeNixListener listener) {
        // Delegates with the flag fixed to true.
        this.requestSignupInZalbenix(userName, phoneNumber, birthDate, gender, true, listener);
    }

    /**
     * 카드 충전 결제
     * @param chargeAmount 충전금액
     * @param commissionFee 수수료
     * @param saveFlag 카드저장 구분값(Y)
     * @param linkType 결제 연동 방식 (1, 2, 3)
     */
    public void setCardPayment(int chargeAmount, int commissionFee, String cardKey, String buyerName,
                               String buyerPhone, String buyerEmail, String productName, String orderNo,
                               String returnUrl, String saveFlag, int linkType, String extraInfo,
                               String paymentTxId) {
        if(!isTransactorReady()) return;

        try {
            // "Y" maps to save code "0". Any other value maps to "1". A null saveFlag throws a
            // NullPointerException, which is reported under 3070 by the generic catch.
            String saveCode;
            if(saveFlag.equals("Y")) {
                saveCode = "0";
            } else {
                saveCode = "1";
            }
            String respMsg;
            if(linkType == 1) {
                // The total is chargeAmount + commissionFee in int arithmetic. For example, 10000
                // + 300 gives 10300. Sums beyond Integer.MAX_VALUE wrap to a negative total. A
                // plain charge passes "00" and zeros for the auto-charge amount and threshold.
                respMsg = chargeService.chargeWithCard(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        0, 0, Utility.cardNumber, Utility.terminalId, orderNo, "00", paymentTxId, saveCode,
                        cardKey, buyerName, buyerPhone, buyerEmail, "", "", productName, "", extraInfo, returnUrl);
            } else if(linkType == 2) {
                respMsg = chargeService.chargeWithLinkedPay(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        Utility.cardNumber, Utility.terminalId, orderNo, paymentTxId, "00", 0, 0, saveCode,
                        cardKey, buyerEmail, buyerName, buyerPhone, saveCode.equals("0") ? "Y" : "N",
                        returnUrl, extraInfo);
            } else if(linkType == 3) {
                respMsg = chargeService.chargeWithExternalPay(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        Utility.cardNumber, Utility.terminalId, orderNo, cardKey, buyerName, buyerPhone,
                        buyerEmail, productName, "", extraInfo, paymentTxId, returnUrl, saveCode);
            } else {
                // Only linkTypes 1, 2 and 3 are accepted. Any other value is reported as a 3070
                // failure.
                throw new ZalbenixException("CE", "CBAPP_01015",
                        "\uacb0\uc81c \uc5f0\ub3d9\ubc29\uc2dd\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694.");
            }

            // Results go to the listener field, not to a parameter. That field must be set before
            // calling, or the callback throws.
            this.listener.onResult(3070, 0, respMsg);
        } catch(NetworkException ne) {
            this.listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            this.listener.onResult(3070, -1, ce.b());
        } catch(Exception e) {
            this.listener.onResult(3070, -1, y_2.h("CE", "CBAPP_01015",
                    "\uce74\ub4dc \uacb0\uc81c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 자동충전 결제
     * @param chargeAmount 자동 충전금액
     * @param commissionFee 자동충전 수수료
     * @param cardKey 카드키
     * @param phone 전화번호
     */
    public void setCardPaymentAutoCharge(int chargeAmount, int commissionFee, String cardKey, String phone) {
        // Auto-charge registration. The total sent is chargeAmount + commissionFee, and results go
        // to the listener field.
        if(!this.isTransactorReady()) {
            return;
        }

        try {
            String respMsg = chargeService.registerAutoCharge(chargeAmount, commissionFee,
                    chargeAmount + commissionFee, Utility.cardNumber, cardKey, phone, Utility.terminalId);
            this.listener.onResult(3070, 0, respMsg);
        } catch(NetworkException ne) {
            this.listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            this.listener.onResult(3070, -1, ce.b());
        } catch(Exception e) {
            this.listener.onResult(3070, -1, y_2.h("CE", "CBAPP_01015",
                    "\uce74\ub4dc \uacb0\uc81c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }

    /**
     * 카드 충전 (자동충전설정+충전)
     * 기존 자동충전 설정이 있으면 먼저 해지한 뒤 결제한다.
     * @param chargeAmount 충전금액
     * @param commissionFee 수수료
     * @param autoChargeStandardAmount 자동충전 기준금액
     * @param saveFlag 카드저장 구분값(Y)
     * @param linkType 결제 연동 방식 (1, 2)
     */
    public void setCardPaymentAutoChargeSet(int chargeAmount, int commissionFee, int autoChargeStandardAmount,
                                            String cardKey, String buyerName, String buyerPhone, String buyerEmail,
                                            String productName, String orderNo, String returnUrl, String saveFlag,
                                            int linkType, String extraInfo, String paymentTxId) {
        if(!this.isTransactorReady()) {
            return;
        }

        try {
            // An existing auto-charge setting is released before the new charge. If the lookup or
            // the release throws, no payment is attempted.
            String autoChargeInfo = this.chargeService.getAutoChargeInfo(Utility.terminalId);
            JSONObject autoChargeMsg = new JSONObject(autoChargeInfo);
            // Looks up the setting and its keys by the exact field names the service returns. A
            // missing key throws and ends as a 3070 failure.
            if("Y".equals(autoChargeMsg.getString("\uc790\ub3d9\ucda9\uc804\uc124\uc815\uc5ec\ubd80"))) {
                String mchtNo = autoChargeMsg.getString("\uc790\ub3d9\ucda9\uc804\uac00\ub9f9\uc810\ubc88\ud638");
                String cdcoKeyVl = autoChargeMsg.getString("\uc790\ub3d9\ucda9\uc804\uce74\ub4dc\uc0ac\ud0a4\uac12");
                this.chargeService.releaseAutoCharge(Utility.terminalId, mchtNo, cdcoKeyVl);
            }
            String saveCode;
            if(saveFlag.equals("Y")) {
                saveCode = "0";
            } else {
                saveCode = "1";
            }
            String respMsg;
            if(linkType == 1) {
                // The auto-charge variant passes "03", plus chargeAmount as the auto-charge amount
                // and autoChargeStandardAmount as the threshold. The plain charge passes "00", 0,
                // 0.
                respMsg = this.chargeService.chargeWithCard(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        chargeAmount, autoChargeStandardAmount, Utility.cardNumber, Utility.terminalId, orderNo,
                        "03", paymentTxId, saveCode, cardKey, buyerName, buyerPhone, buyerEmail, "", "",
                        productName, "", extraInfo, returnUrl);
            } else if(linkType == 2) {
                respMsg = this.chargeService.chargeWithLinkedPay(chargeAmount, commissionFee, chargeAmount + commissionFee,
                        Utility.cardNumber, Utility.terminalId, orderNo, paymentTxId, "03", chargeAmount,
                        autoChargeStandardAmount, saveCode, cardKey, buyerEmail, buyerName, buyerPhone,
                        saveCode.equals("0") ? "Y" : "N", returnUrl, extraInfo);
            } else {
                // Unlike setCardPayment, linkType 3 is rejected here.
                throw new ZalbenixException("CE", "CBAPP_01015",
                        "\uacb0\uc81c \uc5f0\ub3d9\ubc29\uc2dd\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694.");
            }
            this.listener.onResult(3070, 0, respMsg);
        } catch(NetworkException ne) {
            this.listener.onResult(1300, -1, ne.a());
        } catch(ZalbenixException ce) {
            this.listener.onResult(3070, -1, ce.b());
        } catch(Exception e) {
            this.listener.onResult(3070, -1, y_2.h("CE", "CBAPP_01015",
                    "\uce74\ub4dc \uacb0\uc81c \uc2e4\ud328 \ud558\uc600\uc2b5\ub2c8\ub2e4."));
        }
    }
}
