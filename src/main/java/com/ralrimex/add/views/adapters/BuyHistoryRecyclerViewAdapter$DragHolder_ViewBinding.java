/*
 * Fills a buy-history DragHolder's text views and two strings from its row view, and nulls the
 * views again on unbind. Several fields are bound to ids with other names, the same ids the bonus
 * row uses. placeTitle reads enrollmentTitle, date reads enrollmentPlace and bonusAmount reads
 * enrollmentDate, so the buy_order_item layout has to keep those ids.
 */
package com.ralrimex.add.views.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class BuyHistoryRecyclerViewAdapter$DragHolder_ViewBinding implements Unbinder {
    private BuyHistoryRecyclerViewAdapter.DragHolder target;

    public BuyHistoryRecyclerViewAdapter$DragHolder_ViewBinding(BuyHistoryRecyclerViewAdapter.DragHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated row, and the quoted field name
        // goes into the message.
        target.dateTitle = Utils.findRequiredViewAsType(source, R.id.dateTitle, "field 'dateTitle'", TextView.class);
        target.moneyAmountTitle = Utils.findRequiredViewAsType(source, R.id.moneyAmountTitle, "field 'moneyAmountTitle'", TextView.class);
        target.placeTitle = Utils.findRequiredViewAsType(source, R.id.enrollmentTitle, "field 'placeTitle'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.enrollmentPlace, "field 'date'", TextView.class);
        target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", TextView.class);
        target.bonusAmount = Utils.findRequiredViewAsType(source, R.id.enrollmentDate, "field 'bonusAmount'", TextView.class);

        // Both strings are read once per holder from the row's resources, not on each bind.
        Resources res = source.getContext().getResources();
        target.hrn = res.getString(R.string.hrn);
        target.quantity = res.getString(R.string.quantity);
    }

    @Override
    public void unbind() {
        BuyHistoryRecyclerViewAdapter.DragHolder target = this.target;
        // Unbinding twice throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are cleared; hrn and quantity stay on the holder.
        target.dateTitle = null;
        target.moneyAmountTitle = null;
        target.placeTitle = null;
        target.date = null;
        target.moneyAmount = null;
        target.bonusAmount = null;
    }
}
