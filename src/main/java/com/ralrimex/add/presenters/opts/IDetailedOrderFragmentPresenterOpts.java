package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.models.buyhistory.OrderItem;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.DetailedOrderFragment} to use.
 */
public interface IDetailedOrderFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Update shopping cart badge.
     */
    void updateShoppingCartBadge();

    /**
     * On basket tap action.
     *
     * @param listener badge change listener.
     */
    void onBasketAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * On {@link OrderItem} item tap action.
     *
     * @param orderItem tapped order item.
     */
    void onDragAction(OrderItem orderItem);

    /**
     * Return branch information by id.
     */
    void getBranchById(long branchId);

    /**
     * On tap in 'reorder' button.
     */
    void reorder(BuyHistoryResponse orderItem);
}
