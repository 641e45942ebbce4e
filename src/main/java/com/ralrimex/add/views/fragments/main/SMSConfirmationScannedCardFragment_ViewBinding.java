/*
 * Connects the fragment's view fields to its inflated layout and clears them again later. The
 * constructor looks up each id in the source view and assigns the result to the matching target
 * field. It fails if a view is missing or of another type. unbind nulls every field and drops its
 * own reference to the target, so a second unbind throws.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterEditText;
import com.ralrimex.add.custom.BetterToolbar;

public class SMSConfirmationScannedCardFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the binding as already cleared.
   */
  private SMSConfirmationScannedCardFragment target;

  public SMSConfirmationScannedCardFragment_ViewBinding(SMSConfirmationScannedCardFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.codeOne = Utils.findRequiredViewAsType(source, R.id.codeOne, "field 'codeOne'", BetterEditText.class);
    target.codeTwo = Utils.findRequiredViewAsType(source, R.id.codeTwo, "field 'codeTwo'", BetterEditText.class);
    target.codeThree = Utils.findRequiredViewAsType(source, R.id.codeThree, "field 'codeThree'", BetterEditText.class);
    target.codeFour = Utils.findRequiredViewAsType(source, R.id.codeFour, "field 'codeFour'", BetterEditText.class);
    target.enterButton = Utils.findRequiredViewAsType(source, R.id.enterButton, "field 'enterButton'", BetterButton.class);
    target.sendPasswordAgain = Utils.findRequiredViewAsType(source, R.id.sendPasswordAgain, "field 'sendPasswordAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    SMSConfirmationScannedCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the fragment's null checks on codeOne and enterButton are what keep late
    // clicks and progress calls from failing.
    target.toolbar = null;
    target.codeOne = null;
    target.codeTwo = null;
    target.codeThree = null;
    target.codeFour = null;
    target.enterButton = null;
    target.sendPasswordAgain = null;
  }
}
