/*
 * Reads the int argument "peddlerId" from the target InformationDetailsFragment's arguments into
 * its peddlerId field when inject is called; the fragment must have arguments set, and a missing
 * key yields 0.
 */
package com.galdara.itsg.fragment.home.peddler;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

/**
 * 本文件由 XRouter 直接生成，对此文件的任何修改将在下一次编译时丢失.
 */
public class InformationDetailsFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    InformationDetailsFragment substitute = (InformationDetailsFragment)target;
    substitute.peddlerId = substitute.getArguments().getInt("peddlerId");
  }
}
