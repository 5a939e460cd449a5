// Stand-in for XUI (com.xuexiang.xui): SuperButton, a button whose background is a shape with a solid colour.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.xuexiang.xui.utils.DensityUtils;

public class SuperButton extends Button {

    private final GradientDrawable mShape = new GradientDrawable();

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShape.setCornerRadius(DensityUtils.dp2px(context, 4));
    }

    /** Shown once setUseShape is called */
    public SuperButton setShapeSolidColor(int color) {
        mShape.setColor(color);
        return this;
    }

    /** Uses the shape as the background. */
    public void setUseShape() {
        setBackground(mShape);
    }
}
