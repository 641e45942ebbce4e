/*
 * Shows products as rows whose layout and button behaviour depend on a view type that is fixed in
 * the constructor. onBindViewHolder fills each row from the product and styles its button from the
 * product's quantity in the shared cart API. The holder's click handlers restyle the button at
 * once and report the click to the listener with an action code. The listener is shared by all
 * rows, so setItemClickListener must be called before any row can be clicked. updateData swaps the
 * list; updateItem and updateItemsAddButton only trigger a rebind, which rereads cart quantities.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.io.cart.CartApiKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.models.Drag;

import ic.struct.list.List;

/**
 * Controls list of drags
 */

public class DragsRecyclerViewAdapter extends RecyclerView.Adapter<DragsRecyclerViewAdapter.DragsHolder> {
    /**
     * ADD_TO_SHOPPING_CART, CHOOSE_ONE_ITEM and REMOVE_FROM_SHOPPING_CART are passed as the
     * listener's last argument. WITHOUT_IMAGE, OLD_PRICE and SELECT_ONE are constructor view
     * types. The two groups are read in different places, so equal numbers across them, such as
     * OLD_PRICE and REMOVE_FROM_SHOPPING_CART both being 2, do not clash.
     */
    public static final int ADD_TO_SHOPPING_CART = 0;
    public static final int DEFAULT = 1;

    public static final int WITHOUT_IMAGE = 0;
    public static final int CHOOSE_ONE_ITEM = 1;
    public static final int REMOVE_FROM_SHOPPING_CART = 2;
    public static final int OLD_PRICE = 2;
    public static final int SELECT_ONE = 3;
    /**
     * Stored once for the whole adapter; the viewType that RecyclerView passes to
     * onCreateViewHolder is ignored.
     */
    private final int viewType;
    private int resource;
    private List<Product> dragList;
    private BaseRecyclerViewItemClickListener<Product> baseRecyclerViewItemClickListener;

    public DragsRecyclerViewAdapter(List<Product> dragList, int viewType) {
        this.dragList = dragList;
        this.viewType = viewType;

        // For example, viewType 3 or 0 gives item_drag_without_image, 2 gives item_drag_old_price,
        // and 1 or any other value gives item_drag. Every layout still needs all six ids, because
        // the binding treats each view as required.
        switch (viewType) {
            case OLD_PRICE:
                resource = R.layout.item_drag_old_price;
                break;
            case SELECT_ONE:
            case WITHOUT_IMAGE:
                resource = R.layout.item_drag_without_image;
                break;
            default:
                resource = R.layout.item_drag;
        }
    }

    @Override
    public DragsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is inflated from the layout chosen in the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new DragsHolder(view);
    }

    @Override
    public void onBindViewHolder(DragsHolder holder, int position) {
        // The button's context is used for the colour and drawable lookups below.
        final Context context = holder.addToCard.getContext();

        Product product = dragList.get(position);

        holder.dragImage.loadImage(product.getImageUrl());
        holder.dragTitle.setText(product.getName());
        // Shows the product's price, then a space, then the bound hrn string.
        holder.moneyAmount.setText(String.format("%s %s", product.getIntrinsicPriceUah(), holder.hrn));
        holder.dragDescription.setText(product.getManufacturerName());

        // In select mode the button always reads choose, and cart state is not consulted.
        if (viewType == SELECT_ONE) {
            holder.addToCard.setText(holder.choose);
            return;
        }

        // A product already in the cart gets the green outlined "added" style; otherwise it gets
        // the gradient "add" style. Both branches set background, text colour and text, because a
        // recycled holder would otherwise keep the previous row's style.
        if (CartApiKt.getCartApi().getProductQuantity(product.getId()) > 0) {
            holder.addToCard.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.background_green_rounded_stroke_normal));
            holder.addToCard.setTextColor(ContextCompat.getColor(context, R.color.mainGreen));
            holder.addToCard.setText(holder.added);
        } else {
            holder.addToCard.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.addToCard.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.background_gradient));
            holder.addToCard.setText(holder.addToCardString);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are product ids, so an id follows its product rather than its position.
        return dragList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // The list length is narrowed from long to int.
        return (int) dragList.getLength();
    }

    public void updateData(List<Product> dragList) {
        // The list is replaced by reference and every row is rebound.
        this.dragList = dragList;
        notifyDataSetChanged();
    }

    public void updateItem(int positionItem, boolean shouldChange) {
        // Only this row is rebound, which rereads its cart quantity.
        notifyItemChanged(positionItem);
    }

    public void updateItemsAddButton(java.util.List<Drag> dragsList) {
        // All rows are rebound so that each button reflects the current cart quantities.
        notifyDataSetChanged();
    }

    class DragsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dragTitle)
        TextView dragTitle;
        @BindView(R.id.moneyAmount)
        TextView moneyAmount;
        @BindView(R.id.dragDescription)
        TextView dragDescription;
        @BindView(R.id.oldPrice)
        TextView oldPrice;
        @BindView(R.id.dragImage)
        BetterImageView dragImage;
        @BindView(R.id.addToCard)
        BetterButton addToCard;
        @BindString(R.string.hrn)
        String hrn;

        @BindString(R.string.addToCard)
        String addToCardString;
        @BindString(R.string.added)
        String added;
        @BindString(R.string.choose)
        String choose;

        DragsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Set once at creation; the strike-through flag stays on the TextView across rebinds.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Outside select mode, the button's current text decides the toggle. Text equal to
            // added means the product is in the cart, so a tap restyles the button to "add" and
            // reports REMOVE_FROM_SHOPPING_CART. Any other text gets the "added" style and reports
            // ADD_TO_SHOPPING_CART.
            addToCard.setOnClickListener(v -> {
                if (viewType == SELECT_ONE) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(),
                                dragList.get(getAdapterPosition()), CHOOSE_ONE_ITEM);
                    }
                } else {
                    int value;

                    if (addToCard.getText().equals(added)) {
                        addToCard.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                        addToCard.setBackground(ContextCompat.getDrawable(v.getContext(),
                                R.drawable.background_gradient));
                        addToCard.setText(addToCardString);
                        value = REMOVE_FROM_SHOPPING_CART;
                    } else {
                        addToCard.setBackground(ContextCompat.getDrawable(v.getContext(),
                                R.drawable.background_green_rounded_stroke_normal));
                        addToCard.setTextColor(ContextCompat.getColor(v.getContext(), R.color.mainGreen));
                        addToCard.setText(added);
                        value = ADD_TO_SHOPPING_CART;
                    }

                    // RecyclerView.NO_POSITION means the row was removed or is waiting
                    // for layout. In that case the listener is skipped, but the button has already
                    // been restyled.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        baseRecyclerViewItemClickListener.onItemClick(v,
                                getAdapterPosition(), dragList.get(getAdapterPosition()), value);
                    }
                }
            });

            // A tap on the row itself reports CHOOSE_ONE_ITEM in select mode and -1 otherwise,
            // without touching the button.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewType == SELECT_ONE) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(),
                                    dragList.get(getAdapterPosition()), CHOOSE_ONE_ITEM);
                        }
                    } else {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(),
                                    dragList.get(getAdapterPosition()), -1);
                        }
                    }
                }
            });
        }
    }

    public void setItemClickListener(BaseRecyclerViewItemClickListener<Product> listener) {
        // The single listener is used by every holder's click handlers.
        baseRecyclerViewItemClickListener = listener;
    }
}
