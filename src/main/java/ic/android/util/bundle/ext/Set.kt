/*
 * Stores any value in a Bundle under a key by first offering it to each registered bundle
 * serializer in order, then mapping known types to the matching put call. Collections become typed
 * arrays chosen by a local early-exit all check.
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import android.os.Parcelable
import ic.android.util.bundle.serial.bundleSerializers
import ic.base.escape.skip.Skip
import ic.base.throwables.NotExistsException
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyToList
import ic.struct.list.ext.copy.toArray
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import java.math.BigDecimal

@Suppress("UNCHECKED_CAST")
fun Bundle.set (

	key: String,
	value: Any?

) {

	val serializers = bundleSerializers
	for (index in 0L until serializers.length) {

		try {

			// A serializer declines a value by throwing NotExistsException; the first one that
			// returns ends the call.
			serializers.get(index).serializeToBundle(this, key, value)
			return

		} catch (exception: NotExistsException) {}

	}

	// Branch order matters: Bundle is Parcelable, so it is matched before the Parcelable branch
	// and goes through putBundle.
	when (value) {

		// A null value clears the key rather than storing null.
		null -> remove(key)
		is Int -> putInt(key, value)
		is Long -> putLong(key, value)
		is Float -> putFloat(key, value)
		is Double -> putDouble(key, value)
		is Boolean -> putBoolean(key, value)
		is String -> putString(key, value)
		is Bundle -> putBundle(key, value)
		is Parcelable -> putParcelable(key, value)
		is BigDecimal -> putString(key, value.toString())
		is JsonObject -> putString(key, value.toString())
		is JsonArray -> putString(key, value.toString())

		is ByteArray -> putByteArray(key, value)
		is LongArray -> putLongArray(key, value)

		is Array<*> -> {

			// If any element is not Parcelable, nothing is stored and no exception is thrown.
			if (value.any { it !is Parcelable }) return
			putParcelableArray(key, value as Array<Parcelable>)

		}

		is Collection<*> -> {

			when {

				// An empty collection passes this first test, so it is stored as an empty
				// Parcelable array; a collection of Ints matches no branch and throws.
				value.all { it is Parcelable } -> {

					val list = value.copyToList()
					putParcelableArray(key, Array(list.length.toInt()) { index -> list.get(index.toLong()) as Parcelable })

				}

				value.all { it is Long } ->

					putLongArray(key, (value as Collection<Long>).copyToList().toArray().toLongArray())

				value.all { it is Float } ->

					putFloatArray(key, (value as Collection<Float>).copyToList().toArray().toFloatArray())

				value.all { it is Double } ->

					putDoubleArray(key, (value as Collection<Double>).copyToList().toArray().toDoubleArray())

				value.all { it is String } -> {

					val list = value.copyToList()
					putStringArray(key, Array(list.length.toInt()) { index -> list.get(index.toLong()) as String })

				}

				else ->

					throw RuntimeException("value: $value")

			}

		}

		else -> throw RuntimeException("value: $value")

	}

}


// Stops the iteration by throwing Skip at the first item that fails the condition
private inline fun Collection<*>.all (crossinline condition: (Any?) -> Boolean) : Boolean {

	// Set only when an item fails; Skip merely ends doForEach early.
	var atLeastOneFails = false
	try {
		doForEach { item ->
			if (!condition(item)) {
				atLeastOneFails = true
				throw Skip
			}
		}
	} catch (skip: Skip) {}
	return !atLeastOneFails

}
