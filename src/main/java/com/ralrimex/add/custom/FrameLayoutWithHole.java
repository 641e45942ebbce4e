/*
 * Draws a dimmed full-screen overlay with a transparent cutout over a chosen target view, shaped
 * by a tourguide Overlay's style. setTargetView must run before the view draws. It allocates the
 * eraser bitmap through init, then records the target's window position, the status bar height and
 * a circle radius, and precomputes the rounded-rectangle bounds. onDraw fills the eraser bitmap
 * with the overlay color, clears the hole with a CLEAR-mode paint and copies the bitmap onto the
 * view's canvas. Detaching drops the bitmap, and attaching again rebuilds it.
 */
package com.ralrimex.add.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tourguide.tourguide.Overlay;

public class FrameLayoutWithHole extends FrameLayout {

    /**
     * View hole position X and Y
     */
    private int[] mPos = new int[2];


    /**
     * Bitmap eraser
     */
    Bitmap mEraserBitmap;
    /**
     * Canvas used to draw onto mEraserBitmap
     */
    private Canvas mEraserCanvas;
    private float mDensity;
    /**
     * Paint in CLEAR mode: anything drawn with it turns the eraser bitmap's pixels fully
     * transparent.
     */
    private Paint mEraser;
    /**
     * Half of the target's larger side, used for the circular hole when the overlay sets no radius
     * of its own.
     */
    private int mRadius;

    private int statusBarHeight;
    private View mViewHole;
    /**
     * Hole bounds for the ROUNDED_RECTANGLE style, fixed at the moment the target is set.
     */
    private RectF mRectF;

    private Overlay mOverlay;

