/*
 * Carries nine charge-request values, eight Strings and one boxed Long time, through plain getters
 * and setters with no checks and no defaults beyond null. toString prints them in an order of its
 * own rather than the declaration order.
 */
package com.cmcc.migutvtwo.bean;

public class BillingBean {

    private String chargeMode;

    private String chargeType;
    private String cpCode;
    private String operCode;
    private String paymentId;
    private String requestFrom;
    /**
     * requestTime is a boxed Long, so it stays null until set, and unboxing it to long while null
     * throws NullPointerException.
     */
    private Long requestTime;
    private String traceId;
    private String version;

    public String getChargeMode() {
        return chargeMode;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getCpCode() {
        return cpCode;
    }

    public String getOperCode() {
        return operCode;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public Long getRequestTime() {
        return requestTime;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getVersion() {
        return version;
    }

    public void setChargeMode(String chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setOperCode(String operCode) {
        this.operCode = operCode;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Output starts with chargeType and version, not chargeMode; an unset chargeType prints as
        // chargeType='null', which looks the same as the text null, while an unset requestTime
        // prints as requestTime=null.
        return "BillingBean{" +
                "chargeType='" + chargeType + '\'' +
                ", version='" + version + '\'' +
                ", traceId='" + traceId + '\'' +
                ", paymentId='" + paymentId + '\'' +
                ", operCode='" + operCode + '\'' +
                ", chargeMode='" + chargeMode + '\'' +
                ", cpCode='" + cpCode + '\'' +
                ", requestTime=" + requestTime +
                ", requestFrom='" + requestFrom + '\'' +
                '}';
    }
}
