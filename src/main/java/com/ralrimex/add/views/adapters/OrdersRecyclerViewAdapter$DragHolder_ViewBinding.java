/*
 * Wires an OrdersRecyclerViewAdapter.DragHolder to its row view. The constructor finds one image
 * view and five text views by id and stores them in the holder, along with two resource strings;
 * unbind releases the view references.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class OrdersRecyclerViewAdapter$DragHolder_ViewBinding implements Unbinder {
  private OrdersRecyclerViewAdapter.DragHolder target;

  @UiThread
  public OrdersRecyclerViewAdapter$DragHolder_ViewBinding(
      OrdersRecyclerViewAdapter.DragHolder target, View source) {
    // Each findRequired call throws if its id is missing from the layout, naming the quoted field,
    // so a row layout without one of these ids fails when the holder is created.
    this.target = target;

    target.dragImage = Utils.findRequiredViewAsType(source, R.id.dragImage, "field 'dragImage'", ImageView.class);
    target.dragTitle = Utils.findRequiredViewAsType(source, R.id.dragTitle, "field 'dragTitle'", TextView.class);
    target.dragPrice = Utils.findRequiredViewAsType(source, R.id.dragPrice, "field 'dragPrice'", TextView.class);
    target.dragCount = Utils.findRequiredViewAsType(source, R.id.dragCount, "field 'dragCount'", TextView.class);
    target.dragCountPrice = Utils.findRequiredViewAsType(source, R.id.dragCountPrice, "field 'dragCountPrice'", TextView.class);
    target.dragCountBonuces = Utils.findRequiredViewAsType(source, R.id.dragCountBonuces, "field 'dragCountBonuces'", TextView.class);
    // The two strings are read from the source view's context resources, once per holder.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.hrn = res.getString(R.string.hrn);
    target.quantity = res.getString(R.string.quantity);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersRecyclerViewAdapter.DragHolder target = this.target;
    // Once the target is cleared, a second unbind throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are nulled; hrn and quantity keep their values.
    target.dragImage = null;
    target.dragTitle = null;
    target.dragPrice = null;
    target.dragCount = null;
    target.dragCountPrice = null;
    target.dragCountBonuces = null;
  }
}
