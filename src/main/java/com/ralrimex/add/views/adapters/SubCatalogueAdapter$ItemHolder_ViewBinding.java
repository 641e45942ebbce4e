/*
 * Binds SubCatalogueAdapter.ItemHolder by looking up its required title TextView under source,
 * throwing if the id is missing. unbind releases that one reference.
 */
package com.ralrimex.add.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class SubCatalogueAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SubCatalogueAdapter.ItemHolder target;

  public SubCatalogueAdapter$ItemHolder_ViewBinding(SubCatalogueAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SubCatalogueAdapter.ItemHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
