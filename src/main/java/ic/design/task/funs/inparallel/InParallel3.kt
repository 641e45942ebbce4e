/*
 * Waits on three callback subscriptions at once: each stores its value and flag in locals shared
 * by all three lambdas, and the one whose arrival completes the set calls onResult; cancel stops
 * all three.
 */
package ic.design.task.funs.inparallel

import ic.ifaces.cancelable.Cancelable

fun <Result1, Result2, Result3> inParallel(

	subscribe1: (onResult: (Result1) -> Unit) -> Cancelable,
	subscribe2: (onResult: (Result2) -> Unit) -> Cancelable,
	subscribe3: (onResult: (Result3) -> Unit) -> Cancelable,

	onResult: (result1: Result1, result2: Result2, result3: Result3) -> Unit

): Cancelable {

	var result1: Result1? = null
	var result2: Result2? = null
	var result3: Result3? = null

	var isResult1Ready = false
	var isResult2Ready = false
	var isResult3Ready = false

	val task1 = subscribe1 { element ->
		result1 = element
		isResult1Ready = true

		// Each callback checks the other two flags, so onResult runs only once all three have
		// delivered; arrivals in order 2, 3, 1 fire it from this callback.
		if (isResult2Ready && isResult3Ready) {
			onResult(
				result1 as Result1,
				result2 as Result2,
				result3 as Result3
			)
		}
	}

	val task2 = subscribe2 { element ->
		result2 = element
		isResult2Ready = true

		if (isResult1Ready && isResult3Ready) {
			onResult(
				result1 as Result1,
				result2 as Result2,
				result3 as Result3
			)
		}
	}

	val task3 = subscribe3 { element ->
		result3 = element
		isResult3Ready = true

		if (isResult1Ready && isResult2Ready) {
			onResult(
				result1 as Result1,
				result2 as Result2,
				result3 as Result3
			)
		}
	}

	return object : Cancelable {

		override fun cancel() {
			task1.cancel()
			task2.cancel()
			task3.cancel()
		}
	}
}
