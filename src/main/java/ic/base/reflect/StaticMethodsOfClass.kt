/*
 * Exposes the public static methods of a class, inherited ones included, as a finite map keyed by
 * name and parameter types. Keys are recomputed from reflection on each access, and count does so
 * too. Every lookup ends in getStaticMethodOrNull; the list and signature forms first copy
 * parameter classes into an array.
 */
package ic.base.reflect

import ic.base.escape.skip.Skip
import ic.base.reflect.ext.getStaticMethodOrNull
import ic.struct.collection.ext.count.count
import ic.struct.list.List
import ic.struct.list.fromarray.ListFromArray
import ic.struct.map.finite.BaseFiniteMap
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

import java.lang.reflect.Modifier

/**
 * Finite map of the static methods of a class, keyed by method signature.
 */
internal class StaticMethodsOfClass (private val javaClass: Class<*>)
	: BaseFiniteMap<MethodSignature, StaticMethod>()
{
	
	
	override val keys: FiniteSet<MethodSignature> get() {
		
		val methods = javaClass.methods!!
		val result: EditableSet<MethodSignature> = DefaultEditableSet()
		
		methods.forEach { method ->
			try {
				// Instance methods throw Skip, which the catch below swallows, so they add no key.
				if (!Modifier.isStatic(method.modifiers)) throw Skip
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
	
	operator fun get (name: String, vararg argClasses: Class<*>) =
			getStaticMethodOrNull(javaClass, name, *argClasses)
	
	operator fun get (name: String, argClasses: List<Class<*>>) =
			get(name, *Array<Class<*>>(argClasses.length.toInt()) { argClasses.get(it.toLong()) })
	
	override fun get (methodSignature: MethodSignature) =
			get(
				methodSignature.name,
				*Array<Class<*>>(methodSignature.argClasses.length.toInt()) { methodSignature.argClasses.get(it.toLong()) }
			)
	
}
