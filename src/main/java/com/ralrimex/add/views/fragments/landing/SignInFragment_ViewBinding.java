/*
 * ButterKnife binding that looks up each view in the inflated layout by id, assigns it to the
 * matching fragment field, and loads the error string. Unbind nulls the view fields and detaches
 * from the fragment.
 */
package com.ralrimex.add.views.fragments.landing;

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

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    // If an id is missing from the layout or the view has another type, this throws with a message
    // naming the field.
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.lostNumber = Utils.findRequiredViewAsType(source, R.id.lostNumber, "field 'lostNumber'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", BetterButton.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", BetterEditText.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field 'errorIcon'", ImageView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read through the layout's context, so it follows the resources in effect at bind time.
    target.wrongPhoneNumber = res.getString(R.string.wrongPhoneNumber);
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // Clearing target first makes unbind one-shot, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; wrongPhoneNumber keeps its value. The fragment's null checks on
    // nextButton, errorIcon and errorMessage cover this state.
    target.register = null;
    target.lostNumber = null;
    target.toolbar = null;
    target.nextButton = null;
    target.phoneNumberEditText = null;
    target.errorIcon = null;
    target.errorMessage = null;
  }
}
