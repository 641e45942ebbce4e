/*
 * Binds NewReminderFragment's annotated fields to its layout with Butter Knife. The constructor
 * finds each required view by id in the source view, casts it to the field's type and reads the
 * title string from that view's resources. unbind clears the view fields and the target so the
 * fragment's null checks see the view as gone, and it leaves the title string as it was.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.custom.BetterToolbar;

public class NewReminderFragment_ViewBinding implements Unbinder {
  private NewReminderFragment target;

  public NewReminderFragment_ViewBinding(NewReminderFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has the wrong type, and the quoted
    // name labels the field in that failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.startCourseText = Utils.findRequiredViewAsType(source, R.id.startCourseText, "field 'startCourseText'", TextView.class);
    target.endCourseText = Utils.findRequiredViewAsType(source, R.id.endCourseText, "field 'endCourseText'", TextView.class);
    target.takingDragsSpinner = Utils.findRequiredViewAsType(source, R.id.takingDragsSpinner, "field 'takingDragsSpinner'", Spinner.class);
    target.quantityPerDayText = Utils.findRequiredViewAsType(source, R.id.quantityPerDayText, "field 'quantityPerDayText'", TextView.class);
    target.addDrag = Utils.findRequiredView(source, R.id.addDrag, "field 'addDrag'");
    target.dragTitle = Utils.findRequiredViewAsType(source, R.id.dragTitle, "field 'dragTitle'", TextView.class);
    target.dragContributor = Utils.findRequiredViewAsType(source, R.id.dragContributor, "field 'dragContributor'", TextView.class);
    target.dragImage = Utils.findRequiredViewAsType(source, R.id.dragImage, "field 'dragImage'", BetterImageView.class);
    target.dragContainer = Utils.findRequiredView(source, R.id.dragContainer, "field 'dragContainer'");
    target.removeDrag = Utils.findRequiredView(source, R.id.removeDrag, "field 'removeDrag'");
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", BetterButton.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.imageProgressBar, "field 'imageProgressBar'", ProgressBar.class);

    // Strings are read through the bound view's own context, so they follow its configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.newReminder);
  }

  @Override
  public void unbind() {
    NewReminderFragment target = this.target;
    // A second unbind is a state error, since the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.startCourseText = null;
    target.endCourseText = null;
    target.takingDragsSpinner = null;
    target.quantityPerDayText = null;
    target.addDrag = null;
    target.dragTitle = null;
    target.dragContributor = null;
    target.dragImage = null;
    target.dragContainer = null;
    target.removeDrag = null;
    target.save = null;
    target.imageProgressBar = null;
  }
}
