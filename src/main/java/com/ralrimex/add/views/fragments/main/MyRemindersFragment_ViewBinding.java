/*
 * Connects MyRemindersFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields, then reads two colors and three strings from the
 * source view's resources. unbind nulls only the view fields, leaving the colors and strings in
 * place, and it can succeed only once.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterToolbar;

public class MyRemindersFragment_ViewBinding implements Unbinder {
  private MyRemindersFragment target;

  /**
   * Each findRequired call throws, naming the field, if the id is missing from source or the view
   * has the wrong type. The layout must therefore contain all eight ids.
   */
  public MyRemindersFragment_ViewBinding(MyRemindersFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyReminderContainer = Utils.findRequiredView(source, R.id.emptyReminderContainer, "field 'emptyReminderContainer'");
    target.buttonText = Utils.findRequiredView(source, R.id.buttonText, "field 'buttonText'");
    target.addButtonContainer = Utils.findRequiredView(source, R.id.addButtonContainer, "field 'addButtonContainer'");
    target.shadowButton = Utils.findRequiredView(source, R.id.shadowButton, "field 'shadowButton'");
    target.dottedButton = Utils.findRequiredView(source, R.id.dottedButton, "field 'dottedButton'");
    target.addReminderButton = Utils.findRequiredViewAsType(source, R.id.addReminderButton, "field 'addReminderButton'", BetterButton.class);
    // Colors and strings are read through the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.grayTabsColor = ContextCompat.getColor(context, R.color.grayTabsColor);
    target.mainGreen = ContextCompat.getColor(context, R.color.mainGreen);
    target.title = res.getString(R.string.myReminders);
    target.clearRemindersTitle = res.getString(R.string.clearRemindersTitle);
    target.clearRemindersMessage = res.getString(R.string.clearRemindersMessage);
  }

  @Override
  public void unbind() {
    MyRemindersFragment target = this.target;
    // A second call throws because target was already cleared. Clearing it first also means this
    // binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyReminderContainer = null;
    target.buttonText = null;
    target.addButtonContainer = null;
    target.shadowButton = null;
    target.dottedButton = null;
    target.addReminderButton = null;
  }
}
