/*
 * Mutable value holder for one item, with getters and setters for each field. Each constructor
 * fills only the subset of fields it takes. Every other field keeps its Java default (null, 0, 0.0
 * or false) until a setter writes it, so callers must expect null from most getters. Only name and
 * the three tline fields start as empty strings, and eventMainPrmnInf starts as an empty
 * ArrayList. Arrays and the list are stored and returned by reference, so they are shared with the
 * caller rather than copied. No input is validated or converted: prices, fees, dates and points
 * stay as the strings given.
 */
package com.torbelio.cashbeecharge.model;

import java.util.ArrayList;
import java.util.List;

public class RecyclerData {
    /**
     * Set by the sixteen-, eight- and four-argument constructors; every other constructor leaves
     * it at 0.
     */
    private int ivCardLogo;
    /**
     * Written only by the list constructor and setListType, so items built any other way report 0.
     */
    private int listType;
    private String type;
    private String subType;
    /**
     * The list constructor is the only one that leaves this at its empty default; the others
     * overwrite it with whatever they are passed, including null.
     */
    private String name = "";
    private String price;
    private String date;
    private String chargeEvent;
    private String fees;
    private String point;
    private String paymentWay;
    private String autoCharge;
    private String prmCtt;
    private String[] imgUrlList;  // 상세 이미지;
    private String[] viewPageData; //이벤트 상세 정보;
    /**
     * Starts empty so addEventMainPrmnInf works on a fresh object. The list constructor and
     * setEventMainPrmnInf replace it with the caller's list, and if that list is null, adding to
     * it throws NullPointerException.
     */
    private List<EventMainPrmnInf> eventMainPrmnInf = new ArrayList<>();
    private String imgUrl;
    private String imagUrl1;
    private String imagUrl2;
    private String imagUrl3;
    private String imagUrl4;
    private String ccrdCcoId;
    private String userCoInfo;
    private String prmnNo;
    private String dDay;
    private String pohneNumber;
    private String cdcoKeyVl;
    private String dpmFeeInf;
    /**
     * Both rates are filled only by the eight-argument constructor or their setters; otherwise
     * they read 0.0.
     */
    private double creditCardRate;
    private double checkCardRate;
    private boolean checkNotice;
    private boolean refundState;
    private boolean simpleChargYn;
    private String dscTypCd;
    private String mchtNm;
    private String mchtNo;
    /**
     * This boolean is separate from the String autoCharge. The boolean overload of setAutoCharge
     * writes this field, and isAutoCharge reads it.
     */
    private boolean isAutoCharge;
    private String ccrdFee;
    private String chcrdFee;
    private boolean isDpmSttUseYn;
    private String autoChargeFee;
    /**
     * These three fields start as "", but the sixteen-argument constructor overwrites them with
     * its arguments. Passing null there replaces the empty default; every other constructor leaves
     * them "".
     */
    private String tlinePrmnNm = "";
    private String tlineImg2 = "";
    private String tlineLinkDvCd = "";

/**
 * Parameter order differs from field order: checkNotice is fourth and ivCardLogo is eleventh, so
 * callers must match this signature position by position. Image, fee, rate, merchant and list-type
 * fields are left at their defaults.
 */
public RecyclerData(String type, String subType, String name, boolean checkNotice,
                    String price, String date, String point, String pohneNumber,
                    String paymentWay, String autoCharge, int ivCardLogo, boolean refundState,
                    String dscTypCd, String tlinePrmnNm, String tlineImg2, String tlineLinkDvCd) {

    this.type = type;
    this.subType = subType;
    this.price = price;
    this.date = date;
    this.name = name;
    this.checkNotice = checkNotice;
    this.ivCardLogo = ivCardLogo;
    this.pohneNumber = pohneNumber;
    this.point = point;
    this.paymentWay = paymentWay;
    this.autoCharge = autoCharge;
    this.refundState = refundState;
    this.dscTypCd = dscTypCd;
    this.tlinePrmnNm = tlinePrmnNm;
    this.tlineImg2 = tlineImg2;
    this.tlineLinkDvCd = tlineLinkDvCd;
}



