/*
 * Fills the target fragment's idCardInfo field from the Parcelable stored under the "idCardInfo"
 * argument key; the target must be an AddPeddlerFragment with an arguments Bundle, or the cast or
 * lookup fails.
 */
package com.galdara.itsg.fragment.home.peddler;

import com.galdara.itsg.bean.IDCardResultBean;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class AddPeddlerFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    AddPeddlerFragment substitute = (AddPeddlerFragment)target;
    substitute.idCardInfo = substitute.getArguments().getParcelable("idCardInfo");
  }
}
