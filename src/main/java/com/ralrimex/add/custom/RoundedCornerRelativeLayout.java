/*
 * Renders a RelativeLayout with its corners cut to a rounded rectangle. Each draw paints the
 * layout and its children into an offscreen bitmap, clears the corner areas with a cached alpha
 * mask, and copies the result to the real canvas. The corner radius comes from a styled attribute,
 * with a dimension resource as the default. The same radius feeds an outline provider, so
 * elevation shadows follow the rounded shape.
 */
package com.ralrimex.add.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.ralrimex.add.R;

public class RoundedCornerRelativeLayout extends RelativeLayout {
    private Paint paint;
    private Paint maskPaint;
    private Bitmap maskBitmap;
    private float cornerRadius;

    public RoundedCornerRelativeLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoundedCornerRelativeLayout,
                0, 0);
        try {
            // The radius is read by index into the styleable and converted to whole pixels.
            cornerRadius = a.getDimensionPixelSize(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.defaultCornerRadius));
        } finally {
            a.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setOutlineProvider(new ButtonOutlineProvider());
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects zero sizes, so an unsized canvas is treated as 1 by 1.
        int width = canvas.getWidth() > 0 ? canvas.getWidth() : 1;
        int height = canvas.getHeight() > 0 ? canvas.getHeight() : 1;
        // A new offscreen bitmap is allocated on every draw.
        Bitmap offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);
        // The mask is built at the first drawn size and rebuilt whenever the drawn size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != width
                || maskBitmap.getHeight() != height) {
            maskBitmap = createMask(width, height);
        }
        // Mask pixels are opaque only outside the rounded rectangle, so drawing the mask in CLEAR
        // mode erases just the corners.
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, paint);
    }

    /**
     * Fills an alpha-only bitmap fully opaque, then clears the rounded rectangle, which leaves
     * only the four corner regions opaque.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float mCornerRadius = this.cornerRadius;
        maskPaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), mCornerRadius, mCornerRadius, maskPaint);
        return mask;
    }

    private class ButtonOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the measured size, so the outline matches the layout's most recent measure.
            outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(),
                    cornerRadius);
        }
    }
}
