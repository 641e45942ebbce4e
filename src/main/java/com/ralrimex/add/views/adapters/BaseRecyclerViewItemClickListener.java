package com.ralrimex.add.views.adapters;

import android.view.View;

/**
 * action says which action a click means; the buy history adapter passes REORDER or
 * VIEW_ITEM.
 */
public interface BaseRecyclerViewItemClickListener<Model> {

    void onItemClick(View view, int position, Model model, int action);
}
