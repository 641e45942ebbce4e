/*
 * Binds a CardProductHolder to its item layout. The constructor looks up each required child view
 * of source by id and stores it in the holder's fields, then resolves three colors and a string
 * from the view's context. unbind undoes only the view part, and only once: it releases the view
 * references so the holder no longer points at the layout, and a second call throws.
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

public class SelectedBookmarkAdapter$CardProductHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the binding as cleared.
   */
  private SelectedBookmarkAdapter.CardProductHolder target;

  public SelectedBookmarkAdapter$CardProductHolder_ViewBinding(SelectedBookmarkAdapter.CardProductHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is not
    // found under source. A layout missing any of these ids therefore fails here, at holder
    // creation.
    target.dragImage = Utils.findRequiredViewAsType(source, R.id.dragImage, "field 'dragImage'", BetterImageView.class);
    target.deleteContainer = Utils.findRequiredView(source, R.id.deleteContainer, "field 'deleteContainer'");
    target.dragsCount = Utils.findRequiredViewAsType(source, R.id.dragsCount, "field 'dragsCount'", TextView.class);
    target.decreaseIcon = Utils.findRequiredViewAsType(source, R.id.decreaseIcon, "field 'decreaseIcon'", ImageView.class);
    target.increaseIcon = Utils.findRequiredViewAsType(source, R.id.increaseIcon, "field 'increaseIcon'", ImageView.class);
    target.dragDescription = Utils.findRequiredViewAsType(source, R.id.dragDescription, "field 'dragDescription'", TextView.class);
    target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", TextView.class);
    target.dragTitle = Utils.findRequiredViewAsType(source, R.id.dragTitle, "field 'dragTitle'", TextView.class);
    target.goodsContainer = Utils.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
    target.dragsCountLinearLayout = Utils.findRequiredView(source, R.id.dragsCountLinearLayout, "field 'dragsCountLinearLayout'");
    // Colors and the string come from the source view's context, so they follow that context's
    // resources, such as its theme and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mainGreen = ContextCompat.getColor(context, R.color.mainGreen);
    target.gray = ContextCompat.getColor(context, R.color.gray);
    target.red = ContextCompat.getColor(context, R.color.errorRed);
    target.hrn = res.getString(R.string.hrn);
  }

  @Override
  public void unbind() {
    SelectedBookmarkAdapter.CardProductHolder target = this.target;
    // Guards against a double unbind. The target field is cleared before the views, so a second
    // call always reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are released; the resolved colors and the string stay set in the
    // holder.
    target.dragImage = null;
    target.deleteContainer = null;
    target.dragsCount = null;
    target.decreaseIcon = null;
    target.increaseIcon = null;
    target.dragDescription = null;
    target.moneyAmount = null;
    target.dragTitle = null;
    target.goodsContainer = null;
    target.dragsCountLinearLayout = null;
  }
}
