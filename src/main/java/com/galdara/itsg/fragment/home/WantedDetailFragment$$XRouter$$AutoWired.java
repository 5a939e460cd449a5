/*
 * Fills WantedDetailFragment's item field from its page arguments. Each inject call looks up a
 * SerializationService through XRouter; if one exists, the string stored under "keyWantedItem" is
 * parsed into a RecordsBean, and otherwise an error is logged and item is left unset.
 */
package com.galdara.itsg.fragment.home;

import com.galdara.itsg.bean.WantedOrderBean;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xrouter.logs.XRLog;
import com.xuexiang.xrouter.model.TypeWrapper;

public class WantedDetailFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    WantedDetailFragment substitute = (WantedDetailFragment)target;
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the generic RecordsBean type available at runtime
      // so the parser knows the target class; getArguments() must be non-null here.
      substitute.item = serializationService.parseObject(substitute.getArguments().getString("keyWantedItem"), new TypeWrapper<WantedOrderBean.RecordsBean>(){}.getType());
    } else {
      XRLog.e("You want automatic inject the field 'item' in class 'WantedDetailFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
