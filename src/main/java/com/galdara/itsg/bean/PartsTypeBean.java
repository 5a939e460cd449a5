/*
 * One dictionary entry for part types: a label and its value, both strings.
 */
package com.galdara.itsg.bean;

public class PartsTypeBean {

    private String dictLabel;
    private String dictValue;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }
}
