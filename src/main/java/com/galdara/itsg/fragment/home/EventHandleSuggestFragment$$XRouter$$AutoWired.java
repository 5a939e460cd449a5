/*
 * Copies the Parcelable stored under "itemPending" in the fragment's arguments bundle into its
 * pendingItem field when XRouter injects it, after fetching a SerializationService from the
 * router. The arguments bundle must already be set on the fragment.
 */
package com.galdara.itsg.fragment.home;

import com.galdara.itsg.bean.EventHandleBean;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class EventHandleSuggestFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    EventHandleSuggestFragment substitute = (EventHandleSuggestFragment)target;
    substitute.pendingItem = substitute.getArguments().getParcelable("itemPending");
  }
}
