/*
 * Loads platform services by reflection. If AndroidPlatformServicesImpl is on the classpath, its
 * static INSTANCE becomes the global androidPlatformServices and is initialized; if the class is
 * absent, nothing happens.
 */
package ic.android.app.impl

import ic.android.app.BaseApplication
import ic.android.ms.AndroidPlatformServices
import ic.android.ms.androidPlatformServices
import ic.base.reflect.getClassByNameOrNull
import ic.base.reflect.ext.getStaticFieldValueOrThrowNotExists
import ic.base.throwables.NotExistsException

internal fun BaseApplication.initAndroidPlatformServices() {
	val clazz = getClassByNameOrNull<Any>("ic.android.ms.AndroidPlatformServicesImpl") ?: return
	// A class lacking INSTANCE is an error, unlike a missing class.
	androidPlatformServices = try { clazz.getStaticFieldValueOrThrowNotExists("INSTANCE") as AndroidPlatformServices }
	catch (e: NotExistsException) { throw RuntimeException("No such field ${clazz.name}.INSTANCE") }
	androidPlatformServices.init()
}