    public FrameLayoutWithHole(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutWithHole(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public FrameLayoutWithHole(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set The {@link android.view.View} that you want show with highlight
     *
     * @param targetView target View
     */
    public void setTargetView(View targetView, Overlay overlay) {
        this.mViewHole = targetView;
        this.init(null, 0);

        this.mOverlay = overlay;

        // The platform's status bar height dimension is looked up by name; if it is not found,
        // statusBarHeight stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Find position of hole
        mViewHole.getLocationInWindow(mPos);

        mDensity = getContext().getResources().getDisplayMetrics().density;

        // Padding is zero here, so the circle radius is exactly half the larger side; for example,
        // a 120 by 80 target gives mRadius 60.
        int padding = (int) (0 * mDensity);

        // Use the larger of width and height as the radius
        if (mViewHole.getHeight() > mViewHole.getWidth()) {

            // set mRadius
            mRadius = mViewHole.getHeight() / 2 + padding;

        } else {
            // set mRadius
            mRadius = mViewHole.getWidth() / 2 + padding;

        }

        //in case of using ROUNDED_RECTANGLE style
        if (mOverlay != null && mOverlay.getMStyle() == Overlay.Style.ROUNDED_RECTANGLE) {


            // The overlay padding in dp is converted to pixels and widens every side of the hole;
            // window y values are reduced by the status bar height, as in onDraw.
            padding = (int) (mOverlay.getMPaddingDp() * mDensity);

            // Create drawing of hole
            mRectF = new RectF(mPos[0] - padding + mOverlay.getMHoleOffsetLeft(),
                            mPos[1] - statusBarHeight - padding + mOverlay.getMHoleOffsetTop(),
                            mPos[0] + mViewHole.getWidth() + padding + mOverlay.getMHoleOffsetLeft(),
                            mPos[1] - statusBarHeight + mViewHole.getHeight() + padding + mOverlay.getMHoleOffsetTop());
        }
    }

    /**
     * Turns on onDraw for this layout and allocates a bitmap the size of the display, with a
     * canvas drawing into it; that size is not updated later.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Set up a default TextPaint object
        setWillNotDraw(false);

        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        Point point = new Point();
        point.x = getContext().getResources().getDisplayMetrics().widthPixels;
        point.y = getContext().getResources().getDisplayMetrics().heightPixels;

        mEraserBitmap = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888);
        mEraserCanvas = new Canvas(mEraserBitmap);

        Paint mBackground = new Paint();
        mBackground.setColor(0xcc000000);

        Paint mPositionPaint = new Paint();
        mPositionPaint.setColor(getResources().getColor(android.R.color.transparent));
        mPositionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mEraser = new Paint();
        mEraser.setColor(0xFFFFFFFF);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);

        Log.d("tourguide", "getHeight: " + point.y);
        Log.d("tourguide", "getWidth: " + point.x);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the canvas remains but the bitmap is null, and only that case triggers a
        // rebuild; a view never given a target has both null and is left alone.
        if (mEraserCanvas != null && mEraserBitmap == null) {
            init(null, 0);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the bitmap. onAttachedToWindow recreates it through init when the view is
        // attached again.
        mEraserCanvas.setBitmap(null);
        mEraserBitmap = null;
    }

    private Rect rectangle = new Rect();
    private boolean mCleanUpLock = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Make transparent background
        mEraserBitmap.eraseColor(0);
        if (mOverlay != null) {
            mEraserCanvas.drawColor(mOverlay.getBackgroundColor());

            int padding = (int) (mOverlay.getMPaddingDp() * mDensity);
            Log.i("TOURGUIDE", String.format("**********PADDING: %s**********", padding));

            // Every style places the hole from the window position captured in setTargetView, so
            // the hole does not follow a target that moves afterwards.
            if (mOverlay.getMStyle() == Overlay.Style.RECTANGLE) {
                mEraserCanvas.drawRect(mPos[0] - padding + mOverlay.getMHoleOffsetLeft(),
                        mPos[1] - statusBarHeight - padding + mOverlay.getMHoleOffsetTop(),
                        mPos[0] + mViewHole.getWidth() + padding + mOverlay.getMHoleOffsetLeft(),
                        mPos[1] - statusBarHeight + mViewHole.getHeight() + padding + mOverlay.getMHoleOffsetTop(),
                        mEraser);

            } else if (mOverlay.getMStyle() == Overlay.Style.NO_HOLE) {
                // NO_HOLE draws a circle of radius 0, which clears nothing and leaves the overlay
                // solid.
                mEraserCanvas.drawCircle(mPos[0] + (mViewHole.getWidth() / 2) + mOverlay.getMHoleOffsetLeft(),
                        mPos[1] - statusBarHeight + (mViewHole.getHeight() / 2) + mOverlay.getMHoleOffsetTop(),
                        0, mEraser);
            } else if (mOverlay.getMStyle() == Overlay.Style.ROUNDED_RECTANGLE) {
                // The corner radius comes from the overlay in dp, or 10 dp when the overlay's
                // value is 0.
                int radius = mOverlay.getMRoundedCornerRadiusDp() != 0 ? (int) (mOverlay.getMRoundedCornerRadiusDp() * mDensity) : (int) (10 * mDensity);
                mEraserCanvas.drawRoundRect(mRectF, radius, radius, mEraser);
            } else {
                // A hole radius of -1 means unset and falls back to mRadius; a set radius is used
                // as pixels, without density scaling.
                int radius = mOverlay.getMHoleRadius() != -1 ? mOverlay.getMHoleRadius() : mRadius;
                mEraserCanvas.drawCircle(mPos[0] + (mViewHole.getWidth() / 2) + mOverlay.getMHoleOffsetLeft(),
                        mPos[1] - statusBarHeight + (mViewHole.getHeight() / 2) + mOverlay.getMHoleOffsetTop(), radius, mEraser);
            }
        }

        canvas.drawBitmap(mEraserBitmap, 0, 0, null);
    }

    /**
     * Returns the live position array, so any change a caller makes moves the hole on the next
     * draw.
     */
    public int[] getViewPosition() {
        return mPos;
    }


}
