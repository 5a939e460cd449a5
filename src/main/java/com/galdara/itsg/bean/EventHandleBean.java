/*
 * Wraps a list of handled-event records. Each record is Parcelable, so it can be passed between
 * components in an Intent or Bundle. The record writes id, type name, occurrence time and detail
 * in a fixed order, and its Parcel constructor reads them back in that same order.
 */
package com.galdara.itsg.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EventHandleBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {

        private int id;
        private String typeName;
        private String occurTime;
        private String detail;

        /**
         * Reads in exactly the order writeToParcel writes; reordering either side would put values
         * into the wrong fields.
         */
        protected RecordsBean(Parcel in) {
            id = in.readInt();
            typeName = in.readString();
            occurTime = in.readString();
            detail = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getOccurTime() {
            return occurTime;
        }

        public String getDetail() {
            return detail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(typeName);
            dest.writeString(occurTime);
            dest.writeString(detail);
        }

        /**
         * Android rebuilds records from a Parcel through this static CREATOR. GridEventHandleBean
         * declares its own CREATOR so that its records come back as the subclass.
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
    }
}
