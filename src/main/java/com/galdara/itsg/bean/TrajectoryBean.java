/*
 * One trajectory entry: an open time, a yname and a type, all strings with getters only.
 */
package com.galdara.itsg.bean;

public class TrajectoryBean {

    private String openTime;
    private String yname;
    private String type;

    public String getOpenTime() {
        return openTime;
    }

    public String getYname() {
        return yname;
    }

    public String getType() {
        return type;
    }
}
