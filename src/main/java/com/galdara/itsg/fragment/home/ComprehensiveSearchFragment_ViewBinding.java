/*
 * Binds the search fragment's input, clear icon, search button, list and refresh layout into its
 * fields, following Butter Knife's Unbinder pattern. The constructor looks up each view by id in
 * source. unbind nulls them all, and a second unbind throws IllegalStateException.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class ComprehensiveSearchFragment_ViewBinding implements Unbinder{

    private ComprehensiveSearchFragment target;

    @UiThread
    public ComprehensiveSearchFragment_ViewBinding(ComprehensiveSearchFragment target, View source){
        this.target=target;

        // Each lookup fails when the id is missing from source or the view has a different type.
        target.mInput=Utils.findRequiredViewAsType(source,R.id.mInput,"field 'mInput'", EditText.class);
        target.mClear=Utils.findRequiredViewAsType(source,R.id.mClear,"field 'mClear'",ImageView.class);
        target.mSearch=Utils.findRequiredViewAsType(source,R.id.mSearch,"field 'mSearch'",Button.class);
        target.mRecyclerView=Utils.findRequiredViewAsType(source,R.id.mRecyclerView,"field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh=Utils.findRequiredViewAsType(source,R.id.mRefresh,"field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        ComprehensiveSearchFragment target=this.target;
        if(target==null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first is what makes a repeated unbind call hit the null check above.
        this.target=null;
        target.mInput=null;
        target.mClear=null;
        target.mSearch=null;
        target.mRecyclerView=null;
        target.mRefresh=null;
    }
}
