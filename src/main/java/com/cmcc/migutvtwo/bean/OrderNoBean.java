/*
 * Holds the result of an order request as a tree of plain beans. The top level carries a client
 * id, an external order id, a result code and a result description, and wraps one OrderBean.
 * OrderBean holds the order's prices, status and creation time, and points to one
 * CurrentPaymentInfoBean. That bean lists SubPaymentInfoListBean entries, each with an amount, a
 * payment code, a status and an ExtDataBean of parameters for one payment channel. Every class
 * only stores values through getters and setters and prints itself with toString, which calls the
 * nested toString methods so that one call renders the whole tree.
 */
package com.cmcc.migutvtwo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only packageX carries a SerializedName annotation, so every other field binds to a JSON key
 * spelled exactly like the field; renaming a field changes the key it reads.
 */
public class OrderNoBean {
    private String clientId;
    private String externalOrderId;
    /**
     * Null until set or filled, so a caller must check it before reaching into the nested payment
     * data.
     */
    private OrderBean order;
    /**
     * resultCode and resultDesc are kept as raw strings that nothing here checks, so a missing key
     * leaves both null rather than giving a default code.
     */
    private String resultCode;
    private String resultDesc;
    public String getClientId() {
        return clientId;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public OrderBean getOrder() {
        return order;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null and calls order.toString(), so
        // the nested order prints inline; a null order prints as order=null without failing.
        return "OrderNoBean{" +
                "clientId='" + clientId + '\'' +
                ", externalOrderId='" + externalOrderId + '\'' +
                ", order=" + order +
                ", resultCode='" + resultCode + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                '}';
    }

    /**
     * Static nested, so instances can be created on their own without an enclosing OrderNoBean.
     */
    public static class OrderBean {
        /**
         * Primitive fields default to false and 0 when unset, so a zero price or createTime cannot
         * be told apart from a missing value.
         */
        private boolean autoSubscription;
        /**
         * createTime is an int, and createTimeFormat keeps a separate text form; nothing here
         * derives one from the other, so the two can disagree if they are set independently.
         */
        private int createTime;
        private String createTimeFormat;
        private CurrentPaymentInfoBean currentPaymentInfo;
        private String orderId;
        /**
         * rawPrice and salesPrice are whole-number ints with no unit conversion in this class: a
         * rawPrice of 1000 and a salesPrice of 800 are stored and returned exactly as given, and
         * any difference between them has to be computed by the caller.
         */
        private int rawPrice;
        private int salesPrice;
        /**
         * Status strings are stored verbatim at three levels (order, payment info and
         * sub-payment), and nothing here keeps them consistent with each other.
         */
        private String status;
        public boolean isAutoSubscription() {
            return autoSubscription;
        }

        public int getCreateTime() {
            return createTime;
        }

        public String getCreateTimeFormat() {
            return createTimeFormat;
        }

        public CurrentPaymentInfoBean getCurrentPaymentInfo() {
            return currentPaymentInfo;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getRawPrice() {
            return rawPrice;
        }

        public int getSalesPrice() {
            return salesPrice;
        }

        public String getStatus() {
            return status;
        }

        public void setAutoSubscription(boolean autoSubscription) {
            this.autoSubscription = autoSubscription;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeFormat(String createTimeFormat) {
            this.createTimeFormat = createTimeFormat;
        }

        public void setCurrentPaymentInfo(CurrentPaymentInfoBean currentPaymentInfo) {
            this.currentPaymentInfo = currentPaymentInfo;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setRawPrice(int rawPrice) {
            this.rawPrice = rawPrice;
        }

        public void setSalesPrice(int salesPrice) {
            this.salesPrice = salesPrice;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // Renders currentPaymentInfo through its own toString, which in turn prints the
            // sub-payment list, so the output nests several levels deep.
            return "OrderBean{" +
                    "autoSubscription=" + autoSubscription +
                    ", createTime=" + createTime +
                    ", createTimeFormat='" + createTimeFormat + '\'' +
                    ", currentPaymentInfo=" + currentPaymentInfo +
                    ", orderId='" + orderId + '\'' +
                    ", rawPrice=" + rawPrice +
                    ", salesPrice=" + salesPrice +
                    ", status='" + status + '\'' +
                    '}';
        }

        /**
         * Groups the order's payment into one paymentId and status plus the list of per-method
         * sub-payments.
         */
        public static class CurrentPaymentInfoBean {
            private String paymentId;
            private String status;
            /**
             * The getter returns this same list reference, so changes a caller makes to it show up
             * in this bean; the field is null, not empty, when never set.
             */
            private List<SubPaymentInfoListBean> subPaymentInfoList;
            public String getPaymentId() {
                return paymentId;
            }

            public String getStatus() {
                return status;
            }

            public List<SubPaymentInfoListBean> getSubPaymentInfoList() {
                return subPaymentInfoList;
            }

            public void setPaymentId(String paymentId) {
                this.paymentId = paymentId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSubPaymentInfoList(List<SubPaymentInfoListBean> subPaymentInfoList) {
                this.subPaymentInfoList = subPaymentInfoList;
            }

            @Override
            public String toString() {
                // The list's own toString prints each SubPaymentInfoListBean through its toString,
                // giving a bracketed, comma-separated sequence.
                return "CurrentPaymentInfoBean{" +
                        "paymentId='" + paymentId + '\'' +
                        ", status='" + status + '\'' +
                        ", subPaymentInfoList=" + subPaymentInfoList +
                        '}';
            }

            /**
             * One entry per payment method: paymentCode names the method and extData carries the
             * parameters for it.
             */
            public static class SubPaymentInfoListBean {
                /**
                 * amount is an int stored as given; nothing in this file sums the entries' amounts
                 * or checks them against the order's salesPrice.
                 */
                private int amount;
                private ExtDataBean extData;
                private String paymentCode;
                private String status;

                public int getAmount() {
                    return amount;
                }

                public ExtDataBean getExtData() {
                    return extData;
                }

                public String getPaymentCode() {
                    return paymentCode;
                }

                public String getStatus() {
                    return status;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setExtData(ExtDataBean extData) {
                    this.extData = extData;
                }

                public void setPaymentCode(String paymentCode) {
                    this.paymentCode = paymentCode;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                @Override
                public String toString() {
                    return "SubPaymentInfoListBean{" +
                            "amount=" + amount +
                            ", extData=" + extData +
                            ", paymentCode='" + paymentCode + '\'' +
                            ", status='" + status + '\'' +
                            '}';
                }

                /**
                 * Holds the parameters of two payment channels side by side in one class; any key
                 * the source does not supply leaves its field null.
                 */
                public static class ExtDataBean {
                    // 阿里参数字段
                    private String orderInfo;
                    private String body;
                    /**
                     * totalFee is a String, unlike the int amounts elsewhere in the tree, so it
                     * keeps whatever text form it is given.
                     */
                    private String totalFee;
                    private String sellerId;
                    private String subject;
                    private String outTradeNo;
                    private String partner;
                    private String notifyUrl;
                    /**
                     * sign is stored and returned unchanged; this class neither computes nor
                     * checks it.
                     */
                    private String sign;
                    // 微信参数字段
                    private String timesStamp;
                    private String appId;
                    /**
                     * package is a reserved word in Java, so the field is named packageX and this
                     * annotation maps the JSON key package onto it; without it, packageX would not
                     * be filled.
                     */
                    @SerializedName("package")
                    private String packageX;
                    private String partnerId;
                    private String nonceStr;
                    private String prepayId;

                    public String getAppId() {
                        return appId;
                    }

                    public String getBody() {
                        return body;
                    }

                    public String getNonceStr() {
                        return nonceStr;
                    }

                    public String getNotifyUrl() {
                        return notifyUrl;
                    }

                    public String getOrderInfo() {
                        return orderInfo;
                    }

                    public String getOutTradeNo() {
                        return outTradeNo;
                    }

                    public String getPackageX() {
                        return packageX;
                    }

                    public String getPartner() {
                        return partner;
                    }

                    public String getPartnerId() {
                        return partnerId;
                    }

                    public String getPrepayId() {
                        return prepayId;
                    }

                    public String getSellerId() {
                        return sellerId;
                    }

                    public String getSign() {
                        return sign;
                    }

                    public String getSubject() {
                        return subject;
                    }

                    public String getTimesStamp() {
                        return timesStamp;
                    }

                    public String getTotalFee() {
                        return totalFee;
                    }

                    public void setAppId(String appId) {
                        this.appId = appId;
                    }

                    public void setBody(String body) {
                        this.body = body;
                    }

                    public void setNonceStr(String nonceStr) {
                        this.nonceStr = nonceStr;
                    }

                    public void setNotifyUrl(String notifyUrl) {
                        this.notifyUrl = notifyUrl;
                    }

                    public void setOrderInfo(String orderInfo) {
                        this.orderInfo = orderInfo;
                    }

                    public void setOutTradeNo(String outTradeNo) {
                        this.outTradeNo = outTradeNo;
                    }

                    public void setPackageX(String packageX) {
                        this.packageX = packageX;
                    }

                    public void setPartner(String partner) {
                        this.partner = partner;
                    }

                    public void setPartnerId(String partnerId) {
                        this.partnerId = partnerId;
                    }

                    public void setPrepayId(String prepayId) {
                        this.prepayId = prepayId;
                    }

                    public void setSellerId(String sellerId) {
                        this.sellerId = sellerId;
                    }

                    public void setSign(String sign) {
                        this.sign = sign;
                    }

                    public void setSubject(String subject) {
                        this.subject = subject;
                    }

                    public void setTimesStamp(String timesStamp) {
                        this.timesStamp = timesStamp;
                    }

                    public void setTotalFee(String totalFee) {
                        this.totalFee = totalFee;
                    }

                    @Override
                    public String toString() {
                        // Prints all fifteen channel parameters in field order, with unset ones
                        // shown as null; the package value is labelled packageX here.
                        return "ExtDataBean{" +
                                "orderInfo='" + orderInfo + '\'' +
                                ", body='" + body + '\'' +
                                ", totalFee='" + totalFee + '\'' +
                                ", sellerId='" + sellerId + '\'' +
                                ", subject='" + subject + '\'' +
                                ", outTradeNo='" + outTradeNo + '\'' +
                                ", partner='" + partner + '\'' +
                                ", notifyUrl='" + notifyUrl + '\'' +
                                ", sign='" + sign + '\'' +
                                ", timesStamp='" + timesStamp + '\'' +
                                ", appId='" + appId + '\'' +
                                ", packageX='" + packageX + '\'' +
                                ", partnerId='" + partnerId + '\'' +
                                ", nonceStr='" + nonceStr + '\'' +
                                ", prepayId='" + prepayId + '\'' +
                                '}';
                    }
                }
            }
        }
    }
}
