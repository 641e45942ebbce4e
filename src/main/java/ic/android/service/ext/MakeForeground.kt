package ic.android.service.ext

import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build

import ic.android.ui.notif.ActivityToStart
import ic.android.ui.notif.NotificationImportance

/**
 * Posts a silent, normal-priority notification and promotes this service to the foreground.
 * notificationId must not be 0.
 */
fun Service.makeForeground (
    channelId: String,
    channelName: String,
    groupId: String? = null,
    notificationId: Int,
    smallIconResId: Int,
    title: String? = null,
    message: String? = null,
    activityToStart: ActivityToStart? = null
) {

    val notification = ic.android.ui.notif.Notification(
        channelId = channelId,
        channelName = channelName,
        importance = NotificationImportance.Default,
        groupId = groupId,
        isSoundEnabled = false,
        isOngoing = true,
        smallIconResId = smallIconResId,
        title = title,
        message = message,
        activityToStart = activityToStart
    )

    // From API 33 the type is passed as media playback. The manifest must declare that service
    // type, or startForeground throws.
    if (Build.VERSION.SDK_INT < 33) {
        startForeground(notificationId, notification)
    } else {
        startForeground(
            /**@param id<br>
             * The identifier for this notification as per [NotificationManager.notify].
             * Cannot be 0.
             */
            notificationId,
            /**@param notification<br>
             * The Notification to be displayed.
             */
            notification,
            /**@param foregroundServiceType<br>
             * Must be {@link ServiceInfo#FOREGROUND_SERVICE_TYPE_MANIFEST},
             * or a combination of {@link ServiceInfo#foregroundServiceType} values.
             */
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        )
    }
}
