package com.ralrimex.add.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CircleIndicators for a plain ViewPager: the dots stand for the adapter's own positions, not for
 * the positions of an endless carousel.
 */
public class CircleIndicatorsForViewPager extends CircleIndicators {

    public CircleIndicatorsForViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsRealCount(false);
    }
}
