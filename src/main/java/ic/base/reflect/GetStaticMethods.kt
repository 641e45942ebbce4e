package ic.base.reflect

/**
 * The public static methods of the class, by signature.
 */
internal fun getStaticMethods(javaClass: Class<*>) = StaticMethodsOfClass(javaClass)
