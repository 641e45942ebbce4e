/*
 * Binds the fragment's views and strings to its fields from an inflated layout, and clears those
 * fields again. The constructor looks up each view id in source, assigns it to the matching field
 * and reads three strings from the source view's resources. unbind nulls the view fields and drops
 * the fragment reference, so one binding can be cleared only once.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

public class DetailedOrderFragment_ViewBinding implements Unbinder {
  private DetailedOrderFragment target;

  /**
   * findRequiredViewAsType and findRequiredView throw IllegalStateException when an id is missing
   * from source, and the typed form also throws when the view has another class. The description
   * string such as "field 'toolbar'" names the field in that message.
   */
  public DetailedOrderFragment_ViewBinding(DetailedOrderFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bonusAmount = Utils.findRequiredViewAsType(source, R.id.bonusAmount, "field 'bonusAmount'", TextView.class);
    target.totalPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.totalPurchaseAmount, "field 'totalPurchaseAmount'", TextView.class);
    target.reorder = Utils.findRequiredViewAsType(source, R.id.reorder, "field 'reorder'", TextView.class);
    target.googleMapContainer = Utils.findRequiredViewAsType(source, R.id.googleMapContainer, "field 'googleMapContainer'", FrameLayout.class);
    target.onTopMapView = Utils.findRequiredView(source, R.id.onTopMapView, "field 'onTopMapView'");
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branchName, "field 'branchName'", TextView.class);
    target.workingHours = Utils.findRequiredViewAsType(source, R.id.workingHours, "field 'workingHours'", TextView.class);
    target.mapProgressBar = Utils.findRequiredViewAsType(source, R.id.mapProgressBar, "field 'mapProgressBar'", ProgressBar.class);
    target.nearestDepartmentLabel = Utils.findRequiredView(source, R.id.nearestDepartmentLabel, "field 'nearestDepartmentLabel'");
    target.couldNotFindDepartmentLabel = Utils.findRequiredView(source, R.id.couldNotFindDepartmentLabel, "field 'couldNotFindDepartmentLabel'");
    target.market = Utils.findRequiredView(source, R.id.market, "field 'market'");
    target.map = Utils.findRequiredView(source, R.id.map, "field 'map'");
    // Strings are read through the context of the source view, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bonus = res.getString(R.string.bonus);
    target.total = res.getString(R.string.total);
    target.hrn = res.getString(R.string.hrn);
  }

  @Override
  public void unbind() {
    DetailedOrderFragment target = this.target;
    // A second unbind finds target already null and throws, so every binding object must be
    // unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the bonus, total and hrn strings stay on the fragment after
    // unbind.
    target.toolbar = null;
    target.recyclerView = null;
    target.bonusAmount = null;
    target.totalPurchaseAmount = null;
    target.reorder = null;
    target.googleMapContainer = null;
    target.onTopMapView = null;
    target.branchName = null;
    target.workingHours = null;
    target.mapProgressBar = null;
    target.nearestDepartmentLabel = null;
    target.couldNotFindDepartmentLabel = null;
    target.market = null;
    target.map = null;
  }
}
