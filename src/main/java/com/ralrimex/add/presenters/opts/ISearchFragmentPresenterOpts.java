package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.model.Product;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.SearchFragment} to use.
 */
public interface ISearchFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * The backward navigation action.
     */
    void onBackButtonAction();

    /**
     * Search for drags by name.
     *
     * @param searchQuery query according to which you will be searching.
     */
    void onSearchProductAction(String searchQuery);

    /**
     * After search action user click on any drag item.
     *
     * @param drag full drag information.
     */
    void chooseDragItem(Product drag);

    /**
     * On drag action.
     */
    void onDragAction(Product drag, DetailedDragFragment.UIUpdateListener updateAddButtonFromOut);

    /**
     * On basket tap action.
     */
    void onBasketAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * Update count of shopping cart badge that indicates how many {@link com.ralrimex.add.model.Product} in shopping cart.
     */
    void updateShoppingCartBadge();
}
