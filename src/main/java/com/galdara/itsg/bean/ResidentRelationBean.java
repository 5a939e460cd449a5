/*
 * Plain bean holding a face photo string, an id, a name, a mobile, a label and a sex, with only
 * getters and setters; unlike MeritsChecksBean, TimeSelectBean and UserBean, it does not implement
 * Serializable.
 */
package com.galdara.itsg.bean;

public class ResidentRelationBean {
    private String facePhoto;
    /**
     * Primitive int, so it reads 0 until set, and an unset id can't be told apart from an id of 0.
     */
    private int id;
    private String nameJS;
    private String mobile;
    private String dictLabel;
    private String sex;

    public int getId() {
        return id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameJS() {
        return nameJS;
    }

    public void setNameJS(String nameJS) {
        this.nameJS = nameJS;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }
}
