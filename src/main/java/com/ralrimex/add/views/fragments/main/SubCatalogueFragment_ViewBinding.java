/*
 * Binds the toolbar, list and pull-to-refresh layout of a SubCatalogueFragment from its inflated
 * view, and clears them on unbind, which may run only once for each binding.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SubCatalogueFragment_ViewBinding implements Unbinder {
  private SubCatalogueFragment target;

  public SubCatalogueFragment_ViewBinding(SubCatalogueFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    SubCatalogueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above. Once swipeToRefreshLayout is
    // nulled, the fragment's null checks make the delayed autoRefresh and hideProgress do nothing.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeToRefreshLayout = null;
  }
}
