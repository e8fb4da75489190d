package com.cmcc.migutvtwo.bean;

/**
 * The state of the timed bean reward: time is the number of claims, next_time the wait in ms.
 */
public class UserReceive {
    private String status;
    private DataEntity data;

    public String getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String count;
        private String time;
        private String status;
        private long next_time;

        public String getCount() {
            return count;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public long getNext_time() {
            return next_time;
        }
    }
}
