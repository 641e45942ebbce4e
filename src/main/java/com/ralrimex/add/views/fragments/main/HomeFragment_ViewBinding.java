/*
 * Binds a HomeFragment to its inflated layout: the constructor looks up sixteen views under a root
 * view and stores them in the fragment's fields, then loads ten strings from that view's resources
 * into other fields. unbind() later sets the view fields back to null so the fragment no longer
 * holds the view hierarchy. The binding owns one reference, target, which links the two steps: it
 * is set in the constructor and cleared in unbind, so unbind can run only once per binding.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.CircleIndicators;
import com.ralrimex.add.custom.CircleIndicatorsForViewPager;
import com.ralrimex.add.custom.carousel.BetterCarouselViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs; null then marks this binding as cleared.
     */
    private HomeFragment target;

    /**
     * source is the root view that every id is looked up under. Each Utils.findRequiredView call
     * throws if the id is not found, using the quoted description to name the missing field, so a
     * layout without one of these ids fails here rather than later on a null field.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
        target.carousel = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carousel'", BetterCarouselViewPager.class);
        target.googleMapContainer = Utils.findRequiredViewAsType(source, R.id.googleMapContainer, "field 'googleMapContainer'", FrameLayout.class);
        // The plain findRequiredView form does no type check, so these targets are held as plain
        // View; the AsType form also rejects a view of the wrong class.
        target.onTopMapView = Utils.findRequiredView(source, R.id.onTopMapView, "field 'onTopMapView'");
        target.branchName = Utils.findRequiredViewAsType(source, R.id.branchName, "field 'branchName'", TextView.class);
        target.workingHours = Utils.findRequiredViewAsType(source, R.id.workingHours, "field 'workingHours'", TextView.class);
        target.mapProgressBar = Utils.findRequiredViewAsType(source, R.id.mapProgressBar, "field 'mapProgressBar'", ProgressBar.class);
        target.viewPagerCircleIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCircleIndicator, "field 'viewPagerCircleIndicator'", CircleIndicators.class);
        target.toolbarContainer = Utils.findRequiredView(source, R.id.toolbarContainer, "field 'toolbarContainer'");
        target.map = Utils.findRequiredView(source, R.id.map, "field 'map'");
        target.market = Utils.findRequiredView(source, R.id.market, "field 'market'");
        target.couldNotFindDepartmentLabel = Utils.findRequiredView(source, R.id.couldNotFindDepartmentLabel, "field 'couldNotFindDepartmentLabel'");
        target.nearestDepartmentLabel = Utils.findRequiredView(source, R.id.nearestDepartmentLabel, "field 'nearestDepartmentLabel'");
        target.profileToolTipsView = Utils.findRequiredView(source, R.id.profileToolTipsView, "field 'profileToolTipsView'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.viewPagerCircleIndicator2 = Utils.findRequiredViewAsType(source, R.id.viewPagerCircleIndicator2, "field 'viewPagerCircleIndicator2'", CircleIndicatorsForViewPager.class);

        // Strings come from the source view's context, so they follow that context's resource
        // configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.hrn = res.getString(R.string.hrn);
        target.yourLastName = res.getString(R.string.yourLastName);
        target.yourFistName = res.getString(R.string.yourFistName);
        target.personalProfile = res.getString(R.string.personalProfile);
        target.personalProfileDesc = res.getString(R.string.personalProfileDesc);
        target.discountCardTips = res.getString(R.string.discountCardTips);
        target.discountCardDesc = res.getString(R.string.discountCardDesc);
        target.nearestPharmacyDepartment = res.getString(R.string.nearestPharmacyDepartment);
        target.nearestPharmacyDepartmentDesc = res.getString(R.string.nearestPharmacyDepartmentDesc);
        target.nearestPharmacy = res.getString(R.string.nearestPharmacy);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind() on the same binding reaches this line with target already null and
        // throws, because the fragment was detached on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the sixteen view fields are cleared; the ten string fields keep their values, as
        // they hold no reference into the view hierarchy.
        target.toolbar = null;
        target.carousel = null;
        target.googleMapContainer = null;
        target.onTopMapView = null;
        target.branchName = null;
        target.workingHours = null;
        target.mapProgressBar = null;
        target.viewPagerCircleIndicator = null;
        target.toolbarContainer = null;
        target.map = null;
        target.market = null;
        target.couldNotFindDepartmentLabel = null;
        target.nearestDepartmentLabel = null;
        target.profileToolTipsView = null;
        target.viewPager = null;
        target.viewPagerCircleIndicator2 = null;
    }
}
