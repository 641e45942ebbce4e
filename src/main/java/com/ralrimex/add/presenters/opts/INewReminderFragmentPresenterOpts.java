package com.ralrimex.add.presenters.opts;

import android.view.View;

import com.ralrimex.add.model.Product;
import com.ralrimex.add.models.Reminder;
import com.ralrimex.add.models.TakingDragTime;
import com.ralrimex.add.views.dialogs.DatePickerDialogFragment;

import java.util.Date;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.NewReminderFragment} to use.
 */
public interface INewReminderFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Load image to Drag model.
     *
     * @param drag drag to load image for.
     */
    void loadImage(Product drag);

    /**
     * Call Choose local drag action for changed Reminder.
     */
    void onAddDragAction();

    /**
     * On quantity per day action for selected Reminder drag.
     *
     * @param reminder concrete Reminder item.
     */
    void onQuantityPerDayAction(Reminder reminder);

    /**
     * Editing selected reminder.
     *
     * @param reminder concrete Reminder item.
     */
    void onEditReminder(Reminder reminder);

    /**
     * Save changed selected reminder.
     *
     * @param reminder concrete Reminder item.
     */
    void onSaveReminder(Reminder reminder);

    /**
     * Picking date from picker.
     *
     * @param v view to send it to another callback method.
     */
    void pickDate(View v);

    /**
     * Compose Drag time.
     */
    TakingDragTime composeTakingDragTime();

    /**
     * Show selected date.
     */
    void showDatePicker(Date initialDate, DatePickerDialogFragment.PickedDateListener pickedDateListener);
}
