/*
 * Presenter for a subcategory's product list. After injection in onFragmentReady, it loads the
 * subcategory's products through the product API and gives the fragment only those priced above
 * zero. It reads Realm `Drag` rows with a positive cart count to drive the shopping-cart badge and
 * the add buttons of listed items. Navigation to the product detail and cart screens is passed to
 * MainActivity.
 */
package com.ralrimex.add.presenters.main;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.io.products.ProductsApiFieldKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IDragsFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.ProductsListFragment;
import com.ralrimex.add.views.fragments.main.SearchFragment;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment;

import ic.android.ui.toast.ShowToastKt;
import ic.struct.collection.ext.copy.CopyFilterKt;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class DragsFragmentPresenter extends BaseFragmentPresenter<MainActivity, ProductsListFragment> implements IDragsFragmentPresenterOpts {

    @Inject
    RetrofitRepository repository;
    @Inject
    Realm realm;

    @Override
    public void onFragmentReady(final ProductsListFragment fragment) {
        super.onFragmentReady(fragment);
        // Injects repository and realm from a network component built on the application's
        // component; realm is null until this runs.
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build().inject(this);
    }

    @Override
    public void fetchDragsByCategory(SubCatalogue subCatalogue) {
        // On success, items with getIntrinsicPriceUahc() at zero or below are dropped before
        // display. Prices 0, 150 and -1 leave only the 150 item, and an all-zero result reaches
        // the fragment as an empty list.
        ProductsApiFieldKt.getProductsApi().getProductsInSubcategory(
                subCatalogue.getId(),
                () -> {
                    ShowToastKt.showToast("Network failure");
                    return Unit.INSTANCE;
                },
                result -> {
                    ShowToastKt.showToast(result);
                    return Unit.INSTANCE;
                },
                result -> {
                    fragment.onDataReceived(
                            CopyFilterKt.copyFilter(
                                    result,
                                    product -> product.getIntrinsicPriceUahc() > 0
                            )
                    );
                    return Unit.INSTANCE;
                }
        );

    }


    @Override
    public void onDragAction(Product product, DetailedDragFragment.UIUpdateListener listener) {
        // Only the product id and the listener go to the detail screen.
        activity.startDetailedDragFragment(product.getId(), listener);
    }

    @Override
    public void onShoppingCartAction(MyShoppingCartFragment.BadgeChangeListener listener) {
        activity.startMyShoppingCartFragment(listener);
    }

    @Override
    public void updateShoppingCartBadge() {
        // Counts distinct in-cart products; any positive count shows the badge everywhere.
        final int goodsOnShoppingCart = realm.where(Drag.class).greaterThan("countOnShoppingCart", 0).findAll().size();
        if (goodsOnShoppingCart > 0) {
            updateAllFragmentBadges(true);
        } else updateAllFragmentBadges(false);
    }

    /**
     * Updates this presenter's fragment first, then MainFragment, SubCatalogueFragment,
     * BuyHistoryFragment and SearchFragment when found by tag. ProductsListFragment and
     * MyShoppingCartFragment are not looked up here.
     */
    private void updateAllFragmentBadges(boolean b) {
        fragment.updateShoppingCartBadge(b);
        MainFragment mainFragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        if (mainFragment != null) mainFragment.updateShoppingCartBadge(b);
        SubCatalogueFragment subCatalogueFragment = (SubCatalogueFragment) activity.getSupportFragmentManager().findFragmentByTag("SubCatalogueFragment");
        if (subCatalogueFragment != null) subCatalogueFragment.updateShoppingCartBadge(b);
        BuyHistoryFragment buyHistoryFragment = (BuyHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("BuyHistoryFragment");
        if (buyHistoryFragment != null) buyHistoryFragment.updateShoppingCartBadge(b);
        SearchFragment searchFragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        if (searchFragment != null) searchFragment.updateShoppingCartBadge(b);
    }

    /**
     * Uses the same positive-count filter as the badge count; the RealmResults are returned as a
     * List.
     */
    private List<Drag> getGoodsOnShoppingCart() {
        return realm.where(Drag.class).greaterThan("countOnShoppingCart", 0).findAll();
    }

    @Override
    public void updateAdaptersItemsAddButton() {
        // The fragment receives every in-cart row, so it can mark each listed item's add button.
        fragment.updateItemsAddButton(getGoodsOnShoppingCart());
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        // Reporting is skipped when no activity is attached.
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity,
                    "\u041a\u0430\u0442\u0430\u043b\u043e\u0433 \u0442\u043e\u0432\u0430\u0440\u043e\u0432", null /* class override */);
        }
    }

}
