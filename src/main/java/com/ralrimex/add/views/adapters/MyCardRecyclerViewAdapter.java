/*
 * Shows cart products with a price, a quantity and decrease and increase buttons. A subclass
 * supplies the shop id, per-shop prices and an availability check, and onBindViewHolder uses them
 * to fill and colour each row. Quantities are read from the shared cart API. Row taps, deletes and
 * quantity changes are all reported through one listener, which must be set before any interaction
 * or removeItem call. The adapter keeps its own editable list, built with copyToEditableList,
 * which removeItem edits and updateData rebuilds.
 */
package com.ralrimex.add.views.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.io.cart.CartApiKt;
import com.ralrimex.add.model.Product;

import ic.struct.list.List;
import ic.struct.list.editable.EditableList;
import ic.struct.list.editable.ext.RemoveOneKt;
import ic.struct.list.ext.copy.ToEditableListKt;

import java.util.Locale;

public abstract class MyCardRecyclerViewAdapter extends RecyclerView.Adapter<MyCardRecyclerViewAdapter.CardProductHolder> {

    /**
     * These codes are passed as the listener's last argument. LAST_ITEM_REMOVED comes with a null
     * view, position -1 and a null product.
     */
    public static final int VIEW_ITEM = 0;
    public static final int DELETE_ITEM = 1;
    public static final int LAST_ITEM_REMOVED = 2;
    public static final int CHANGE_COUNT = 3;
    private EditableList<Product> products;
    private BaseRecyclerViewItemClickListener<Product> baseRecyclerViewItemClickListener;

    protected abstract long getShopId();

    /**
     * The result is used only when the shop id is positive; a return of 0 leaves the price empty.
     */
    protected abstract float getPriceUah(long shopId, long productId);

    /**
     * Returning false turns the quantity red and the price gray.
     */
    protected abstract boolean isAvailable(long shopId, long productId, int quantity);

    public MyCardRecyclerViewAdapter(List<Product> products) {
        super();

        this.products = ToEditableListKt.copyToEditableList(products);
    }

