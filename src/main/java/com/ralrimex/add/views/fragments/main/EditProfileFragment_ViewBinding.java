/*
 * Binds the fragment's annotated fields. The constructor looks up every view by id under the given
 * source view and assigns it to the target's field, then resolves the bound strings from that
 * view's resources. unbind() later clears the views and forgets the target.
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

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    // Each lookup uses the given id and expected type. The description string names the field in
    // the error raised when the view is missing or of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", BetterButton.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", BetterEditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", BetterEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", BetterEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", BetterEditText.class);
    target.middleNameEditText = Utils.findRequiredViewAsType(source, R.id.middleNameEditText, "field 'middleNameEditText'", BetterEditText.class);
    target.phoneNumberErrorIcon = Utils.findRequiredViewAsType(source, R.id.phoneNumberErrorIcon, "field 'phoneNumberErrorIcon'", ImageView.class);
    target.firstNameErrorIcon = Utils.findRequiredViewAsType(source, R.id.firstNameErrorIcon, "field 'firstNameErrorIcon'", ImageView.class);
    target.lastNameErrorIcon = Utils.findRequiredViewAsType(source, R.id.lastNameErrorIcon, "field 'lastNameErrorIcon'", ImageView.class);
    target.middleNameErrorIcon = Utils.findRequiredViewAsType(source, R.id.middleNameErrorIcon, "field 'middleNameErrorIcon'", ImageView.class);
    target.emailErrorIcon = Utils.findRequiredViewAsType(source, R.id.emailErrorIcon, "field 'emailErrorIcon'", ImageView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
    target.spaceOnTop = Utils.findRequiredView(source, R.id.spaceOnTop, "field 'spaceOnTop'");

    // Strings come from the source view's context, so they follow that context's configuration at
    // bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.save = res.getString(R.string.save);
    target.myData = res.getString(R.string.myData);
    target.wrongPhoneNumber = res.getString(R.string.wrongPhoneNumber);
    target.wrongFirstName = res.getString(R.string.wrongFirstName);
    target.wrongLastName = res.getString(R.string.wrongLastName);
    target.wrongMiddleName = res.getString(R.string.wrongMiddleName);
    target.wrongEmailAddress = res.getString(R.string.wrongEmailAddress);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // Clearing the target first makes a second unbind() throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The string fields keep their values after unbinding.
    target.toolbar = null;
    target.nextButton = null;
    target.phoneNumberEditText = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.middleNameEditText = null;
    target.phoneNumberErrorIcon = null;
    target.firstNameErrorIcon = null;
    target.lastNameErrorIcon = null;
    target.middleNameErrorIcon = null;
    target.emailErrorIcon = null;
    target.errorMessage = null;
    target.spaceOnTop = null;
  }
}
