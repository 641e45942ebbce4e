/*
 * Binds the views and one string resource of a SelectedBookmarkFragment from its inflated layout,
 * and clears the view fields again on unbind. The constructor writes straight into the target's
 * package-private fields, and unbind may run only once for each binding.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterToolbar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SelectedBookmarkFragment_ViewBinding implements Unbinder {
  private SelectedBookmarkFragment target;

  /**
   * Each required lookup throws an exception that names the field if the id is missing from source
   * or the view has another type, so the layout must contain all six ids.
   */
  public SelectedBookmarkFragment_ViewBinding(SelectedBookmarkFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", PtrFrameLayout.class);
    target.emptyShoppingCartContainer = Utils.findRequiredViewAsType(source, R.id.emptyShoppingCartContainer, "field 'emptyShoppingCartContainer'", LinearLayout.class);
    target.checkoutButtonContainer = Utils.findRequiredViewAsType(source, R.id.checkoutButtonContainer, "field 'checkoutButtonContainer'", FrameLayout.class);
    target.checkout = Utils.findRequiredViewAsType(source, R.id.checkout, "field 'checkout'", BetterButton.class);
    // The string is read through the source view's context, so it follows the configuration the
    // view was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.selectedMedication = res.getString(R.string.selected_medication);
  }

  @Override
  public void unbind() {
    SelectedBookmarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the six view fields are nulled below, and selectedMedication keeps its string. Clearing
    // target first means a second call hits the check above and throws.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeToRefreshLayout = null;
    target.emptyShoppingCartContainer = null;
    target.checkoutButtonContainer = null;
    target.checkout = null;
  }
}
