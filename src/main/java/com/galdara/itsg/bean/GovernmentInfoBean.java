/*
 * Wraps a list of government article records, each with id, title, summary and creation time;
 * GovernmentInfoAdapter shows all of these except the id.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class GovernmentInfoBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        /**
         * The id is carried with the record but is not displayed by the adapter.
         */
        private int id;
        private String title;
        private String summary;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
