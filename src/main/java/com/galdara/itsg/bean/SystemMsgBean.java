/*
 * A page of system messages; each record gives its user name, its creation date as text and the
 * message content.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class SystemMsgBean {

    /**
     * Stays null until set, since it has no initializer.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String userName;
        private String createDate;
        private String content;

        public String getUserName() {
            return userName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }
    }
}
