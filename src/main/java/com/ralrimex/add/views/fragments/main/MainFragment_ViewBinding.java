/*
 * Binds a MainFragment to its layout: the constructor looks up the drawer, navigation view, pager
 * and tab views under a root view, resolves two colors and seven strings from its context, and
 * stores them all in the fragment. unbind() nulls the view fields once and then rejects later
 * calls, which is what MainFragment's viewPager null checks rely on.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterViewPager;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null means the bindings are already cleared.
     */
    private MainFragment target;

    /**
     * Any id missing under source makes the lookup throw, naming the field through its description
     * string, so the fragment never keeps a partially bound layout.
     */
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BetterViewPager.class);
        // Tab containers are bound as plain View because only click listeners are set on them.
        target.firstTab = Utils.findRequiredView(source, R.id.firstTab, "field 'firstTab'");
        target.firstTabIcon = Utils.findRequiredViewAsType(source, R.id.firstTabIcon, "field 'firstTabIcon'", ImageView.class);
        target.firstTabText = Utils.findRequiredViewAsType(source, R.id.firstTabText, "field 'firstTabText'", TextView.class);
        target.secondTab = Utils.findRequiredView(source, R.id.secondTab, "field 'secondTab'");
        target.secondTabIcon = Utils.findRequiredViewAsType(source, R.id.secondTabIcon, "field 'secondTabIcon'", ImageView.class);
        target.secondTabText = Utils.findRequiredViewAsType(source, R.id.secondTabText, "field 'secondTabText'", TextView.class);
        target.thirdTab = Utils.findRequiredView(source, R.id.thirdTab, "field 'thirdTab'");
        target.thirdTabIcon = Utils.findRequiredViewAsType(source, R.id.thirdTabIcon, "field 'thirdTabIcon'", ImageView.class);
        target.thirdTabText = Utils.findRequiredViewAsType(source, R.id.thirdTabText, "field 'thirdTabText'", TextView.class);
        target.centerTab = Utils.findRequiredView(source, R.id.centerTab, "field 'centerTab'");
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
        target.lastTab = Utils.findRequiredView(source, R.id.lastTab, "field 'lastTab'");

        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves the color against the context's theme, and the ints are
        // copied into the fragment, so later theme changes do not reach these fields.
        target.mainGreen = ContextCompat.getColor(context, R.color.mainGreen);
        target.grayTabsColor = ContextCompat.getColor(context, R.color.grayTabsColor);

        // The hotline string is what MainFragment puts after "tel:" when the drawer's phone entry
        // is tapped.
        target.hotLineNumber = res.getString(R.string.hotLineNumber);

        target.pharmacyDepartmentTips = res.getString(R.string.pharmacyDepartmentTips);
        target.pharmacyDepartmentTipsDesc = res.getString(R.string.pharmacyDepartmentTipsDesc);

        target.searchTips = res.getString(R.string.searchTips);
        target.searchTipsDesc = res.getString(R.string.searchTipsDesc);
        target.catalogueTips = res.getString(R.string.catalogueTips);
        target.catalogueTipsDesc = res.getString(R.string.catalogueTipsDesc);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // Second and later calls throw, since the fragment was detached on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fifteen view fields are cleared; colors and strings keep their values. Once
        // viewPager is null, MainFragment's forwarding methods do nothing.
        target.drawerLayout = null;
        target.navigationView = null;
        target.viewPager = null;
        target.firstTab = null;
        target.firstTabIcon = null;
        target.firstTabText = null;
        target.secondTab = null;
        target.secondTabIcon = null;
        target.secondTabText = null;
        target.thirdTab = null;
        target.thirdTabIcon = null;
        target.thirdTabText = null;
        target.centerTab = null;
        target.searchIcon = null;
        target.lastTab = null;
    }
}
