/*
 * Wraps the company list under a data field, so the parsed reply holds a single List of
 * CompanyBrand entries.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class CompanyListResponse {

    private List<CompanyBrand> data;

    public List<CompanyBrand> getData() {
        return data;
    }

    public void setData(List<CompanyBrand> data) {
        this.data = data;
    }
}
