/*
 * Binding check reply: a status string and a list of entries, each carrying a single flag string
 * for the caller to read.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class UserBindingCheck {
    private String status;
    private List<CheckData> data;

    public String getStatus() {
        return status;
    }

    public List<CheckData> getData() {
        return data;
    }

    public static class CheckData {
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
