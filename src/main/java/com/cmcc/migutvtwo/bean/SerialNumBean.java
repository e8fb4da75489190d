/*
 * Read-only reply carrying a status string and a serial number string.
 */
package com.cmcc.migutvtwo.bean;

public class SerialNumBean {
    private String status;
    private String serialNum;

    public String getStatus() {
        return status;
    }

    public String getSerialNum() {
        return serialNum;
    }
}
