/*
 * Binds BuyHistoryFragment's toolbar, list, refresh layout and empty-state view from a view tree,
 * and reads its title string once. The first three lookups also check the view's type, while the
 * empty-state container is taken as a plain View; a missing id makes the constructor fail. unbind
 * nulls all four view fields, which the fragment's null checks rely on, and leaves the string set.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BuyHistoryFragment_ViewBinding implements Unbinder {
  private BuyHistoryFragment target;

  @UiThread
  public BuyHistoryFragment_ViewBinding(BuyHistoryFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", PtrFrameLayout.class);
    target.emptyBuyHistoryContainer = Utils.findRequiredView(source, R.id.emptyBuyHistoryContainer, "field 'emptyBuyHistoryContainer'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.buyHistory = res.getString(R.string.buyHistory);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyHistoryFragment target = this.target;
    // target doubles as the unbound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeToRefreshLayout = null;
    target.emptyBuyHistoryContainer = null;
  }
}
