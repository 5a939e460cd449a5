/*
 * Binds the detail fragment's image and recycler views into its fields, following Butter Knife's
 * Unbinder pattern. unbind clears those fields and the target reference.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class ComprehensiveSearchDetailFragment_ViewBinding implements Unbinder{

    private ComprehensiveSearchDetailFragment target;

    @UiThread
    public ComprehensiveSearchDetailFragment_ViewBinding(ComprehensiveSearchDetailFragment target, View source){
        this.target=target;

        // The lookup fails when source has no view with this id, or when the view is not of the
        // given type.
        target.mImageView=Utils.findRequiredViewAsType(source,R.id.mImageView,"field 'mImageView'",ImageView.class);
        target.mRecyclerView=Utils.findRequiredViewAsType(source,R.id.mRecyclerView,"field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        // unbind works only once. It nulls target, so a second call finds null and throws
        // IllegalStateException.
        ComprehensiveSearchDetailFragment target=this.target;
        if(target==null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target=null;
        target.mImageView=null;
        target.mRecyclerView=null;
    }
}
