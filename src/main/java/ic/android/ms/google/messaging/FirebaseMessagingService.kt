/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the app's messaging handlers. A
 * new registration token is stored in savedFirebaseInstanceIdToken and then passed to
 * notifyMessagingTokenUpdated. Each incoming message is reduced to its sender, notification title
 * and body, and its data map wrapped as a finite map.
 */
package ic.android.ms.google.messaging

import com.google.firebase.messaging.RemoteMessage

import ic.android.ms.messaging.notifyMessageReceived
import ic.android.ms.messaging.notifyMessagingTokenUpdated
import ic.struct.map.finite.fromkmap.FiniteMapFromKotlinMap
import ic.util.log.logD

class FirebaseMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onNewToken(newToken: String) {
        logD("FirebaseMessagingService") { "onNewToken $newToken" }
        // Saved before listeners are notified, so the stored value is already current when they
        // run.
        savedFirebaseInstanceIdToken = newToken
        notifyMessagingTokenUpdated(newToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logD("FirebaseMessagingService") { "onMessageReceived remoteMessage $remoteMessage" }
        notifyMessageReceived(
            remoteMessage.from,
            remoteMessage.notification?.title,
            remoteMessage.notification?.body,
            FiniteMapFromKotlinMap(remoteMessage.data)
        )
    }

}
