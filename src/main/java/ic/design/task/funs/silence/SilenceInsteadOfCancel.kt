/*
 * Wraps a callback-taking start function so that cancelling only stops later statuses from
 * reaching the callback; the Cancelable returned by the wrapped function is dropped and never
 * cancelled.
 */
package ic.design.task.funs.silence

import ic.ifaces.cancelable.Cancelable

fun <Status : Any> SilenceInsteadOfCancel (
	f : ((Status) -> Unit) -> Cancelable,
	callback : (Status) -> Unit
): Cancelable {
	var isSilenced = false
	f { status ->
		if (!isSilenced) callback(status)
	}
	return object : Cancelable {
		override fun cancel() {
			isSilenced = true
		}
	}
}

fun <Status : Any> (((Status) -> Unit) -> Cancelable).silenceInsteadOfCancel (
	callback : (Status) -> Unit
): Cancelable {
	var isSilenced = false
	this { status ->
		if (!isSilenced) callback(status)
	}
	return object : Cancelable {
		override fun cancel() {
			isSilenced = true
		}
	}
}
