/*
 * Wires a CardProductHolder to an inflated cart row. The constructor finds nine required views by
 * id and resolves three colours and the hrn string from the row's context. unbind clears the view
 * fields and drops the target, so a second call throws; the colour and string fields keep their
 * values.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterImageView;

public class MyCardRecyclerViewAdapter$CardProductHolder_ViewBinding implements Unbinder {
  private MyCardRecyclerViewAdapter.CardProductHolder target;

  public MyCardRecyclerViewAdapter$CardProductHolder_ViewBinding(
      MyCardRecyclerViewAdapter.CardProductHolder target, View source) {
    this.target = target;

    target.dragImage = Utils.findRequiredViewAsType(source, R.id.dragImage, "field 'dragImage'", BetterImageView.class);
    // deleteContainer and goodsContainer are only used as click and touch targets, so they are
    // looked up as plain Views without a type cast.
    target.deleteContainer = Utils.findRequiredView(source, R.id.deleteContainer, "field 'deleteContainer'");
    target.dragsCount = Utils.findRequiredViewAsType(source, R.id.dragsCount, "field 'dragsCount'", TextView.class);
    target.decreaseIcon = Utils.findRequiredViewAsType(source, R.id.decreaseIcon, "field 'decreaseIcon'", ImageView.class);
    target.increaseIcon = Utils.findRequiredViewAsType(source, R.id.increaseIcon, "field 'increaseIcon'", ImageView.class);
    target.dragDescription = Utils.findRequiredViewAsType(source, R.id.dragDescription, "field 'dragDescription'", TextView.class);
    target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", TextView.class);
    target.dragTitle = Utils.findRequiredViewAsType(source, R.id.dragTitle, "field 'dragTitle'", TextView.class);
    target.goodsContainer = Utils.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves each colour through the row's context, and the results are
    // stored as int colour values.
    target.mainGreen = ContextCompat.getColor(context, R.color.mainGreen);
    target.gray = ContextCompat.getColor(context, R.color.gray);
    target.red = ContextCompat.getColor(context, R.color.errorRed);
    target.hrn = res.getString(R.string.hrn);
  }

  @Override
  public void unbind() {
    MyCardRecyclerViewAdapter.CardProductHolder target = this.target;
    // This check makes unbind single-use: once target is nulled, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragImage = null;
    target.deleteContainer = null;
    target.dragsCount = null;
    target.decreaseIcon = null;
    target.increaseIcon = null;
    target.dragDescription = null;
    target.moneyAmount = null;
    target.dragTitle = null;
    target.goodsContainer = null;
  }
}
