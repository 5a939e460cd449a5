package com.galdara.itsg.bean;

/**
 * A home banner: its picture, and the page a tap opens when btype is not 0.
 */
public class HomeBannerBean {

    private int btype;
    private String url;
    private String imgUrl;

    public int getBtype() {
        return btype;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The picture the banner shows (a full url).
     */
    public Object getXBannerUrl() {
        return imgUrl;
    }
}
