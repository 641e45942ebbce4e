/*
 * Plugs Android implementations of the network, system, logging, parallel, analytics and app
 * engines into the JVM platform. It leaves the remaining engines to JvmBasePlatform and reports
 * itself as Jvm.Android.
 */
package ic.base.platform

import ic.network.impl.AndroidNetworkEngine
import ic.network.impl.NetworkEngine
import ic.parallel.impl.AndroidParallelEngine
import ic.system.impl.AndroidSystemEngine
import ic.system.impl.SystemEngine
import ic.util.analytics.impl.AndroidAnalyticsEngine
import ic.util.log.AndroidLogger
import ic.util.log.Logger

object AndroidBasePlatform : JvmBasePlatform() {

	override val platformType get() = PlatformType.Jvm.Android

	override fun getNetworkEngine(): NetworkEngine = AndroidNetworkEngine

	override fun getSystemEngine(): SystemEngine = AndroidSystemEngine

	override fun getGlobalLogger(): Logger = AndroidLogger

	override fun getParallelEngine() = AndroidParallelEngine

	override fun getAnalyticsEngine() = AndroidAnalyticsEngine

	override fun getAppEngine() = AndroidAppEngine

}
