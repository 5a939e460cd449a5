// Stand-in for XPage (com.xuexiang.xpage): XPageFragment, a page. It inflates getLayoutId(), binds ButterKnife,
// runs initArgs() and then initPage (initViews, initListeners), opens other pages and hands its result
// to the page that opened it (onFragmentResult).
package com.xuexiang.xpage.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.CoreSwitchBean;

public abstract class XPageFragment extends Fragment {

    /** The root view, under each name the pages read it by. */
    protected View rootView;
    protected View mRootView;

    XPageFragment opener;
    int requestCode = -1;
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = mRootView = view;
        unbinder = ButterKnife.bind(this, view);
        initArgs();
        initPage();
    }

    /** Reads the page's arguments; runs before initPage. */
    protected void initArgs() {
    }

    protected void initPage() {
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    public View getRootView() {
        return rootView;
    }

    /** The @Page name, or the class's simple name. */
    public String getPageTitle() {
        Page page = getClass().getAnnotation(Page.class);
        return page != null && !page.name().isEmpty() ? page.name() : getClass().getSimpleName();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** Opens the page above this one with the given arguments. */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, Bundle bundle) {
        CoreSwitchBean page = new CoreSwitchBean(pageClass).setBundle(bundle);
        page.opener = this;
        return ((XPageActivity) requireActivity()).openPage(page);
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass) {
        return openPage(pageClass, null);
    }

    /** The result the opener receives when this page closes. */
    public void setFragmentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /** Receives the result of a page this one opened with a request code. */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /** A page opened in another activity answers through that activity's result. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFragmentResult(requestCode, resultCode, data);
    }

    /** Closes this page: back to the page below it, or finishes the activity after its last page. */
    public void popToBack() {
        FragmentActivity activity = requireActivity();
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
            if (opener != null && requestCode >= 0) {
                opener.onFragmentResult(requestCode, resultCode, resultData);
            }
        } else {
            activity.setResult(resultCode, resultData);
            activity.finish();
        }
    }

    /** Key events reach the current page first; true consumes the event. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
