/*
 * Binds a TakingDragTimeHolder to its row layout. The constructor finds the two required time
 * TextViews and the delete container under source and stores them on the holder, throwing with the
 * field name if an id is missing. unbind releases all three references once; a second call throws
 * IllegalStateException.
 */
package com.ralrimex.add.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class TakingDragTimeAdapter$TakingDragTimeHolder_ViewBinding implements Unbinder {
  private TakingDragTimeAdapter.TakingDragTimeHolder target;

  public TakingDragTimeAdapter$TakingDragTimeHolder_ViewBinding(TakingDragTimeAdapter.TakingDragTimeHolder target,
      View source) {
    // Kept only so that unbind can clear the same holder later.
    this.target = target;

    target.takingDragTimeText = Utils.findRequiredViewAsType(source, R.id.takingDragTimeText, "field 'takingDragTimeText'", TextView.class);
    target.reminderTimeText = Utils.findRequiredViewAsType(source, R.id.reminderTimeText, "field 'reminderTimeText'", TextView.class);
    target.deleteContainer = Utils.findRequiredView(source, R.id.deleteContainer, "field 'deleteContainer'");
  }

  @Override
  public void unbind() {
    TakingDragTimeAdapter.TakingDragTimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takingDragTimeText = null;
    target.reminderTimeText = null;
    target.deleteContainer = null;
  }
}
