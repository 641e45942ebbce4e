/*
 * Scroller that gives both startScroll overloads the duration stored by setDuration, ignoring any
 * duration the caller passes.
 */
package com.ralrimex.add.custom.carousel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class InfiniteCycleScroller extends Scroller {

    private int mDuration;

    public InfiniteCycleScroller(Context context) {
        super(context);
    }

    public InfiniteCycleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public InfiniteCycleScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * mDuration starts at 0, so scrolls begun before this is called are started with zero
     * duration.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
