/*
 * Wraps a reflected field as a getter/setter that takes the target object on each call, going
 * through Field.get and Field.set.
 */
package ic.base.reflect

import ic.ifaces.gettersetter.gettersetter1.GetterSetter1
import java.lang.reflect.Field

class NonStaticField(private val javaField: Field) : GetterSetter1<Any?, Any?> {

	override fun get(obj: Any?) : Any? {
		return javaField.get(obj)
	}

	override fun set(obj: Any?, value: Any?) {
		javaField.set(obj, value)
	}
}
