package com.galdara.itsg.widget.circleview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The outside ring of the data center's resident chart: the share of registered residents.
 */
public class OutsideCircleProgressView extends CircleProgressView {

    public OutsideCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF2574D9, 0);
    }
}
