/*
 * Binds Reminder objects to item_reminder rows and reports each tap through a single
 * BaseRecyclerViewItemClickListener, with the action code telling edit, delete and emptied list
 * apart. Rows show the course range and the intake times, formatted through Utils.
 * switchToEditDeleteMode only toggles each row's delete control and rebinds every row. removeItem
 * reports through the same listener once the list runs empty, so the listener is expected to be
 * set before rows are tapped or removed.
 */
package com.ralrimex.add.views.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrimex.add.R;
import com.ralrimex.add.models.Reminder;
import com.ralrimex.add.models.TakingDragTime;
import com.ralrimex.add.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the medication reminders: the course dates and the intake times. A tap on a row edits
 * the reminder; in edit/delete mode each row shows a delete control.
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderHolder> {

    /**
     * Action codes passed as the last argument of onItemClick.
     */
    public static final int DELETE_REMINDER = 0;
    public static final int EDIT_REMINDER = 1;
    /**
     * Sent only by removeItem once the list is empty; updateData with an empty list does not send
     * it.
     */
    public static final int LAST_ITEM_REMOVED = 2;
    private BaseRecyclerViewItemClickListener<Reminder> baseRecyclerViewItemClickListener;
    private List<Reminder> reminders;
    private boolean editDeleteMode;

    /**
     * The given list itself is kept, unlike in updateData, so removeItem also removes from the
     * caller's list.
     */
    public ReminderAdapter(List<Reminder> reminders) {
        this.reminders = reminders;
    }

    @NonNull
    @Override
    public ReminderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reminder, parent, false);
        return new ReminderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderHolder holder, int position) {
        Reminder reminder = reminders.get(position);
        // For example "01.05.2019 - 14.05.2019" and "08:00, 20:00".
        holder.courseText.setText(String.format("%s - %s",
                Utils.getStringDate(reminder.getStartCourseDate(), "dd.MM.yyyy"),
                Utils.getStringDate(reminder.getEndCourseDate(), "dd.MM.yyyy")));
        List<String> times = new ArrayList<>();
        // A reminder with no times list shows empty times text.
        if (reminder.getTakingDragTimes() != null) {
            for (TakingDragTime takingDragTime : reminder.getTakingDragTimes()) {
                times.add(Utils.getStringDate(takingDragTime.getTakingDragTime(), "HH:mm"));
            }
        }
        holder.timesText.setText(TextUtils.join(", ", times));
        // Visibility is set both ways on every bind, so a recycled row never keeps the delete
        // control from the other mode.
        holder.deleteContainer.setVisibility(editDeleteMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    /**
     * Copies the given list, so the adapter keeps its rows until the next call.
     */
    public void updateData(List<Reminder> data) {
        reminders = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void removeItem(Reminder reminder) {
        // remove finds the reminder through equals; if none matches, nothing changes, but an
        // already empty list still reports LAST_ITEM_REMOVED below.
        reminders.remove(reminder);
        // LAST_ITEM_REMOVED is reported with a null view and item and position -1.
        if (reminders.size() == 0) {
            baseRecyclerViewItemClickListener.onItemClick(null, -1, null, LAST_ITEM_REMOVED);
        }
        // Every row is rebound at once, so the removal plays no item animation.
        notifyDataSetChanged();
    }

    public void switchToEditDeleteMode(boolean editDeleteMode) {
        this.editDeleteMode = editDeleteMode;
        notifyDataSetChanged();
    }

    public void setItemClickListener(BaseRecyclerViewItemClickListener<Reminder> baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }

    class ReminderHolder extends RecyclerView.ViewHolder {

        TextView courseText;
        TextView timesText;
        View deleteContainer;

        ReminderHolder(View itemView) {
            super(itemView);
            courseText = itemView.findViewById(R.id.courseText);
            timesText = itemView.findViewById(R.id.timesText);
            deleteContainer = itemView.findViewById(R.id.deleteContainer);
            // Taps during removal, when the position is NO_POSITION, are ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read again for the item, so a tap always acts on the
                    // reminder currently shown in this row.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), reminders.get(getAdapterPosition()), EDIT_REMINDER);
                }
            });
            deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        baseRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition(), reminders.get(getAdapterPosition()), DELETE_REMINDER);
                }
            });
        }
    }
}
