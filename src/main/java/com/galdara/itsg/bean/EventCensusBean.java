/*
 * Wraps event census records. Each record carries an id, title, location, creation time, type
 * name, creator name and a handle status code.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class EventCensusBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * handleStatus is one of dcl, clz, ycl, ybj, wx.
     */
    public static class RecordsBean {

        /**
         * This is a numeric id; if it is never assigned it keeps the default of 0.
         */
        private int id;
        private String title;
        private String location;
        private String createTime;
        private String typeName;
        private String creatorName;
        /**
         * The status is kept as the raw code string, with no conversion in this class.
         */
        private String handleStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLocation() {
            return location;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getHandleStatus() {
            return handleStatus;
        }
    }
}
