/*
 * Holds a nested pricing result as plain data: a top-level result code, description, trace id and
 * version, plus a PricingBean whose single list holds S2001008007Bean entries. Each entry has a
 * count and a last price. It also has a main delivery item with its authorization and data,
 * service information, a list of payments with charge and rate details, and several untyped lists.
 * No method computes anything: every getter returns the stored value or reference and every setter
 * overwrites it. Every nested type implements Serializable, so the tree can go through Java
 * serialization as long as the lists' contents are serializable too.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java serialization derives one
 * from the class shape. Adding, removing or renaming members changes that id, and objects written
 * under the old shape can then no longer be read back.
 */
public class PiJiaBean implements Serializable {

    /**
     * Null until setPricing is called, so callers must check it before reaching the entry list.
     */
    private PricingBean pricing;
    /**
     * resultCode, resultDesc, traceId and version are raw strings that nothing here checks or
     * compares. Each S2001008007Bean entry keeps its own separate resultCode and resultDesc.
     */
    private String resultCode;
    private String resultDesc;
    private String traceId;
    private String version;

    /**
     * Returns the same PricingBean instance that was stored, so changes made through it show up in
     * this object.
     */
    public PricingBean getPricing() {
        return pricing;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Replaces the whole pricing tree in one step; passing null makes getPricing return null
     * again.
     */
    public void setPricing(PricingBean pricing) {
        this.pricing = pricing;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static nested, so it needs no enclosing PiJiaBean instance and has an implicit public
     * no-argument constructor of its own.
     */
    public static class PricingBean implements Serializable {
        /**
         * Null when never set, which is distinct from an empty list; callers must handle both
         * before iterating.
         */
        private List<S2001008007Bean> s2001008007;

        public List<S2001008007Bean> getS2001008007() {
            return s2001008007;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes the caller makes to that
         * list appear here, and the getter hands out the same list.
         */
        public void setS2001008007(List<S2001008007Bean> s2001008007) {
            this.s2001008007 = s2001008007;
        }

        /**
         * One element of PricingBean's list. It groups a count and a last price with the delivery
         * item, the service info and the payment options, plus a resultCode and resultDesc
         * separate from the top-level ones.
         */
        public static class S2001008007Bean implements Serializable {

            /**
             * count and lastPrice are primitive ints, so an entry where they were never set reads
             * as 0, the same as a real 0, and neither can exceed 2147483647.
             */
            private int count;
            private int lastPrice;
            private MainDeliveryItemBean mainDeliveryItem;
            private String resultCode;
            private String resultDesc;
            private ServiceInfoBean serviceInfo;
            /**
             * extDeliveryItems, promotions and security are typed List<?>, so their elements can
             * be read only as Object and nothing but null can be added through these references.
             * Serializing the bean also needs those elements to be serializable.
             */
            private List<?> extDeliveryItems;
            /**
             * The only list in this entry with a concrete element type; each PaymentsBean carries
             * its own amount, limits, charge and rate.
             */
            private List<PaymentsBean> payments;
            private List<?> promotions;
            private List<?> security;

            public int getCount() {
                return count;
            }

            public List<?> getExtDeliveryItems() {
                return extDeliveryItems;
            }

            /**
             * Returns the stored value as is; no scaling, rounding or unit conversion happens
             * anywhere in this class.
             */
            public int getLastPrice() {
                return lastPrice;
            }

            public MainDeliveryItemBean getMainDeliveryItem() {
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

            public List<?> getSecurity() {
                return security;
            }

            public ServiceInfoBean getServiceInfo() {
                return serviceInfo;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setExtDeliveryItems(List<?> extDeliveryItems) {
                this.extDeliveryItems = extDeliveryItems;
            }

            public void setLastPrice(int lastPrice) {
                this.lastPrice = lastPrice;
            }

            public void setMainDeliveryItem(MainDeliveryItemBean mainDeliveryItem) {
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

            public void setSecurity(List<?> security) {
                this.security = security;
            }

            public void setServiceInfo(ServiceInfoBean serviceInfo) {
                this.serviceInfo = serviceInfo;
            }

            /**
             * Groups an AuthorizationBean and a DataBean with three strings; either nested object
             * is null until its setter runs.
             */
            public static class MainDeliveryItemBean implements Serializable {

                private AuthorizationBean authorization;
                private DataBean data;
                private String desc;
                private String handler;
                private String name;

                public AuthorizationBean getAuthorization() {
                    return authorization;
                }

                public DataBean getData() {
                    return data;
                }

                public String getDesc() {
                    return desc;
                }

                public String getHandler() {
                    return handler;
                }

                public String getName() {
                    return name;
                }

                public void setAuthorization(AuthorizationBean authorization) {
                    this.authorization = authorization;
                }

                public void setData(DataBean data) {
                    this.data = data;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setHandler(String handler) {
                    this.handler = handler;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Stores authorization terms as ints and strings only. Nothing here turns effectOn
                 * or expireOn into dates or checks that one comes before the other.
                 */
                public static class AuthorizationBean implements Serializable {

                    /**
                     * Separate from PaymentsBean.amount and ServiceInfoBean.price; no class here
                     * reads one to fill or check another.
                     */
                    private int amount;
                    private String authType;
                    /**
                     * effectOn and expireOn are int, not long, so values above 2147483647 cannot
                     * be held and no conversion is applied when they are set.
                     */
                    private int effectOn;
                    private int expireOn;
                    private String periodUnit;
                    /**
                     * A plain int whose relation to periodUnit, effectOn and expireOn is neither
                     * checked nor derived here.
                     */
                    private int validTimeSecond;

                    public int getAmount() {
                        return amount;
                    }

                    public String getAuthType() {
                        return authType;
                    }

                    public int getEffectOn() {
                        return effectOn;
                    }

                    public int getExpireOn() {
                        return expireOn;
                    }

                    public String getPeriodUnit() {
                        return periodUnit;
                    }

                    public int getValidTimeSecond() {
                        return validTimeSecond;
                    }

                    public void setAmount(int amount) {
                        this.amount = amount;
                    }

                    public void setAuthType(String authType) {
                        this.authType = authType;
                    }

                    public void setEffectOn(int effectOn) {
                        this.effectOn = effectOn;
                    }

                    public void setExpireOn(int expireOn) {
                        this.expireOn = expireOn;
                    }

                    public void setPeriodUnit(String periodUnit) {
                        this.periodUnit = periodUnit;
                    }

                    public void setValidTimeSecond(int validTimeSecond) {
                        this.validTimeSecond = validTimeSecond;
                    }
                }

                /**
                 * Keeps count as a String, unlike the entry's int count. A caller needing a number
                 * must parse it: Integer.parseInt("3") gives 3, while a null or non-numeric value
                 * makes parsing throw NumberFormatException.
                 */
                public static class DataBean implements Serializable {

                    private String count;
                    /**
                     * Field and accessor names keep the underscore as written; for example,
                     * getResource_type reads resource_type and setResource_id writes resource_id.
                     */
                    private String resource_id;
                    private String resource_type;
                    /**
                     * A second traceId, separate from the one on PiJiaBean; nothing here keeps the
                     * two in step.
                     */
                    private String traceId;

                    public String getCount() {
                        return count;
                    }

                    public String getResource_id() {
                        return resource_id;
                    }

                    public String getResource_type() {
                        return resource_type;
                    }

                    public String getTraceId() {
                        return traceId;
                    }

                    public void setCount(String count) {
                        this.count = count;
                    }

                    public void setResource_id(String resource_id) {
                        this.resource_id = resource_id;
                    }

                    public void setResource_type(String resource_type) {
                        this.resource_type = resource_type;
                    }

                    public void setTraceId(String traceId) {
                        this.traceId = traceId;
                    }
                }
            }

            /**
             * The three boolean flags use is-prefixed getters, following the JavaBeans convention
             * for boolean properties, while the strings and the int price use get-prefixed
             * getters.
             */
            public static class ServiceInfoBean implements Serializable {

                private boolean autoSubscriptionSupport;
                private String code;
                private String desc;
                private String name;
                /**
                 * An int that defaults to 0, held apart from the entry's lastPrice and each
                 * payment's amount; this class never compares them or derives one from another.
                 */
                private int price;
                private boolean repeatSubscriptionSupport;
                private String salesType;
                private boolean supportProlongAuth;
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

                public String getSalesType() {
                    return salesType;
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

                public void setSalesType(String salesType) {
                    this.salesType = salesType;
                }

                public void setSupportProlongAuth(boolean supportProlongAuth) {
                    this.supportProlongAuth = supportProlongAuth;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * One payment option among the entry's payments list, with its own amount, limit,
             * flags, charge details, rate and support lists; charge and rate are null until set.
             */
            public static class PaymentsBean implements Serializable {

                private String accountType;
                private int amount;
                private boolean autoSubscriptionSupport;
                private ChargeBean charge;
                private String code;
                /**
                 * limitedAmount is a bare int paired with the string limitedType. No code here
                 * checks amount against limitedAmount, so any limit must be applied by the caller.
                 */
                private int limitedAmount;
                private String limitedType;
                /**
                 * Defaults to false when never set, as do the other boolean fields in these
                 * classes.
                 */
                private boolean mixable;
                private String name;
                private RateBean rate;
                /**
                 * carrierSupport and payDeliveryItems are List<?>, readable only as Object, and
                 * null until set.
                 */
                private List<?> carrierSupport;
                private List<?> payDeliveryItems;
                /**
                 * The one list here typed List<String>, so its elements can be read as strings
                 * directly; like the others, it is null until set.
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

                public List<?> getPayDeliveryItems() {
                    return payDeliveryItems;
                }

                public RateBean getRate() {
                    return rate;
                }

                public List<String> getTerminalSupport() {
                    return terminalSupport;
                }

                /**
                 * Has the same name as ServiceInfoBean's flag but is a separate field, so the two
                 * can hold different values and nothing here reconciles them.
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

                public void setPayDeliveryItems(List<?> payDeliveryItems) {
                    this.payDeliveryItems = payDeliveryItems;
                }

                public void setRate(RateBean rate) {
                    this.rate = rate;
                }

                public void setTerminalSupport(List<String> terminalSupport) {
                    this.terminalSupport = terminalSupport;
                }

                /**
                 * Holds the charge identifiers as strings, plus fileData typed as plain Object.
                 */
                public static class ChargeBean implements Serializable {

                    private String cpCode;
                    /**
                     * Typed Object, so it accepts any value and reading it needs a cast or
                     * instanceof check. Java serialization of the tree throws
                     * NotSerializableException if the value held here is not Serializable.
                     */
                    private Object fileData;
                    private String operCode;
                    private String operType;
                    private String productId;

                    public String getCpCode() {
                        return cpCode;
                    }

                    public Object getFileData() {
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

                    public void setFileData(Object fileData) {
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
                 * Keeps a ratio as two ints without dividing them. With numerator 8 and
                 * denominator 10, a caller gets 0.8 only by dividing as double, since 8 / 10 in
                 * int arithmetic is 0. denominator defaults to 0 when unset, so any division must
                 * check it first.
                 */
                public static class RateBean implements Serializable {

                    private int denominator;
                    /**
                     * A text form kept alongside the two numbers; nothing here keeps it consistent
                     * with numerator and denominator.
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
        }
    }
}
