/*
 * Keeps an optional BuildConfig class registered by the app and reads its static fields by name
 * through reflection.
 */
package ic.android.app

import ic.app.tier.tierMayChange
import ic.base.reflect.ext.getStaticFieldValueOrThrowNotExists
import ic.base.throwables.NotExistsException
import kotlin.jvm.java
import kotlin.reflect.KClass

private var buildConfigClass: KClass<*>? = null

fun setAndroidBuildConfigClass(c: KClass<*>?) {
	buildConfigClass = c
	tierMayChange
}

/**
 * Returns null when no class is registered, while a missing field becomes a RuntimeException
 * naming it.
 */
fun <R> getBuildConfigValue(name: String): R? {
	val clazz = (buildConfigClass ?: return null) .java
	try { @Suppress("UNCHECKED_CAST") return clazz.getStaticFieldValueOrThrowNotExists(name) as R }
	catch (e: NotExistsException) { throw RuntimeException("No such field ${clazz.name}.$name") }
}
