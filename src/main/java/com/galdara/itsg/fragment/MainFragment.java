/*
 * Top-level container page holding a single EmptyFragment child. Both the back key and the title
 * bar's left button go through a two-press exit. ClickUtils.exitBy2Click calls onRetry on the
 * first press and onExit if a second press follows within 2000 ms.
 */
package com.galdara.itsg.fragment;

import android.view.KeyEvent;

import com.galdara.itsg.core.BaseContainerFragment;
import com.galdara.itsg.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;

@Page(anim = CoreAnim.none,name = "模版程序")
public class MainFragment extends BaseContainerFragment implements ClickUtils.OnClick2ExitListener{

    @Override
    protected Class[] getChildFragments() {
        return new Class[] {
                EmptyFragment.class
        };
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setLeftClickListener(v -> ClickUtils.exitBy2Click(2000L,this));
        return titleBar;
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //捕捉返回事件
            ClickUtils.exitBy2Click(2000L, this);
        }
        // Returns true for every key, not only back, so no key event reaches default handling.
        return true;
    }

    @Override
    public void onRetry() {
        // Runs on the first press and asks the user to press again to exit.
        XToastUtils.toast("再按一次退出程序");
    }

    @Override
    public void onExit() {
        XUtil.exitApp();
    }
}
