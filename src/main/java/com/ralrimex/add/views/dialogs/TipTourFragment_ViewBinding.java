/*
 * Butter Knife binding for TipTourFragment: the constructor finds each view by id in the inflated
 * root and stores it in the fragment's fields, and unbind sets those fields back to null. Every
 * lookup is required, so a layout missing any of these ids fails at bind time, not later when the
 * field is used.
 */
package com.ralrimex.add.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

public class TipTourFragment_ViewBinding implements Unbinder {
    private TipTourFragment target;

    public TipTourFragment_ViewBinding(TipTourFragment target, View source) {
        this.target = target;

        target.tipsTitle = Utils.findRequiredViewAsType(source, R.id.tipsTitle, "field 'tipsTitle'", TextView.class);
        target.tipsDescription = Utils.findRequiredViewAsType(source, R.id.tipsDescription, "field 'tipsDescription'", TextView.class);
        target.dismissButton = Utils.findRequiredViewAsType(source, R.id.dismissButton, "field 'dismissButton'", TextView.class);
        // closeTip and roundedContainer are bound as plain Views, so no type check is made for
        // them.
        target.closeTip = Utils.findRequiredView(source, R.id.closeTip, "field 'closeTip'");
        target.roundedContainer = Utils.findRequiredView(source, R.id.roundedContainer, "field 'roundedContainer'");
        target.whiteTriangle = Utils.findRequiredViewAsType(source, R.id.whiteTriangle, "field 'whiteTriangle'", ImageView.class);
    }

    @Override
    public void unbind() {
        TipTourFragment target = this.target;
        // Clearing target makes unbind one-shot; a second call throws here instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipsTitle = null;
        target.tipsDescription = null;
        target.dismissButton = null;
        target.closeTip = null;
        target.roundedContainer = null;
        target.whiteTriangle = null;
    }
}
