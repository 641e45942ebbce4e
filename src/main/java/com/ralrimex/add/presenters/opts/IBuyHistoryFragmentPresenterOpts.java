package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.models.buyhistory.OrderItem;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.BuyHistoryFragment} to use.
 */
public interface IBuyHistoryFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Get orders from network.
     */
    void fetchData();

    /**
     * Update shopping cart badge.
     */
    void updateShoppingCartBadge();

    /**
     * On basket tap action.
     */
    void onBasketAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * On order tap action.
     */
    void onOrdersAction(BuyHistoryResponse orderResponse);

    /**
     * On order item tap action.
     */
    void onDragAction(OrderItem orderItem);

    /**
     * On tap in 'reorder' button.
     */
    void reorder(OrderItem orderItem);
}
