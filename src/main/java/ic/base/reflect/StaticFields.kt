/*
 * Maps field names of a class to getter-setter wrappers that read and write with no receiver
 * object. Keys come from the class's own declared fields, while get tries public fields first,
 * inherited ones included, then declared fields.
 */
package ic.base.reflect

import ic.base.escape.skip.Skip
import ic.struct.collection.convert.ConvertCollection
import ic.struct.collection.ext.copy.copyToEditableSet
import ic.struct.collection.ext.count.count
import ic.struct.list.fromarray.ListFromArray
import ic.struct.map.finite.BaseFiniteMap
import ic.struct.set.finite.FiniteSet

import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal class StaticFields (private val javaClass: Class<*>)
	: BaseFiniteMap<String, StaticField>()
{
	
	
	override val keys: FiniteSet<String> get() =
			ConvertCollection(
				ListFromArray(javaClass.declaredFields, true)
			) { field: Field ->
				if (!Modifier.isStatic(field.modifiers)) throw Skip
				field.name
			}
					.copyToEditableSet() as FiniteSet<String>
	
	override val count get() = keys.count
	
	override fun get(key: String): StaticField? {
		try {
			return StaticField(javaClass.getField(key))
		} catch (noSuchField: NoSuchFieldException) {
			try {
				// Non-public declared fields need access checks turned off before the wrapper can
				// read or write them.
				return StaticField(javaClass.getDeclaredField(key).apply { isAccessible = true })
			} catch (noSuchDeclaredField: NoSuchFieldException) {
				return null
			}
		}
	}
	
}
