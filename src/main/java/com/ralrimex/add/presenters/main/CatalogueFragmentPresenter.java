/*
 * Presents the catalogue screen. It injects Realm once the fragment is ready, routes catalogue
 * item, profile and basket actions to MainActivity, and turns on the cart badge from stored Drag
 * counts.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.CatalogueItem;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.ICatalogueFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.CatalogueFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

import io.realm.Realm;

import javax.inject.Inject;

public class CatalogueFragmentPresenter extends BaseFragmentPresenter<MainActivity, CatalogueFragment>
        implements ICatalogueFragmentPresenterOpts
{
    @Inject
    Realm realm;

    @Override
    public void onFragmentReady(CatalogueFragment fragment)
    {
        super.onFragmentReady(fragment);

        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp)activity.getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onCatalogueItemAction(CatalogueItem catalogueItem)
    {
        // An item id of -1 opens sales and promotions; any other id, including 0, opens the
        // subcatalogue for that item.
        if (catalogueItem.getId() != -1)
            activity.startSubCatalogueFragment(catalogueItem);
        else
            activity.startSalesAndPromotionsFragment();
    }

    @Override
    public void onProfileAction()
    {
        activity.startProfileFragment();
    }

    @Override
    public void onBasketAction(MyShoppingCartFragment.BadgeChangeListener badgeChangeListener)
    {
        activity.startMyShoppingCartFragment(badgeChangeListener);
    }

    @Override
    public void updateShoppingCartBadge()
    {
        // This can only switch the badge on. When no Drag has a positive countOnShoppingCart,
        // nothing is called and the badge keeps its current state.
        if(realm.where(Drag.class).greaterThan("countOnShoppingCart", 0).findAll().size() > 0)
            fragment.updateShoppingCartBadge(true);
    }

    @Override
    public void sendFirebaseAnalyticsData()
    {
        // The screen name is reported only while the presenter is attached to an activity.
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Каталог", null);
    }
}
