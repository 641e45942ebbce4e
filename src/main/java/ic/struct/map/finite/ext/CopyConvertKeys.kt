/*
 * Copies a map into a new DefaultEditableMap under converted keys, holding the source's mutex for
 * the whole walk when the source is Mutable.
 */
package ic.struct.map.finite.ext

import ic.base.escape.skip.Skip
import ic.ifaces.mutable.Mutable
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap

inline fun <OldKey, NewKey, Value> FiniteMap<OldKey, Value>.copyConvertKeys (
	crossinline convertKeyOrSkip: (oldKey: OldKey) -> NewKey

): FiniteMap<NewKey, Value> {
	val newMap = DefaultEditableMap<NewKey, Value>()
	if (this is Mutable) {
		with (mutex) { seize(); try {
			keys.breakableForEach {
				// A Skip from convertKeyOrSkip drops just this entry; if two old keys convert to
				// one new key, both sets run in key order.
				try { newMap[convertKeyOrSkip(it)] = get(it) }
				catch (skip: Skip) {}
			}
		} finally { release() } }
	}
	else {
		keys.breakableForEach {
			try { newMap[convertKeyOrSkip(it)] = get(it) }
			catch (skip: Skip) {}
		}
	}
	return newMap
}
