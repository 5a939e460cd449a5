/*
 * Fills a PartsDetailFragment's partId from the int stored under "partsId" in its arguments
 * Bundle; getInt yields 0 when the key is absent, and the arguments must be set or the call
 * throws.
 */
package com.galdara.itsg.fragment.home.cityparts;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class PartsDetailFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    PartsDetailFragment substitute = (PartsDetailFragment)target;
    substitute.partId = substitute.getArguments().getInt("partsId");
  }
}
