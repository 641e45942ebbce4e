/*
 * Declares two callbacks, each given a page view and its float position.
 */
package com.ralrimex.add.custom.carousel;

import android.view.View;

public interface OnInfiniteCyclePageTransformListener {

    void onPreTransform(View page, float position);

    void onPostTransform(View page, float position);
}
