/*
 * Fills the fragment's view, color and string fields from an inflated view tree, and clears the
 * view fields again on unbind. The constructor finds each view by id and fails with a message
 * naming the field when a view is missing or has the wrong type. Colors and strings are read from
 * the source view's context. unbind works once only: a second call throws because target is
 * already null. It nulls just the views and leaves colors and strings in place.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.CircleIndicators;
import com.ralrimex.add.ui.common.ShopsPagerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is what unbind checks to detect a repeated call.
     */
    private MyShoppingCartFragment target;

    public MyShoppingCartFragment_ViewBinding(MyShoppingCartFragment target, View source) {
        this.target = target;

        // Throws when the id is not found under source or the view is not of the given class; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.basketText = Utils.findRequiredViewAsType(source, R.id.basketText, "field 'basketText'", TextView.class);
        target.checkoutButton = Utils.findRequiredViewAsType(source, R.id.checkout, "field 'checkoutButton'", BetterButton.class);
        target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", PtrFrameLayout.class);
        // Kept as a plain View, so no type check is done for this field.
        target.emptyShoppingCartContainer = Utils.findRequiredView(source, R.id.emptyShoppingCartContainer, "field 'emptyShoppingCartContainer'");
        target.viewPagerCircleIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCircleIndicator, "field 'viewPagerCircleIndicator'", CircleIndicators.class);
        target.carousel = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carousel'", ShopsPagerView.class);
        target.catalogueImage = Utils.findRequiredView(source, R.id.catalogueImage, "field 'catalogueImage'");
        target.availabilityText = Utils.findRequiredViewAsType(source, R.id.availabilityText, "field 'availabilityText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        // Colors go through ContextCompat and strings through Resources, both from the source
        // view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.grayTabsColor = ContextCompat.getColor(context, R.color.grayTabsColor);
        target.mainGreen = ContextCompat.getColor(context, R.color.mainGreen);
        target.myCard = res.getString(R.string.myCard);
        target.openCatalogue = res.getString(R.string.openCatalogue);
        target.checkoutAmount = res.getString(R.string.checkoutAmount);
        target.shoppingCartNotFound = res.getString(R.string.shoppingCartNotFound);
        target.hrn = res.getString(R.string.hrn);
        target.yourPharmacy = res.getString(R.string.yourPharmacy);
        target.availableInNearestDepartment = res.getString(R.string.availableInNearestDepartment);
        target.searchingNewDepartment = res.getString(R.string.searchingNewDepartment);
        target.clearShoppingCartTitle = res.getString(R.string.clearShoppingCartTitle);
        target.clearShoppingCartMessage = res.getString(R.string.clearShoppingCartMessage);
    }

    @Override
    public void unbind() {
        MyShoppingCartFragment target = this.target;
        // Fails fast on a second unbind instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the fragment's later null checks on views rely on
        // this.
        target.toolbar = null;
        target.recyclerView = null;
        target.basketText = null;
        target.checkoutButton = null;
        target.swipeToRefreshLayout = null;
        target.emptyShoppingCartContainer = null;
        target.viewPagerCircleIndicator = null;
        target.carousel = null;
        target.catalogueImage = null;
        target.availabilityText = null;
        target.progressBar = null;
    }
}
