package com.galdara.itsg.netconfig;

import android.app.Application;

import com.galdara.itsg.bean.Constant;
import com.galdara.itsg.utils.SPUtils;
import com.galdara.itsg.utils.UserPermissionHelper;

import rxhttp.RxHttp;

/**
 * Sets up the network: every assembled request carries the session token, and every answer's
 * permission header updates the user's permissions.
 */
public class RxHttpManager {

    public static void init(Application app) {
        RxHttp.setOnParamAssembly(param -> param.addHeader(Constant.S_TOKEN,
                SPUtils.getDefault().getString(Constant.S_TOKEN)));
        RxHttp.setOnResponse(connection -> {
            String permissions = connection.getHeaderField(Constant.HEADER_PERMISSION);
            if (permissions != null) {
                UserPermissionHelper.setPermissions(permissions);
            }
        });
    }
}
