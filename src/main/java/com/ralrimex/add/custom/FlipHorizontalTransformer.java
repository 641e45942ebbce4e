package com.ralrimex.add.custom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns pages like a card flipped about its vertical axis: the pages stay in place, the leaving
 * one turns away and the coming one shows its front from half way.
 */
public class FlipHorizontalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float rotation = 180f * position;
        // Cancels the pager's sliding, so both pages turn on the same spot.
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(rotation);
        // A page turned past 90 degrees shows its back, so it is hidden; hidden, it also takes no
        // touches meant for the page in front.
        page.setVisibility(Math.abs(rotation) > 90f ? View.INVISIBLE : View.VISIBLE);
    }
}
