package app.zalbenix.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.impl.model.f;
import app.charge.ChargeService;
import app.zalbenix.config.Utility;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import java.net.URLDecoder;
import java.security.PublicKey;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for the payment and charge requests. Each one reports through listener.onResult(code,
 * status, payload): status 0 is success and -1 is failure under the same code. A NetworkException
 * is always reported as 1300, whatever the request was, with the exception's message as the
 * payload.
 */
public abstract class AbstractZalbeNixRequest {
    public int count;
    public int status = 0;
    public Context context;
    public ZalbeNixListener listener;
    public ChargeService api;
    public String token;
    public int discountAmount = 0;

    public void setCardPaymentOtc(
            int purchaseCost,
            int suppliedCost,
            String mchtNo,
            String mchtName,
            String productInfo,
            String tmnlYn,
            int requestType,
            String cardId
    ) {
        // If the transactor is not ready the request ends here without calling the listener, so
        // the caller gets no result at all.
        if(! isTransactorReady()) {
            return;
        }

        try {
            String registration = "";
            // Only an exact "Y" gives registration "0". Null or any other value gives "1".
            if("Y".equals(tmnlYn)) {
                registration = "0";
            } else {
                registration = "1";
            }

            String encData = null;
            // Only request types 1 and 3 are handled. Any other value is thrown and reported as
            // 3005 with -1.
            if( requestType == 1 ) {
                // Type 1 sends purchase + supplied as the total, with two zero arguments where the
                // auto-charge variant passes purchaseCost and priTyp. For example, 1000 + 100
                // sends 1100.
                encData = api.requestCardPaymentType1(purchaseCost, suppliedCost, purchaseCost + suppliedCost, 0, 0, Utility.cardNumber, Utility.terminalId, productInfo,
                        "00", cardId, registration, "", "", "", "", "", "", "", mchtNo, mchtName, "N");
            } else if( requestType == 3 ) {
                encData = api.requestCardPaymentType3(purchaseCost, suppliedCost, purchaseCost + suppliedCost, Utility.cardNumber, Utility.terminalId, productInfo,
                        "", "", "", "", "", mchtNo, mchtName, cardId, "", registration);
            } else {
                throw new ZalbenixException("CE", "CBAPP_01015", "결제 연동방식을 확인해 주세요.");
            }

            listener.onResult(3005, 0, encData);
        } catch(NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch(ZalbenixException e) {
            listener.onResult(3005, -1, e.getErrorJson());
        } catch(Exception e) {
            listener.onResult(3005, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }


    /**
     * Easy-card charge. It sends purchase + supplied as the total and returns the raw result
     * string under 3005.
     */
    public void setCardPaymentOtcAutoCharge(
            int purchaseCost,
            int suppliedCost,
            String mchtNo,
            String mchtName
    ) {
        if(! isTransactorReady()) {
            return;
        }

        try {
            String KSCCDTRST = api.chargeEasyCard(purchaseCost, suppliedCost, purchaseCost + suppliedCost, Utility.cardNumber, mchtNo, mchtName, Utility.terminalId);

            listener.onResult(3005, 0, KSCCDTRST);
        } catch(NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch(ZalbenixException e) {
            listener.onResult(3005, -1, e.getErrorJson());
        } catch(Exception e) {
            listener.onResult(3005, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }
    
    public void setCardPaymentOtcAutoChargeSet(
            int purchaseCost,
            int suppliedCost,
            int priTyp,
            String mchtNo,
            String mchtName,
            String productInfo,
            String tmnlYn,
            String cardId
    ) {
        if(! isTransactorReady()) {
            return;
        }

        try {
        	// The card settings are read before paying. When auto charge is set to "Y", it is
        	// registered first. A failure there throws, so the payment below is never sent.
        	String serachData = api.getCardSettingsJson(Utility.terminalId);
        	JSONObject serach = new JSONObject(serachData);
        	String serachYn = serach.getString("자동충전설정여부");
        	if("Y".equals(serachYn)) {
        		String serachMchtNo = serach.getString("자동충전가맹점번호");
        		String serachKeyValue = serach.getString("자동충전카드사키값");
        		api.registerAutoCharge(Utility.terminalId, serachMchtNo, serachKeyValue);
        	}
        	
            String encData = null;
        	
        	String registration = "";
        	if("Y".equals(tmnlYn)) {
        		registration = "0";
        	} else {
        		registration = "1";
        	}
        	
        	// This differs from the plain type 1 call: it passes purchaseCost and priTyp in place
        	// of the zeros, and "03" in place of "00".
        	encData = api.requestCardPaymentType1(purchaseCost, suppliedCost, purchaseCost + suppliedCost, purchaseCost, priTyp, Utility.cardNumber, Utility.terminalId, productInfo, 
        			"03", cardId, registration, "", "", "", "", "", "", "", mchtNo, mchtName, "N");
            
            listener.onResult(3005, 0, encData);
        } catch(NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch(ZalbenixException e) {
            listener.onResult(3005, -1, e.getErrorJson());
        } catch(Exception e) {
            listener.onResult(3005, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    public void setChargeCardWithSettle2(
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData,
            ZalbeNixListener listener
    ) {
        // Overload without a card number. It passes null, which skips the card-number check.
        setChargeCardWithSettle2(null, settleUrl, chargeAmount, paymentAmount, merchantId, oid, etcData, listener);
    }

    public void setChargeCardWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData
    ) {
        // Overload without a listener. It uses the listener field instead.
        setChargeCardWithSettle2(cardNo, settleUrl, chargeAmount, paymentAmount, merchantId, oid, etcData, listener);
    }

    /**
     * 세틀뱅크 카드 결제 충전
     *
     * @param cardNo 카드번호 (null 이면 확인하지 않음)
     * @param settleUrl 전용 페이지 요청 후 입력 된 정보를 포함 한 URL
     * @param chargeAmount 충전 금액
     * @param paymentAmount 결제 금액
     * @param merchantId 가맹점번호
     * @param oid 주문번호
     * @param etcData 비어 있으면 최근 거래 데이터를 사용
     * @param listener Result Callback
     */
    public void setChargeCardWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            String url = "";
            if (settleUrl.startsWith("settlebankpgsttrst://")) {
                url = settleUrl.substring(21, settleUrl.length());
            } else if (settleUrl.startsWith("settlebankauthrst://")) {
                url = settleUrl.substring(20, settleUrl.length());
            }

            // url이 없을 경우
            if (TextUtils.isEmpty(url)) {
                throw new ZalbenixException("CE", "CBAPP_01015", "세틀뱅크 연동 정보가 없습니다.");
            }

            JSONObject object = new JSONObject(url);
            // A missing rspCd, or any other missing key, makes getString throw. That is reported
            // through the generic 3077 failure.
            String rspCd = object.getString("rspCd");

            // Both the ten-zero code and a plain "0" count as success. Otherwise the URL-encoded
            // rspMsg is decoded and returned as the error.
            if (!rspCd.equals("0000000000") && !rspCd.equals("0"))
                throw new ZalbenixException("CE", "CBAPP_01015", URLDecoder.decode(object.getString("rspMsg"), "UTF-8"));

            // 카드 번호 체크
            if (cardNo != null && !cardNo.equals(api.getCardNo())) {
                throw new ZalbenixException("CE", "CBAPP_98123", "카드번호가 일치하지 않습니다.");
            }
            
            String chargMobTrNo = object.getString("chargMobTrNo");

            // A null or empty etcData is replaced with the most recent transaction data.
            if (TextUtils.isEmpty(etcData))
                etcData = api.getRecentTransactionData();

            // The total sent is charge + payment. For example, 5000 + 0 sends 5000.
            listener.onResult(3077, 0
                    , api.chargeWithSettle(chargeAmount, paymentAmount, chargeAmount + paymentAmount, Utility.cardNumber, merchantId
                            , chargMobTrNo, oid, etcData)
                            .toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3077, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3077, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    public void setChargeBankWithSettle2(
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String payType,
            String merchantId,
            String etcData,
            ZalbeNixListener listener
    ) {
        // Overload without a card number. It passes null, which skips the card-number check.
        setChargeBankWithSettle2(null, settleUrl, chargeAmount, paymentAmount, extraAmount, payType, merchantId, etcData, listener);
    }

    public void setChargeBankWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String payType,
            String merchantId,
            String etcData
    ) {
        setChargeBankWithSettle2(cardNo, settleUrl, chargeAmount, paymentAmount, extraAmount, payType, merchantId, etcData, listener);
    }

    // 세틀뱅크 계좌 결제 충전
    public void setChargeBankWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String payType,
            String merchantId,
            String etcData,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            String rspMsg = "";
            String url;
            // Same prefix stripping as the card charge: 21 or 20 characters. An unknown scheme
            // sets url to "" and fails with CBAPP_010212.
            if (settleUrl.startsWith("settlebankpgsttrst://")) {
                url = settleUrl.substring(21, settleUrl.length());
            } else if (settleUrl.startsWith("settlebankauthrst://")) {
                url = settleUrl.substring(20, settleUrl.length());
            } else {
                url = "";
            }

            // url이 없을 경우
            if (TextUtils.isEmpty(url)) {
                throw new ZalbenixException("CE", "CBAPP_010212", "결제 데이터가 누락되었습니다.");
            }

            JSONObject object = new JSONObject(url);
            String cmprgRspCd = object.getString("cmprgRspCd");

            // The bank flow checks cmprgRspCd, not rspCd. On failure it prefers cmprgRspMsg, then
            // rspMsg. If neither is present, an empty message is decoded and sent.
            if (!cmprgRspCd.equals("0000000000") && !cmprgRspCd.equals("0")) {
                if (object.has("cmprgRspMsg")) {
                    rspMsg = object.getString("cmprgRspMsg");
                } else if (object.has("rspMsg")) {
                    rspMsg = object.getString("rspMsg");
                }
                throw new ZalbenixException("CE", "CBAPP_010212", URLDecoder.decode(rspMsg, "UTF-8"));
            }

            // 카드 번호 체크
            if (cardNo != null && !cardNo.equals(api.getCardNo())) {
                throw new ZalbenixException("CE", "CBAPP_98123", "카드번호가 일치하지 않습니다.");
            }

            String cmprgTrAprno = object.getString("cmprgTrAprno");
            String chargMobTrNo = object.getString("chargMobTrNo");
            // Auto charge is flagged "Y" only when payType is exactly "03".
            String autoYn = "03".equals(payType) ? "Y" : "N";

            if (TextUtils.isEmpty(etcData))
                etcData = api.getRecentTransactionData();

            // chargeAmount is sent twice, once as a number and once as a string, along with the
            // charge + payment total and extraAmount as a string.
            listener.onResult(3074, 0
                    , api.chargeBankWithSettle(chargeAmount, paymentAmount, Utility.cardNumber, merchantId
                            , payType, cmprgTrAprno, chargMobTrNo, cmprgRspCd, autoYn, String.valueOf(chargeAmount), chargeAmount + paymentAmount, String.valueOf(extraAmount), etcData)
                            .toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3074, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3074, -1, y_2.h("CE", "CBAPP_010212", "세틀 계좌 결제 충전 실패 하였습니다."));
        }
    }

    // 페이레터 충전
    public void setChargeWithPayLetter2(
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String merchantId,
            String oid,
            String data,
            ZalbeNixListener listener
    ) {
        // Overload with no card number and with an empty etcData.
        setChargeWithPayLetter2(null, settleUrl, chargeAmount, paymentAmount, extraAmount, merchantId, oid, data, "", listener);
    }

    public void setPlateChargeWithPayLetter1(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String chnlDsCd,
            String settleNo,
            String etcData
    ) {
        setPlateChargeWithPayLetter1(cardNo, settleUrl, chargeAmount, paymentAmount, merchantId, oid, chnlDsCd, settleNo, etcData, listener);
    }

    // 플레이트 충전
    public void setPlateChargeWithPayLetter1(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String chnlDsCd,
            String settleNo,
            String etcData,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            if (false) {
                throw (NetworkException) null;
            }
            // The url and params added below are the listener's payload. The url is baseUrl with
            // ":60009/charg/payLetter.do" appended.
            JSONObject object = api.requestChargeWithCrd(cardNo, settleUrl, String.valueOf(chargeAmount), String.valueOf(paymentAmount), String.valueOf(chargeAmount + paymentAmount), etcData, settleNo, merchantId, chnlDsCd, oid);
            object.put("url", Utility.baseUrl.concat(":60009/charg/payLetter.do"));

            // This builds a key=value query string joined by "&". cshbCrdno, mchtNo, chargMobTrNo
            // and chargSttAmt come from the server response. stcoKeyVl and mobChargTrKndCd come
            // from oid and chnlDsCd as passed in. A missing response key throws and is reported as
            // 3078 with -1.
            StringBuilder params = new StringBuilder();

            params.append("cshbCrdno=");
            params.append(object.getString("cshbCrdno"));
            params.append("&");

            params.append("mchtNo=");
            params.append(object.getString("mchtNo"));
            params.append("&");

            params.append("chargMobTrNo=");
            params.append(object.getString("chargMobTrNo"));
            params.append("&");

            params.append("chargSttAmt=");
            params.append(object.getString("chargSttAmt"));
            params.append("&");

            params.append("stcoKeyVl=");
            params.append(oid);
            params.append("&");

            params.append("mobChargTrKndCd=");
            params.append(chnlDsCd);

            object.put("params", params.toString());
            listener.onResult(3078, 0, object.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3078, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3078, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    /**
     * 충전 요청
     */
    public void setChargeWithPayLetter2(
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            int extraAmount,
            String merchantId,
            String oid,
            String data,
            String etcData,
            ZalbeNixListener listener
    ) {
        // Delegates with a null card number.
        setChargeWithPayLetter2(null, settleUrl, chargeAmount, paymentAmount, extraAmount, merchantId, oid, data, etcData, listener);
    }


    public void setParentAgreement(
            String perentName,
            String parentId,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
        	
        	if(false) {
        		throw (NetworkException) null;
        	}
             // Success always reports the same fixed message under 5009. The call's return value
             // is not used.
             api.registerAgeUnder14Consent(perentName,  parentId);
            listener.onResult(5009, 0, "보호자 동의 완료");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5009, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(5009, -1, y_2.h("CE", "CBAPP_050250", "보호자 동의 실패하였습니다."));
        }
    }

    /**
     * This method does not check isTransactorReady and never calls the listener. Every exception,
     * including the rspCd failure thrown below, ends in the empty catch.
     */
    public void setAutoFillRegister(
            String data,
            String cardId,
            String cardKey

    ) {
        try {
            String url = "";
            if (data.startsWith("hectophonebillsttrst://")) {
                url = data.substring(23, data.length());
            }

            // url이 없을 경우
            if (TextUtils.isEmpty(url)) {
                throw new ZalbenixException("CE", "CBAPP_01015", "결제 연동 정보가 없습니다.");
            }

            JSONObject object = new JSONObject(url);
            String rspCd = object.getString("rspCd");

            if (rspCd.equals("0000000000") || rspCd.equals("0")) {
                String cardToken = object.getString("pybcCardTknNo");
                String crdBinNo = object.getString("cardBinNo");

                // The menu list supplies the RSA modulus and exponent used to encrypt the bin
                // number and the card token. pubNum is sent along with them.
                JSONObject object2 = api.getMenuList(Utility.terminalId);
                String pubNo = object2.getString("pubNum");

                String modul = object2.getString("modulus");
                String expon = object2.getString("exponent");
                PublicKey publicKey = Utility.createRsaPublicKey(modul, expon);

                // Both values are replaced by their encrypted forms before registration, so only
                // ciphertext reaches registerPostpaidCard.
                crdBinNo = Utility.encryptRsa(crdBinNo, publicKey);
                cardToken = Utility.encryptRsa(cardToken, publicKey);

                String cardType = "";
                String payInfo = "";
                registerPostpaidCard("", "", crdBinNo, cardType, payInfo, cardId, cardKey, cardToken, pubNo,  "N", "", "", "30000");

            } else {
                throw new ZalbenixException("CE", "CBAPP_01015", URLDecoder.decode(object.getString("rspMsg"), "UTF-8"));
            }
        } catch (Exception e) {
            //nothing
        }
    }


    public void setChargePhoneWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData
    ) {
        setChargePhoneWithSettle2(cardNo, settleUrl, chargeAmount, paymentAmount, merchantId, oid, etcData, listener);
    }
    /**
     * 세틀뱅크 결제 충전(휴대폰소액결제)
     */
    public void setChargePhoneWithSettle2(
            String cardNo,
            String settleUrl,
            int chargeAmount,
            int paymentAmount,
            String merchantId,
            String oid,
            String etcData,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            String url = "";
            if (settleUrl.startsWith("hectophonebillsttrst://")) {
                url = settleUrl.substring(23, settleUrl.length());
            }

            // url이 없을 경우
            if (TextUtils.isEmpty(url)) {
                throw new ZalbenixException("CE", "CBAPP_01015", "세틀폰빌 연동 정보가 없습니다.");
            }

            JSONObject object = new JSONObject(url);
            String rspCd = object.getString("rspCd");

            // The card-number check runs only after a success code. Unlike the card charge, an
            // empty etcData is passed on as given.
            if (rspCd.equals("0000000000") || rspCd.equals("0")) {
                // 카드 번호 체크
                if (cardNo != null && !cardNo.equals(api.getCardNo())) {
                    throw new ZalbenixException("CE", "CBAPP_98123", "카드번호가 일치하지 않습니다.");
                }
                String chargMobTrNo = object.getString("chargMobTrNo");
                listener.onResult(3081, 0
                        , api.chargeWithSettle(chargeAmount, paymentAmount, chargeAmount + paymentAmount,Utility.cardNumber, merchantId
                                , chargMobTrNo, oid, etcData).toString());
            } else {
                throw new ZalbenixException("CE", "CBAPP_01015", URLDecoder.decode(object.getString("rspMsg"), "UTF-8"));
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(3081, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(3081, -1, y_2.h("CE", "CBAPP_01015", "카드 결제 실패 하였습니다."));
        }
    }

    public void setRefund(String cardNo, String approvalNo, String merchantId, String merchantName,final String etcData,
                          final String refundFee,final String refundReason, String salesCnYn) {
        setRefund(cardNo, approvalNo, merchantId, merchantName, etcData, refundFee,refundReason, salesCnYn, listener);
    }

    public void setRefund(String cardNo, String approvalNo, String merchantId, String merchantName,final String etcData,
                          final String refundFee,final String refundReason, String salesCnYn,ZalbeNixListener listener) {
        if (!isTransactorReady()) {
            return;
        }

        try {
        	if(false) {
        		throw (NetworkException) null;
        	}
            // 총 환급금액 (잔액)
             int amountTotal = api.currentBalance();

            if (amountTotal <= 500) {
                throw new ZalbenixException("CE", "CBAPP_03002", "환급요청금액이 수수료금액보다 작거나 같아 환급할 수 없습니다.");
            }

            // Unless salesCnYn is "Y", refunds are refused when the card setting's flag is "Y".
            if(!"Y".equals(salesCnYn)) {
	            final String serachData = api.getCardSettingsJson(Utility.terminalId);
	            JSONObject serach = new JSONObject(serachData);
	            final String serachYn = serach.getString("선후불구분코드");
	            if("Y".equals(serachYn)) {
	            	throw new ZalbenixException("CE", "CBAPP_99040", "선불형에서만 환급 가능합니다.");
	            }
            }
            
            // The fee starts at 500. When the merchant lookup succeeds, its rpmFeeAmt replaces it;
            // when the lookup fails, the 500 is kept without reporting anything.
            int fee = 500;
            try {
                JSONObject feeObject = api.fetchMerchantDetail(refundFee);
                fee = feeObject.getInt("rpmFeeAmt");
            } catch (Exception e) {
                //nothing
            }            

            final String refundTotal =  String.valueOf(amountTotal);
            final String refundCost = String.valueOf(fee);
            // The amount refunded is balance minus fee. For example, a balance of 10000 with a fee
            // of 500 refunds 9500.
            final String refundAmount = String.valueOf(amountTotal - fee);

            JSONObject refund = api.refund(cardNo, approvalNo, merchantId, refundTotal, refundCost,
            		refundAmount, refundReason, merchantName, etcData, salesCnYn, refundFee);

            listener.onResult(5001, 0, refund.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(5001, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(5001, -1, y_2.h("CE", "CBAPP_03001", "이즈 카드 환급 실패 하였습니다."));
            e.printStackTrace();
        }
    }

    /**
     * 플레이트 수수료 조회
     */

    public void getPlateFeeInfo(
            String mchtNo,
            ZalbeNixListener listener
    ) {
        // Defaults to the current terminal and card, with registYn "" and orggCd "1".
        getPlateFeeInfo(mchtNo, Utility.terminalId, Utility.cardNumber, "", "1", listener);
    }

    public void getPlateFeeInfo(
            String mchtNo,
            String tmnlId,
            String cshbCrdno,
            String registYn,
            String orggCd,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            if (false) {
                throw (NetworkException) null;
            }
            /** 수수료 조회*/
            String feeData = api.queryFeeInfo(mchtNo, tmnlId, cshbCrdno, registYn, orggCd);
            f feeInfo = new f(feeData);

            // Only the ten-zero code is accepted here; a plain "0" is not. Any other code is
            // thrown as a SERVER error carrying the response's own code and message.
            if (!feeInfo.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", feeInfo.d(), feeInfo.g());
            }

            JSONArray feeList = new JSONArray(feeInfo.e());
            // 조회 결과를 JSONArray로 전달
            listener.onResult(7025, 0, feeList.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(7025, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(7025, -1, y_2.h("CE", "CBAPP_99026", "수수료 조회 실패 하였습니다."));
        }
    }

    public void requestSignupInZalbenix(
            String cardNo,
            String cardDivision,
            String plateHolder,
            String tmpUserData,
            boolean isOutCard,
            ZalbeNixListener listener
    ) {
        if (!isTransactorReady()) {
            return;
        }

        try {
            // A null cardNo skips the purse comparison and the type match, and always changes the
            // type with "Y" through changeCardType2.
            if (cardNo != null) {
                // 카드번호 비교 체크
                PurseInfoData purseInfoData = api.refreshPurseInfo();
                if (!cardNo.equals(purseInfoData.idEp)) {
                    throw new ZalbenixException("CE", "CBAPP_98001", "카드번호가 일치하지 않습니다.");
                }

                int securitiesPlate = -1;  // 권종 구분
                // Divisions "1" to "4" map to 0 to 3. Any other value stays -1, which never
                // matches and so takes the "Y" branch. A null cardDivision throws in the switch
                // and is reported as a 6001 failure.
                switch (cardDivision) {
                    case "1":
                        securitiesPlate = 0;
                        break;
                    case "2":
                        securitiesPlate = 1;
                        break;
                    case "3":
                        securitiesPlate = 2;
                        break;
                    case "4":
                        securitiesPlate = 3;
                        break;
                }

                // 카드 정보의 사용자 구분과 권종 비교
                boolean matched = (securitiesPlate == 0 || securitiesPlate == 1)
                        ? "03".equals(purseInfoData.userCode) || "04".equals(purseInfoData.userCode)
                        : (securitiesPlate == 2 || securitiesPlate == 3) && "02".equals(purseInfoData.userCode);

                if (matched) {
                    // 조회한 권종과 다를 때만 변경
                    if (!cardDivision.equals(api.queryCardInfo3(cardNo).getString("dscTyp"))) {
                        if (isOutCard) {
                            api.changeCardType2(cardDivision, plateHolder, tmpUserData, "N");
                        } else {
                            api.changeCardType(cardDivision, plateHolder, "", "N");
                        }
                    }
                    listener.onResult(6001, 0, "권종 변경 성공");
                } else {
                    // A mismatch always sends the change with "Y". Out cards go through
                    // changeCardType2 with tmpUserData; other cards go through changeCardType with
                    // an empty value.
                    if (isOutCard) {
                        api.changeCardType2(cardDivision, plateHolder, tmpUserData, "Y");
                    } else {
                        api.changeCardType(cardDivision, plateHolder, "", "Y");
                    }
                    listener.onResult(6001, 0, "권종 변경 성공");
                }
            } else {
                api.changeCardType2(cardDivision, plateHolder, tmpUserData, "Y");
                listener.onResult(6001, 0, "권종 변경 성공");
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e) {
            listener.onResult(6001, -1, e.getErrorJson());
        } catch (Exception e) {
            listener.onResult(6001, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        }
    }
}
