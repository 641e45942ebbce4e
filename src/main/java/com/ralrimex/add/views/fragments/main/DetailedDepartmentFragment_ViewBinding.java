/*
 * Binds the detail views of a DetailedDepartmentFragment: its toolbar, rating bar, image list,
 * phone, hours, distance and street text views. It also reads two star colours and a title from
 * resources. Every view lookup here is optional, so a layout without one of these ids leaves that
 * field null instead of failing. unbind nulls only the view fields and rejects a second call.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

public final class DetailedDepartmentFragment_ViewBinding implements Unbinder {
    private DetailedDepartmentFragment target;

    public DetailedDepartmentFragment_ViewBinding(DetailedDepartmentFragment target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null for an absent id, so the fragment must allow null in
        // any of these fields. A view that is present but has the wrong type still throws.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
        target.departmentRating = Utils.findOptionalViewAsType(source, R.id.departmentRating, "field 'departmentRating'", RatingBar.class);
        target.departmentImagesRecycleView = Utils.findOptionalViewAsType(source, R.id.departmentImagesRecycleView, "field 'departmentImagesRecycleView'", RecyclerView.class);
        target.firstPhoneNumber = Utils.findOptionalViewAsType(source, R.id.firstPhoneNumber, "field 'firstPhoneNumber'", TextView.class);
        target.secondPhoneNumber = Utils.findOptionalViewAsType(source, R.id.secondPhoneNumber, "field 'secondPhoneNumber'", TextView.class);
        target.workingDays = Utils.findOptionalViewAsType(source, R.id.workingDays, "field 'workingDays'", TextView.class);
        target.workingDaysLabel = Utils.findOptionalViewAsType(source, R.id.workingDaysLabel, "field 'workingDaysLabel'", TextView.class);
        target.weekEndsLabel = Utils.findOptionalViewAsType(source, R.id.weekEndsLabel, "field 'weekEndsLabel'", TextView.class);
        target.distanceToDepartment = Utils.findOptionalViewAsType(source, R.id.distanceToDepartment, "field 'distanceToDepartment'", TextView.class);
        target.departmentStreet = Utils.findOptionalViewAsType(source, R.id.departmentStreet, "field 'departmentStreet'", TextView.class);
        // distanceContainer uses a plain findViewById, so it is also null when the id is absent.
        target.distanceContainer = source.findViewById(R.id.distanceContainer);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Both star colours are resolved once into colour ints. Like the title, they stay set
        // after unbind.
        target.activeRatingStar = ContextCompat.getColor(context, R.color.activeRatingStar);
        target.normalRatingStar = ContextCompat.getColor(context, R.color.normalRatingStar);
        target.title = res.getString(R.string.pharmacyDepartment);
    }

    @Override
    public void unbind() {
        DetailedDepartmentFragment target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.departmentRating = null;
        target.departmentImagesRecycleView = null;
        target.firstPhoneNumber = null;
        target.secondPhoneNumber = null;
        target.workingDays = null;
        target.workingDaysLabel = null;
        target.weekEndsLabel = null;
        target.distanceToDepartment = null;
        target.departmentStreet = null;
        target.distanceContainer = null;
    }
}
