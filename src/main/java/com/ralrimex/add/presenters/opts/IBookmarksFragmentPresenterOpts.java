package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.models.Drag;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.BookmarksFragment} to use.
 */
public interface IBookmarksFragmentPresenterOpts {
    /**
     * Get information about {@link Drag}
     *
     * @param dragId drag id {@link Drag}
     */
    void fetchDetailedDrag(long dragId);

    /**
     * Open catalogue.
     */
    void onCatalogueAction();

    /**
     * On {@link Drag} move to DetailedDragFragment.
     *
     * @param drag {@link Drag}
     */
    void onDragAction(Drag drag);

    /**
     * On tap on basket icon action.
     *
     * @param listener badge change listener.
     */
    void onBasketAction(MyShoppingCartFragment.BadgeChangeListener listener);

    /**
     * Update count of shopping cart badge that indicates how many {@link com.ralrimex.add.model.Product} in shopping cart.
     */
    void updateShoppingCartBadge();
}
