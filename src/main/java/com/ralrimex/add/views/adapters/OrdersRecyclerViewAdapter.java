/*
 * Lists order items in a RecyclerView. Each row shows an image loaded with Glide, the name, the
 * unit price, the quantity, a line total and the bonuses received. onCreateViewHolder inflates the
 * row, the holder binds its views, and onBindViewHolder fills them from mainList at the given
 * position. A row tap sends the listener the view, position, item and VIEW_ITEM, so
 * setItemClickListener has to run before the first tap.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrimex.add.R;
import com.ralrimex.add.models.buyhistory.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrdersRecyclerViewAdapter extends RecyclerView.Adapter<OrdersRecyclerViewAdapter.DragHolder> {

    /**
     * Backing list read by binding, counting, getData and the holders' click handler.
     */
    private List<OrderItem> mainList;
    public static final int REORDER = 0;
    public static final int VIEW_ITEM = 1;
    private BaseRecyclerViewItemClickListener<OrderItem> baseRecyclerViewItemClickListener;
    private Context context;

    /**
     * Stores the given list itself; the context is kept for Glide loads during binding.
     */
    public OrdersRecyclerViewAdapter(Context context, List<OrderItem> initData) {
        this.mainList = initData;
        this.context = context;
    }

    @NonNull
    @Override
    public DragHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drag_purchase, parent, false);
        return new DragHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DragHolder holder, int position) {
        // Glide's into() replaces any earlier request on a recycled dragImage, so a late image
        // from a previous item does not land on this row.
        Glide
                .with(context)
                .load(mainList.get(position).getImg())
                .into(holder.dragImage);
        holder.dragTitle.setText(mainList.get(position).getNameGood());
        // Formats as value, comma, unit; for example, price 12.5 shows as "12.5, " followed by the
        // hrn string.
        holder.dragPrice.setText(String.format("%s, %s", mainList.get(position).getPrice(), holder.hrn));
        holder.dragCount.setText(String.format("%s, %s", mainList.get(position).getQuantity(), holder.quantity));
        holder.dragCountPrice.setVisibility(View.VISIBLE);
        holder.dragCountBonuces.setVisibility(View.VISIBLE);
        // The line total is price times quantity in float; for example, price 12.5 and quantity 3
        // give 37.5, shown as "+37.5 " followed by hrn.
        holder.dragCountPrice.setText(String.format("+%s %s", (mainList.get(position).getPrice().floatValue()*mainList.get(position).getQuantity().floatValue()), holder.hrn));
        // Bonuses use the same "+value unit" pattern, also with the hrn string.
        holder.dragCountBonuces.setText(String.format("+%s %s", mainList.get(position).getNumberBonusesReceived(), holder.hrn));
    }

    @Override
    public int getItemCount() {
        return mainList.size();
    }

    public void updateData(List<OrderItem> items) {
        // Copies the items into a new list, so later changes to the argument do not reach the
        // adapter, then redraws every row.
        mainList = new ArrayList<>(items.size());
        mainList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it skip any notify call.
     */
    public List<OrderItem> getData() {
        return mainList;
    }

    public void setItemClickListener(BaseRecyclerViewItemClickListener<OrderItem> baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }

    class DragHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dragImage)
        ImageView dragImage;
        @BindView(R.id.dragTitle)
        TextView dragTitle;
        @BindView(R.id.dragPrice)
        TextView dragPrice;
        @BindView(R.id.dragCount)
        TextView dragCount;
        @BindView(R.id.dragCountPrice)
        TextView dragCountPrice;
        @BindView(R.id.dragCountBonuces)
        TextView dragCountBonuces;

        @BindString(R.string.hrn)
        String hrn;
        @BindString(R.string.quantity)
        String quantity;

        DragHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read once and ignored when NO_POSITION, meaning the row is
                    // not bound to an item at that moment.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    baseRecyclerViewItemClickListener.onItemClick(v, position, mainList.get(position), VIEW_ITEM);
                }
            });
        }
    }
}