    /**
     * Appends to whatever list eventMainPrmnInf currently refers to. After the list constructor or
     * setEventMainPrmnInf, that is the caller's own list, so the caller sees the new element too.
     * Duplicates and null elements are not checked here.
     */
    public void addEventMainPrmnInf(EventMainPrmnInf eventMainPrmnInf1) {
        eventMainPrmnInf.add(eventMainPrmnInf1);
    }

    /**
     * Reads the same field that setTlinePrmnNm writes and the sixteen-argument constructor fills.
     */
    public String geTtlinePrmnNm(){
        return tlinePrmnNm;
    }


    /**
     * Returns the String form; isAutoCharge reads the separate boolean field.
     */
    public String getAutoCharge() {
        return autoCharge;
    }

    public String getAutoChargeFee() {
        return autoChargeFee;
    }

    public String getCcrdCcoId() {
        return ccrdCcoId;
    }

    public String getCcrdFee() {
        return ccrdFee;
    }

    public String getCdcoKeyVl() {
        return cdcoKeyVl;
    }

    public String getChargeEvent() {
        return chargeEvent;
    }

    public String getChcrdFee() {
        return chcrdFee;
    }

    public double getCheckCardRate() {
        return checkCardRate;
    }

    public double getCreditCardRate() {
        return creditCardRate;
    }

    /**
     * getDDay and getdDay return the same dDay field, just as setDDay and setdDay write it, so
     * either pair can be used.
     */
    public String getDDay() {
        return dDay;
    }

    public String getDate() {
        return date;
    }

    public String getDpmFeeInf() {
        return dpmFeeInf;
    }

