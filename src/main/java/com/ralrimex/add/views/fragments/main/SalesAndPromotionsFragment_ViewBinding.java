/*
 * Binds the fragment's view fields and its title string from the inflated layout and clears the
 * view fields later. The constructor looks up each id in the source view, failing if a view is
 * missing or of the wrong type, and reads the string from the view's resources. unbind nulls only
 * the four view fields and then drops the target, so a second unbind throws.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.CircleIndicators;
import com.ralrimex.add.custom.carousel.BetterCarouselViewPager;

public class SalesAndPromotionsFragment_ViewBinding implements Unbinder {
  private SalesAndPromotionsFragment target;

  public SalesAndPromotionsFragment_ViewBinding(SalesAndPromotionsFragment target, View source) {
    this.target = target;

    target.carousel = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carousel'", BetterCarouselViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.viewPagerCircleIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCircleIndicator, "field 'viewPagerCircleIndicator'", CircleIndicators.class);
    // The title string comes from the source view's resources rather than a view lookup, and
    // unbind leaves it in place.
    target.salesAndPromotions = source.getContext().getResources().getString(R.string.salesAndPromotions);
  }

  @Override
  public void unbind() {
    SalesAndPromotionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, carouselAutoScroll and onDestroyView depend on the flag and null checks so
    // they never touch these fields.
    target.carousel = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.viewPagerCircleIndicator = null;
  }
}
