/*
 * Serves XRouter's inject call for ChangePasswordFragment by copying the "keyForgetPassword"
 * string from the fragment's arguments into its forgetType field. The arguments bundle must be set
 * before injection, because getArguments() is read directly.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class ChangePasswordFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call and kept in the field.
    serializationService = XRouter.getInstance()
        .navigation(SerializationService.class);
    ChangePasswordFragment substitute = (ChangePasswordFragment)target;
    substitute.forgetType = substitute.getArguments().getString("keyForgetPassword");
  }
}
