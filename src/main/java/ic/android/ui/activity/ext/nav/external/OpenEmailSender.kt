/*
 * Opens an email composer with recipients, subject and body. The recipients are copied out of a
 * Collection into a String array because that is the form EXTRA_EMAIL takes. The single-address
 * overload wraps the address in a List and delegates.
 */
package ic.android.ui.activity.ext.nav.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyToList
import ic.struct.list.List

fun Context.openEmailSender (
    emailAddresses: Collection<String>,
    subject: String = "",
    text: String = ""
) {

    // The mailto URI carries no address, so recipients come only from EXTRA_EMAIL, and
    // ACTION_SENDTO with mailto limits the choice to email apps.
    val intent = Intent(
        Intent.ACTION_SENDTO,
        Uri.parse("mailto:")
    )

    // The copy gives indexed access. With two addresses, the length of 2 becomes an array of size
    // 2 filled from indexes 0 and 1, and an empty collection gives an empty array.
    val emailAddressesList: List<String> = emailAddresses.copyToList()

    val emailAddressesArray = Array(emailAddressesList.length.toInt()) { emailAddressesList.get(it.toLong()) }

    intent.putExtra(Intent.EXTRA_EMAIL, emailAddressesArray)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, text)

    startActivity(intent)

}

fun Context.openEmailSender (
    emailAddress: String,
    subject: String = "",
    text: String = ""
) = openEmailSender(
    emailAddresses  = List(emailAddress),
    subject         = subject,
    text            = text
)
