package com.galdara.itsg.event;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventCategoryBean;
import com.galdara.itsg.fragment.home.EventUpdateFragment;
import com.galdara.itsg.netconfig.Url;

import org.junit.Test;

import rxhttp.RxHttp;

public class ScratchT9Test extends AppTestCase {
    @Test
    public void scratch() {
        loginAs();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(e -> { System.err.println("RXERR"); e.printStackTrace(); });
        try {
            System.err.println("CATS " + RxHttp.b(Url.eventCategories).c(EventCategoryBean.class).blockingFirst().size());
        } catch (Throwable t) { t.printStackTrace(); }
        EventUpdateFragment page = openPage(EventUpdateFragment.class, null);
        page.getView().findViewById(R.id.ctLayoutOne).performClick();
        settle(); settle();
        System.err.println("POPUP " + org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow());
    }
}
