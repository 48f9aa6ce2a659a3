/*
 * Holds a payment's out_trade_no and orderString as strings, stored and returned unchanged, with
 * null until set.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

public class PayMentIn {
    private String out_trade_no;

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    private String orderString;

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public String getOrderString() {
        return orderString;
    }

}
