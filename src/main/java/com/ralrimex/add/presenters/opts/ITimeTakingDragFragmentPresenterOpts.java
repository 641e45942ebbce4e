package com.ralrimex.add.presenters.opts;

import android.view.View;

import com.ralrimex.add.models.TakingDragTime;
import com.ralrimex.add.views.dialogs.TimePickerDialogFragment;

import java.util.Date;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.TakingDragTimeFragment} to use.
 */
public interface ITimeTakingDragFragmentPresenterOpts {

    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Update selected time drag counts.
     */
    void updateTimeDragTakingCount();

    /**
     * Picking time from picker.
     *
     * @param v                view to send it to another callback method.
     * @param takingDragTime   taking drag time part.
     * @param hourOfDay        time to change.
     * @param compositeMinutes composite minutes.
     */
    void pickTime(View v, TakingDragTime takingDragTime, int hourOfDay, int compositeMinutes);

    /**
     * Compose Drag time.
     */
    TakingDragTime composeTakingDragTime();

    /**
     * Show selected time.
     */
    void showTimePicker(Date dateOfReminder, TimePickerDialogFragment.PickedTimeListener pickedTimeListener);
}
