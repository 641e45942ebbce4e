/*
 * Wires a DragsHolder to an inflated row. The constructor finds six required child views by id and
 * casts each into a holder field. It then reads four strings from the row's resources into the
 * holder. unbind clears the view fields and drops the target, so a second call throws; the string
 * fields keep their values.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterImageView;

public class DragsRecyclerViewAdapter$DragsHolder_ViewBinding implements Unbinder {
  private DragsRecyclerViewAdapter.DragsHolder target;

  public DragsRecyclerViewAdapter$DragsHolder_ViewBinding(DragsRecyclerViewAdapter.DragsHolder target,
      View source) {
    this.target = target;

    // Each required lookup passes the quoted field name so that ButterKnife can name it in its
    // error if the id is absent or the view has another type.
    target.dragTitle = Utils.findRequiredViewAsType(source, R.id.dragTitle, "field 'dragTitle'", TextView.class);
    target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", TextView.class);
    target.dragDescription = Utils.findRequiredViewAsType(source, R.id.dragDescription, "field 'dragDescription'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.dragImage = Utils.findRequiredViewAsType(source, R.id.dragImage, "field 'dragImage'", BetterImageView.class);
    target.addToCard = Utils.findRequiredViewAsType(source, R.id.addToCard, "field 'addToCard'", BetterButton.class);
    // The strings are read through the source view's context, so they come from that view's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.added = res.getString(R.string.added);
    target.choose = res.getString(R.string.choose);
    target.addToCardString = res.getString(R.string.addToCard);
    target.hrn = res.getString(R.string.hrn);
  }

  @Override
  public void unbind() {
    DragsRecyclerViewAdapter.DragsHolder target = this.target;
    // This check makes unbind single-use: once target is nulled, any later call fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragTitle = null;
    target.moneyAmount = null;
    target.dragDescription = null;
    target.oldPrice = null;
    target.dragImage = null;
    target.addToCard = null;
  }
}
