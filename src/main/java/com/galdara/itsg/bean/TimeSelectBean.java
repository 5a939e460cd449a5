/*
 * Serializable holder for one selected time string.
 */
package com.galdara.itsg.bean;

import java.io.Serializable;

public class TimeSelectBean implements Serializable {

    private String selectTime;

    /**
     * The only constructor takes the value, so there is no no-argument constructor.
     */
    public TimeSelectBean(String selectTime) {
        this.selectTime = selectTime;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }
}
