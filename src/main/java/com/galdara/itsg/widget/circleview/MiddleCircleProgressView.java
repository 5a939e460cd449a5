package com.galdara.itsg.widget.circleview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The middle ring of the data center's resident chart: the share of floating residents.
 */
public class MiddleCircleProgressView extends CircleProgressView {

    public MiddleCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFFFFA53C, 1);
    }
}
