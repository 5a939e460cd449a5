/*
 * When XRouter injects a GridMemberVisitDetailFragment, copies the Parcelable stored under the
 * "visitItem" argument key into its visitItem field. The fragment's arguments Bundle must already
 * be set, because getArguments() is dereferenced without a null check.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class GridMemberVisitDetailFragment$$XRouter$$AutoWired implements ISyringe {
	private SerializationService serializationService;
	@Override
	public void inject(Object target) {
		serializationService = XRouter.getInstance().navigation(SerializationService.class);
		GridMemberVisitDetailFragment substitute = (GridMemberVisitDetailFragment)target;
		substitute.visitItem = substitute.getArguments().getParcelable("visitItem");
	}
}
