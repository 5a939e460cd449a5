package com.galdara.itsg.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GridMemberVisitRecordBean implements Parcelable {

    private String visitorTime;
    private String visitorAddress;
    private String visitorObject;
    private String visitorNotes;
    private List<ImgBean> img;

    protected GridMemberVisitRecordBean(Parcel in) {
        visitorTime = in.readString();
        visitorAddress = in.readString();
        visitorObject = in.readString();
        visitorNotes = in.readString();
        img = in.createTypedArrayList(ImgBean.CREATOR);
    }

    public String getVisitorTime() {
        return visitorTime;
    }

    public String getVisitorAddress() {
        return visitorAddress;
    }

    public String getVisitorObject() {
        return visitorObject;
    }

    public String getVisitorNotes() {
        return visitorNotes;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visitorTime);
        dest.writeString(visitorAddress);
        dest.writeString(visitorObject);
        dest.writeString(visitorNotes);
        dest.writeTypedList(img);
    }

    public static final Creator<GridMemberVisitRecordBean> CREATOR = new Creator<GridMemberVisitRecordBean>() {
        @Override
        public GridMemberVisitRecordBean createFromParcel(Parcel in) {
            return new GridMemberVisitRecordBean(in);
        }

        @Override
        public GridMemberVisitRecordBean[] newArray(int size) {
            return new GridMemberVisitRecordBean[size];
        }
    };

    public static class ImgBean implements Parcelable {

        private String fileUrl;

        protected ImgBean(Parcel in) {
            fileUrl = in.readString();
        }

        public String getFileUrl() {
            return fileUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileUrl);
        }

        public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
            @Override
            public ImgBean createFromParcel(Parcel in) {
                return new ImgBean(in);
            }

            @Override
            public ImgBean[] newArray(int size) {
                return new ImgBean[size];
            }
        };
    }
}
