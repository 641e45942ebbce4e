/*
 * Posts a notification built by Notification() under notificationId through the system
 * notification manager, so posting again with that id replaces the earlier one. Sound and
 * importance keep Notification's defaults, so a channel first created here is audible with default
 * importance.
 */
package ic.android.ui.notif

import android.app.NotificationManager
import android.content.Context

import ic.android.app.thisApp

fun showNotification(
    channelId: String,
    channelName: String,
    groupId: String,
    notificationId: Int,
    isOngoing: Boolean = false,
    smallIconResId: Int,
    title: String,
    body: String,
    activityToStart: ActivityToStart? = null
) {

    val notificationManager = thisApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    notificationManager.notify(
        notificationId,
        Notification(
            channelId = channelId,
            channelName = channelName,
            groupId = groupId,
            isOngoing = isOngoing,
            smallIconResId = smallIconResId,
            title = title,
            message = body,
            activityToStart = activityToStart
        )
    )

}
