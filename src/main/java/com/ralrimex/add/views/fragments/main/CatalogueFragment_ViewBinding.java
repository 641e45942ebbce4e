/*
 * Binds a CatalogueFragment's toolbar, list and pull-to-refresh views from a root view, and reads
 * its catalogue title string. unbind releases the view references and can run only once.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CatalogueFragment_ViewBinding implements Unbinder {
    private CatalogueFragment target;

    public CatalogueFragment_ViewBinding(CatalogueFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", PtrFrameLayout.class);
        // The string is read once at bind time. unbind leaves it in place because it holds no
        // view.
        target.catalogue = source.getContext().getResources().getString(R.string.catalogue);
    }

    @Override
    public void unbind() {
        CatalogueFragment target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.swipeToRefreshLayout = null;
    }
}
