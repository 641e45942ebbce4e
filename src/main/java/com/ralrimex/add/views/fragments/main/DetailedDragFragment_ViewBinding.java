/*
 * Connects DetailedDragFragment's annotated fields to a laid-out view tree. The constructor finds
 * each view by id under source, checking that it exists and has the expected type. It also reads
 * the fragment's string resources through the source view's context. unbind clears the view fields
 * but leaves the strings set, and it can succeed only once per binding.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.BetterViewPager;
import com.ralrimex.add.custom.CircleIndicators;
import com.ralrimex.add.ui.common.ShopsPagerView;

public class DetailedDragFragment_ViewBinding implements Unbinder {
  private DetailedDragFragment target;

  /**
   * Utils.findRequiredViewAsType throws when a view is missing or of another type, naming the
   * field in its message, so the layout must contain every one of these ids.
   */
  public DetailedDragFragment_ViewBinding(DetailedDragFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.dragPicture = Utils.findRequiredViewAsType(source, R.id.dragPicture, "field 'dragPicture'", BetterImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BetterViewPager.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.basketButton = Utils.findRequiredViewAsType(source, R.id.basketButton, "field 'basketButton'", BetterButton.class);
    target.basketIcon = Utils.findRequiredViewAsType(source, R.id.basketIcon, "field 'basketIcon'", ImageView.class);
    target.basketText = Utils.findRequiredViewAsType(source, R.id.basketText, "field 'basketText'", TextView.class);
    target.dragTitle = Utils.findRequiredViewAsType(source, R.id.dragTitle, "field 'dragTitle'", TextView.class);
    target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", TextView.class);
    target.availabilityText = Utils.findRequiredViewAsType(source, R.id.availabilityText, "field 'availabilityText'", TextView.class);
    target.bookmarkText = Utils.findRequiredViewAsType(source, R.id.bookmark_button_text, "field 'bookmarkText'", TextView.class);
    target.bookmarkIcon = Utils.findRequiredViewAsType(source, R.id.bookmark_icon, "field 'bookmarkIcon'", ImageView.class);
    target.bookmarkLinearLayout = Utils.findRequiredViewAsType(source, R.id.bookmark_linear_layout, "field 'bookmarkLinearLayout'", LinearLayoutCompat.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewPagerCircleIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCircleIndicator, "field 'viewPagerCircleIndicator'", CircleIndicators.class);
    target.carousel = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carousel'", ShopsPagerView.class);
    // Strings are resolved through the view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dragInstruction = res.getString(R.string.dragInstruction);
    target.dragFeedBacks = res.getString(R.string.dragFeedBacks);
    target.added = res.getString(R.string.added);
    target.addToCard = res.getString(R.string.addToCard);
    target.hrn = res.getString(R.string.hrn);
    target.youCanBuyThisDragNearYou = res.getString(R.string.youCanBuyThisDragNearYou);
    target.noDragAtAll = res.getString(R.string.noDragAtAll);
    target.yourPharmacy = res.getString(R.string.yourPharmacy);
    target.availableInNearestDepartment = res.getString(R.string.availableInNearestDepartment);
  }

  @Override
  public void unbind() {
    DetailedDragFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null; the callbacks in DetailedDragFragment that
    // check moneyAmount and carousel for null stop early then.
    target.toolbar = null;
    target.dragPicture = null;
    target.viewPager = null;
    target.appBar = null;
    target.basketButton = null;
    target.basketIcon = null;
    target.basketText = null;
    target.dragTitle = null;
    target.moneyAmount = null;
    target.availabilityText = null;
    target.bookmarkText = null;
    target.bookmarkIcon = null;
    target.bookmarkLinearLayout = null;
    target.progressBar = null;
    target.viewPagerCircleIndicator = null;
    target.carousel = null;
  }
}
