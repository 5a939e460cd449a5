/*
 * Subclasses LogQueryBean.RecordsBean without adding fields, and parcels entirely through the
 * parent's Parcel constructor.
 */
package com.galdara.itsg.bean;

import android.os.Parcel;

/**
 * A log report of one day: the same record as LogQueryBean.RecordsBean.
 */
public class GridLogReportingBean extends LogQueryBean.RecordsBean {

    protected GridLogReportingBean(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR makes a record read back from a Parcel come back as GridLogReportingBean
     * rather than as the parent type.
     */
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
}
