/*
 * Opens a Telegram channel. The throwing variant checks that one of two client packages is
 * installed and then opens a tg resolve link. If neither package is present it throws
 * NotSupportedException, which goToTelegramOrWeb catches in order to open the channel's web
 * address instead.
 */
package ic.android.ui.activity.ext.nav.external

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import ic.base.throwables.NotSupportedException

@Throws(NotSupportedException::class)
fun Activity.goToTelegramOtThrowNotSupported (
    telegramChannel: String
) {

    // getPackageInfo throws NameNotFoundException when a package is absent, so the second package
    // is checked only if the first one is missing.
    try {
        packageManager.getPackageInfo("org.telegram.messenger", 0)
    } catch (e: PackageManager.NameNotFoundException) {
        try {
            packageManager.getPackageInfo("org.thunderdog.challegram", 0)
        } catch (e1: PackageManager.NameNotFoundException) {
            // NotSupportedException is thrown as an object and not constructed, which signals that
            // no supported client is installed.
            throw NotSupportedException
        }
    }

    val telegram = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("tg://resolve?domain=$telegramChannel")
    )

    startActivity(telegram)

}

fun Activity.goToTelegramOrWeb (
    telegramChannel: String
) {

    // Only NotSupportedException triggers the web fallback, and any other failure propagates to
    // the caller.
    try {
        goToTelegramOtThrowNotSupported(telegramChannel)
    } catch (e: NotSupportedException) {
        val telegram = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.telegram.me/$telegramChannel")
        )
        startActivity(telegram)
    }

}
