package ic.base.reflect.ext

import ic.base.reflect.StaticMethod
import java.lang.reflect.Modifier

/**
 * The public static method with exactly these parameter classes, or null when there is none.
 */
internal fun getStaticMethodOrNull(javaClass: Class<*>, name: String, vararg argClasses: Class<*>): StaticMethod? {
	val javaMethod = try {
		javaClass.getMethod(name, *argClasses)
	} catch (noSuchMethod: NoSuchMethodException) {
		return null
	}
	return if (Modifier.isStatic(javaMethod.modifiers)) StaticMethod(javaMethod) else null
}
