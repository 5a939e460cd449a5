/*
 * Holds one bar of the event chart: a grid's name and its event count.
 */
package com.galdara.itsg.bean;

public class EventCharBarBean {

    private String gridName;
    private int eventCount;

    public String getGridName() {
        return gridName;
    }

    public int getEventCount() {
        return eventCount;
    }
}
