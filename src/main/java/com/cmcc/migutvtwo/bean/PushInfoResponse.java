/*
 * Extends CommonResponse with one PushInfo payload holding streamSn, wsUrl, roomId, wsOpen,
 * pushUrl and bitRate.
 */
package com.cmcc.migutvtwo.bean;

public class PushInfoResponse extends CommonResponse {

    /**
     * Null until setData runs, so callers reading getData must check it first.
     */
    private PushInfo data;


    public PushInfo getData() {
        return data;
    }

    public void setData(PushInfo data){
        this.data = data;
    }

    /**
     * An inner, non-static class, so each instance keeps a hidden reference to a PushInfoResponse
     * and plain Java can create it only as response.new PushInfo().
     */
    public class PushInfo{
        private String streamSn;
        private String wsUrl;
        private String roomId;
        private boolean wsOpen;
        private String pushUrl;


        /**
         * A String, so a numeric rate needs parsing; wsOpen, the only boolean here, defaults to
         * false when unset.
         */
        private String bitRate;

        public String getBitRate() {
            return bitRate;
        }

        public void setBitRate(String bitRate) {
            this.bitRate = bitRate;
        }




        public String getStreamSn() {
            return streamSn;
        }

        public void setStreamSn(String streamSn) {
            this.streamSn = streamSn;
        }

        public String getWsUrl() {
            return wsUrl;
        }

        public void setWsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public boolean isWsOpen() {
            return wsOpen;
        }

        public void setWsOpen(boolean wsOpen) {
            this.wsOpen = wsOpen;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }
    }


}
