/*
 * Shows notifications in a RecyclerView and reports taps to one listener with an action code.
 * onCreateViewHolder inflates a row, the holder binds its views and saves the row's original
 * background, and onBindViewHolder fills the texts and picks the background from the read state.
 * Clicks pass the view, adapter position, the notification at that position and READ_NOTIFICATION
 * or DELETE_NOTIFICATION. When removeItem empties the list, the listener instead gets a null view
 * and item, position -1 and LAST_ITEM_REMOVED. The listener is called without a null check, so
 * setItemClickListener has to run before any click or emptying removal.
 */
package com.ralrimex.add.views.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.ralrimex.add.R;
import com.ralrimex.add.models.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    /**
     * Backing list shared by binding, counting and the holders' click handlers, which read it
     * through the outer adapter instance.
     */
    private List<Notification> notificationList;

    /**
     * Action codes passed as the last argument of onItemClick so one listener can tell the events
     * apart.
     */
    public static final int READ_NOTIFICATION = 0;
    public static final int DELETE_NOTIFICATION = 1;
    public static final int LAST_ITEM_REMOVED = 2;
    private BaseRecyclerViewItemClickListener<Notification> baseRecyclerViewItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy, so removeItem changes that list until updateData
     * swaps in a private copy.
     */
    public NotificationAdapter(ArrayList<Notification> notificationList) {
        this.notificationList = notificationList;
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        Notification notification = notificationList.get(position);
        holder.notificationText.setText(notification.getTitle());
        holder.notificationDate.setText(notification.getDate());
        // The background turns white when the notification is read; otherwise the layout's
        // original background is restored.
        if (notification.isRead()) {
            holder.container.setBackgroundColor(Color.WHITE);
        } else {
            // Holders are recycled and a read row was painted white, so an unread row gets a fresh
            // drawable from the saved constant state; if the layout had no background, null clears
            // the white.
            holder.container.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        }
        // The header depends on the message text: a title containing this literal gets
        // orderOwnCreated, any other title gets orderCreated.
        if (notification.getTitle().contains("Номер")) {
            holder.title.setText(holder.orderOwnCreated);
        } else {
            holder.title.setText(holder.orderCreated);
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id comes from the notification, not from its position in the list.
        return notificationList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public void updateData(List<Notification> data) {
        // Copies the incoming list, so later changes to data do not reach the adapter, then
        // redraws every row.
        notificationList = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void removeItem(Notification notification) {
        // List.remove(Object) drops the first element equal to the argument; if none matches, the
        // list is unchanged but the redraw still runs. On reaching zero, the listener hears
        // LAST_ITEM_REMOVED before the redraw.
        notificationList.remove(notification);
        if (notificationList.size() == 0) {
            baseRecyclerViewItemClickListener.onItemClick(null, -1, null, LAST_ITEM_REMOVED);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(BaseRecyclerViewItemClickListener<Notification> baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }

    class NotificationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.notificationText)
        TextView notificationText;
        @BindView(R.id.notificationDate)
        TextView notificationDate;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.deleteContainer)
        View deleteContainer;
        @BindView(R.id.container)
        View container;

        @BindString(R.string.orderCreated)
        String orderCreated;
        @BindString(R.string.orderOwnCreated)
        String orderOwnCreated;

        Drawable.ConstantState defaultBackground;

        NotificationHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The background is captured right after binding, before any bind or click paints the
            // row, so it holds the layout's own background.
            Drawable background = container.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
            // Tapping either deleteContainer or the delete icon sends the same DELETE_NOTIFICATION
            // event. The NO_POSITION check skips taps on a row that was removed or not yet laid
            // out.
            deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), notificationList.get(getAdapterPosition()), DELETE_NOTIFICATION);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), notificationList.get(getAdapterPosition()), DELETE_NOTIFICATION);
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row turns white at once, even when the position check then fails; the
                    // next bind sets the background again from isRead.
                    container.setBackgroundColor(Color.WHITE);
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), notificationList.get(getAdapterPosition()), READ_NOTIFICATION);
                    }
                }
            });
        }
    }
}
