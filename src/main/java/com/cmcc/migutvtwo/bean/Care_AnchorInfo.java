/*
 * Models a response made of a message, a state and a body list of Body records, one per anchor,
 * each holding profile text fields. Both classes are plain holders whose toString prints every
 * field. Only Body implements Serializable, so a single Body can go into an Intent extra or
 * Bundle, while the outer class does not implement it.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class Care_AnchorInfo {

    private String message;
    private String state;
    /**
     * Null until setBody is called, so callers must check it before iterating.
     */
    private List<Body> body;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<Body> getBody() {
        return body;
    }

    public void setBody(List<Body> body) {
        this.body = body;
    }


    @Override
    public String toString() {
        // Prints body through List.toString, which calls Body.toString for each element.
        return "Care_AnchorInfo{" +
                "message='" + message + '\'' +
                ", statu='" + state + '\'' +
                ", body=" + body +
                '}';
    }

    /**
     * Static, so instances need no enclosing Care_AnchorInfo.
     */
    public static class Body implements Serializable {

        private String anchorid;
        private String facepath;
        private String uname;
        private String gender;
        private String level;
        private String attentionType;
        private String signature;
        /**
         * Separate from the outer state field; each anchor carries its own state string.
         */
        private String state;

        public String getAnchorid() {
            return anchorid;
        }

        public void setAnchorid(String anchorid) {
            this.anchorid = anchorid;
        }

        public String getFacepath() {
            return facepath;
        }

        public void setFacepath(String facepath) {
            this.facepath = facepath;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAttentionType() {
            return attentionType;
        }

        public void setAttentionType(String attentionType) {
            this.attentionType = attentionType;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public String toString() {
            // Wraps each field value in quotes, so a null field prints as 'null' inside the
            // quotes.
            return "Body{" +
                    "anchorid='" + anchorid + '\'' +
                    ", facepath='" + facepath + '\'' +
                    ", uname='" + uname + '\'' +
                    ", gender='" + gender + '\'' +
                    ", level='" + level + '\'' +
                    ", attentionType='" + attentionType + '\'' +
                    ", signature='" + signature + '\'' +
                    ", state='" + state + '\'' +
                    '}';
        }
    }
}
