/*
 * Shows SystemMsgFragment as its page and forwards the launching intent's extras, so the fragment
 * opens with whatever the caller put in the intent.
 */
package com.galdara.itsg.activity;

import android.os.Bundle;

import com.galdara.itsg.core.BaseActivity;
import com.galdara.itsg.fragment.home.SystemMsgFragment;

/**
 * 描述: 通知消息
 */
public class SystemMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPageWithExtras(SystemMsgFragment.class, getIntent().getExtras());
    }
}
