/*
 * Plain holder for one recent-usage record: an int id plus four strings.
 */
package com.torbelio.cashbeecharge.model;

public class ItemUseRecent {
    /**
     * Exposed as getId/setId rather than by its own name. As an int it defaults to 0 until set.
     */
    private int _id;
    /**
     * The string fields stay null until set. Amounts and balance are kept as text, with no
     * parsing.
     */
    private String trt;
    private String useDate;
    private String useAmt;
    private String balance;


    public int getId() {
        return _id;
    }

    public String getTrt() {
        return trt;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getUseAmt() {
        return useAmt;
    }

    public String getBalance() {
        return balance;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public void setTrt(String trt) {
        this.trt = trt;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setUseAmt(String useAmt) {
        this.useAmt = useAmt;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
