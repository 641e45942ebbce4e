package ic.base.reflect

import ic.ifaces.gettersetter.GetterSetter

import java.lang.reflect.Field

/**
 * A reflected static field of some class.
 */
internal class StaticField (private val javaField: Field)
	: GetterSetter<Any?>
{
	
	/**
	 * The receiver is null because the field is static.
	 */
	override fun get() = javaField.get(null)
	
	override fun set(value: Any?) = javaField.set(null, value)
	
}
