package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.models.CatalogueItem;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.SubCatalogueFragment} to use.
 */
public interface ISubCatalogueFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * On tap on basket icon action.
     *
     * @param listener badge change listener.
     */
    void onBasketAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * On tap on sub category item.
     */
    void onSubCategoryAction(SubCatalogue subCatalogue);

    /**
     * Get sub categories of the catalogue item.
     */
    void onGetSubCategories(CatalogueItem catalogueItem);

    /**
     * Update shopping cart badge.
     */
    void updateShoppingCartBadge();
}
