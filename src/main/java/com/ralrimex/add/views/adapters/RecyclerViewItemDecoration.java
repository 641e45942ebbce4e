/*
 * Draws a divider drawable after each visible child of a RecyclerView and reserves room for it.
 * getItemOffsets adds the divider's intrinsic height below each item in a vertical list, or its
 * intrinsic width to the right in a horizontal one, and onDrawOver paints the divider into that
 * gap. The orientation is fixed at construction, and any value other than VERTICAL_LIST takes the
 * horizontal path.
 */
package com.ralrimex.add.views.adapters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private Drawable mDivider;
    private int mOrientation;

    /**
     * Without an orientation argument the decoration assumes a vertical list.
     */
    public RecyclerViewItemDecoration(Drawable divider) {
        init(divider, VERTICAL_LIST);
    }

    public RecyclerViewItemDecoration(Drawable divider, int orientation) {
        init(divider, orientation);
    }

    private void init(Drawable divider, int orientation) {
        mDivider = divider;
        mOrientation = orientation;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // In a horizontal list each divider spans the parent's height inside its top and bottom
        // padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                child.getLayoutParams();
            // For example, a child with right 200 and right margin 8 and a divider 2 wide gets x
            // bounds 208 to 210.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // In a vertical list each divider spans the parent's width inside its left and right
        // padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // For example, a child with bottom 300, bottom margin 0 and a divider 1 high gets y
            // bounds 300 to 301.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // The offset is added for every item, the last one included, so a divider also follows
            // the final row.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
