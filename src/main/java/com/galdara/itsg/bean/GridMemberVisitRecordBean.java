package com.galdara.itsg.bean;

import android.os.Parcel;

/**
 * A visit of one day, from the visit list without paging: the same record as GridMemberVisitBean.RecordsBean.
 */
public class GridMemberVisitRecordBean extends GridMemberVisitBean.RecordsBean {

    protected GridMemberVisitRecordBean(Parcel in) {
        super(in);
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
}
