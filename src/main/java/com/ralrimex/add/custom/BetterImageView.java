/*
 * Image view that fetches a picture from a string link with Glide, decoded as a bitmap, and shows
 * a placeholder drawable until the picture loads. The two shorter loadImage overloads fill in the
 * default placeholder and a null target. The full overload sends the result either to a target the
 * caller supplies or straight into this view.
 */
package com.ralrimex.add.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.ralrimex.add.R;

public class BetterImageView extends AppCompatImageView {
    public BetterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String imageLink) {
        loadImage(imageLink, R.drawable.place_holder);
    }

    public void loadImage(String imageLink, int placeHolderResource) {
        loadImage(imageLink, placeHolderResource, null);
    }

    /**
     * A non-null bitmapTarget receives the bitmap instead of this view, so that request leaves
     * this view unchanged.
     */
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
}
