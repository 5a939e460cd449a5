// Stand-in for XPage (com.xuexiang.xpage): XPageActivity, hosts page fragments with a back stack.
// Without a layout of its own (getLayoutId() 0) the pages go into the content view; an activity with its own
// layout has no page container, so pages opened from it start a new container activity (PageConfig).
package com.xuexiang.xpage.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.CoreSwitchBean;

public class XPageActivity extends AppCompatActivity {

    static final String KEY_PAGE = "xpage_page_class";
    static final String KEY_ARGS = "xpage_page_args";

    /** The activity's layout; 0 means the activity only hosts pages. */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        String pageName = getIntent().getStringExtra(KEY_PAGE);
        if (savedInstanceState == null && pageName != null) {
            try {
                openPage(new CoreSwitchBean(Class.forName(pageName).asSubclass(XPageFragment.class)).setBundle(getIntent().getBundleExtra(KEY_ARGS)));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * openPage(bean): shows the page in this activity, above the current page when it goes to the back stack,
     * or in a new container activity.
     */
    public Fragment openPage(CoreSwitchBean page) {
        if (page.newActivity || getLayoutId() != 0) {
            Intent intent = new Intent(this, PageConfig.getInstance().getContainActivityClazz())
                    .putExtra(KEY_PAGE, page.pageClass.getName()).putExtra(KEY_ARGS, page.bundle);
            if (page.requestCode >= 0 && page.opener != null) {
                page.opener.startActivityForResult(intent, page.requestCode);
            } else {
                startActivity(intent);
            }
            return null;
        }
        XPageFragment fragment;
        try {
            fragment = page.pageClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        fragment.setArguments(page.bundle);
        fragment.opener = page.opener;
        fragment.requestCode = page.requestCode;
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentById(android.R.id.content);
        FragmentTransaction transaction = fm.beginTransaction();
        if (current != null && page.addToBackStack) {
            transaction.hide(current).add(android.R.id.content, fragment).addToBackStack(null);
        } else {
            transaction.replace(android.R.id.content, fragment);
        }
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /** Called when the activity is destroyed. */
    protected void onRelease() {
    }

    @Override
    protected void onDestroy() {
        onRelease();
        super.onDestroy();
    }

    /** The current page gets the key first; back leaves the page (and the activity after its last page). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment current = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (current instanceof XPageFragment && ((XPageFragment) current).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (current instanceof XPageFragment) {
            ((XPageFragment) current).popToBack();
        } else {
            super.onBackPressed();
        }
    }
}
