package com.ebcard.zalbenix30;

import android.content.Context;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;

import org.json.JSONArray;

/**
 * The Zalbenix interface as screens hold it (IZalbenixApplication.getZalbenixManager). Each
 * request reports through ZalbeNixListener.onResult: to the listener argument where the method
 * takes one, otherwise to the listener set by setOnZalbeNixListener. The request methods are
 * those of app.zalbenix.service.AbstractZalbeNixRequest; only the ones screens call through this
 * type are declared here.
 */
public interface ZalbenixInterface {

    /**
     * Sets the listener that the methods without a listener argument report to.
     */
    void setOnZalbeNixListener(ZalbeNixListener listener);

    /**
     * Starts the session for the USIM uiccNumber and reports 1000: state 0 when the interface is
     * ready, -1 with the error JSON when it could not be set up.
     */
    void initialize(Context context, String uiccNumber, String clientId, String encodedKey1, String encodedKey2,
                    String hexKey1, String hexKey2, String applicationId, String option1, String option2,
                    int flag1, int flag2, int initOption);

    /**
     * True when this phone has finished its registration earlier.
     */
    boolean isIssuedStatus();

    /**
     * Closes the channel to the card. The session stays usable for the next screen.
     */
    void finalize();

    void clearNtSam(String portSecurity);

    void getIncompleteCharge(String cardNumber, ZalbeNixListener callback);

    void getNfilterKey();

    void getPlateCardExInfo(String ci);

    void getPlateCardInfo();

    void getPlateCardNumber();

    void getPlateCardNumber(ZalbeNixListener callback);

    void getPlateMainCardList();

    void getPlateNtEp(ZalbeNixListener listener);

    void getPlateProvSelecReg(String svcCntrNo, String ghgrSuptYn, String insrProdMngCd, String payMeanAprNo, String fnoYn);

    void getPlateProvSelecReg(String CI, String channel, String currTime, String channelCode, String name, ZalbeNixListener callback);

    void getPlateProvisionCheck(String ktSvcCntrNo, String terminalId, String cardNumber);

    void getRefundDetail(String sn, ZalbeNixListener listener);

    void getRefundList(ZalbeNixListener listener);

    void getUserInfoLookup(String uiccNumber, String phoneNumber, ZalbeNixListener listener);

    void requestMainCardListChg(JSONArray array, ZalbeNixListener listener);

    void requestPlateChargeGift(int balance, String moneyValue, ZalbeNixListener listener);

    void requestRefundFee();

    void setChargeBankWithSettle2(String settleUrl, int chargeAmount, int paymentAmount, int extraAmount,
                                  String payType, String merchantId, String etcData, ZalbeNixListener listener);

    void setChargeCardWithSettle2(String settleUrl, int chargeAmount, int paymentAmount, String merchantId,
                                  String oid, String etcData, ZalbeNixListener listener);

    void setChargeLostCardBLRequest(String zalbenixCardNum, String userID, String birthday, String phoneNumber,
                                    String alias, String officeExt, String branchName, ZalbeNixListener listener);

    void setChargeRequestRegBl(String zalbeNixCardNum, String pinNum, ZalbeNixListener listener);

    void setChargeWithPayLetter2(String settleUrl, int chargeAmount, int paymentAmount, int extraAmount,
                                 String merchantId, String oid, String data, String etcData, ZalbeNixListener listener);

    void setPlateCardTypeAdult();

    void setPlateCardTypeChange(String birthDay, String cardNo);

    void setPlateCardTypeChangeBirthDay(String birthDay);

    void setPlateCardTypeChangeGrade(String cardNo);

    void setPlateEmlRegister(String eml);

    void setPlateForeignUserChangeInfo(String cardNo, String engFstName, String engLastName, String passportNo,
                                       String countryCD, String baseViaDT, String expryDate, ZalbeNixListener l);

    void setPlateMainCardNmChg(String cardNumber, String cardSn, ZalbeNixListener listener);

    void updateIncompleteStatus(String cardMsg, String inred, ZalbeNixListener listener);
}
