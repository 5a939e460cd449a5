/*
 * Gathers shared string constants, one class name held as a string, and a fixed colour palette
 * named for pie charts. Code that uses any of these identifiers should refer to the constant,
 * since a value changed here then alters every use at once.
 */
package com.galdara.itsg.bean;

import android.graphics.Color;

public class Constant {

    public static final String ADD_PEDDLER_SUCCESS = "addPeddlerSuccess";
    public static final String ADD_PARTS_SUCCESS = "addPartsSuccess";
    public static final String ADD_VISIT_REPORT = "addVisitReport";
    public static final String NOTICE_UNREAD_COUNT = "noticeUnreadCount";
    public static final String UPDATE_SIGN_INFO = "updateSignInfo";
    public static final String UPDATE_PENDING_DATA = "update_pending_data";


    public static final String HOME_TITLE = "homeTitle";
    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";
    public static final String IS_FIRST_START = "isFirstStart";
    public static final String KEY_AGREE_POWER = "key_agree_power";
    public static final String S_TOKEN = "sToken";
    public static final String RY_TOKEN = "ryToken";
    public static final String UID = "userId";
    public static final String USERNAME = "username";
    public static final String PHOTO = "photo";

    public static final String HEADER_PERMISSION = "all_permission";
    public static final String APP_LIST = "app_list";
    /**
     * Unlike the other constants this field is not final, so any code can reassign it at run time.
     */
    public static String EVENT_BUS_CLASS = "org.greenrobot.eventbus.EventBus";

    /**
     * Ten opaque RGB colours; index 0 is the first entry and index 9 the last.
     */
    public static final int[] PIE_CHART_COLORS = {Color.rgb(55, 126, 244),
            Color.rgb(72, 224, 137),
            Color.rgb(250, 204, 129),
            Color.rgb(196, 117, 236),
            Color.rgb(253, 99, 153),
            Color.rgb(191, 142, 73),
            Color.rgb(76, 167, 129),
            Color.rgb(193, 37, 82),
            Color.rgb(255, 102, 0),
            Color.rgb(245, 199, 0)
    };


}
