/*
 * Exposes one receiver's instance methods as a finite map from MethodSignature to a callable
 * MethodOfObject. keys rebuilds the signature set on every read, and count derives from it. get
 * resolves a signature through getMethod and returns null when no public method matches exactly.
 */
package ic.base.reflect

import ic.base.escape.skip.Skip
import ic.struct.collection.ext.count.count
import ic.struct.list.List
import ic.struct.list.ext.copy.toArray
import ic.struct.list.fromarray.ListFromArray
import ic.struct.map.finite.BaseFiniteMap
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet
import java.lang.reflect.Modifier

class MethodsOfObject : BaseFiniteMap<MethodSignature, MethodOfObject> {

	private val receiver: Any

	constructor(receiver: Any) : super() {
		this.receiver = receiver
	}

	override val keys: FiniteSet<MethodSignature> get() {
		val result: EditableSet<MethodSignature> = DefaultEditableSet()
		// Class.methods yields public methods including inherited ones; addIfNotExists collapses
		// entries that share a name and parameter types into one key.
		for (javaMethod in receiver::class.java.methods) {
			try {
				// Throwing Skip lands in the empty catch, leaving static methods out of keys.
				if (Modifier.isStatic(javaMethod.modifiers)) throw Skip
				result.addIfNotExists(MethodSignature(
					javaMethod.name, ListFromArray(javaMethod.parameterTypes, true)
				))
			} catch (skip: Skip) {}
		}
		return result
	}

	/**
	 * Each read of count rebuilds the whole key set.
	 */
	override val count: Long get() = keys.count

	override fun get(signature: MethodSignature) : MethodOfObject? {
		try {
			// getMethod also finds public static methods, so get can succeed for a signature that
			// keys omits.
			return MethodOfObject(receiver, (receiver::class.java as Class<Any>).getMethod(
				signature.name, *signature.argClasses.toArray<Class<*>>()
			), signature)
		} catch (e: NoSuchMethodException) {
			return null
		}
	}

	fun get(methodName: String, argClasses: List<Class<*>>) = get(
		MethodSignature(methodName, argClasses)
	)
}
