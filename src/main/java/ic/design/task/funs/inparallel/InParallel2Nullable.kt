/*
 * Same pairing of two callbacks as the non-null variant, but either subscription may return no
 * Cancelable.
 */
package ic.design.task.funs.inparallel

import ic.ifaces.cancelable.Cancelable

fun <Result1, Result2> inParallel(

	subscribe1: (onResult: (Result1) -> Unit) -> Cancelable?,
	subscribe2: (onResult: (Result2) -> Unit) -> Cancelable?,

	onResult: (result1: Result1, result2: Result2) -> Unit

) : Cancelable? {

	var result1: Result1? = null
	var result2: Result2? = null

	var isResult1Ready = false
	var isResult2Ready = false

	val task1 = subscribe1 { element ->
		result1 = element
		isResult1Ready = true

		if (isResult2Ready) {
			onResult(
				result1 as Result1,
				result2 as Result2
			)
		}
	}

	val task2 = subscribe2 { element ->
		result2 = element
		isResult2Ready = true

		// A later callback from either source fires onResult again with its newest value and the
		// other's last stored one.
		if (isResult1Ready) {
			onResult(
				result1 as Result1,
				result2 as Result2
			)
		}
	}

	// Null is returned only when neither subscription gave a Cancelable.
	return if (task1 != null || task2 != null) {
		object : Cancelable {

			override fun cancel() {
				task1?.cancel()
				task2?.cancel()
			}
		}
	} else null
}
