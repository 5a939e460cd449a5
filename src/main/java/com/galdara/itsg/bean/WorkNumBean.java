/*
 * Response wrapper holding a code, a message and a data block with onNum and offNum values.
 */
package com.galdara.itsg.bean;

public class WorkNumBean {

    private int code;
    private String msg;
    /**
     * Null when the response has no data block.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Strings, so they must be parsed before any arithmetic.
         */
        private String onNum;
        private String offNum;

        public String getOnNum() {
            return onNum;
        }

        public String getOffNum() {
            return offNum;
        }
    }
}
