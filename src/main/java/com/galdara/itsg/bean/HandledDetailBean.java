/*
 * Holds the full detail of a handled event: title, description, place, time, creator, type,
 * source, phone, level and witness as strings. It also carries the event's pictures by file url
 * and the handling records, each of which holds only its opinions text.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class HandledDetailBean {

    private String title;
    private String detail;
    private String location;
    private String occurTime;
    private String creatorName;
    private String typeName;
    private String sourceName;
    private String phone;
    private String levelName;
    private String witness;
    /**
     * Both list fields stay null when never assigned, so readers check them before looping.
     */
    private List<PictureListBean> pictureList;
    private List<HandleListBean> handleList;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getLocation() {
        return location;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPhone() {
        return phone;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getWitness() {
        return witness;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public List<HandleListBean> getHandleList() {
        return handleList;
    }

    public static class PictureListBean {

        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }

    /**
     * Each handling step carries only its opinions text; no time or handler is stored with it.
     */
    public static class HandleListBean {

        private String opinions;

        public String getOpinions() {
            return opinions;
        }
    }
}
