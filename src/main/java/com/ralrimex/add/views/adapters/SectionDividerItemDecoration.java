package com.ralrimex.add.views.adapters;

import android.view.View;

/**
 * Holds the contract of a sticky section header list. No decoration drawing the headers is added
 * to any list yet; SubCatalogueAdapter implements the contract.
 */
public class SectionDividerItemDecoration {

    public interface StickyHeaderInterface {

        /**
         * The position of the header above the item.
         */
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }
}
