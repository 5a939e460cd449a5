/*
 * Holds an event type: its display name and identifying code.
 */
package com.galdara.itsg.bean;

public class EventTypeBean {

    private String typeName;
    private String typeCode;

    public String getTypeName() {
        return typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
