/*
 * Binds the one button of a SuccessFragment from its inflated view and clears it on unbind, which
 * may run only once.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;

public class SuccessFragment_ViewBinding implements Unbinder {
  private SuccessFragment target;

  public SuccessFragment_ViewBinding(SuccessFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view is not a BetterButton.
    target.inPersonalCabinet = Utils.findRequiredViewAsType(source, R.id.inPersonalCabinet, "field 'inPersonalCabinet'", BetterButton.class);
  }

  @Override
  public void unbind() {
    SuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above.
    this.target = null;

    target.inPersonalCabinet = null;
  }
}
