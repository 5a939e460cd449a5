/*
 * Fills GridVisitInfoFragment's visitRecord from the fragment's arguments: inject casts the target
 * and reads the Parcelable stored under "visitItem", so the arguments must be set before injection
 * runs.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class GridVisitInfoFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    GridVisitInfoFragment substitute = (GridVisitInfoFragment)target;
    substitute.visitRecord = substitute.getArguments().getParcelable("visitItem");
  }
}
