/*
 * Finds the products list fragment's toolbar, list and pull-to-refresh views in an inflated layout
 * and stores them in the fragment's fields. unbind later clears those fields. The constructor must
 * run first, and unbind works only once for each binding.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProductsListFragment_ViewBinding implements Unbinder {
   private ProductsListFragment target;

   public ProductsListFragment_ViewBinding(ProductsListFragment target, View source) {
      this.target = target;
      // Each lookup throws if the id is missing or the view has another type, and the message
      // names the field.
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", PtrFrameLayout.class);
   }

   @Override
   public void unbind() {
      ProductsListFragment target = this.target;
      // A second unbind finds target already null, so it throws instead of doing nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.toolbar = null;
         target.recyclerView = null;
         target.swipeToRefreshLayout = null;
      }
   }
}
