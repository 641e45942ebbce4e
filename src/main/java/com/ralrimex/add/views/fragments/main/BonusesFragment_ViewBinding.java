/*
 * Binds BonusesFragment's annotated fields to a view tree and releases them again. The constructor
 * looks up four required views by id and expected type, failing when a view is missing or of
 * another type, then reads two strings from resources once. unbind nulls the view fields but
 * leaves the strings set, and it works only once per binding.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

public class BonusesFragment_ViewBinding implements Unbinder {
  private BonusesFragment target;

  @UiThread
  public BonusesFragment_ViewBinding(BonusesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", TextView.class);
    target.noEnrollmentText = Utils.findRequiredViewAsType(source, R.id.noEnrollmentText, "field 'noEnrollmentText'", TextView.class);

    // The strings come from the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bonuses = res.getString(R.string.bonuses);
    target.hrn = res.getString(R.string.hrn);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusesFragment target = this.target;
    // target doubles as the unbound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.moneyAmount = null;
    target.noEnrollmentText = null;
  }
}
