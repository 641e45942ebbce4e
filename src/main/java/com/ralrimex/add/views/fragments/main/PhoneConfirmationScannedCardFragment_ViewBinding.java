/*
 * Binds the fragment's views and its error string from an inflated view, and clears them again.
 * The constructor looks up each view by id, checks its type and stores it in the fragment's field,
 * then reads wrongPhoneNumber from the resources of the view's context. unbind nulls the view
 * fields, which is why the fragment checks them for null before use.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterEditText;
import com.ralrimex.add.custom.BetterToolbar;

public class PhoneConfirmationScannedCardFragment_ViewBinding implements Unbinder {
  private PhoneConfirmationScannedCardFragment target;

  public PhoneConfirmationScannedCardFragment_ViewBinding(PhoneConfirmationScannedCardFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from its description, if the id is missing
    // from source or has another type, so the layout must contain all seven views.
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.lostNumber = Utils.findRequiredViewAsType(source, R.id.lostNumber, "field 'lostNumber'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", BetterButton.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", BetterEditText.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field 'errorIcon'", ImageView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once at bind time, and unbind does not clear it.
    target.wrongPhoneNumber = res.getString(R.string.wrongPhoneNumber);
  }

  @Override
  public void unbind() {
    PhoneConfirmationScannedCardFragment target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register = null;
    target.lostNumber = null;
    target.toolbar = null;
    target.nextButton = null;
    target.phoneNumberEditText = null;
    target.errorIcon = null;
    target.errorMessage = null;
  }
}
