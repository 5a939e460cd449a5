package com.galdara.itsg.bean;

/**
 * A chart slice or bar built locally from a data center key: label and count.
 */
public class ChartBean {

    private String lable;
    private int value;

    public ChartBean(String lable, int value) {
        this.lable = lable;
        this.value = value;
    }

    public String getLable() {
        return lable;
    }

    public int getValue() {
        return value;
    }
}
