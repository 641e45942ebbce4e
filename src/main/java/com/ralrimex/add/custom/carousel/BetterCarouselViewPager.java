package com.ralrimex.add.custom.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that runs in a circle: moving past the last page comes back to the first, and before
 * the first to the last. Its scroll animation can be given a fixed length.
 */
public class BetterCarouselViewPager extends ViewPager {

    private InfiniteCycleScroller scroller;

    public BetterCarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter position of the page shown.
     */
    public int getRealItem() {
        return getCurrentItem();
    }

    /**
     * An item outside the adapter is taken around the circle: with 3 pages, 3 is page 0 and -1 is
     * page 2.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter adapter = getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        super.setCurrentItem(count > 0 ? (item % count + count) % count : item, smoothScroll);
    }

    /**
     * Every later page change animates for this many milliseconds.
     */
    public void setScrollDuration(int duration) {
        if (scroller == null) {
            scroller = new InfiniteCycleScroller(getContext(), new DecelerateInterpolator());
            try {
                // ViewPager keeps its Scroller private and has no setter for it.
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        scroller.setDuration(duration);
    }
}
