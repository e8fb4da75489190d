/*
 * Carries the parameters for placing an order. These are the user and channel identity, the goods
 * and service being bought, a sales price and count, flags for subscription, delivery and
 * authorisation behaviour, and a list of bids describing how the order is paid. The top-level
 * class and every nested class implement Serializable, so the whole object graph can be written
 * with Java serialization. Each class only stores values through getters and setters and renders
 * itself with toString, which calls into the nested objects. Nothing is validated, so unset
 * references stay null and unset numbers and flags stay 0 or false.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：咪咕定制订单接收参数bean
 */
public class OrderParameterBean  implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class's shape;
     * adding, removing or retyping a field changes it and makes earlier serialized instances
     * unreadable.
     */
    private String appName;
    /**
     * userToken is a plain string and is included in toString output, so it appears wherever this
     * bean is printed.
     */
    private String userToken;
    private String channelId;
    /**
     * This top-level userId and the userid inside LegacyInfoBean are separate fields; nothing
     * copies one into the other.
     */
    private String userId;
    private String externalOrderId;
    private GoodsInfoBean goodsInfo;
    private LegacyInfoBean legacyInfo;
    private String site;
    private ServiceInfoBean serviceInfo;
    /**
     * salesPrice is an int while each BidsBean amount is a double, and no code here checks that
     * the bids add up to it: a salesPrice of 500 with bids of 300.0 and 200.0 is simply stored as
     * given.
     */
    private int salesPrice;
    private boolean prolongAuthSupport;
    private boolean needDeliver;
    /**
     * count defaults to 0 when unset and is not multiplied into salesPrice anywhere in this class.
     */
    private int count;
    private boolean autoSubscription;
    /**
     * Serializing this bean also requires the list object assigned here to be Serializable,
     * because the List interface itself is not; an ArrayList, for example, is.
     */
    private List<BidsBean> bids;

    public String getAppName() {
        return appName;
    }

    public List<BidsBean> getBids() {
        return bids;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getCount() {
        return count;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public LegacyInfoBean getLegacyInfo() {
        return legacyInfo;
    }

    public int getSalesPrice() {
        return salesPrice;
    }

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public String getSite() {
        return site;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isAutoSubscription() {
        return autoSubscription;
    }

    public boolean isNeedDeliver() {
        return needDeliver;
    }

    public boolean isProlongAuthSupport() {
        return prolongAuthSupport;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAutoSubscription(boolean autoSubscription) {
        this.autoSubscription = autoSubscription;
    }

    public void setBids(List<BidsBean> bids) {
        this.bids = bids;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setLegacyInfo(LegacyInfoBean legacyInfo) {
        this.legacyInfo = legacyInfo;
    }

    public void setNeedDeliver(boolean needDeliver) {
        this.needDeliver = needDeliver;
    }

    public void setProlongAuthSupport(boolean prolongAuthSupport) {
        this.prolongAuthSupport = prolongAuthSupport;
    }

    public void setSalesPrice(int salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setServiceInfo(ServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        // The nested beans and the bids list print through their own toString, so one call shows
        // the full order request.
        return "OrderParameterBean{" +
                "appName='" + appName + '\'' +
                ", userToken='" + userToken + '\'' +
                ", channelId='" + channelId + '\'' +
                ", userId='" + userId + '\'' +
                ", externalOrderId='" + externalOrderId + '\'' +
                ", goodsInfo=" + goodsInfo +
                ", legacyInfo=" + legacyInfo +
                ", site='" + site + '\'' +
                ", serviceInfo=" + serviceInfo +
                ", salesPrice=" + salesPrice +
                ", prolongAuthSupport=" + prolongAuthSupport +
                ", needDeliver=" + needDeliver +
                ", count=" + count +
                ", autoSubscription=" + autoSubscription +
                ", bids=" + bids +
                '}';
    }

    /**
     * Static nested and Serializable like its siblings, so it can be built and serialized without
     * an OrderParameterBean.
     */
    public static class ServiceInfoBean  implements Serializable{
        private String code;
        private String desc;
        private String name;
        /**
         * This price is separate from the top-level salesPrice; nothing links the two.
         */
        private int price;
        private boolean repeatSubscriptionSupport;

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

        public boolean isRepeatSubscriptionSupport() {
            return repeatSubscriptionSupport;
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

        @Override
        public String toString() {
            return "ServiceInfoBean{" +
                    "code='" + code + '\'' +
                    ", desc='" + desc + '\'' +
                    ", name='" + name + '\'' +
                    ", price=" + price +
                    ", repeatSubscriptionSupport=" + repeatSubscriptionSupport +
                    '}';
        }
    }

    /**
     * Keeps its own userid and usernum strings, independent of the outer userId.
     */
    public static class LegacyInfoBean  implements Serializable{
        private String userid;
        private String usernum;

        public String getUserid() {
            return userid;
        }

        public String getUsernum() {
            return usernum;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsernum(String usernum) {
            this.usernum = usernum;
        }

        @Override
        public String toString() {
            return "LegacyInfoBean{" +
                    "userid='" + userid + '\'' +
                    ", usernum='" + usernum + '\'' +
                    '}';
        }
    }

    /**
     * Identifies the goods by id and type, and nests a PropertiesBean for the product id and name.
     */
    public static class GoodsInfoBean  implements Serializable{
        private String id;
        private PropertiesBean properties;
        private String type;

        public String getId() {
            return id;
        }

        public PropertiesBean getProperties() {
            return properties;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProperties(PropertiesBean properties) {
            this.properties = properties;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "GoodsInfoBean{" +
                    "id='" + id + '\'' +
                    ", properties=" + properties +
                    ", type='" + type + '\'' +
                    '}';
        }

        /**
         * Nested one level deeper. It must also be Serializable because serializing a
         * GoodsInfoBean writes this object too.
         */
        public static class PropertiesBean  implements Serializable{
            private String productID;
            private String productName;

            public String getProductID() {
                return productID;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductID(String productID) {
                this.productID = productID;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            @Override
            public String toString() {
                return "PropertiesBean{" +
                        "productID='" + productID + '\'' +
                        ", productName='" + productName + '\'' +
                        '}';
            }
        }
    }

    /**
     * One bid: a paymentCode, a double amount and an ExtInfoBean of extra options.
     */
    public static class BidsBean  implements Serializable{
        private String paymentCode;
        private ExtInfoBean extInfo;
        /**
         * A double stores values such as 0.1 with binary rounding error, so totals built by adding
         * several amounts may not be exact.
         */
        private double amount;

        public double getAmount() {
            return amount;
        }

        public ExtInfoBean getExtInfo() {
            return extInfo;
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setExtInfo(ExtInfoBean extInfo) {
            this.extInfo = extInfo;
        }

        public void setPaymentCode(String paymentCode) {
            this.paymentCode = paymentCode;
        }

        @Override
        public String toString() {
            return "BidsBean{" +
                    "paymentCode='" + paymentCode + '\'' +
                    ", extInfo=" + extInfo +
                    ", amount=" + amount +
                    '}';
        }

        /**
         * Extra per-bid options; all of them are strings except the isWebSDK flag.
         */
        public static class ExtInfoBean  implements Serializable{
            private String appName;
            private String cpCode;
            private String operCode;
            private String operType;
            private String productId;//产品代码
            /**
             * Defaults to false when unset; its accessors are named isIsWebSDK and setIsWebSDK.
             */
            private boolean isWebSDK;
            private String weixinAppId;

            public String getAppName() {
                return appName;
            }

            public String getCpCode() {
                return cpCode;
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

            public String getWeixinAppId() {
                return weixinAppId;
            }

            public boolean isIsWebSDK() {
                return isWebSDK;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setCpCode(String cpCode) {
                this.cpCode = cpCode;
            }

            /**
             * The parameter WebSDK differs from the field name, so the assignment needs no this.
             * prefix; naming the parameter isWebSDK without adding this. would assign the
             * parameter to itself.
             */
            public void setIsWebSDK(boolean WebSDK) {
                isWebSDK = WebSDK;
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

            public void setWeixinAppId(String weixinAppId) {
                this.weixinAppId = weixinAppId;
            }

            @Override
            public String toString() {
                return "ExtInfoBean{" +
                        "appName='" + appName + '\'' +
                        ", cpCode='" + cpCode + '\'' +
                        ", operCode='" + operCode + '\'' +
                        ", operType='" + operType + '\'' +
                        ", productId='" + productId + '\'' +
                        ", isWebSDK=" + isWebSDK +
                        ", weixinAppId='" + weixinAppId + '\'' +
                        '}';
            }
        }
    }
}
