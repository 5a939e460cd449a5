/*
 * Base page fragment that sets up every page the same way and supplies shared helpers. initPage
 * registers the page with EventBus when it has subscriber methods, adds a title bar whose back
 * click pops the page, then runs initViews and initListeners. onDestroyView undoes the EventBus
 * registration under the same check. onViewCreated drives a fixed chain of empty hooks that pages
 * override, and onFragmentResult and onKeyDown forward to further hooks. The open helpers each
 * build an XPage PageOption, copy at most one argument into it by runtime type, and open it from
 * this fragment.
 */
package com.galdara.itsg.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.galdara.itsg.listener.PermissionsCallback;
import com.galdara.itsg.utils.FastUtils;
import com.xuexiang.xaop.util.PermissionUtils;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public abstract class BaseFragment extends XPageFragment {

    /**
     * Created on first use by getMessageLoader or showLoading, then reused by every later call.
     */
    private IMessageLoader loader;

    @Override
    protected void initPage() {
        // EventBus.register throws for a class with no @Subscribe methods, hence the check; the
        // same check guards unregister in onDestroyView.
        if (FastUtils.isEventBusSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        createTitleBar();
        initViews();
        initListeners();
    }

    /**
     * 创建头部
     */
    protected TitleBar createTitleBar() {

        // onConfigurationChanged removes and rebuilds this bar when it is the root's first child.
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), (v) -> {
            popToBack();
        });
    }

    @Override
    protected void initListeners() {
    }

    /**
     * The pages override these hooks under several names. Each runs once, at its moment around
     * initPage (which runs initViews and initListeners): the argument hooks before it, then the
     * view, listener and data hooks after it.
     * BaseLazyFragment loads on its first resume instead.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initRouter();
        initInjector();
        inject();
        injectArgs();
        injectArguments();
        injectRouterParams();
        autoWire();
        super.onViewCreated(view, savedInstanceState);
        initView();
        initWidget();
        addListeners();
        bindListeners();
        initData();
        loadData();
        // Lazy pages get onLazyLoad from their first onResume instead, so no page receives it from
        // both places.
        if (!(this instanceof BaseLazyFragment)) {
            onLazyLoad();
        }
    }

    @Override
    protected int getLayoutId() {
        // XPage asks for the layout here; pages may override either this method or layoutId, whose
        // default is 0.
        return layoutId();
    }

    protected int layoutId() {
        return 0;
    }

    protected void initRouter() {
    }

    protected void initInjector() {
    }

    protected void inject() {
    }

    protected void injectArgs() {
    }

    protected void injectArguments() {
    }

    protected void injectRouterParams() {
    }

    protected void autoWire() {
    }

    protected void initView() {
    }

    protected void initWidget() {
    }

    protected void addListeners() {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onLazyLoad() {
    }

    /**
     * A page's result reaches both result hooks.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first; then handleActivityResult and onPageResult
        // receive the same three arguments, in that order.
        super.onFragmentResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
        onPageResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPageResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns whatever onKeyEvent returns, which is false by default.
        return onKeyEvent(keyCode, event);
    }

    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public IMessageLoader getMessageLoader() {
        // Built with the library's default message; a later showLoading updates this same loader's
        // text.
        if (loader == null) {
            loader = WidgetUtils.getLoadingDialog(getContext());
        }
        return loader;
    }

    public IMessageLoader showLoading(String msg) {
        // The first call builds the loader with msg; later calls only change its message,
        // whichever method created it.
        if (loader == null) {
            loader = WidgetUtils.getLoadingDialog(getContext(), msg);
        } else {
            loader.updateMessage(msg);
        }
        return loader;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup rootView = (ViewGroup) getRootView();
        View child = rootView.getChildAt(0);
        // Only a TitleBar at index 0 is replaced, so the bar is rebuilt for the new configuration;
        // a page whose first child is something else keeps its views untouched.
        if (child instanceof TitleBar) {
            rootView.removeViewAt(0);
            createTitleBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (FastUtils.isEventBusSubscriber(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 打开新的页面
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass) {

        // Pushes the page onto the back stack with no arguments.
        PageOption option = new PageOption(pageClass);
        option.setAddToBackStack(true);
        return option.open(this);
    }

    /**
     * 页面传递参数
     */
    public <T extends XPageFragment> Fragment openPageWithArg(Class<T> pageClass, String key, Object value) {
        PageOption option = new PageOption(pageClass).setAddToBackStack(true);
        return openPageWithOption(option, key, value);
    }

    public Fragment openPageWithOption(PageOption option, String key, Object value) {
        // Order matters here. Boxed numbers and String are Serializable too, so they must be
        // matched before the Serializable branch, and Parcelable is tried first so an object
        // implementing both interfaces is parcelled. For example, a Short or an ArrayList falls
        // through to putSerializable, while a type that is neither Parcelable nor Serializable is
        // turned into a JSON string by serialize.
        if (value instanceof Integer) {
            option.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Float) {
            option.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof String) {
            option.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            option.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            option.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Double) {
            option.putDouble(key, ((Double) value).doubleValue());
        } else if (value instanceof Parcelable) {
            option.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            option.putSerializable(key, ((Serializable) value));
        } else {
            option.putString(key, serialize(value));
        }

        return option.open(this);
    }

    /**
     * 页面传递参数
     */
    public <T extends XPageFragment> Fragment openPageWithBackStack(Class<T> pageClass, String key, Object value) {
        // The true here reaches setNewActivity through openPageWithOptions; setAddToBackStack is
        // not called on this path.
        return openPageWithOptions(pageClass, true, key, value);
    }


    public <T extends XPageFragment> Fragment openPageWithOptions(Class<T> pageClass, boolean isFinish, String key, Object value) {
        // isFinish is used only as the setNewActivity flag.
        PageOption option = new PageOption(pageClass).setNewActivity(isFinish);
        return openPageWithOption(option, key, value);
    }

    /**
     * 页面跳转带入字符串
     */
    public <T extends XPageFragment> Fragment openPageWithStringArg(Class<T> pageClass, String key, String content) {

        // Unlike openPage and openPageWithArg, this does not call setAddToBackStack(true) on the
        // option.
        PageOption option = new PageOption(pageClass);
        option.putString(key, content);

        return option.open(this);
    }

    public String serialize(Object obj) {
        // The service is looked up from XRouter on every call rather than cached.
        SerializationService mSerializationService = XRouter.getInstance().navigation(SerializationService.class);
        return mSerializationService.object2Json(obj);
    }

    public void requestPermissions(PermissionsCallback.SimplePermissionsCallback simplePermissionsCallback, String... permissions) {
        PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
        // A denial re-runs the whole request with the same callback and permissions, until the user
        // denies one for good; then nothing more is asked.
        permissionUtils.callback(new PermissionsCallback(getActivity(), simplePermissionsCallback) {
            @Override
            public void onPermissionsDenied(@Nullable List<String> denyForeverPermissions, @Nullable List<String> denyPermissions) {
                if (denyForeverPermissions == null || denyForeverPermissions.isEmpty()) {
                    BaseFragment.this.requestPermissions(simplePermissionsCallback, permissions);
                }
            }
        });
        permissionUtils.request();
    }

    public String getResString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public void showToast(String msg) {
        // TextUtils.isEmpty is true for null and for an empty string, so neither one shows a
        // toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.toast(msg);
        }
    }

}
