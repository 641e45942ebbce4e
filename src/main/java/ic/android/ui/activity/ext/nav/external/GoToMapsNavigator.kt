/*
 * Starts turn-by-turn navigation in the Google Maps app from an origin to a destination. If that
 * app cannot handle the request, it falls back to a Google Maps web URL that carries only the
 * destination. If nothing can open either one, it logs at debug level and shows a long toast
 * asking the user to install Google Maps.
 */
package ic.android.ui.activity.ext.nav.external

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import ic.android.app.thisApp
import ic.ifaces.mutable.Mutable
import ic.util.geo.getLastKnownLocation
import ic.util.geo.Location
import ic.util.log.globalLogger
import ic.util.log.LogLevel
import java.util.Locale

/**
 * The default origin is read from getLastKnownLocation again on every call that leaves it out.
 */
fun Context.goToMapsNavigator (destination: Location, origin: Location = getLastKnownLocation()) {

    // Locale.UK makes %f use a dot as the decimal separator, so a latitude of 51.5 becomes
    // "51.500000" and the commas stay unambiguous between coordinates. The zoom is fixed at 16.
    val uri: String = String.format(Locale.UK,
        "google.navigation:%f,%f?z=%d&q=%f,%f",
        origin.latitude, origin.longitude, 16,
        destination.latitude, destination.longitude
    )
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    // Setting the package limits the Intent to that app, so startActivity throws
    // ActivityNotFoundException when the app is missing.
    intent.setPackage("com.google.android.apps.maps")

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        try {
            // The fallback ignores the origin and relies on string concatenation, so
            // Double.toString decides the number format here.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "http://maps.google.com/maps?daddr=" + destination.latitude + "," + destination.longitude)
            )
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // This is reached only when no activity can open the web URL either. The toast uses
            // the application context from thisApp, not this Context.
            val logger = globalLogger
            if (logger.isLogLevelEnabled(LogLevel.Debug)) {
                // Writes to the global logger are serialized by its mutex
                val mutex = (logger as Mutable).mutex
                mutex.seize()
                try {
                    logger.implementLog(LogLevel.Debug, "showToast", "text: \"Install Google maps\"")
                } finally {
                    mutex.release()
                }
            }
            Toast.makeText(thisApp, "Install Google maps", Toast.LENGTH_LONG).show()
        }
    }

}
