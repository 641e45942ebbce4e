/*
 * Binds a city row holder by looking up its name label, and clears that label reference on unbind.
 */
package com.ralrimex.add.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class CityRecyclerViewAdapter$CityHolder_ViewBinding implements Unbinder {
  private CityRecyclerViewAdapter.CityHolder target;

  @UiThread
  public CityRecyclerViewAdapter$CityHolder_ViewBinding(CityRecyclerViewAdapter.CityHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id, so a missing label fails when the holder
    // is created.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
  }

  @Override
  public void unbind() {
    CityRecyclerViewAdapter.CityHolder target = this.target;
    // A second unbind() throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
