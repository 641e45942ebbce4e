/*
 * Attaches a MapPharmaciesFragment to its layout. The constructor finds the toolbar, the
 * choose-city button and the city name label, then reads three strings (departmentMap,
 * locationNotEnabled, enableLocation) from the resources of the source view's context. unbind
 * releases the three views and may run only once.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterToolbar;

public final class MapPharmaciesFragment_ViewBinding implements Unbinder {
  private MapPharmaciesFragment target;

  @UiThread
  public MapPharmaciesFragment_ViewBinding(MapPharmaciesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.chooseCityButton = Utils.findOptionalViewAsType(source, R.id.chooseCityButton, "field 'chooseCityButton'", BetterButton.class);
    // The field cityNameTextView is looked up under the id cityName, so search the layout by that
    // id.
    target.cityNameTextView = Utils.findOptionalViewAsType(source, R.id.cityName, "field 'cityNameTextView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.departmentMap = res.getString(R.string.departmentMap);
    target.locationNotEnabled = res.getString(R.string.locationNotEnabled);
    target.enableLocation = res.getString(R.string.enableLocation);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPharmaciesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above; the strings are left
    // set since they hold no view.
    this.target = null;

    target.toolbar = null;
    target.chooseCityButton = null;
    target.cityNameTextView = null;
  }
}
