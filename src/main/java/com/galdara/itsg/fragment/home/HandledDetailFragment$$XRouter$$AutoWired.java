/*
 * Reads the int stored under "eventId" in HandledDetailFragment's arguments into its eventId
 * field; the arguments must be set before injection, and a missing key yields Bundle.getInt's
 * default of 0.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class HandledDetailFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    HandledDetailFragment substitute = (HandledDetailFragment)target;
    substitute.eventId = substitute.getArguments().getInt("eventId");
  }
}
