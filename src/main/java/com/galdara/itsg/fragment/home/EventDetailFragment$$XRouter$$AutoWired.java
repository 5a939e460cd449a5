/*
 * Fills EventDetailFragment's itemEventCensus from its argument bundle under the same key when
 * XRouter calls inject with the fragment. A missing key reads as 0.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class EventDetailFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    EventDetailFragment substitute = (EventDetailFragment) target;
    substitute.itemEventCensus = substitute.getArguments().getInt("itemEventCensus");
  }
}
