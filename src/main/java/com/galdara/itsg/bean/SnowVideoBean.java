/*
 * A page of video records; each record has a name, code, serial, status, type and ptzType, all
 * kept as raw strings.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class SnowVideoBean {

    /**
     * Has no initializer, so it is null until something sets it.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String name;
        private String code;
        private String serial;
        /**
         * status and type are strings, not enums, so any value passes through unchecked.
         */
        private String status;
        private String type;
        private String ptzType;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getSerial() {
            return serial;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getPtzType() {
            return ptzType;
        }
    }
}
