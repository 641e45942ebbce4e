/*
 * Wires a NotificationAdapter.NotificationHolder to its row view. The constructor looks up six
 * views by id in the source view, stores them in the holder's fields, and reads two strings from
 * resources; unbind later releases the view references.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class NotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationHolder target;

  /**
   * Each findRequiredView call throws if its id is missing from the layout, naming the quoted
   * field in the message, so a row layout without any of these ids fails as soon as the holder is
   * built.
   */
  @UiThread
  public NotificationAdapter$NotificationHolder_ViewBinding(
      NotificationAdapter.NotificationHolder target, View source) {
    this.target = target;

    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.notificationText, "field 'notificationText'", TextView.class);
    target.notificationDate = Utils.findRequiredViewAsType(source, R.id.notificationDate, "field 'notificationDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.deleteContainer = Utils.findRequiredView(source, R.id.deleteContainer, "field 'deleteContainer'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    // The strings come from the source view's context resources, once per holder, so they follow
    // that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.orderCreated = res.getString(R.string.orderCreated);
    target.orderOwnCreated = res.getString(R.string.orderOwnCreated);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationHolder target = this.target;
    // After the first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the two string fields keep their values.
    target.delete = null;
    target.notificationText = null;
    target.notificationDate = null;
    target.title = null;
    target.deleteContainer = null;
    target.container = null;
  }
}
