package ic.base.platform

import ic.network.impl.AndroidNetworkEngine
import ic.parallel.impl.AndroidParallelEngine
import ic.system.impl.AndroidSystemEngine
import ic.util.analytics.impl.AndroidAnalyticsEngine
import ic.util.log.AndroidLogger

/**
 * Platform binding for Android. Engines not overridden here come from JvmBasePlatform.
 */
object AndroidBasePlatform : JvmBasePlatform() {

	override val platformType get() = PlatformType.Jvm.Android

	override fun getNetworkEngine() = AndroidNetworkEngine

	override fun getSystemEngine() = AndroidSystemEngine

	override fun getGlobalLogger() = AndroidLogger

	override fun getParallelEngine() = AndroidParallelEngine

	override fun getAnalyticsEngine() = AndroidAnalyticsEngine

	override fun getAppEngine() = AndroidAppEngine

}
