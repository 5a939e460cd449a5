/*
 * A page of wanted-person orders. Each record holds the person's photo, name, sex, nation,
 * birthday, domicile and identity number, the order's title and detailed text, two contact pairs
 * (mobileName with mobile, mobilesName with mobiles) and a creation time. Only getters are
 * provided, so a record read from JSON comes back with the same field names.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class WantedOrderBean {

    /**
     * Null until set, as there is no initializer.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Kept a plain object: the detail page receives it as JSON text.
     */
    public static class RecordsBean {

        /**
         * A plain string as received; the bean does not load or check it.
         */
        private String wantedPhoto;
        private String name;
        private String sex;
        private String nation;
        private String birthday;
        private String domicile;
        private String identityNum;
        private String title;
        private String detailed;
        private String mobileName;
        private String mobile;
        /**
         * Second contact pair, shaped like mobileName and mobile; either pair may be empty on its
         * own.
         */
        private String mobilesName;
        private String mobiles;
        /**
         * Kept as text; nothing here parses it.
         */
        private String createTime;

        public String getWantedPhoto() {
            return wantedPhoto;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getNation() {
            return nation;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDomicile() {
            return domicile;
        }

        public String getIdentityNum() {
            return identityNum;
        }

        public String getTitle() {
            return title;
        }

        public String getDetailed() {
            return detailed;
        }

        public String getMobileName() {
            return mobileName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobilesName() {
            return mobilesName;
        }

        public String getMobiles() {
            return mobiles;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
