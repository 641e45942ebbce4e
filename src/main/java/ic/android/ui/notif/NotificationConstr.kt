/*
 * Builds a platform Notification from plain parameters. On API 26+ it first registers the channel
 * if the id is not in channelsRegistered, then adds the id to that set. It then sets up a builder
 * with the ongoing state, icon, optional title and text, and group. An optional tap intent opens
 * an activity with the given extras.
 */
package ic.android.ui.notif

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT

import ic.android.app.thisApp

fun Notification(
    channelId: String,
    channelName: String,
    isSoundEnabled: Boolean = true,
    importance: NotificationImportance = NotificationImportance.Default,
    groupId: String? = null,
    isOngoing: Boolean,
    smallIconResId: Int,
    title: String? = null,
    message: String? = null,
    activityToStart: ActivityToStart? = null
): Notification {
    val notificationManager = thisApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Below API 24 the importance falls to 0. That value is only used when creating a channel,
    // which happens only on API 26+.
    val notificationImportance: Int =
        if (SDK_INT >= 24) {
            when (importance) {
                NotificationImportance.Default ->
                    NotificationManager.IMPORTANCE_DEFAULT
                NotificationImportance.Low ->
                    NotificationManager.IMPORTANCE_LOW
            }
        } else 0
    // Sound and importance are applied only when the channel is first registered here. A later
    // call with the same id but different settings does not reach the system.
    if (SDK_INT >= 26 && channelId !in channelsRegistered) {
        val channel: NotificationChannel = NotificationChannel(channelId, channelName, notificationImportance)
        // A null sound silences every notification posted on this channel.
        if (!isSoundEnabled) channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
        channelsRegistered += channelId
    }
    val builder: Notification.Builder =
        if (SDK_INT < 26) Notification.Builder(thisApp) else {
            Notification.Builder(thisApp, channelId)
        }
    builder.setOngoing(isOngoing)
    builder.setSmallIcon(smallIconResId)
    title?.let(builder::setContentTitle)
    message?.let(builder::setContentText)
    if (SDK_INT >= 26) builder.setChannelId(channelId)
    groupId?.let { groupId ->
        builder.setGroup(groupId)
    }
    // Auto-cancel removes the notification once the user taps it.
    builder.setAutoCancel(true)
    activityToStart?.let { activityToStart ->
        val activityIntent = Intent(
            thisApp, activityToStart.activityClass
        ).apply { putExtras(activityToStart.extras) }
        builder.setContentIntent(
            PendingIntent.getActivity(
                thisApp, (Math.random() * 4096).toInt(), activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT.let { flag -> if (SDK_INT < 23) flag else flag or PendingIntent.FLAG_IMMUTABLE }
            )
        )
    }
    return builder.build()
}
