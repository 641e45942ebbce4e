/*
 * Binds the toolbar, list and two string resources of a TimeTakingDragFragment from its inflated
 * view, and clears the view fields on unbind, which may run only once.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

public class TimeTakingDragFragment_ViewBinding implements Unbinder {
  private TimeTakingDragFragment target;

  public TimeTakingDragFragment_ViewBinding(TimeTakingDragFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are read through the source view's context, so they follow the configuration
    // the view was inflated with.
    target.title = res.getString(R.string.newReminder);
    target.removeRestriction = res.getString(R.string.removeRestriction);
  }

  @Override
  public void unbind() {
    TimeTakingDragFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above. Only the two view fields are
    // nulled, and title and removeRestriction keep their strings.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
