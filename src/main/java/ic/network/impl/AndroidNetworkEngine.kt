/*
 * Reports the current connection kind on Android and tells a callback when connectivity changes.
 * listenNetworkAvailability reads the state once and can report it at once. It then registers a
 * receiver for connectivity broadcasts, which compares each new reading with the last stored one
 * and calls the callback only on a difference. The returned task unregisters that receiver.
 */
package ic.network.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import ic.android.app.thisApp
import ic.design.task.Task
import ic.network.avail.NetworkAvailabilityCallback
import ic.network.avail.NetworkType

internal object AndroidNetworkEngine : JvmNetworkEngine() {

    override fun getNetworkType(): NetworkType? {
        val connectivityManager = thisApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        val activeNetworkInfo: NetworkInfo = connectivityManager.activeNetworkInfo ?: return null
        // Any active type other than Wi-Fi or mobile, such as Ethernet, is reported as Wired.
        return when (activeNetworkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.WiFi
            ConnectivityManager.TYPE_MOBILE -> NetworkType.Mobile
            else -> NetworkType.Wired
        }
    }

    override fun listenNetworkAvailability(
        toCallAtOnce: Boolean,
        callback: NetworkAvailabilityCallback
    ): Task {

        // The receiver below shares this as the last reported state, so the first broadcast is
        // compared against this initial reading.
        var networkType: NetworkType? = getNetworkType()

        if (toCallAtOnce) {
            if (networkType != null) callback.onConnectionEstablished(networkType) else {
                callback.onConnectionLost()
            }
        }

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Notify only when the connection state actually changes
                val newNetworkType = getNetworkType()
                if (newNetworkType == networkType) return
                networkType = newNetworkType
                if (newNetworkType != null) callback.onConnectionEstablished(newNetworkType) else {
                    callback.onConnectionLost()
                }
            }
        }

        thisApp.registerReceiver(
            receiver,
            IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
        )

        // Running this task stops notifications; until then the receiver stays registered with the
        // app.
        return Task {
            thisApp.unregisterReceiver(receiver)
        }

    }

}
