/*
 * Binds a ProfileFragment to its inflated layout. It looks up the toolbar, text views and
 * container views by id, and reads the colors and strings the fragment declares, storing each in
 * the fragment's package-visible fields. unbind clears only the view fields and this binding's
 * target; colors and strings stay set. Calling unbind twice throws.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

public class ProfileFragment_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind, which uses it to tell whether the binding has
    * already been cleared.
    */
   private ProfileFragment target;

   public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
      this.target = target;
      // Fields declared as TextView or BetterToolbar are type-checked during lookup, so a layout
      // view of another type throws here, naming the field.
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
      target.lastEnrollmentTitle = Utils.findRequiredViewAsType(source, R.id.lastEnrollmentTitle, "field 'lastEnrollmentTitle'", TextView.class);
      target.lastEnrollmentPlace = Utils.findRequiredViewAsType(source, R.id.lastEnrollmentPlace, "field 'lastEnrollmentPlace'", TextView.class);
      target.lastMoneyAmount = Utils.findRequiredViewAsType(source, R.id.lastMoneyAmount, "field 'lastMoneyAmount'", TextView.class);
      target.lastEnrollmentDate = Utils.findRequiredViewAsType(source, R.id.lastEnrollmentDate, "field 'lastEnrollmentDate'", TextView.class);
      target.preLastEnrollmentTitle = Utils.findRequiredViewAsType(source, R.id.preLastEnrollmentTitle, "field 'preLastEnrollmentTitle'", TextView.class);
      target.preLastEnrollmentPlace = Utils.findRequiredViewAsType(source, R.id.preLastEnrollmentPlace, "field 'preLastEnrollmentPlace'", TextView.class);
      target.preLastMoneyAmount = Utils.findRequiredViewAsType(source, R.id.preLastMoneyAmount, "field 'preLastMoneyAmount'", TextView.class);
      target.preLastEnrollmentDate = Utils.findRequiredViewAsType(source, R.id.preLastEnrollmentDate, "field 'preLastEnrollmentDate'", TextView.class);
      target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
      target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", TextView.class);
      // These fields are declared as plain View, so the lookup checks only that the id exists.
      target.buyHistoryContainer = Utils.findRequiredView(source, R.id.buyHistoryContainer, "field 'buyHistoryContainer'");
      target.partnerMapContainer = Utils.findRequiredView(source, R.id.partnerMapContainer, "field 'partnerMapContainer'");
      target.myPharmaciesContainer = Utils.findRequiredView(source, R.id.myPharmaciesContainer, "field 'myPharmaciesContainer'");
      target.myIllnessesContainer = Utils.findRequiredView(source, R.id.myIllnessesContainer, "field 'myIllnessesContainer'");
      target.lastEnrollmentContainer = Utils.findRequiredView(source, R.id.lastEnrollmentContainer, "field 'lastEnrollmentContainer'");
      target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", TextView.class);
      target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TextView.class);
      target.lastEnrollment = Utils.findRequiredView(source, R.id.lastEnrollment, "field 'lastEnrollment'");
      target.preLastEnrollment = Utils.findRequiredView(source, R.id.preLastEnrollment, "field 'preLastEnrollment'");
      target.noEnrollmentText = Utils.findRequiredView(source, R.id.noEnrollmentText, "field 'noEnrollmentText'");
      target.selectedContainer = Utils.findRequiredView(source, R.id.selectedContainer, "field 'selectedContainer'");
      // Colors and strings are resolved through the source view's context, so they follow that
      // context's configuration, such as locale.
      Context context = source.getContext();
      Resources res = context.getResources();
      // ContextCompat.getColor also works on API levels before 23, where Context.getColor does not
      // exist.
      target.errorRed = ContextCompat.getColor(context, R.color.errorRed);
      target.mainGreen = ContextCompat.getColor(context, R.color.mainGreen);
      target.personalOffice = res.getString(R.string.personalOffice);
      target.yourLastName = res.getString(R.string.yourLastName);
      target.yourFistName = res.getString(R.string.yourFistName);
      target.hrn = res.getString(R.string.hrn);
      target.selfCheckout = res.getString(R.string.selfCheckout);
   }

   @Override
   public void unbind() {
      ProfileFragment target = this.target;
      // A null target means this binding was already unbound.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Dropping the view references lets the old view hierarchy be garbage collected while the
         // fragment object lives on. The color and string fields are left unchanged.
         target.toolbar = null;
         target.lastEnrollmentTitle = null;
         target.lastEnrollmentPlace = null;
         target.lastMoneyAmount = null;
         target.lastEnrollmentDate = null;
         target.preLastEnrollmentTitle = null;
         target.preLastEnrollmentPlace = null;
         target.preLastMoneyAmount = null;
         target.preLastEnrollmentDate = null;
         target.phoneNumber = null;
         target.exit = null;
         target.buyHistoryContainer = null;
         target.partnerMapContainer = null;
         target.myPharmaciesContainer = null;
         target.myIllnessesContainer = null;
         target.lastEnrollmentContainer = null;
         target.lastName = null;
         target.firstName = null;
         target.lastEnrollment = null;
         target.preLastEnrollment = null;
         target.noEnrollmentText = null;
         target.selectedContainer = null;
      }
   }
}
