package com.galdara.itsg.bean;

/**
 * A center shown as a tag in the event statistics area filter.
 */
public class EventAreaSelectBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
