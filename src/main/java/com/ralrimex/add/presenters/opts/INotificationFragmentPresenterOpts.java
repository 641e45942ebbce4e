package com.ralrimex.add.presenters.opts;

import com.ralrimex.add.models.Notification;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.NotificationFragment} to use.
 */
public interface INotificationFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Get network notifications.
     */
    void getNotifications();

    /**
     * Clear whole list of network notifications.
     */
    void onClearAction();

    /**
     * Read selected network notification.
     */
    void onReadNotification(Notification notification);

    /**
     * Delete selected network notification.
     */
    void onDeleteNotification(Notification notification);
}
