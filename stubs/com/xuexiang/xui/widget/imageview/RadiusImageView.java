// Stand-in for XUI (com.xuexiang.xui): RadiusImageView, an image view clipped to a circle or rounded corners.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Clips the image to a circle or to rounded corners through its view outline, looking up
 * riv_is_circle and riv_corner_radius by name among the app's attributes.
 */
public class RadiusImageView extends ImageView {

    private boolean mIsCircle;
    private float mCornerRadius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app may declare the attributes riv_is_circle and riv_corner_radius; without them the image is not clipped.
        TypedArray a = attr(context, attrs, "riv_is_circle");
        mIsCircle = a != null && a.getBoolean(0, false);
        a = attr(context, attrs, "riv_corner_radius");
        mCornerRadius = a != null ? a.getDimension(0, 0) : 0;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = mIsCircle ? Math.min(view.getWidth(), view.getHeight()) / 2f : mCornerRadius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(mIsCircle || mCornerRadius > 0);
    }

    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id != 0 ? context.obtainStyledAttributes(attrs, new int[]{id}) : null;
    }
}
