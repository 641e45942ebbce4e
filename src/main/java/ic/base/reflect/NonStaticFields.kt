/*
 * Maps field names of a class to NonStaticField accessors. Keys are fixed at construction from
 * fields declared directly on the class, with static ones skipped. get looks a name up among
 * declared fields first, making that field accessible, and otherwise among public fields.
 */
package ic.base.reflect

import ic.struct.collection.ext.count.count
import ic.struct.map.finite.BaseFiniteMap
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import java.lang.reflect.Modifier

class NonStaticFields(private val javaClass: Class<*>) : BaseFiniteMap<
	String, NonStaticField
>() {

	override val keys: EditableSet<String> = DefaultEditableSet<String>().also {
		for (javaField in javaClass.declaredFields) {
			if (Modifier.isStatic(javaField.modifiers)) continue
			it.addIfNotExists(javaField.name)
		}
	}

	override val count: Long get() = keys.count

	override fun get(key: String) : NonStaticField? {
		try {
			// The getField fallback can reach inherited public fields that keys does not list; a
			// name found nowhere yields null.
			return NonStaticField(javaClass.declaredFields.firstOrNull { it.name == key }?.apply { isAccessible = true } ?: javaClass.getField(key))
		} catch (e: NoSuchFieldException) {
			return null
		}
	}
}
