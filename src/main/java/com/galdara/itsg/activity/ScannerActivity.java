/*
 * Shows ScannerFragment as its only page; unlike LoginActivity, it passes no intent extras to the
 * fragment.
 */
package com.galdara.itsg.activity;

import android.os.Bundle;

import com.galdara.itsg.core.BaseActivity;
import com.galdara.itsg.fragment.home.peddler.ScannerFragment;

public class ScannerActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        loadPage(ScannerFragment.class);
    }
}
