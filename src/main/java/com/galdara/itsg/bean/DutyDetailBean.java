/*
 * Describes one duty arrangement: its name, leader, duty count, start and end dates as strings, a
 * creation date, and two nested lists (the areas covered and the duty entries), each entry
 * carrying only a name.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class DutyDetailBean {

    private String name;
    private String leaderName;
    /**
     * This is an int, so an unassigned count reads as 0.
     */
    private int dutyNum;
    private String startDateStr;
    private String endDateStr;
    private String createDate;
    /**
     * An unassigned list field is null rather than empty, so readers check it before iterating.
     */
    private List<AreaListBean> areaList;
    private List<DutyListBean> dutyList;

    public String getName() {
        return name;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public int getDutyNum() {
        return dutyNum;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public List<DutyListBean> getDutyList() {
        return dutyList;
    }

    public static class AreaListBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class DutyListBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
