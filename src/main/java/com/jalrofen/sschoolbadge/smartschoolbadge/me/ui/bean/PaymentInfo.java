package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean;

/**
 * Something the child's school charges for, as /xfkjwx/web/getwechatpayschoollevel/ lists them:
 * its name and amount (yuan, as text), and whether the payment screen shows it as chosen.
 */
public class PaymentInfo {
    private String wechatpayName;
    /**
     * Kept as the text received, e.g. "120.00"; it must be parsed before any sum.
     */
    private String total;
    /**
     * Only this field has a setter: the screen changes it, while the server fills the rest.
     */
    private boolean isshow;

    public String getWechatpayName() {
        return wechatpayName;
    }

    public String getTotal() {
        return total;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
