package com.galdara.itsg.bean;

import android.os.Parcel;

/**
 * An event a member handled on one day: the same record as EventHandleBean.RecordsBean.
 */
public class GridEventHandleBean extends EventHandleBean.RecordsBean {

    protected GridEventHandleBean(Parcel in) {
        super(in);
    }

    public static final Creator<GridEventHandleBean> CREATOR = new Creator<GridEventHandleBean>() {
        @Override
        public GridEventHandleBean createFromParcel(Parcel in) {
            return new GridEventHandleBean(in);
        }

        @Override
        public GridEventHandleBean[] newArray(int size) {
            return new GridEventHandleBean[size];
        }
    };
}
