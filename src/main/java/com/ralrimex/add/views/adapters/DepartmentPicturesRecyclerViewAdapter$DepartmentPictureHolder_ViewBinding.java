/*
 * Binds a department-picture holder by looking up its rounded image view, and clears that
 * reference on unbind. The view must be the app's BetterRoundedImageView type, or the lookup
 * throws when the holder is created.
 */
package com.ralrimex.add.views.adapters;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterRoundedImageView;

public class DepartmentPicturesRecyclerViewAdapter$DepartmentPictureHolder_ViewBinding implements Unbinder {
  private DepartmentPicturesRecyclerViewAdapter.DepartmentPictureHolder target;

  @UiThread
  public DepartmentPicturesRecyclerViewAdapter$DepartmentPictureHolder_ViewBinding(
      DepartmentPicturesRecyclerViewAdapter.DepartmentPictureHolder target, View source) {
    this.target = target;

    target.departmentPicture = Utils.findRequiredViewAsType(source, R.id.departmentPicture, "field 'departmentPicture'", BetterRoundedImageView.class);
  }

  @Override
  public void unbind() {
    DepartmentPicturesRecyclerViewAdapter.DepartmentPictureHolder target = this.target;
    // Guards against a second unbind(), which would otherwise clear an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the holder without an image view, so it must not be bound again after unbind().
    target.departmentPicture = null;
  }
}
