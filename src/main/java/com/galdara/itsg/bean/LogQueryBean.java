/*
 * Holds a page of log records, each with a remark, a happen time, a site and a list of image URLs.
 * LogQueryBean only exposes that list. RecordsBean and its nested ImgBean are Parcelable, so one
 * record and its images can travel in an Intent or Bundle and be rebuilt on the other side.
 * Neither nested class has a constructor other than the one reading a Parcel.
 */
package com.galdara.itsg.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LogQueryBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {

        private String remark;
        private String happenTime;
        private String site;
        private List<ImgBean> img;

        /**
         * Reads fields in exactly the order writeToParcel writes them: remark, happenTime, site,
         * then the image list. Changing one side without the other shifts every later value.
         */
        protected RecordsBean(Parcel in) {
            remark = in.readString();
            happenTime = in.readString();
            site = in.readString();
            // Rebuilds the ImgBean list through ImgBean.CREATOR. A null list written by
            // writeTypedList comes back as null, not as an empty list.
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
            // Written last to match the constructor; each element is flattened by its own
            // writeToParcel.
            dest.writeTypedList(img);
        }

        /**
         * Android finds this field by name to rebuild a RecordsBean from a Parcel, so it must stay
         * public, static, final and named CREATOR.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        /**
         * One image of a record; only its URL is carried across the Parcel.
         */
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
}
