package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.models.CatalogueItem;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.CatalogueFragment} to use.
 */
public interface ICatalogueFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * On tap on profile icon.
     */
    void onProfileAction();

    /**
     * On tap on basket icon action.
     *
     * @param listener badge change listener.
     */
    void onBasketAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * On tap on catalogue item.
     */
    void onCatalogueItemAction(CatalogueItem catalogueItem);

    /**
     * Update count of shopping cart badge that indicates how many {@link com.ralrimex.add.model.Product} in shopping cart.
     */
    void updateShoppingCartBadge();
}
