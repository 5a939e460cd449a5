/*
 * Copies the "dutyId" int from the fragment's arguments into its dutyId field when XRouter injects
 * the fragment.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class DutyDetailFragment$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = XRouter.getInstance().navigation(SerializationService.class);
        DutyDetailFragment substitute = (DutyDetailFragment)target;
        // Bundle.getInt returns 0 when the key is absent, so a page opened without "dutyId"
        // requests id 0.
        substitute.dutyId = substitute.getArguments().getInt("dutyId");
    }
}
