package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.model.Product;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for the sales and promotions screen to use.
 */
public interface ISalesAndPromotionsFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Update count of shopping cart badge that indicates how many {@link com.ralrimex.add.model.Product} in shopping cart.
     */
    void updateShoppingCartBadge();

    /**
     * On basket tap action.
     */
    void onShoppingCartAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * Display drag details (detailed information) action.
     *
     * @param drag                   selected to view details.
     * @param updateAddButtonFromOut notify Drags updated.
     */
    void onDragAction(Product drag, DetailedDragFragment.UIUpdateListener updateAddButtonFromOut);

    /**
     * Getting drags for several categories.
     */
    void fetchData();

    /**
     * Update add button status for list of drags.
     */
    void updateAdaptersItemsAddButton();
}
