/*
 * Reads the Parcelable stored under the "logItem" argument key into LogDetailFragment.logItem when
 * XRouter injects the fragment.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class LogDetailFragment$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = XRouter.getInstance().navigation(SerializationService.class);
        LogDetailFragment substitute = (LogDetailFragment)target;
        // The fragment must have an arguments Bundle here, and the key matches the @Page params
        // entry.
        substitute.logItem = substitute.getArguments().getParcelable("logItem");
    }
}
