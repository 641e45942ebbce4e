/*
 * Adapts a Kotlin MutableMap into an editable map that also accepts a null key. The null key's
 * value lives in nullValue, outside the MutableMap. For a non-null key, setting a null value
 * removes that key. The count and keys include the null key only while nullValue is non-null.
 */
package ic.struct.map.editable.fromkmap

import ic.ifaces.hascount.HasCount
import ic.struct.map.editable.BaseEditableMap
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

internal class EditableMapFromMutableMap <Key, Value> (
	private val mutableMap: MutableMap<Key, Value>
)
	: BaseEditableMap<Key, Value>(), HasCount
{

	override val keys: FiniteSet<Key> get() {
		// When there is no null-key entry, the result is a fresh set copied from the map's keys.
		if (nullValue == null) {
			val set: EditableSet<Key> = DefaultEditableSet()
			for (key in mutableMap.keys) {
				set.addIfNotExists(key)
			}
			return set
		}
		val set: EditableSet<Key?> = DefaultEditableSet()
		for (key in mutableMap.keys) {
			set.add(key)
		}
		set.add(null)
		@Suppress("UNCHECKED_CAST")
		return set as FiniteSet<Key>
	}

	override val count: Long get() {
		return if (nullValue == null) {
			mutableMap.size.toLong()
		} else {
			mutableMap.size + 1L
		}
	}

	private var nullValue: Value? = null

	override fun empty () {
		mutableMap.clear()
		nullValue = null
	}

	override fun get (key: Key?): Value? {
		return if (key == null) {
			nullValue
		} else {
			mutableMap[key]
		}
	}

	override fun set(key: Key?, value: Value?) {
		if (key == null) {
			// A null value clears the null-key entry, because count and keys both test whether
			// nullValue is null.
			nullValue = value
		} else if (value == null) {
			mutableMap.remove(key)
		} else {
			mutableMap[key] = value
		}
	}
}
