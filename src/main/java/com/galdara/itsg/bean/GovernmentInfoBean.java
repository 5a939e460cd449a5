package com.galdara.itsg.bean;

import java.util.List;

public class GovernmentInfoBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private int id;
        private String title;
        private String subtitle;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
