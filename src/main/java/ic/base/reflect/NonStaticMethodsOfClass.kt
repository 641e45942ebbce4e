/*
 * Exposes the public instance methods of a class, inherited ones included, as a finite map keyed
 * by name and parameter types. Keys are rebuilt from reflection on every access, and count
 * rebuilds them too, while get asks Class.getMethod directly.
 */
package ic.base.reflect

import ic.base.escape.skip.Skip
import ic.struct.collection.ext.count.count
import ic.struct.list.fromarray.ListFromArray
import ic.struct.map.finite.BaseFiniteMap
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

import java.lang.reflect.Modifier

internal class NonStaticMethodsOfClass (
	private val javaClass: Class<*>
) : BaseFiniteMap<MethodSignature, NonStaticMethodOfClass>() {
	
	override val keys: FiniteSet<MethodSignature> get() {
		
		val methods = javaClass.methods!!
		val result: EditableSet<MethodSignature> = DefaultEditableSet()
		
		methods.forEach { method ->
			try {
				if (Modifier.isStatic(method.modifiers)) throw Skip
				// Public methods sharing name and parameter types but differing in return type
				// would otherwise add the same key twice.
				result.addIfNotExists(
					MethodSignature(
						name = method.name,
						argClasses = ListFromArray(method.parameterTypes!!, true)
					)
				)
			} catch (nothing: Skip) {}
		}
		return result as FiniteSet<MethodSignature>
	}
	
	override val count get() = keys.count
	
	override fun get(key: MethodSignature): NonStaticMethodOfClass? {
		try {
			return NonStaticMethodOfClass(
				javaClass.getMethod(
					key.name,
					*Array<Class<*>>(key.argClasses.length.toInt()) { key.argClasses.get(it.toLong()) }
				)
			)
		} catch (noSuchMethod: NoSuchMethodException) {
			return null
		}
	}
	
}
