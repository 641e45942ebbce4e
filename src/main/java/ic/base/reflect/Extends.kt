package ic.base.reflect

import kotlin.reflect.KClass

/**
 * True when this class is the given class or one of its subclasses or implementations.
 */
fun Class<*>.extends(superclass: KClass<*>): Boolean = superclass.java.isAssignableFrom(this)
