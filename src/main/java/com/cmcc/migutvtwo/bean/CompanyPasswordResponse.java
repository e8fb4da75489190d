/*
 * Carries the four string fields of a company password reply: a result, a company value, its name
 * and a message. Each is stored and returned unchanged through plain getters and setters, with no
 * parsing or checks, so a field that was never set stays null.
 */
package com.cmcc.migutvtwo.bean;

public class CompanyPasswordResponse {

    private String result;
    private String company;
    private String message;
    private String companyName;

    public String getCompany() {
        return company;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
