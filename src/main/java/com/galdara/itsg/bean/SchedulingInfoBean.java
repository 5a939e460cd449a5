/*
 * Response wrapper for a scheduling query: a code and message, plus a data block with an id, start
 * and end dates, sign-on and sign-off values, and the regional scope. Dates and times stay as
 * strings and are not parsed here.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class SchedulingInfoBean {

    private int code;
    private String msg;
    /**
     * Null when the response carries no data, so check it before calling any getter on it.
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

    /**
     * regionalScope holds [lng, lat] pairs as strings; empty means no area limit.
     */
    public static class DataBean {

        private String id;
        private String startDate;
        private String endDate;
        private String signOn;
        private String signOff;
        /**
         * Each inner list is expected to hold two entries; nothing here checks that, and the
         * values must be parsed before use as numbers.
         */
        private List<List<String>> regionalScope;

        public String getId() {
            return id;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getSignOn() {
            return signOn;
        }

        public String getSignOff() {
            return signOff;
        }

        public List<List<String>> getRegionalScope() {
            return regionalScope;
        }
    }
}
