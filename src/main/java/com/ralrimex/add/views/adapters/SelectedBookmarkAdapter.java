/*
 * Shows a list of wishlist Data entries as product cards and reports user actions on them to one
 * BaseRecyclerViewItemClickListener. Each call passes an action code (VIEW_ITEM, DELETE_ITEM,
 * LAST_ITEM_REMOVED or CHANGE_COUNT) as the last argument. Each CardProductHolder wires its own
 * touch and click handlers in its constructor. Those handlers read the adapter's current
 * bookmarksList through getAdapterPosition, so they see lists swapped in by updateData. removeItem
 * and the handlers call the listener without a null check, so setItemClickListener must run before
 * the user can interact or an item can be removed.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.models.wishlist.Data;

import java.util.ArrayList;
import java.util.List;

public class SelectedBookmarkAdapter extends RecyclerView.Adapter<SelectedBookmarkAdapter.CardProductHolder> {

    /**
     * Action codes sent as the last argument of onItemClick, so one listener can tell the card
     * events apart.
     */
    public static final int VIEW_ITEM = 0;
    public static final int DELETE_ITEM = 1;
    public static final int LAST_ITEM_REMOVED = 2;
    public static final int CHANGE_COUNT = 3;
    private Context context;
    /**
     * The constructor keeps the caller's list itself; updateData replaces it with a private copy.
     */
    private List<Data> bookmarksList;
    private BaseRecyclerViewItemClickListener<Data> baseRecyclerViewItemClickListener;

    public SelectedBookmarkAdapter(Context context, List<Data> bookmarksList) {
        this.context = context;
        this.bookmarksList = bookmarksList;
    }

    @Override
    public CardProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_product, parent, false);
        return new CardProductHolder(view);
    }

    @Override
    public void onBindViewHolder(CardProductHolder holder, int position) {
        // Binding always hides the count controls and the price and resets the price color to
        // black. This keeps a recycled card from showing state left over from another item.
        Data wishlists = bookmarksList.get(position);
        // Glide loads the image asynchronously into the holder's image view, using the adapter's
        // context.
        Glide.with(context).load(bookmarksList.get(position).getImg()).into(holder.dragImage);
        holder.dragTitle.setText(wishlists.getName());
        holder.dragDescription.setText(wishlists.getModel());
        holder.dragsCountLinearLayout.setVisibility(View.GONE);
        holder.moneyAmount.setVisibility(View.GONE);
        holder.moneyAmount.setTextColor(Color.BLACK);
    }

    @Override
    public long getItemId(int position) {
        // The id is reduced with intValue before being widened back to long.
        return bookmarksList.get(position).getId().intValue();
    }

    @Override
    public int getItemCount() {
        return bookmarksList.size();
    }

    /**
     * Copies the given list into a fresh ArrayList, so later changes to the caller's list do not
     * reach the adapter. It then redraws every row.
     */
    public void updateData(List<Data> bookmarksList) {
        this.bookmarksList = new ArrayList<>(0);
        this.bookmarksList.addAll(bookmarksList);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to data. When the list is then empty, the listener gets
     * LAST_ITEM_REMOVED with a null view, position -1 and a null item before the redraw. If data
     * is absent nothing is removed, but an already empty list still triggers that callback.
     */
    public void removeItem(Data data) {
        bookmarksList.remove(data);
        if (bookmarksList.size() == 0) {
            baseRecyclerViewItemClickListener.onItemClick(null, -1, null, LAST_ITEM_REMOVED);
        }
        notifyDataSetChanged();
    }

    /**
     * Both update methods only force a full redraw; they change no data.
     */
    public void updateDragImage() {
        notifyDataSetChanged();
    }

    public void updateNoDragAvailability() {
        notifyDataSetChanged();
    }

    /**
     * A gesture counts as a tap when the pointer moved at most 5 px on each axis between down and
     * up, and no more than 10 move events arrived. Example: down at (100, 200) and up at (104,
     * 203) after 3 moves is a tap. Up at (106, 200) is not a tap, and neither is any gesture with
     * 11 moves.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY, int moveCount) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        return !(differenceX > 5 || differenceY > 5) && moveCount <= 10;
    }

    public void setItemClickListener(BaseRecyclerViewItemClickListener<Data> baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }

    /**
     * Holds one card's views and resources. Its constructor binds them through ButterKnife and
     * then attaches all handlers, which use the outer adapter's list and listener.
     */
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
        @BindView(R.id.dragsCountLinearLayout)
        View dragsCountLinearLayout;

        CardProductHolder(View itemView) {
            super(itemView);
            // Must run before the listeners below are set, because it fills the view fields they
            // use.
            ButterKnife.bind(this, itemView);
            // Taps on goodsContainer are detected by hand from raw screen coordinates, not through
            // a click listener.
            goodsContainer.setOnTouchListener(new View.OnTouchListener() {

                // Per-holder gesture state; moveCount and the down position are reset on every
                // ACTION_DOWN.
                private int rawX;
                private int moveCount;
                private int downRawX;
                private int downRawY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // rawX is refreshed on every event, so at ACTION_UP it holds the release
                    // position.
                    rawX = (int) event.getRawX();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            moveCount = 0;
                            downRawX = (int) event.getRawX();
                            downRawY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            moveCount++;
                            break;
                        case MotionEvent.ACTION_UP:
                            // On a tap, performClick runs the view's standard click handling. The
                            // listener then gets VIEW_ITEM with the item at the current adapter
                            // position; this call is skipped while the holder has no position.
                            if (isAClick(downRawX, rawX, downRawY, event.getRawY(), moveCount)) {
                                v.performClick();
                                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                    baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), bookmarksList.get(getAdapterPosition()), VIEW_ITEM);
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                    // Every event is consumed, so the container receives the whole gesture,
                    // including releases that are not taps.
                    return true;
                }
            });
            deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), bookmarksList.get(getAdapterPosition()), DELETE_ITEM);
                }
            });
            decreaseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrements the displayed count and passes the new count, not a position, as
                    // the second listener argument. Example: "3" becomes 2 and the call is
                    // onItemClick(v, 2, item, CHANGE_COUNT). Empty text is set to 1 and reported
                    // as 1.
                    if (dragsCount.getText().toString().length() > 0) {
                        int countDrags = Integer.valueOf(dragsCount.getText().toString()) - 1;
                        dragsCount.setText(String.valueOf(countDrags));
                        if (getAdapterPosition() != RecyclerView.NO_POSITION)
                            baseRecyclerViewItemClickListener.onItemClick(v, countDrags, bookmarksList.get(getAdapterPosition()), CHANGE_COUNT);
                    } else {
                        dragsCount.setText(String.valueOf(1));
                        if (getAdapterPosition() != RecyclerView.NO_POSITION)
                            baseRecyclerViewItemClickListener.onItemClick(v, 1, bookmarksList.get(getAdapterPosition()), CHANGE_COUNT);
                    }
                }
            });
            increaseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the decrement path but adds one: "3" becomes 4 and 4 is reported.
                    // Empty text again becomes 1.
                    if (dragsCount.getText().toString().length() > 0) {
                        int countDrags = Integer.parseInt(dragsCount.getText().toString()) + 1;
                        dragsCount.setText(String.valueOf(countDrags));
                        if (getAdapterPosition() != RecyclerView.NO_POSITION)
                            baseRecyclerViewItemClickListener.onItemClick(v, countDrags, bookmarksList.get(getAdapterPosition()), CHANGE_COUNT);
                    } else {
                        dragsCount.setText(String.valueOf(1));
                        if (getAdapterPosition() != RecyclerView.NO_POSITION)
                            baseRecyclerViewItemClickListener.onItemClick(v, 1, bookmarksList.get(getAdapterPosition()), CHANGE_COUNT);
                    }
                }
            });
        }
    }
}
