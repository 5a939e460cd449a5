/*
 * Holds a dictionary entry for an event level: its display label, its value and its dictionary
 * code.
 */
package com.galdara.itsg.bean;

public class EventLevelBean {

    private String dictLabel;
    private String dictValue;
    private String dictCode;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getDictCode() {
        return dictCode;
    }
}
