/*
 * A page of notices; each record carries its id, creation time, title and subtitle, all as
 * strings.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class NoticeBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        /**
         * A String here, unlike the int ids of other beans in this package, so compare it with
         * equals, not ==.
         */
        private String noticeId;
        private String createTime;
        private String noticeTitle;
        private String noticeSubtitle;

        public String getNoticeId() {
            return noticeId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeSubtitle() {
            return noticeSubtitle;
        }
    }
}
