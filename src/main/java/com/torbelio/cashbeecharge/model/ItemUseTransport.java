/*
 * Plain holder for one transport payment record: an int id plus five strings, each read and
 * written through a getter and setter.
 */
package com.torbelio.cashbeecharge.model;

public class ItemUseTransport {
    /**
     * Exposed as getId/setId. It defaults to 0, so an unset record cannot be told apart from one
     * whose id is 0.
     */
    private int _id;
    private String transport;
    private String transType;
    private String station;
    private String payDate;
    /**
     * Amount and date are kept as text. Formatting or arithmetic on them is left to callers, and
     * every string field stays null until set.
     */
    private String payAmt;

    public int getId() {
        return _id;
    }

    public String getTransport() {
        return transport;
    }

    public String getTransType() {
        return transType;
    }

    public String getStation() {
        return station;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }
}