    @Override
    public CardProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_product, parent, false);
        return new CardProductHolder(view);
    }

    @Override
    public void onBindViewHolder(CardProductHolder holder, int position) {
        Product product = products.get(position);

        long shopId = getShopId();

        // An IllegalStateException from any step below stops the rest of this row's binding
        // without being reported, and fields that were already set keep their values.
        try {
            holder.dragImage.loadImage(product.getImageUrl());
            holder.dragTitle.setText(product.getName());

            // A price is written only for a positive shop id and a non-zero price. Otherwise
            // moneyAmount is left empty.
            holder.moneyAmount.setText("");
            if (shopId > 0) {
                float priceUah = getPriceUah(shopId, product.getId());
                if (priceUah != 0)
                    holder.moneyAmount.setText(String.format("%s %s", priceUah, holder.hrn));
            }

            holder.dragDescription.setText(product.getManufacturerName());

            // The quantity comes from the cart API, not from the list, and is formatted with the
            // default locale.
            int quantity = CartApiKt.getCartApi().getProductQuantity(product.getId());
            holder.dragsCount.setText(
                    String.format(Locale.getDefault(), "%d", quantity)
            );

            // Both branches set both colours, because a recycled holder would otherwise keep the
            // previous row's colours.
            if (!isAvailable(shopId, product.getId(), quantity)) {
                holder.dragsCount.setTextColor(holder.red);
                holder.moneyAmount.setTextColor(holder.gray);
            } else {
                holder.dragsCount.setTextColor(holder.mainGreen);
                holder.moneyAmount.setTextColor(Color.BLACK);
            }
        } catch (IllegalStateException ex) {

        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are product ids, so an id follows its product rather than its position.
        return products.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // The list count is narrowed from long to int.
        return (int) products.getCount();
    }

    public void updateData(List<Product> products) {
        this.products = ToEditableListKt.copyToEditableList(products);
        notifyDataSetChanged();
    }

    public void removeItem(Product product) {
        // The product is matched by id, not by reference.
        RemoveOneKt.removeOne(products, drag -> drag.getId() == product.getId());

        // The listener hears about an emptied cart before the rows are rebound.
        if (products.getCount() == 0) {
            baseRecyclerViewItemClickListener.onItemClick(null, -1, null, LAST_ITEM_REMOVED);
        }
        notifyDataSetChanged();
    }

    public void updateNoDragAvailability() {
        // Rebinds every row so that prices and availability colours are asked for again.
        notifyDataSetChanged();
    }

    class CardProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dragImage)
        BetterImageView dragImage;
        @BindView(R.id.deleteContainer)
        View deleteContainer;
        @BindView(R.id.dragsCount)
        TextView dragsCount;
        @BindView(R.id.decreaseIcon)
        ImageView decreaseIcon;
        @BindView(R.id.increaseIcon)
        ImageView increaseIcon;
        @BindView(R.id.dragDescription)
        TextView dragDescription;
        @BindView(R.id.moneyAmount)
        TextView moneyAmount;
        @BindView(R.id.dragTitle)
        TextView dragTitle;
        @BindView(R.id.goodsContainer)
        View goodsContainer;
        @BindColor(R.color.mainGreen)
        int mainGreen;
        @BindColor(R.color.gray)
        int gray;
        @BindColor(R.color.errorRed)
        int red;
        @BindString(R.string.hrn)
        String hrn;

        CardProductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Click detection is done by hand. Every path through onTouch returns true, so the
            // container consumes all touch events, and performClick plus the VIEW_ITEM report run
            // only when isAClick accepts the gesture.
            goodsContainer.setOnTouchListener(new View.OnTouchListener() {

                private int moveCount;
                private int downRawX;
                private int downRawY;
                private int rawX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Updated on every event, so at ACTION_UP it holds the release x. The
                    // anonymous listener's fields carry state from DOWN to UP.
                    rawX = (int) event.getRawX();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A new gesture resets the move counter and records the start point.
                            moveCount = 0;
                            downRawY = (int) event.getRawY();
                            downRawX = rawX;
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            moveCount++;
                            break;

                        case MotionEvent.ACTION_UP:
                            float upRawY = event.getRawY();

                            if (isAClick(downRawX, rawX, downRawY, upRawY, moveCount)) {
                                v.performClick();

                                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                                    baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(),
                                            products.get(getAdapterPosition()), VIEW_ITEM);
                                }
                                return true;
                            } else {
                                return true;
                            }
                    }
                    return true;
                }
            });

            deleteContainer.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), products.get(getAdapterPosition()), DELETE_ITEM);
                }
            });

            // The displayed count drops by one and is reported as is. From "2" the listener gets
            // 1, from "1" it gets 0, and below zero the count is not clamped. Empty text shows and
            // reports 1.
            decreaseIcon.setOnClickListener(v -> {
                if (dragsCount.getText().toString().length() > 0) {
                    int count = Integer.valueOf(dragsCount.getText().toString()) - 1;
                    dragsCount.setText(String.valueOf(count));

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The new count goes in the listener's position argument, not a row
                        // position.
                        baseRecyclerViewItemClickListener.onItemClick(v, count,
                                products.get(getAdapterPosition()), CHANGE_COUNT);
                    }
                } else {
                    dragsCount.setText(String.valueOf(1));

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        baseRecyclerViewItemClickListener.onItemClick(v, 1,
                                products.get(getAdapterPosition()), CHANGE_COUNT);
                    }
                }
            });

            // Works like decrease but adds one: "2" becomes 3, and empty text becomes 1.
            increaseIcon.setOnClickListener(v -> {
                if (dragsCount.getText().toString().length() > 0) {
                    int count = Integer.parseInt(dragsCount.getText().toString()) + 1;
                    dragsCount.setText(String.valueOf(count));

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        baseRecyclerViewItemClickListener.onItemClick(v, count,
                                products.get(getAdapterPosition()), CHANGE_COUNT);
                    }
                } else {
                    dragsCount.setText(String.valueOf(1));

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        baseRecyclerViewItemClickListener.onItemClick(v, 1,
                                products.get(getAdapterPosition()), CHANGE_COUNT);
                    }
                }
            });
        }
    }

    /**
     * A gesture counts as a click only if it moved at most 5 pixels on each axis and had at most
     * 10 move events. For example, down at (100, 200), up at (103, 204) with 4 moves is a click,
     * while up at (106, 200) is not.
     */
    private boolean isAClick(float downX, float upX, float downY, float upY, int moveCount) {
        float differenceX = Math.abs(downX - upX);
        float differenceY = Math.abs(downY - upY);
        return !(differenceX > 5 || differenceY > 5 || moveCount > 10);
    }

    public void setItemClickListener(BaseRecyclerViewItemClickListener<Product> baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }
}
