/*
 * Copies the "teamUserId" and "teamUserName" arguments into TrajectoryAnalysisFragment's fields of
 * the same names; these keys match the Bundle that TeamListFragment builds before it opens that
 * page.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class TrajectoryAnalysisFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    TrajectoryAnalysisFragment substitute = (TrajectoryAnalysisFragment) target;
    // A missing id reads as 0 and a missing name as null.
    substitute.teamUserId = substitute.getArguments().getInt("teamUserId");
    substitute.teamUserName = substitute.getArguments().getString("teamUserName");
  }
}
