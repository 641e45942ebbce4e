package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.model.Product;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.DragsFragment} to use.
 */
public interface IDragsFragmentPresenterOpts {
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
     *
     * @param listener badge change listener.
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
     * Get list of drags by category.
     *
     * @param currentItem selected category.
     */
    void fetchDragsByCategory(SubCatalogue currentItem);

    /**
     * Update add drag buttons.
     */
    void updateAdaptersItemsAddButton();
}
