/*
 * Starts a service chosen by its reified type through an explicit intent that carries the given
 * extras. The pair overload first packs its pairs into a bundle, then follows the same intent
 * path.
 */
package ic.android.service.commands

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified ServiceClass : Service> Context.startService (extras: Bundle) {

    val c = ServiceClass::class.java
    val intent = Intent(
        this,
        ServiceClass::class.java
    )
    intent.putExtras(extras)
    startService(intent)

}

inline fun <reified ServiceClass : Service> Context.startService (vararg extras: Pair<String, Any?>) {

    val bundle = ic.android.util.bundle.Bundle(*extras)
    val c = ServiceClass::class.java
    val intent = Intent(
        this,
        ServiceClass::class.java
    )
    intent.putExtras(bundle)
    startService(intent)

}
