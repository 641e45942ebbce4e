/*
 * Binds a ListPharmaciesFragment to its layout. The constructor fills the toolbar and recycler
 * view fields from the source view and copies the departmentMap string from resources. unbind
 * nulls the two view fields once and throws if called again.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

public final class ListPharmaciesFragment_ViewBinding implements Unbinder {
  private ListPharmaciesFragment target;

  @UiThread
  public ListPharmaciesFragment_ViewBinding(ListPharmaciesFragment target, View source) {
    this.target = target;

    // A missing id gives a null field rather than an exception, so the fragment may see null here.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    // The string comes from the resources of the source view's context.
    Resources res = context.getResources();
    target.departmentMap = res.getString(R.string.departmentMap);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPharmaciesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
