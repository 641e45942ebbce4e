/*
 * Shows a flat list of SubCatalogue entries, where each entry's own view type marks it as a
 * section header or a regular item. It also supplies the sticky-header callbacks of
 * SectionDividerItemDecoration.StickyHeaderInterface. The header map, given with the list to the
 * constructor or to updateData, tells which header position governs each item position. Only item
 * rows get a click handler; their taps go to the listener with action -1.
 */
package com.ralrimex.add.views.adapters;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.models.SubCatalogue;

import java.util.ArrayList;
import java.util.List;

public class SubCatalogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        SectionDividerItemDecoration.StickyHeaderInterface {

    public static final int HEADER = 0;
    public static final int ITEM = 1;
    private BaseRecyclerViewItemClickListener<SubCatalogue> baseRecyclerViewItemClickListener;
    private List<SubCatalogue> subCatalogues;
    /**
     * Maps an item position to the position of its section header. It must come from the same list
     * as subCatalogues, because both are indexed by adapter position.
     */
    private SparseIntArray itemHeadersArray;

    public SubCatalogueAdapter(List<SubCatalogue> subCatalogues, SparseIntArray itemHeadersArray) {
        this.subCatalogues = subCatalogues;
        this.itemHeadersArray = itemHeadersArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 (HEADER) gets the header layout; any other value, not only ITEM, gets the
        // item layout.
        switch (viewType) {
            case HEADER:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sub_catalogue_header, parent, false);
                return new HeaderHolder(view);
            default:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sub_catalogue, parent, false);
                return new ItemHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubCatalogue subCatalogue = subCatalogues.get(position);
        // Both holder types show the entry's name in their title view.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).title.setText(subCatalogue.getName());
        } else if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).title.setText(subCatalogue.getName());
        }
    }

    @Override
    public long getItemId(int position) {
        return subCatalogues.get(position).getId();
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_sub_catalogue_header;
    }

    @Override
    public int getItemCount() {
        return subCatalogues.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // SparseIntArray.get returns 0 for a missing key, so an unmapped item is treated as
        // belonging to the header at position 0. Example: for [Fruit(H), Apple, Pear, Veg(H),
        // Kale] the map would hold 1→0, 2→0 and 4→3.
        return itemHeadersArray.get(itemPosition);
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        SubCatalogue subCatalogue = subCatalogues.get(headerPosition);
        // Wraps the given header view in a throwaway HeaderHolder, only to bind its title through
        // ButterKnife.
        new HeaderHolder(header).title.setText(subCatalogue.getName());
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Relies on getItemViewType, so an entry counts as a header only when its getViewType
        // equals HEADER exactly.
        return getItemViewType(itemPosition) == HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        return subCatalogues.get(position).getViewType();
    }

    public void setItemClickListener(BaseRecyclerViewItemClickListener<SubCatalogue>
                                             baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }

    public void updateData(List<SubCatalogue> subCatalogues, SparseIntArray itemHeadersArray) {
        // The list is copied, but the header map is stored as given, so later changes the caller
        // makes to that map show up here.
        this.subCatalogues = new ArrayList<>();
        this.subCatalogues.addAll(subCatalogues);
        this.itemHeadersArray = itemHeadersArray;
        notifyDataSetChanged();
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipped while the holder has no adapter position; -1 is passed as the action
                    // code.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(),
                                subCatalogues.get(getAdapterPosition()), -1);
                }
            });
        }
    }
}