    public String getDscTypCd() {
        return dscTypCd;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in this object.
     */
    public List<EventMainPrmnInf> getEventMainPrmnInf() {
        return eventMainPrmnInf;
    }

    public String getFees() {
        return fees;
    }

    public String getImagUrl1() {
        return imagUrl1;
    }

    public String getImagUrl2() {
        return imagUrl2;
    }

    public String getImagUrl3() {
        return imagUrl3;
    }

    public String getImagUrl4() {
        return imagUrl4;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the stored array itself; edits to its elements change this object's data.
     */
    public String[] getImgUrlList() {
        return imgUrlList;
    }

    public int getIvCardLogo() {
        return ivCardLogo;
    }

    public int getListType() {
        return listType;
    }

    public String getMchtNm() {
        return mchtNm;
    }

    public String getMchtNo() {
        return mchtNo;
    }

    public String getName() {
        return name;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public String getPohneNumber() {
        return pohneNumber;
    }

    public String getPoint() {
        return point;
    }

    public String getPrice() {
        return price;
    }

    public String getPrmCtt() {
        return prmCtt;
    }

    public String getPrmnNo() {
        return prmnNo;
    }

    public String getSubType() {
        return subType;
    }

    public String getTlineImg2() {
        return tlineImg2;
    }

    public String getTlineLinkDvCd() {
        return tlineLinkDvCd;
    }

    public String getType() {
        return type;
    }

    public String getUserCoInfo() {
        return userCoInfo;
    }

    public String[] getViewPageData() {
        return viewPageData;
    }

    public String getdDay() {
        return dDay;
    }

    public boolean isAutoCharge() {
        return isAutoCharge;
    }

    public boolean isCheckNotice() {
        return checkNotice;
    }

    public boolean isDpmSttUseYn() {
        return isDpmSttUseYn;
    }

    public boolean isRefundState() {
        return refundState;
    }

    public boolean isSimpleChargYn() {
        return simpleChargYn;
    }

    public void setAutoCharge(String autoCharge) {
        this.autoCharge = autoCharge;
    }

    public void setAutoChargeFee(String autoChargeFee) {
        this.autoChargeFee = autoChargeFee;
    }

    public void setCcrdCcoId(String ccrdCcoId) {
        this.ccrdCcoId = ccrdCcoId;
    }

    public void setCcrdFee(String ccrdFee) {
        this.ccrdFee = ccrdFee;
    }

    public void setCdcoKeyVl(String cdcoKeyVl) {
        this.cdcoKeyVl = cdcoKeyVl;
    }

    public void setChargeEvent(String chargeEvent) {
        this.chargeEvent = chargeEvent;
    }

    public void setChcrdFee(String chcrdFee) {
        this.chcrdFee = chcrdFee;
    }

    public void setCheckCardRate(double checkCardRate) {
        this.checkCardRate = checkCardRate;
    }

    public void setCheckNotice(boolean checkNotice) {
        this.checkNotice = checkNotice;
    }

    public void setCreditCardRate(double creditCardRate) {
        this.creditCardRate = creditCardRate;
    }

    /**
     * Writes the same field as setdDay.
     */
    public void setDDay(String dDay) {
        this.dDay = dDay;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDpmFeeInf(String dpmFeeInf) {
        this.dpmFeeInf = dpmFeeInf;
    }

    /**
     * Stores into the field named isDpmSttUseYn, which isDpmSttUseYn() returns.
     */
    public void setDpmSttUseYn(boolean dpmSttUseYn) {
        isDpmSttUseYn = dpmSttUseYn;
    }

    public void setDscTypCd(String dscTypCd) {
        this.dscTypCd = dscTypCd;
    }

    /**
     * Keeps the caller's reference. Later addEventMainPrmnInf calls append to that list, and a
     * null here makes them throw.
     */
    public void setEventMainPrmnInf(List<EventMainPrmnInf> eventMainPrmnInf) {
        this.eventMainPrmnInf = eventMainPrmnInf;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setImagUrl1(String imagUrl1) {
        this.imagUrl1 = imagUrl1;
    }

    public void setImagUrl2(String imagUrl2) {
        this.imagUrl2 = imagUrl2;
    }

    public void setImagUrl3(String imagUrl3) {
        this.imagUrl3 = imagUrl3;
    }

    public void setImagUrl4(String imagUrl4) {
        this.imagUrl4 = imagUrl4;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlList(String[] imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setIvCardLogo(int ivCardLogo) {
        this.ivCardLogo = ivCardLogo;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setMchtNm(String mchtNm) {
        this.mchtNm = mchtNm;
    }

    public void setMchtNo(String mchtNo) {
        this.mchtNo = mchtNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    public void setPohneNumber(String pohneNumber) {
        this.pohneNumber = pohneNumber;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrmCtt(String prmCtt) {
        this.prmCtt = prmCtt;
    }

    public void setPrmnNo(String prmnNo) {
        this.prmnNo = prmnNo;
    }

    public void setRefundState(boolean refundState) {
        this.refundState = refundState;
    }

    public void setSimpleChargYn(boolean simpleChargYn) {
        this.simpleChargYn = simpleChargYn;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTlineImg2(String tlineImg2) {
        this.tlineImg2 = tlineImg2;
    }

    public void setTlineLinkDvCd(String tlineLinkDvCd) {
        this.tlineLinkDvCd = tlineLinkDvCd;
    }

    public void setTlinePrmnNm(String tlinePrmnNm) {
        this.tlinePrmnNm = tlinePrmnNm;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCoInfo(String userCoInfo) {
        this.userCoInfo = userCoInfo;
    }

    public void setViewPageData(String[] viewPageData) {
        this.viewPageData = viewPageData;
    }

    public void setdDay(String dDay) {
        this.dDay = dDay;
    }

    /**
     * Overloads are chosen by argument type. setAutoCharge(true) writes the boolean isAutoCharge,
     * while setAutoCharge("Y") writes the String autoCharge, so the two values can disagree.
     */
    public void setAutoCharge(boolean autoCharge) {
        isAutoCharge = autoCharge;
    }

    /**
     * Adopts the caller's list without copying and records listType. Name stays "", and all other
     * fields keep their defaults.
     */
    public RecyclerData(String type,List<EventMainPrmnInf> eventMainPrmnInf,int listType) {
        this.type = type;
        this.eventMainPrmnInf = eventMainPrmnInf;
        this.listType = listType;
    }

    /**
     * Fills imgUrl and imagUrl1 to imagUrl3 but not imagUrl4, which stays null until setImagUrl4
     * is called. The viewPageData array is stored as passed.
     */
    public RecyclerData(String name,String type,String prmnNo, String imgUrl, String imagUrl1, String imagUrl2, String imagUrl3, String dDay,String point, String[] viewPageData){
        this.name = name;
        this.type = type;
        this.prmnNo = prmnNo;
        this.imgUrl = imgUrl;
        this.imagUrl1 = imagUrl1;
        this.imagUrl2 = imagUrl2;
        this.imagUrl3 = imagUrl3;
        this.dDay = dDay;
        this.point = point;
        this.viewPageData = viewPageData;
    }

    /**
     * Seven-argument form: prmnNo, mchtNm and mchtNo stay null here, and the ten-argument
     * constructor below also fills them.
     */
    public RecyclerData(String type, String name, String price, String chargeEvent, String fees, String imgUrl, boolean simpleChargYn) {
        this.type = type;
        this.name = name;
        this.price = price;
        this.chargeEvent = chargeEvent;
        this.fees = fees;
        this.imgUrl = imgUrl;
        this.simpleChargYn = simpleChargYn;
    }

    /**
     * Same assignments as the seven-argument constructor, plus the last three values.
     */
    public RecyclerData(String type, String name, String price, String chargeEvent, String fees, String imgUrl, boolean simpleChargYn,String prmnNo,String mchtNm,String mchtNo) {
        this.type = type;
        this.name = name;
        this.price = price;
        this.chargeEvent = chargeEvent;
        this.fees = fees;
        this.imgUrl = imgUrl;
        this.simpleChargYn = simpleChargYn;
        this.prmnNo = prmnNo;
        this.mchtNm = mchtNm;
        this.mchtNo = mchtNo;
    }

    /**
     * Rates arrive as doubles and are stored unchanged. The String fee fields (ccrdFee, chcrdFee,
     * autoChargeFee) stay null, and isAutoCharge stays false even when the autoCharge string is
     * given.
     */
    public RecyclerData(String type, String name, String autoCharge, String ccrdCcoId, String paymentWay, double creditCardRate, double checkCardRate, int ivCardLogo) {
        this.ccrdCcoId = ccrdCcoId;
        this.type = type;
        this.creditCardRate = creditCardRate;
        this.checkCardRate = checkCardRate;
        this.autoCharge = autoCharge;
        this.paymentWay = paymentWay;
        this.name = name;
        this.ivCardLogo = ivCardLogo;
    }

    /**
     * Unlike its neighbours, the first parameter is mchtNo and type is second. Callers passing
     * type first would swap the two values silently, since both are Strings.
     */
    public RecyclerData(String mchtNo, String type, String name, boolean isAutoCharge, boolean isDpmSttUseYn, String ccrdFee,String chcrdFee, String autoChargeFee,String imgUrl) {
        this.mchtNo = mchtNo;
        this.type = type;
        this.name = name;
        this.isAutoCharge = isAutoCharge;
        this.isDpmSttUseYn = isDpmSttUseYn;
        this.ccrdFee = ccrdFee;
        this.chcrdFee = chcrdFee;
        this.autoChargeFee = autoChargeFee;
        this.imgUrl = imgUrl;
    }

    /**
     * Same first four assignments as the eight-argument constructor, but leaves autoCharge and
     * paymentWay null and both rates at 0.0.
     */
    public RecyclerData(String type, String name, String ccrdCcoId, int ivCardLogo) {
        this.ccrdCcoId = ccrdCcoId;
        this.type = type;
        this.name = name;
        this.ivCardLogo = ivCardLogo;
    }
}
