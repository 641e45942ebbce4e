/*
 * Draws a row of page dots for a ViewPager or ViewPager2 and slides one larger dot in a different
 * color across them as the pager scrolls. init reads the colors, dot size and spacing from styled
 * attributes and records the display width. One setupWithViewPager overload must then run: it
 * builds one dot per adapter item and attaches a scroll listener. The listener maps the pager
 * position to a slot, optionally folding it through calculateRealPosition, and sets the sliding
 * dot's translation from the slot stride plus a scaled scroll offset. setCurrentItem moves the dot
 * directly and also needs a prior setup.
 */
package com.ralrimex.add.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrimex.add.R;

public class CircleIndicators extends FrameLayout {

    private int selectedColor;
    private int unselectedColor;
    private int indicatorsMargin;
    private int indicatorsSize;
    /**
     * Horizontal stride in pixels from one dot slot to the next: the dot size plus the full
     * margin, which is split half on each side.
     */
    private int indicatorBacklash;
    /**
     * Divisor that shrinks page scroll pixels to dot pixels; it is the display width divided by
     * the stride.
     */
    private int coefficient;
    protected int displayWidth;
    /**
     * Reused holder for whichever layout params are being built; setup reassigns it several times.
     */
    private MarginLayoutParams params;
    private LinearLayout unselectedContainer;
    /**
     * When true, the scroll position is folded into 0..count-1 before use; when false, the raw
     * position is used.
     */
    private boolean isRealPosition = true;
    /**
     * After setup this holds the selected dot that the scroll listener and setCurrentItem move;
     * the setup loops also pass each unselected dot through it for a moment.
     */
    private ImageView slidingIndicator;

