/*
 * A page of mobile vendor records, each carrying an id, name, phone, identity number, domicile and
 * resident image string, with getters only.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class MobileVendorsBean {

    /**
     * Has no initializer, so it stays null until something sets it; guard before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private int id;
        private String name;
        private String phone;
        private String identityNum;
        private String domicile;
        /**
         * Kept as a plain string; the bean neither checks nor loads it.
         */
        private String residentImage;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdentityNum() {
            return identityNum;
        }

        public String getDomicile() {
            return domicile;
        }

        public String getResidentImage() {
            return residentImage;
        }
    }
}
