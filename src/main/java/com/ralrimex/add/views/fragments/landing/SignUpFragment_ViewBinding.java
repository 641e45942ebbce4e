/*
 * Connects a SignUpFragment to its inflated layout. The constructor looks up each bound view id
 * under the source view, casts it to the field's type and assigns it, then reads the four error
 * strings from the context's resources. unbind() sets the view fields to null and drops its
 * reference to the target, so the fragment's null checks on its views apply from then on.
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

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", BetterButton.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", BetterEditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", BetterEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", BetterEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", BetterEditText.class);
    target.phoneNumberErrorIcon = Utils.findRequiredViewAsType(source, R.id.phoneNumberErrorIcon, "field 'phoneNumberErrorIcon'", ImageView.class);
    target.firstNameErrorIcon = Utils.findRequiredViewAsType(source, R.id.firstNameErrorIcon, "field 'firstNameErrorIcon'", ImageView.class);
    target.lastNameErrorIcon = Utils.findRequiredViewAsType(source, R.id.lastNameErrorIcon, "field 'lastNameErrorIcon'", ImageView.class);
    target.emailErrorIcon = Utils.findRequiredViewAsType(source, R.id.emailErrorIcon, "field 'emailErrorIcon'", ImageView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);

    // The strings are read once at binding time, so they follow the configuration in effect when
    // binding happens.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.wrongPhoneNumber = res.getString(R.string.wrongPhoneNumber);
    target.wrongFirstName = res.getString(R.string.wrongFirstName);
    target.wrongLastName = res.getString(R.string.wrongLastName);
    target.wrongEmailAddress = res.getString(R.string.wrongEmailAddress);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the four strings keep their values.
    target.toolbar = null;
    target.nextButton = null;
    target.phoneNumberEditText = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.phoneNumberErrorIcon = null;
    target.firstNameErrorIcon = null;
    target.lastNameErrorIcon = null;
    target.emailErrorIcon = null;
    target.errorMessage = null;
  }
}
