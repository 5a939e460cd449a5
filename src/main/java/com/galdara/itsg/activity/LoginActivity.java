/*
 * Shows LoginFragment as its page and passes along the launching intent's extras, so the fragment
 * opens with whatever the caller put there.
 */
package com.galdara.itsg.activity;

import android.os.Bundle;

import com.galdara.itsg.core.BaseActivity;
import com.galdara.itsg.fragment.LoginFragment;

public class LoginActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPageWithExtras(LoginFragment.class, getIntent().getExtras());
    }
}
