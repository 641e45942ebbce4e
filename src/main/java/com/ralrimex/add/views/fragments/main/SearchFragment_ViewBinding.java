/*
 * Looks up seven views of a SearchFragment in the given root view and stores them in its bound
 * fields. unbind later nulls the same fields so the fragment stops holding those views. Each
 * constructor call pairs with exactly one unbind.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.clearButton, "field 'clearButton'", ImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noResultsFoundText = Utils.findRequiredViewAsType(source, R.id.noResultsFoundText, "field 'noResultsFoundText'", TextView.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", PtrFrameLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.cartButton, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.clearButton = null;
    target.searchEditText = null;
    target.recyclerView = null;
    target.noResultsFoundText = null;
    target.swipeToRefreshLayout = null;
    target.frameLayout = null;
  }
}
