/*
 * Sets the fragment's recyclerView from the view with that id under source, throwing if the view
 * is absent or not a RecyclerView; unbind then nulls that field and drops the fragment.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;

/**
 * Binds the feedbacks list; unbind() clears it.
 */
public class FeedbacksFragment_ViewBinding implements Unbinder {
    private FeedbacksFragment target;

    public FeedbacksFragment_ViewBinding(FeedbacksFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedbacksFragment target = this.target;
        // Because target is cleared first, every later unbind throws instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