    public CircleIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWidth = point.x;
        // Each value is read by index into the CircleIndicators styleable and falls back to an app
        // color or dimension resource when the attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleIndicators,
                0, 0);
        try {
            selectedColor = a.getColor(
                    2,
                    ContextCompat.getColor(getContext(),
                            R.color.mainGreen));
            unselectedColor = a.getColor(
                    3,
                    ContextCompat.getColor(getContext(),
                            R.color.pressedItem));
            indicatorsMargin = a.getDimensionPixelSize(
                    0,
                    context.getResources().getDimensionPixelOffset(
                            R.dimen.viewPagerIndicatorMargin));
            indicatorsSize = a.getDimensionPixelSize(
                    1,
                    context.getResources().getDimensionPixelOffset(
                            R.dimen.viewPagerIndicatorSize));
        } finally {
            a.recycle();
        }
        unselectedContainer = new LinearLayout(context, attrs);
        unselectedContainer.setOrientation(LinearLayout.HORIZONTAL);
        // These FrameLayout params center the container vertically; the container keeps them after
        // the params field is reassigned in setup.
        params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ((LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
        unselectedContainer.setLayoutParams(params);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Clears earlier dots, so calling setup again rebuilds the row from the current adapter
        // count instead of appending to it.
        removeAllViews();
        unselectedContainer.removeAllViews();
        // One bitmap is shared by every unselected ImageView.
        Bitmap unselectedBitmap = getCircleBitmap(indicatorsSize, unselectedColor);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMargins(
                indicatorsMargin / 2, 0, indicatorsMargin / 2, 0);
        // The count is captured once; later adapter changes are not reflected until setup runs
        // again.
        final int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            slidingIndicator = new ImageView(getContext());
            slidingIndicator.setImageBitmap(unselectedBitmap);
            unselectedContainer.addView(slidingIndicator, params);
        }
        // The selected dot is 3 pixels larger, and its left margin is one pixel less than a slot's
        // half margin, so it starts slightly left of the first slot.
        Bitmap selectedBitmap = getCircleBitmap(indicatorsSize + 3, selectedColor);
        slidingIndicator = new ImageView(getContext());
        slidingIndicator.setImageBitmap(selectedBitmap);
        // The container is added first, so the sliding dot added after it is drawn on top.
        addView(unselectedContainer);
        params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ((LayoutParams) params).setMargins(
                indicatorsMargin / 2 - 1, 0, 0, 0);
        addView(slidingIndicator, params);
        indicatorBacklash = indicatorsSize + indicatorsMargin;
        // Example: a 1080-pixel display with 20-pixel dots and a 16-pixel margin gives a stride of
        // 36 and a coefficient of 30, so dragging half a page (540 pixels) moves the dot 18
        // pixels.
        coefficient = displayWidth / indicatorBacklash;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int current = position;
                int realPosition = calculateRealPosition(position, count);
                if (isRealPosition) current = realPosition;
                // On the last slot any nonzero offset is ignored, which keeps the dot from sliding
                // past the end of the row.
                if ((current + 1) == count && positionOffsetPixels != 0) return;
                slidingIndicator.setTranslationX(
                        current * indicatorBacklash + positionOffsetPixels / coefficient);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the same views and stride as the ViewPager overload, but counts items with
     * getItemCount and listens through a registered page change callback.
     */
    public void setupWithViewPager(ViewPager2 viewPager2) {
        removeAllViews();
        unselectedContainer.removeAllViews();
        Bitmap unselectedBitmap = getCircleBitmap(indicatorsSize, unselectedColor);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) params).setMargins(
                indicatorsMargin / 2, 0, indicatorsMargin / 2, 0);
        final int count = viewPager2.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            slidingIndicator = new ImageView(getContext());
            slidingIndicator.setImageBitmap(unselectedBitmap);
            unselectedContainer.addView(slidingIndicator, params);
        }
        Bitmap selectedBitmap = getCircleBitmap(indicatorsSize + 3, selectedColor);
        slidingIndicator = new ImageView(getContext());
        slidingIndicator.setImageBitmap(selectedBitmap);
        addView(unselectedContainer);
        params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) params).setMargins(
                indicatorsMargin / 2 - 1, 0, 0, 0);
        addView(slidingIndicator, params);
        indicatorBacklash = indicatorsSize + indicatorsMargin;
        coefficient = displayWidth / indicatorBacklash;
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int current = position;
                int realPosition = calculateRealPosition(position, count);
                if (isRealPosition) current = realPosition;
                if ((current + 1) == count && positionOffsetPixels != 0) return;
                slidingIndicator.setTranslationX(
                        current * indicatorBacklash + positionOffsetPixels / coefficient);
            }
        });
    }

    public void setCurrentItem(int position) {
        // Moves the dot with no animation; the position is not folded, so it must already be a
        // slot index.
        slidingIndicator.setTranslationX(position * indicatorBacklash);
    }

    /**
     * Adds 5000000 to the position and keeps the remainder modulo itemCount, mapping a large
     * looping position into 0..itemCount-1. Example: position 2 with 4 items gives 5000002, and
     * 5000002 - 4 * 1250000 = 2.
     */
    private int calculateRealPosition(int position, int itemCount) {
        int sMiddleLoopFactor = -5000000;
        int difference = position - sMiddleLoopFactor;
        return difference - itemCount * (difference / itemCount);
    }

    /**
     * The radius argument is used as the bitmap's side length, and the circle drawn in the given
     * color has half that radius, centered on a transparent fill.
     */
    public Bitmap getCircleBitmap(int radius, int color) {
        Bitmap output = Bitmap.createBitmap(radius, radius,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color1 = 0;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color1);
        canvas.drawPaint(paint);
        canvas.drawBitmap(output, 0, 0, paint);
        paint.setColor(color);
        canvas.drawCircle(radius / 2, radius / 2, radius / 2, paint);
        return output;
    }

    /**
     * Switches whether scroll positions are folded; the change takes effect on the next scroll
     * event.
     */
    public void setIsRealCount(boolean isRealCount) {
        this.isRealPosition = isRealCount;
    }
}
