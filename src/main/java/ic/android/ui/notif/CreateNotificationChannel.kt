/*
 * Registers a notification channel with the system notification service and maps the two
 * NotificationImportance values onto the platform constants. Before API 26, where channels do not
 * exist, it returns without doing anything.
 */
package ic.android.ui.notif

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build.VERSION.SDK_INT

import ic.android.app.thisApp

fun createNotificationChannel(
    channelId: String,
    channelName: String,
    importance: NotificationImportance = NotificationImportance.Default
) {
    if (SDK_INT < 26) return
    val service = thisApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    service.createNotificationChannel(
        NotificationChannel(
            channelId, channelName,
            when (importance) {
                NotificationImportance.Default -> NotificationManager.IMPORTANCE_DEFAULT
                NotificationImportance.Low -> NotificationManager.IMPORTANCE_LOW
            }
        )
    )
}
