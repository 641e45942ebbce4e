package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.models.Reminder;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.MyRemindersFragment} to use.
 */
public interface IMyRemindersFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Move to new reminder screen if empty data reminders.
     */
    void onNewReminderAction();

    /**
     * Delete reminder from retrofit and realm.
     *
     * @param reminder selected reminder to delete action.
     */
    void onDeleteReminder(Reminder reminder);

    /**
     * Edit reminder.
     *
     * @param item selected reminder.
     */
    void onEditReminderAction(Reminder item);

    /**
     * Update all reminder when user comes from {@link com.ralrimex.add.views.fragments.main.EditReminderFragment}
     */
    void onRemindersUpdated();
}
