/*
 * Connects a ChooseCityFragment to its inflated layout with ButterKnife. The constructor looks up
 * the toolbar, city list and basket text views in the source view and loads the chooseCity string.
 * unbind clears the view fields so the fragment no longer holds them, and it can succeed only once
 * per instance.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

public final class ChooseCityFragment_ViewBinding implements Unbinder {
  private ChooseCityFragment target;

  @UiThread
  public ChooseCityFragment_ViewBinding(ChooseCityFragment target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout lacks the id, instead of throwing.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.citiesRecyclerView = Utils.findOptionalViewAsType(source, R.id.citiesRecyclerView, "field 'citiesRecyclerView'", RecyclerView.class);
    target.basketText = Utils.findOptionalViewAsType(source, R.id.basketText, "field 'basketText'", EditText.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.chooseCity = res.getString(R.string.chooseCity);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.citiesRecyclerView = null;
    target.basketText = null;
  }
}
