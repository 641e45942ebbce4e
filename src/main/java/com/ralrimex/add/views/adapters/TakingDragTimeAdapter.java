/*
 * Lists TakingDragTime entries, each row showing two times formatted with the "HH:mm" pattern, and
 * reports taps on them to one listener. Each TakingDragTimeHolder reports a tap on either time, or
 * on the delete area, with the adapter position, the entry and an action code. The adapter changes
 * its list only through addNewItem, removeItem and updateItem, and each is followed by a full
 * redraw. setItemClickListener must be called before rows can be tapped, because the handlers call
 * the listener without a null check.
 */
package com.ralrimex.add.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.models.TakingDragTime;
import com.ralrimex.add.utils.Utils;

import java.util.List;

public class TakingDragTimeAdapter extends RecyclerView.Adapter<TakingDragTimeAdapter.TakingDragTimeHolder> {

    /**
     * Action codes for the listener's last argument, one for each tappable view in a row.
     */
    public static final int PICK_TAKING_DRUG_TIME = 0;
    public static final int REMOVE_ITEM = 1;
    public static final int PICK_REMINDER_TIME = 2;
    private BaseRecyclerViewItemClickListener<TakingDragTime> baseRecyclerViewItemClickListener;
    /**
     * The constructor keeps the caller's list itself, so addNewItem, removeItem and updateItem
     * also change that list.
     */
    private List<TakingDragTime> takingDragTimes;

    public TakingDragTimeAdapter(List<TakingDragTime> takingDragTimes) {
        this.takingDragTimes = takingDragTimes;
    }

    @Override
    public TakingDragTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_taking_drag_time, parent, false);
        return new TakingDragTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(TakingDragTimeHolder holder, int position) {
        TakingDragTime takingDragTime = takingDragTimes.get(position);
        // Both times are formatted by Utils.getStringDate with the same "HH:mm" pattern.
        holder.takingDragTimeText.setText(Utils.getStringDate(takingDragTime.getTakingDragTime(), "HH:mm"));
        holder.reminderTimeText.setText(Utils.getStringDate(takingDragTime.getReminderTimeTime(), "HH:mm"));
    }

    @Override
    public int getItemCount() {
        return takingDragTimes.size();
    }

    @Override
    public long getItemId(int position) {
        return takingDragTimes.get(position).getId();
    }

    public void addNewItem(TakingDragTime takingDragTime) {
        // Appends at the end and redraws every row, not just the new one.
        takingDragTimes.add(takingDragTime);
        notifyDataSetChanged();
    }

    public void removeItem(TakingDragTime takingDragTime) {
        // Removes the first entry equal to the given one. If none matches, the list is unchanged
        // but the redraw still runs.
        takingDragTimes.remove(takingDragTime);
        notifyDataSetChanged();
    }

    public void updateItem(TakingDragTime takingDragTime, int position) {
        // List.set replaces the entry at position and throws IndexOutOfBoundsException when
        // position is outside 0 to size minus 1.
        takingDragTimes.set(position, takingDragTime);
        notifyDataSetChanged();
    }

    public void setItemClickListener(BaseRecyclerViewItemClickListener<TakingDragTime> baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }

    class TakingDragTimeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.takingDragTimeText)
        TextView takingDragTimeText;
        @BindView(R.id.reminderTimeText)
        TextView reminderTimeText;
        @BindView(R.id.deleteContainer)
        View deleteContainer;

        /**
         * Binds the views first, then gives each of the three views its own click handler. Every
         * handler is skipped while the holder has no adapter position.
         */
        TakingDragTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            takingDragTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), takingDragTimes.get(getAdapterPosition()), PICK_TAKING_DRUG_TIME);
                }
            });
            reminderTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), takingDragTimes.get(getAdapterPosition()), PICK_REMINDER_TIME);
                }
            });
            deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), takingDragTimes.get(getAdapterPosition()), REMOVE_ITEM);
                }
            });
        }
    }
}
