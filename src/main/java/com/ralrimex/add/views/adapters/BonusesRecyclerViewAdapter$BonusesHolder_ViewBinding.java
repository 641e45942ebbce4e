/*
 * Fills a BonusesHolder's view, colour and string fields from its row view, and clears the view
 * fields again on unbind. The constructor looks up each view by id and casts it. It also reads two
 * colours and two strings from the row's context once per holder, so binding a row only reads
 * fields. The binding keeps its target until unbind, which may run only once.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class BonusesRecyclerViewAdapter$BonusesHolder_ViewBinding implements Unbinder {
    private BonusesRecyclerViewAdapter.BonusesHolder target;

    public BonusesRecyclerViewAdapter$BonusesHolder_ViewBinding(BonusesRecyclerViewAdapter.BonusesHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the row layout, and the quoted
        // field name is used in that error message.
        target.enrollmentTitle = Utils.findRequiredViewAsType(source, R.id.enrollmentTitle, "field 'enrollmentTitle'", TextView.class);
        target.enrollmentPlace = Utils.findRequiredViewAsType(source, R.id.enrollmentPlace, "field 'enrollmentPlace'", TextView.class);
        target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", TextView.class);
        target.enrollmentDate = Utils.findRequiredViewAsType(source, R.id.enrollmentDate, "field 'enrollmentDate'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.errorRed = ContextCompat.getColor(context, R.color.errorRed);
        target.mainGreen = ContextCompat.getColor(context, R.color.mainGreen);
        target.hrn = res.getString(R.string.hrn);
        target.selfCheckout = res.getString(R.string.selfCheckout);
    }

    @Override
    public void unbind() {
        BonusesRecyclerViewAdapter.BonusesHolder target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views are cleared; the colour ints and the strings stay on the holder.
        target.enrollmentTitle = null;
        target.enrollmentPlace = null;
        target.moneyAmount = null;
        target.enrollmentDate = null;
    }
}
