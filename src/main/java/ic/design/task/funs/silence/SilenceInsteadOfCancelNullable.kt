/*
 * The same silencing wrappers for start functions that may return no Cancelable: a null result is
 * passed through as null, and otherwise the returned Cancelable only sets the silence flag.
 */
package ic.design.task.funs.silence

import ic.ifaces.cancelable.Cancelable

fun <Status : Any> SilenceInsteadOfCancel (
	f : ((Status) -> Unit) -> Cancelable?,
	callback : (Status) -> Unit
) : Cancelable? {
	var isSilenced = false
	return f { status ->
		if (!isSilenced) callback(status)
	} ?.let {
		object : Cancelable {
			override fun cancel() {
				isSilenced = true
			}
		}
	}
}

fun <Status : Any> (((Status) -> Unit) -> Cancelable?).silenceInsteadOfCancel (
	callback : (Status) -> Unit
) : Cancelable? {
	var isSilenced = false
	return this { status ->
		if (!isSilenced) callback(status)
	} ?.let {
		object : Cancelable {
			override fun cancel() {
				isSilenced = true
			}
		}
	}
}
