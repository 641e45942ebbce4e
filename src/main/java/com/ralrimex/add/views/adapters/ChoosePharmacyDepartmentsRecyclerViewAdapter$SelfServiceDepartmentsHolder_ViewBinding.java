/*
 * Binds one pharmacy-department row holder to its layout. The constructor looks up the street, two
 * working-hours labels, the choose button, the self-order label and the distance label, and stores
 * them in the holder. It also reads the "choose" and "chosen" strings into the holder. unbind()
 * then clears the six view references exactly once.
 */
package com.ralrimex.add.views.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;

/**
 * Holds the holder to clear later; the field is set to null on the first unbind().
 */
public class ChoosePharmacyDepartmentsRecyclerViewAdapter$SelfServiceDepartmentsHolder_ViewBinding implements Unbinder {
  private ChoosePharmacyDepartmentsRecyclerViewAdapter.SelfServiceDepartmentsHolder target;

  @UiThread
  public ChoosePharmacyDepartmentsRecyclerViewAdapter$SelfServiceDepartmentsHolder_ViewBinding(
      ChoosePharmacyDepartmentsRecyclerViewAdapter.SelfServiceDepartmentsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the type requested, so a
    // broken layout fails when the holder is created.
    target.departmentStreet = Utils.findRequiredViewAsType(source, R.id.departmentStreet, "field 'departmentStreet'", TextView.class);
    target.workingHours = Utils.findRequiredViewAsType(source, R.id.workingHours, "field 'workingHours'", TextView.class);
    target.workingHoursTwo = Utils.findRequiredViewAsType(source, R.id.workingHoursTwo, "field 'workingHoursTwo'", TextView.class);
    // The button is cast to the app's BetterButton type, so the layout must declare that class for
    // this id.
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", BetterButton.class);
    target.selfOrderLabel = Utils.findRequiredViewAsType(source, R.id.selfOrderLabel, "field 'selfOrderLabel'", TextView.class);
    target.distanceToDepartment = Utils.findRequiredViewAsType(source, R.id.distanceToDepartment, "field 'distanceToDepartment'", TextView.class);
    // Both labels are resolved once per holder, and the adapter uses them to swap the button text
    // without a resource lookup on each bind.
    Resources res = source.getContext().getResources();
    target.stringChoose = res.getString(R.string.choose);
    target.chosen = res.getString(R.string.chosen);
  }

  @Override
  public void unbind() {
    ChoosePharmacyDepartmentsRecyclerViewAdapter.SelfServiceDepartmentsHolder target = this.target;
    // Rejects a second unbind() on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two strings are left in place; only the view references are cleared.
    target.departmentStreet = null;
    target.workingHours = null;
    target.workingHoursTwo = null;
    target.choose = null;
    target.selfOrderLabel = null;
    target.distanceToDepartment = null;
  }
}
