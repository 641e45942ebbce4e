/*
 * Image view that loads pictures through Glide, in the same way as BetterImageView, and renders
 * its content through an offscreen bitmap combined with a corner mask sized by cornerRadius. init
 * reads the radius from a styled attribute, prepares the two paints and installs an outline
 * provider that reports a rounded rectangle with the same radius. Each draw renders the normal
 * image into a new bitmap, draws the cached mask over it with a clearing paint, then copies the
 * result to the real canvas.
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

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.ralrimex.add.R;

/**
 * <h1>Rounded corner images</h1>
 */
public class BetterRoundedImageView extends AppCompatImageView {

    /**
     * Radius in pixels, shared by the mask and the outline.
     */
    private float cornerRadius;
    /**
     * Cached between draws; setCornerRadius sets it to null and draw rebuilds it.
     */
    private Bitmap maskBitmap;
    private Paint paint, maskPaint;

    public BetterRoundedImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BetterRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BetterRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void loadImage(String imageLink) {
        loadImage(imageLink, R.drawable.place_holder);
    }

    public void loadImage(String imageLink, int placeHolderResource) {
        loadImage(imageLink, placeHolderResource, null);
    }

    public void loadImage(String imageLink, int placeHolderResource, BaseTarget<Bitmap> bitmapTarget) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeHolderResource);

        if (bitmapTarget != null) {
            Glide.with(getContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(imageLink)
                    .into(bitmapTarget);
        } else {
            Glide.with(getContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(imageLink)
                    .into(this);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BetterRoundedImageView, 0, 0);
        try {
            // Index 0 of the styleable; if it is not set, the radius comes from
            // R.dimen.defaultCornerRadius.
            cornerRadius = typedArray.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.defaultCornerRadius));
        } finally {
            typedArray.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // CLEAR mode makes drawing with maskPaint erase the destination instead of painting on it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Makes sure the view's draw pass runs, so the draw override below is applied.
        setWillNotDraw(false);
        setOutlineProvider(new ButtonOutlineProvider());
    }

    private Bitmap createMask(int width, int height) {
        // ALPHA_8 keeps only alpha. The mask is first filled fully opaque, then the rounded
        // rectangle is cleared, which leaves only the four corner areas opaque.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

        return mask;
    }

    /**
     * Does not trigger a redraw itself; the new radius appears on the next draw and the next
     * outline query.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        maskBitmap = null;
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap throws for a zero size, so an empty canvas falls back to 1 by 1.
        final int width = canvas.getWidth() > 0 ? canvas.getWidth() : 1;
        final int height = canvas.getHeight() > 0 ? canvas.getHeight() : 1;
        Bitmap offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);
        // The mask is built from the drawn size and the corner radius, and rebuilt whenever the
        // drawn size or the radius changes.
        if (maskBitmap == null || maskBitmap.getWidth() != width
                || maskBitmap.getHeight() != height) {
            maskBitmap = createMask(width, height);
        }
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, paint);
    }

    private class ButtonOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            // Reads the measured size when queried and uses the same radius as the mask.
            outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), cornerRadius);
        }
    }
}
