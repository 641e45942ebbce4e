/*
 * Binds one catalogue row holder to its layout. The constructor looks up the title, description,
 * icon and background views in the row's root view and stores them in the holder. It also resolves
 * seven colours and seven drawables from the row's context. unbind() detaches the holder from its
 * views exactly once.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

/**
 * Keeps the holder it filled so that unbind() can clear its view fields later; the field becomes
 * null after the first unbind().
 */
public class CatalogueRecyclerViewAdapter$CatalogueHolder_ViewBinding implements Unbinder {
  private CatalogueRecyclerViewAdapter.CatalogueHolder target;

  @UiThread
  public CatalogueRecyclerViewAdapter$CatalogueHolder_ViewBinding(
      CatalogueRecyclerViewAdapter.CatalogueHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception when the layout lacks the id or the view has
    // another type, so a broken layout shows up when the holder is created rather than on bind.
    target.catalogueTitle = Utils.findRequiredViewAsType(source, R.id.catalogueTitle, "field 'catalogueTitle'", TextView.class);
    target.catalogueDescription = Utils.findRequiredViewAsType(source, R.id.catalogueDescription, "field 'catalogueDescription'", TextView.class);
    target.catalogueIcon = Utils.findRequiredViewAsType(source, R.id.catalogueIcon, "field 'catalogueIcon'", ImageView.class);
    // The background is looked up as a plain View with no cast, because the adapter only sets a
    // background colour on it.
    target.itemBackground = Utils.findRequiredView(source, R.id.itemBackground, "field 'itemBackground'");
    // Colours and drawables are resolved once per holder from the row's context, so a theme or
    // configuration change applies only to holders created after it.
    Context context = source.getContext();
    target.firstItemColor = ContextCompat.getColor(context, R.color.darkYellow);
    target.secondItemColor = ContextCompat.getColor(context, R.color.cataloguePink);
    target.thirdItemColor = ContextCompat.getColor(context, R.color.catalogueBlue);
    target.fourthItemColor = ContextCompat.getColor(context, R.color.catalogueViolet);
    target.fifthItemColor = ContextCompat.getColor(context, R.color.catalogueOrange);
    target.sixthItemColor = ContextCompat.getColor(context, R.color.catalogueYellow);
    target.seventhItemColor = ContextCompat.getColor(context, R.color.seventhItemColor);
    target.firstItemIcon = ContextCompat.getDrawable(context, R.drawable.medicine);
    target.secondItemIcon = ContextCompat.getDrawable(context, R.drawable.ic_leave);
    target.thirdItemIcon = ContextCompat.getDrawable(context, R.drawable.ic_pipa);
    target.fourthItemIcon = ContextCompat.getDrawable(context, R.drawable.ic_anchor);
    target.fifthItemIcon = ContextCompat.getDrawable(context, R.drawable.ic_strawberries);
    target.sixthItemIcon = ContextCompat.getDrawable(context, R.drawable.ic_pill);
    target.seventhItemIcon = ContextCompat.getDrawable(context, R.drawable.ic_sales_category);
  }

  @Override
  public void unbind() {
    CatalogueRecyclerViewAdapter.CatalogueHolder target = this.target;
    // A second unbind() call throws, so each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view references are cleared; the colour ints and drawables stay on the holder.
    target.catalogueTitle = null;
    target.catalogueDescription = null;
    target.catalogueIcon = null;
    target.itemBackground = null;
  }
}
