/*
 * Shows a list of catalogue items as rows with a title, a description, a coloured background and
 * an icon. Each item's position in the list picks the row's colour and icon, so the style depends
 * on where an item sits, not on what it is. Row taps go to a listener registered through
 * setItemClickListener, together with the tapped item and its position. The holder is an inner
 * class, so its click handler reads the adapter's current list and listener when the tap happens.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.models.CatalogueItem;

import java.util.List;

public class CatalogueRecyclerViewAdapter extends RecyclerView.Adapter<CatalogueRecyclerViewAdapter.CatalogueHolder> {

    /**
     * Positions 0 to 6 of the list; onBindViewHolder switches on them to pick a row style.
     */
    private static final int FIRST = 0;
    private static final int SECOND = 1;
    private static final int THIRD = 2;
    private static final int FOURTH = 3;
    private static final int FIFTH = 4;
    private static final int SIXTH = 5;
    private static final int SEVENTH = 6;

    /**
     * The caller's list is kept by reference and never copied, so its size and order decide
     * getItemCount and which item each row shows.
     */
    private List<CatalogueItem> catalogueItems;
    /**
     * Stays null until setItemClickListener is called, and row taps call it without a null check,
     * so it must be set before the list can be tapped.
     */
    private BaseRecyclerViewItemClickListener<CatalogueItem> itemClickListener;

    public CatalogueRecyclerViewAdapter(List<CatalogueItem> catalogueItems) {
        this.catalogueItems = catalogueItems;
    }

    @NonNull
    @Override
    public CatalogueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the row's layout params are read from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_catalogue, parent, false);
        return new CatalogueHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogueHolder holder, int position) {
        CatalogueItem catalogueItem = catalogueItems.get(position);
        holder.catalogueTitle.setText(catalogueItem.getTitle());
        holder.catalogueDescription.setText(catalogueItem.getDescription());
        // The item at position 0 falls through to the default style
        switch (position) {
            case SECOND:
                holder.itemBackground.setBackgroundColor(holder.firstItemColor);
                holder.catalogueIcon.setImageDrawable(holder.firstItemIcon);
                break;
            case THIRD:
                holder.itemBackground.setBackgroundColor(holder.secondItemColor);
                holder.catalogueIcon.setImageDrawable(holder.secondItemIcon);
                break;
            case FOURTH:
                holder.itemBackground.setBackgroundColor(holder.thirdItemColor);
                holder.catalogueIcon.setImageDrawable(holder.thirdItemIcon);
                break;
            case FIFTH:
                holder.itemBackground.setBackgroundColor(holder.fourthItemColor);
                holder.catalogueIcon.setImageDrawable(holder.fourthItemIcon);
                break;
            case SIXTH:
                holder.itemBackground.setBackgroundColor(holder.fifthItemColor);
                holder.catalogueIcon.setImageDrawable(holder.fifthItemIcon);
                break;
            case SEVENTH:
                holder.itemBackground.setBackgroundColor(holder.sixthItemColor);
                holder.catalogueIcon.setImageDrawable(holder.sixthItemIcon);
                break;
            default:
                holder.itemBackground.setBackgroundColor(holder.seventhItemColor);
                holder.catalogueIcon.setImageDrawable(holder.seventhItemIcon);
                break;
        }

    }

    @Override
    public long getItemId(int position) {
        // Uses the item's own id, which RecyclerView reads when stable ids are enabled.
        return catalogueItems.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return catalogueItems.size();
    }

    /**
     * The colour and drawable fields hold the fourteen resources the switch chooses from, and the
     * view fields hold the row's widgets. All of them are filled by ButterKnife.bind in the
     * constructor.
     */
    class CatalogueHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.darkYellow)
        int firstItemColor;
        @BindColor(R.color.cataloguePink)
        int secondItemColor;
        @BindColor(R.color.catalogueBlue)
        int thirdItemColor;
        @BindColor(R.color.catalogueViolet)
        int fourthItemColor;
        @BindColor(R.color.catalogueOrange)
        int fifthItemColor;
        @BindColor(R.color.catalogueYellow)
        int sixthItemColor;
        @BindColor(R.color.seventhItemColor)
        int seventhItemColor;
        @BindDrawable(R.drawable.medicine)
        Drawable firstItemIcon;
        @BindDrawable(R.drawable.ic_leave)
        Drawable secondItemIcon;
        @BindDrawable(R.drawable.ic_pipa)
        Drawable thirdItemIcon;
        @BindDrawable(R.drawable.ic_anchor)
        Drawable fourthItemIcon;
        @BindDrawable(R.drawable.ic_strawberries)
        Drawable fifthItemIcon;
        @BindDrawable(R.drawable.ic_pill)
        Drawable sixthItemIcon;
        @BindDrawable(R.drawable.ic_sales_category)
        Drawable seventhItemIcon;

        @BindView(R.id.catalogueTitle)
        TextView catalogueTitle;
        @BindView(R.id.catalogueDescription)
        TextView catalogueDescription;
        @BindView(R.id.catalogueIcon)
        ImageView catalogueIcon;
        @BindView(R.id.itemBackground)
        View itemBackground;

        CatalogueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // getAdapterPosition() returns NO_POSITION while the row is being removed or the
                // adapter has been notified but not yet laid out again. Calling get with that
                // value would throw, so such taps are dropped.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // Passes -1 as the last argument because catalogue rows have a single tap
                    // action.
                    itemClickListener.onItemClick(view, getAdapterPosition(), catalogueItems.get(getAdapterPosition()), -1);
                }
            });
        }
    }

    /**
     * Replacing the listener also affects holders that already exist, because their click handlers
     * read this field at tap time.
     */
    public void setItemClickListener(BaseRecyclerViewItemClickListener<CatalogueItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
