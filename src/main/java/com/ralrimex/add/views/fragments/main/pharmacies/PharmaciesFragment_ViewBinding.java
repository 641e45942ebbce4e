/*
 * Binds the pager of a PharmaciesFragment to its layout and releases it again on unbind, which may
 * be called once.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterViewPager;

public class PharmaciesFragment_ViewBinding implements Unbinder {
  private PharmaciesFragment target;

  @UiThread
  public PharmaciesFragment_ViewBinding(PharmaciesFragment target, View source) {
    this.target = target;

    // Unlike the optional lookups used elsewhere, a required lookup throws when the layout has no
    // pharmaciesViewPager, so this field is never left null.
    target.pharmaciesViewPager = Utils.findRequiredViewAsType(source, R.id.pharmaciesViewPager, "field 'pharmaciesViewPager'", BetterViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmaciesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pharmaciesViewPager = null;
  }
}
