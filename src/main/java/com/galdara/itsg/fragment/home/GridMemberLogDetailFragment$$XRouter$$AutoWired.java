/*
 * When XRouter injects a GridMemberLogDetailFragment, copies the Parcelable stored under the
 * "logItem" argument key into its reportItem field. The fragment's arguments Bundle must already
 * be set, because getArguments() is dereferenced without a null check.
 */
package com.galdara.itsg.fragment.home;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class GridMemberLogDetailFragment$$XRouter$$AutoWired implements ISyringe {
	private SerializationService serializationService;
	@Override
	public void inject(Object target) {
		serializationService = XRouter.getInstance().navigation(SerializationService.class);
		GridMemberLogDetailFragment substitute = (GridMemberLogDetailFragment)target;
		substitute.reportItem = substitute.getArguments().getParcelable("logItem");
	}
}
