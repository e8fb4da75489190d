/*
 * Carries a transfer response: a result code and description, a list of bills and a list of
 * recharge records. Amounts and balances are primitive ints, while dates and ids stay strings.
 * Each class has a toString that prints its fields, and the outer one prints both lists element by
 * element.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class TransferBean {


    private String resultCode;
    private String resultDesc;
    /**
     * Null until set, not an empty list, so iterating over getBills() without a null check throws
     * NullPointerException.
     */
    private List<BillsBean> bills;
    private List<RechargeInfosBean> rechargeInfos;

    public List<BillsBean> getBills() {
        return bills;
    }

    public List<RechargeInfosBean> getRechargeInfos() {
        return rechargeInfos;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setBills(List<BillsBean> bills) {
        this.bills = bills;
    }

    public void setRechargeInfos(List<RechargeInfosBean> rechargeInfos) {
        this.rechargeInfos = rechargeInfos;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public String toString() {
        // The two lists print through List.toString, which calls the nested BillsBean and
        // RechargeInfosBean toString methods for each element.
        return "TransferBean{" +
                "resultCode='" + resultCode + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                ", bills=" + bills +
                ", rechargeInfos=" + rechargeInfos +
                '}';
    }

    public static class RechargeInfosBean {

        private String accountType;
        /**
         * A primitive int, so an amount that was never set reads as 0, the same as a real zero
         * amount; values are limited to the int range.
         */
        private int amount;
        /**
         * Kept as text, so checking whether the recharge has expired requires parsing by the
         * caller.
         */
        private String expiryDate;
        private String rechargeNum;
        private String scope;

        public String getAccountType() {
            return accountType;
        }

        public int getAmount() {
            return amount;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getRechargeNum() {
            return rechargeNum;
        }

        public String getScope() {
            return scope;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setRechargeNum(String rechargeNum) {
            this.rechargeNum = rechargeNum;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        @Override
        public String toString() {
            return "RechargeInfosBean{" +
                    "accountType='" + accountType + '\'' +
                    ", amount=" + amount +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", rechargeNum='" + rechargeNum + '\'' +
                    ", scope='" + scope + '\'' +
                    '}';
        }
    }

    /**
     * Describes one bill record. Its accountType and amount are separate from the fields of the
     * same names in RechargeInfosBean.
     */
    public static class BillsBean {

        private String accountType;
        private int amount;
        /**
         * Defaults to 0 when unset, like amount. Nothing here checks that balance follows from
         * earlier amounts.
         */
        private int balance;
        private String billTime;
        private String billType;
        private String desc;
        private String externalId;
        private String userId;

        public String getAccountType() {
            return accountType;
        }

        public int getAmount() {
            return amount;
        }

        public int getBalance() {
            return balance;
        }

        public String getBillTime() {
            return billTime;
        }

        public String getBillType() {
            return billType;
        }

        public String getDesc() {
            return desc;
        }

        public String getExternalId() {
            return externalId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBillTime(String billTime) {
            this.billTime = billTime;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExternalId(String externalId) {
            this.externalId = externalId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "BillsBean{" +
                    "accountType='" + accountType + '\'' +
                    ", amount=" + amount +
                    ", balance=" + balance +
                    ", billTime='" + billTime + '\'' +
                    ", billType='" + billType + '\'' +
                    ", desc='" + desc + '\'' +
                    ", externalId='" + externalId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
