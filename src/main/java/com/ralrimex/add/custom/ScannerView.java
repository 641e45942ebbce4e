/*
 * Barcode scanner view that swaps the library viewfinder for one that dims the whole preview and
 * cuts a fixed-size rounded window out of its centre, outlined green or red. createViewFinderView
 * builds the inner finder and keeps it in a field, and setContainsCode forwards a flag to it that
 * picks the border colour and triggers a redraw. Each draw clears the canvas, fills it with a
 * translucent colour, then erases the centred window and strokes its border.
 */
package com.ralrimex.add.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.ralrimex.add.R;
import com.ralrimex.add.utils.Utils;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerView extends ZXingScannerView {

    /**
     * Stays null until createViewFinderView runs, and setContainsCode dereferences it without a
     * check.
     */
    private FinderView finder;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private class FinderView extends ViewFinderView {
        private int BORDER_WIDTH_DP;
        private int BORDER_RADIUS_DP;
        private int FINDER_WIDTH_DP;
        private int FINDER_HEIGHT_DP;

        Context context;

        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint finderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint finderBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int greenBorderColor, redBorderColor;
        RectF finderRect = null;
        boolean containsCode = false;

        public FinderView(Context context) {
            super(context);
            this.context = context;
            init();
        }

        public FinderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            init();
        }

        public void setContainsCode(boolean containsCode) {
            this.containsCode = containsCode;
            invalidate();
        }

        public void init() {
            // Sizes are resolved once here from the given dp amounts, and drawing then uses the
            // stored results directly as canvas units.
            FINDER_WIDTH_DP = Utils.convertDip2Pixels(context,345);
            FINDER_HEIGHT_DP = Utils.convertDip2Pixels(context,190);
            BORDER_WIDTH_DP = Utils.convertDip2Pixels(context,10);
            BORDER_RADIUS_DP = Utils.convertDip2Pixels(context,15);

            int backgroundColor = ResourcesCompat.getColor(getResources(), R.color.black60, null);
            greenBorderColor = ResourcesCompat.getColor(getResources(), R.color.Green, null);
            redBorderColor = ResourcesCompat.getColor(getResources(), R.color.torchRed, null);

            backgroundPaint.setColor(backgroundColor);
            // CLEAR mode makes any fill with this paint erase pixels to transparent, which is how
            // the window is punched through the dimmed background.
            finderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            finderPaint.setStyle(Paint.Style.FILL);
            finderBorderPaint.setStyle(Paint.Style.STROKE);
            finderBorderPaint.setStrokeWidth(BORDER_WIDTH_DP);
            setSquareViewFinder(true);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Erases anything super.onDraw drew, so only this view's background and window remain
            // visible.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawBackground(canvas);
            drawFinderMask(canvas);
        }

        private void drawBackground(Canvas canvas) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        }

        private void drawFinderMask(Canvas canvas) {
            // Recomputed from the current canvas size on every draw, so it stays centred after size
            // changes. For example, a 1035 px wide finder on a 1080 px canvas starts at 540 - 517
            // = 23.
            if (finderRect == null) {
                finderRect = new RectF();
            }
            // If the finder is larger than the canvas, the start goes negative and the window runs
            // off both edges instead of shrinking.
            int finderStart = canvas.getWidth() / 2 - FINDER_WIDTH_DP / 2;
            int finderTop = canvas.getHeight() / 2 - FINDER_HEIGHT_DP / 2;
            finderRect.set(finderStart, finderTop, finderStart + FINDER_WIDTH_DP, finderTop + FINDER_HEIGHT_DP);

            // The flag is read only at draw time, so a change shows up only because
            // setContainsCode calls invalidate.
            if (containsCode)
                finderBorderPaint.setColor(greenBorderColor);
            else
                finderBorderPaint.setColor(redBorderColor);

            if (finderRect != null) {
                // The window is cleared before the border is stroked so the clear does not erase
                // the border; the stroke is centred on the rectangle edge, so half its width falls
                // inside the window.
                canvas.drawRoundRect(finderRect, BORDER_RADIUS_DP, BORDER_RADIUS_DP, finderPaint);
                canvas.drawRoundRect(finderRect, BORDER_RADIUS_DP, BORDER_RADIUS_DP, finderBorderPaint);
            }
        }
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        // Library hook for building the finder; keeping the returned instance lets later
        // setContainsCode calls reach it.
        finder = new FinderView(context);
        return finder;
    }

    public void setContainsCode(boolean containsCod) {
        finder.setContainsCode(containsCod);
    }
}
