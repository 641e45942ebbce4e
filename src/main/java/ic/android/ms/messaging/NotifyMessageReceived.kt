/*
 * Forwards a received message's sender, notification title, body and data map to the application
 * object.
 */
package ic.android.ms.messaging

import ic.android.app.BaseApplication
import ic.android.app.thisApp
import ic.struct.map.finite.FiniteMap

/**
 * The cast throws ClassCastException unless thisApp is a BaseApplication.
 */
fun notifyMessageReceived(
    from: String?,
    notificationTitle: String?,
    notificationBody: String?,
    data: FiniteMap<String, String>
) {
    (thisApp as BaseApplication).notifyMessageReceived(
        from,
        notificationTitle,
        notificationBody,
        data
    )
}
