/*
 * Task list reply: a status string and a list of entries, each holding a countBean string and a
 * taskRemark string, with nothing parsed to numbers.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class MissionData {
    private String status;
    private List<DataEntity> data;

    public String getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String countBean;
        private String taskRemark;

        public String getCountBean() {
            return countBean;
        }

        public String getTaskRemark() {
            return taskRemark;
        }
    }
}
