/*
 * Finds the WebView for InstructionFragment by id and type, failing if it is absent, and clears
 * the field again on unbind.
 */
package com.ralrimex.add.views.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class InstructionFragment_ViewBinding implements Unbinder {
  private InstructionFragment target;

  public InstructionFragment_ViewBinding(InstructionFragment target, View source) {
    this.target = target;

    target.instructionWebView = Utils.findRequiredViewAsType(source, R.id.instructionWebView, "field 'instructionWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    InstructionFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructionWebView = null;
  }
}
