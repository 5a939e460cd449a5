/*
 * Holds a list of duty records, each naming a work item by id and name, with a check date and
 * start and end dates kept as plain strings.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class DutyInfoBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private int workId;
        private String workName;
        private String checkDate;
        private String startDate;
        /**
         * All three dates stay as the received strings; nothing here parses them.
         */
        private String endDate;

        public int getWorkId() {
            return workId;
        }

        public String getWorkName() {
            return workName;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
