/*
 * Wraps a page of city-part records, each with a numeric id, a name and a device number, all read
 * through getters.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class CityPartsBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Describes one part; an id that is never assigned keeps the int default of 0.
     */
    public static class RecordsBean {

        private int id;
        private String name;
        private String deviceNumber;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }
    }
}
