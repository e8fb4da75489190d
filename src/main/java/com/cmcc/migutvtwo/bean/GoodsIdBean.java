/*
 * Holds a goods pricing result: a result code and description, a price and count, the payment
 * options, and the service being sold. Each PaymentsBean is one payment account, with its charge
 * details in ChargeBean and its exchange rate in RateBean. ServiceInfoBean describes the
 * subscription product. All of these are Serializable holders, so the whole tree serializes only
 * while every nested value does. Lists and nested objects stay null until set.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsIdBean implements Serializable {

    private int count;
    private String extDeliveryItems;
    /**
     * A plain int. This class applies no unit, rounding or check to it.
     */
    private int lastPrice;
    private String mainDeliveryItem;
    /**
     * One entry per payment option. It is null until set, so iterate only after a null check.
     */
    private List<PaymentsBean> payments;
    /**
     * Typed List<?>, so elements come back only as Object. Callers must check or cast each one,
     * and nothing here limits their type.
     */
    private List<?> promotions;
    /**
     * The result code and description are stored as text without being checked here. Whether the
     * query succeeded is decided by the caller.
     */
    private String resultCode;
    private String resultDesc;
    private List<?> securities;
    private ServiceInfoBean serviceInfo;

    public int getCount() {
        return count;
    }

    public String getExtDeliveryItems() {
        return extDeliveryItems;
    }

    public int getLastPrice() {
        return lastPrice;
    }

    public String getMainDeliveryItem() {
        return mainDeliveryItem;
    }

    public List<PaymentsBean> getPayments() {
        return payments;
    }

    public List<?> getPromotions() {
        return promotions;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public List<?> getSecurities() {
        return securities;
    }

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtDeliveryItems(String extDeliveryItems) {
        this.extDeliveryItems = extDeliveryItems;
    }

    public void setLastPrice(int lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setMainDeliveryItem(String mainDeliveryItem) {
        this.mainDeliveryItem = mainDeliveryItem;
    }

    public void setPayments(List<PaymentsBean> payments) {
        this.payments = payments;
    }

    public void setPromotions(List<?> promotions) {
        this.promotions = promotions;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setSecurities(List<?> securities) {
        this.securities = securities;
    }

    public void setServiceInfo(ServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    /**
     * One payment option. Its ChargeBean and RateBean are separate objects that stay null until
     * set, so getCharge and getRate can return null.
     */
    public static class PaymentsBean implements Serializable {
        /**
         * accountType : BONUS
         * amount : 50000
         * autoSubscriptionSupport : false
         * carrierSupport : []
         * charge : {"cpCode":"<cp-code>","fileData":"<file-data>","operCode":"M20","operType":"cpcContentPayment","productId":"<product-id>"}
         * code : 2
         * limitedAmount : 50000
         * limitedType : HAVEFIXED
         * mixable : true
         * name : MIGU积分
         * payDeliveryItems :
         * rate : {"denominator":50,"desc":"1元=50积分","numerator":1}
         * terminalSupport : ["10","11"]
         */

        private String accountType;
        /**
         * A plain int. Nothing in this class compares it with limitedAmount or bounds it.
         */
        private int amount;
        private boolean autoSubscriptionSupport;
        /**
         * Wildcard list whose elements are read back only as Object. It is empty in the sample
         * above.
         */
        private List<?> carrierSupport;
        private ChargeBean charge;
        /**
         * Held as a string although the sample shows 2. Compare it with equals against "2", not
         * numerically.
         */
        private String code;
        private int limitedAmount;
        private String limitedType;
        private boolean mixable;
        private String name;
        private String payDeliveryItems;
        private RateBean rate;
        /**
         * A list of strings. The sample entries are "10" and "11", so membership tests must use
         * string values.
         */
        private List<String> terminalSupport;

        public String getAccountType() {
            return accountType;
        }

        public int getAmount() {
            return amount;
        }

        public List<?> getCarrierSupport() {
            return carrierSupport;
        }

        public ChargeBean getCharge() {
            return charge;
        }

        public String getCode() {
            return code;
        }

        public int getLimitedAmount() {
            return limitedAmount;
        }

        public String getLimitedType() {
            return limitedType;
        }

        public String getName() {
            return name;
        }

        public String getPayDeliveryItems() {
            return payDeliveryItems;
        }

        public RateBean getRate() {
            return rate;
        }

        public List<String> getTerminalSupport() {
            return terminalSupport;
        }

        /**
         * Both boolean getters return false when the value was never set.
         */
        public boolean isAutoSubscriptionSupport() {
            return autoSubscriptionSupport;
        }

        public boolean isMixable() {
            return mixable;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAutoSubscriptionSupport(boolean autoSubscriptionSupport) {
            this.autoSubscriptionSupport = autoSubscriptionSupport;
        }

        public void setCarrierSupport(List<?> carrierSupport) {
            this.carrierSupport = carrierSupport;
        }

        public void setCharge(ChargeBean charge) {
            this.charge = charge;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLimitedAmount(int limitedAmount) {
            this.limitedAmount = limitedAmount;
        }

        public void setLimitedType(String limitedType) {
            this.limitedType = limitedType;
        }

        public void setMixable(boolean mixable) {
            this.mixable = mixable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayDeliveryItems(String payDeliveryItems) {
            this.payDeliveryItems = payDeliveryItems;
        }

        public void setRate(RateBean rate) {
            this.rate = rate;
        }

        public void setTerminalSupport(List<String> terminalSupport) {
            this.terminalSupport = terminalSupport;
        }

        /**
         * All five charge values are strings passed through unchanged. None is parsed or checked
         * here.
         */
        public static class ChargeBean implements Serializable {
            /**
             * cpCode : <cp-code>
             * fileData : <file-data>
             * operCode : M20
             * operType : cpcContentPayment
             * productId : <product-id>
             */

            private String cpCode;
            private String fileData;
            private String operCode;
            private String operType;
            private String productId;

            public String getCpCode() {
                return cpCode;
            }

            public String getFileData() {
                return fileData;
            }

            public String getOperCode() {
                return operCode;
            }

            public String getOperType() {
                return operType;
            }

            public String getProductId() {
                return productId;
            }

            public void setCpCode(String cpCode) {
                this.cpCode = cpCode;
            }

            public void setFileData(String fileData) {
                this.fileData = fileData;
            }

            public void setOperCode(String operCode) {
                this.operCode = operCode;
            }

            public void setOperType(String operType) {
                this.operType = operType;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }
        }

        /**
         * No division happens here: numerator and denominator stay separate ints. A caller forming
         * a ratio must guard against a zero denominator. Integer division truncates: the sample 1
         * over 50 gives 0 unless floating point is used.
         */
        public static class RateBean implements Serializable {
            /**
             * denominator : 50
             * desc : 1元=50积分
             * numerator : 1
             */

            private int denominator;
            /**
             * Display text only. Nothing here derives it from numerator and denominator or checks
             * that it agrees with them.
             */
            private String desc;
            private int numerator;

            public int getDenominator() {
                return denominator;
            }

            public String getDesc() {
                return desc;
            }

            public int getNumerator() {
                return numerator;
            }

            public void setDenominator(int denominator) {
                this.denominator = denominator;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setNumerator(int numerator) {
                this.numerator = numerator;
            }
        }
    }

    /**
     * Describes the product being bought. Its three flags default to false and price defaults to 0
     * when never set.
     */
    public static class ServiceInfoBean implements Serializable {
        /**
         * autoSubscriptionSupport : true
         * code : <service-code>
         * desc :
         * name : 自动包月
         * price : 500
         * repeatSubscriptionSupport : false
         * supportProlongAuth : false
         * type : SUBSCRIPTION
         */

        private boolean autoSubscriptionSupport;
        private String code;
        private String desc;
        private String name;
        /**
         * An int with no unit conversion applied here. The sample value is 500.
         */
        private int price;
        private boolean repeatSubscriptionSupport;
        private boolean supportProlongAuth;
        /**
         * A free string such as the sample SUBSCRIPTION. No enum restricts it, so comparisons must
         * match the exact text.
         */
        private String type;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public boolean isAutoSubscriptionSupport() {
            return autoSubscriptionSupport;
        }

        public boolean isRepeatSubscriptionSupport() {
            return repeatSubscriptionSupport;
        }

        public boolean isSupportProlongAuth() {
            return supportProlongAuth;
        }

        public void setAutoSubscriptionSupport(boolean autoSubscriptionSupport) {
            this.autoSubscriptionSupport = autoSubscriptionSupport;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRepeatSubscriptionSupport(boolean repeatSubscriptionSupport) {
            this.repeatSubscriptionSupport = repeatSubscriptionSupport;
        }

        public void setSupportProlongAuth(boolean supportProlongAuth) {
            this.supportProlongAuth = supportProlongAuth;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
