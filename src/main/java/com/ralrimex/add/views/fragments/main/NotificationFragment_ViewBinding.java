/*
 * Binds NotificationFragment's toolbar, list and placeholder views with Butter Knife and reads its
 * grey colour and three strings from the bound view's context. unbind may run only once and clears
 * just the view fields and the target.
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
import com.ralrimex.add.custom.BetterToolbar;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyNotificationContainer = Utils.findRequiredView(source, R.id.emptyNotificationContainer, "field 'emptyNotificationContainer'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat uses the colour lookup that suits the platform level and returns an ARGB int.
    target.grayTabsColor = ContextCompat.getColor(context, R.color.grayTabsColor);
    target.title = res.getString(R.string.notifications);
    target.clearNotificationTitle = res.getString(R.string.clearNotificationTitle);
    target.clearNotificationMessage = res.getString(R.string.clearNotificationMessage);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyNotificationContainer = null;
  }
}
