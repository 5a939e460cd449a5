/*
 * Pairs a type code and a type name with a selection flag that starts as false. The boolean field
 * keeps the "is" prefix while its accessors are isSelected and setSelected, so the JavaBeans
 * property is named selected.
 */
package com.galdara.itsg.bean;

import java.io.Serializable;

public class EventChildClassifyBean implements Serializable {

    private boolean isSelected;
    private String typeCode;
    private String typeName;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
