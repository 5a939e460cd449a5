/*
 * A selectable grid: its sort, lids and name, all kept as strings with getters only.
 */
package com.galdara.itsg.bean;

public class SelectGridBean {

    private String sort;
    private String lids;
    private String name;

    public String getSort() {
        return sort;
    }

    public String getLids() {
        return lids;
    }

    public String getName() {
        return name;
    }
}
