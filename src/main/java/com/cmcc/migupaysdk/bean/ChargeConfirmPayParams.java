/*
 * Carries the fields of a charge confirmation request as strings: navigation, action, order id,
 * amount, account id, digest algorithm, the aliwap2sdk and aliH5 values and a signature. There is
 * only the implicit default constructor, so every field is null until its setter runs. No setter
 * validates, trims or converts its value, and amount is kept as text rather than a number.
 */
package com.cmcc.migupaysdk.bean;

public final class ChargeConfirmPayParams {
    private String nav;
    private String action;
    private String orderId;
    private String amount;
    private String passid;
    private String digestAlg;
    private String aliwap2sdk;
    private String aliH5;
    /**
     * Stored exactly as given; nothing in this class computes the signature or checks it against
     * the other fields.
     */
    private String sign;

    public final String getAction() {
        return action;
    }

    public final String getAliH5() {
        return aliH5;
    }

    public final String getAliwap2sdk() {
        return aliwap2sdk;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getDigestAlg() {
        return digestAlg;
    }

    public final String getNav() {
        return nav;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getPassid() {
        return passid;
    }

    public final String getSign() {
        return sign;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setAliH5(String aliH5) {
        this.aliH5 = aliH5;
    }

    public final void setAliwap2sdk(String aliwap2sdk) {
        this.aliwap2sdk = aliwap2sdk;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setDigestAlg(String digestAlg) {
        this.digestAlg = digestAlg;
    }

    public final void setNav(String nav) {
        this.nav = nav;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setPassid(String passid) {
        this.passid = passid;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Prints every field, sign included, in declaration order, with unset fields shown as the text
     * null.
     */
    @Override
    public final String toString() {
        return "ChargeConfrimPayParams [nav=" + nav + ", action=" + action + ", orderId=" + orderId + ", amount=" + amount + ", passid=" + passid + ", digestAlg=" + digestAlg + ", aliwap2sdk=" + aliwap2sdk + ", aliH5=" + aliH5 + ", sign=" + sign + "]";
    }
}
