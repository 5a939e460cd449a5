package com.galdara.itsg.widget.circleview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The inner ring of the data center's resident chart: the share of foreign residents.
 */
public class InnerCircleProgressView extends CircleProgressView {

    public InnerCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF2EC7A4, 2);
    }
}
