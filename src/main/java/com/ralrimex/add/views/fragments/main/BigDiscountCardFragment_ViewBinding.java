/*
 * Fills BigDiscountCardFragment's eight views, each with a class check, and two strings read from
 * the layout's context. unbind() clears the views on its first call and throws on any later call;
 * the strings stay set.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class BigDiscountCardFragment_ViewBinding implements Unbinder {
  private BigDiscountCardFragment target;

  public BigDiscountCardFragment_ViewBinding(BigDiscountCardFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the field, so
    // ids changed in the layout must match the fragment's annotations.
    target.discountCard = Utils.findRequiredViewAsType(source, R.id.discountCard, "field 'discountCard'", CardView.class);
    target.cardEdges = Utils.findRequiredViewAsType(source, R.id.cardEdges, "field 'cardEdges'", RelativeLayout.class);
    target.barCodeContainer = Utils.findRequiredViewAsType(source, R.id.barCodeContainer, "field 'barCodeContainer'", RelativeLayout.class);
    target.cardLogo = Utils.findRequiredViewAsType(source, R.id.cardLogo, "field 'cardLogo'", ImageView.class);
    target.smallText = Utils.findRequiredViewAsType(source, R.id.smallText, "field 'smallText'", TextView.class);
    target.bigText = Utils.findRequiredViewAsType(source, R.id.bigText, "field 'bigText'", TextView.class);
    target.barCodeImageView = Utils.findRequiredViewAsType(source, R.id.barCodeImageView, "field 'barCodeImageView'", ImageView.class);
    target.barCodeText = Utils.findRequiredViewAsType(source, R.id.barCodeText, "field 'barCodeText'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The two placeholder strings are read once here, so a configuration change is not reflected
    // until a new binding is made.
    target.yourLastName = res.getString(R.string.yourLastName);
    target.yourFistName = res.getString(R.string.yourFistName);
  }

  @Override
  public void unbind() {
    BigDiscountCardFragment target = this.target;
    // target is set to null on the first unbind, so a repeated call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountCard = null;
    target.cardEdges = null;
    target.barCodeContainer = null;
    target.cardLogo = null;
    target.smallText = null;
    target.bigText = null;
    target.barCodeImageView = null;
    target.barCodeText = null;
  }
}
