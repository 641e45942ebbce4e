/*
 * Looks up the five views of a ChoosePharmacyDepartmentFragment from a root view and assigns them
 * to its fields, along with the screen title string. unbind clears the view fields and can run
 * only once.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

public class ChoosePharmacyDepartmentFragment_ViewBinding implements Unbinder {
    private ChoosePharmacyDepartmentFragment target;

    public ChoosePharmacyDepartmentFragment_ViewBinding(ChoosePharmacyDepartmentFragment target, View source) {
        this.target = target;

        // Every lookup here is required. A layout that lacks one of these ids, or holds a
        // different view type under it, throws here with a message naming the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.twentyFourCheckbox = Utils.findRequiredViewAsType(source, R.id.twentyFourCheckbox, "field 'twentyFourCheckbox'", CheckBox.class);
        target.allGoodsThereCheckbox = Utils.findRequiredViewAsType(source, R.id.allGoodsThereCheckbox, "field 'allGoodsThereCheckbox'", CheckBox.class);
        target.streetEditText = Utils.findRequiredViewAsType(source, R.id.streetEditText, "field 'streetEditText'", EditText.class);
        // The title is read from resources at bind time and left in place by unbind.
        target.title = source.getContext().getResources().getString(R.string.selfService);
    }

    @Override
    public void unbind() {
        ChoosePharmacyDepartmentFragment target = this.target;
        // A second unbind is rejected here, and clearing target on the next line is what makes
        // this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.twentyFourCheckbox = null;
        target.allGoodsThereCheckbox = null;
        target.streetEditText = null;
    }
}
