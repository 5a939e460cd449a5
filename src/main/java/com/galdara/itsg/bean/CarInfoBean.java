/*
 * Holds a read-only vehicle record with plate number, frame number, brand and image, exposed
 * through getters with no setters.
 */
package com.galdara.itsg.bean;

public class CarInfoBean {

    private String plateNum;
    private String frameNum;
    private String brand;
    private String image;

    public String getPlateNum() {
        return plateNum;
    }

    public String getFrameNum() {
        return frameNum;
    }

    public String getBrand() {
        return brand;
    }

    public String getImage() {
        return image;
    }
}
