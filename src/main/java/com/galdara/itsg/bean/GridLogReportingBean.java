package com.galdara.itsg.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GridLogReportingBean implements Parcelable {

    private String remark;
    private String happenTime;
    private String site;
    private List<ImgBean> img;

    protected GridLogReportingBean(Parcel in) {
        remark = in.readString();
        happenTime = in.readString();
        site = in.readString();
        img = in.createTypedArrayList(ImgBean.CREATOR);
    }

    public String getRemark() {
        return remark;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public String getSite() {
        return site;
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
        dest.writeString(remark);
        dest.writeString(happenTime);
        dest.writeString(site);
        dest.writeTypedList(img);
    }

    public static final Creator<GridLogReportingBean> CREATOR = new Creator<GridLogReportingBean>() {
        @Override
        public GridLogReportingBean createFromParcel(Parcel in) {
            return new GridLogReportingBean(in);
        }

        @Override
        public GridLogReportingBean[] newArray(int size) {
            return new GridLogReportingBean[size];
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
