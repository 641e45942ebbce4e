/*
 * Queues an action on globalHandler and returns a Cancelable whose cancel sets a captured flag, so
 * a not-yet-run action is skipped.
 */
package ic.android.util.handler

import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable

fun post (action: () -> Unit) : Cancelable {
	var isCanceled = false
	globalHandler.post { if (!isCanceled) action() }
	return object: Cancelable { override fun cancel () { isCanceled = true } }
}

fun post (action: Action) : Cancelable {
	var isCanceled = false
	// Same flag check, with the Action wrapped in a Runnable.
	globalHandler.post(object : Runnable { override fun run () { if (!isCanceled) action.run() } })
	return object: Cancelable { override fun cancel () { isCanceled = true } }
}
