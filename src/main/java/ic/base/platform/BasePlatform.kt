/*
 * Declares the engines each platform must supply, one accessor per service, plus the platform
 * type. Subclasses return their own implementations. Only the global logger has a default, writing
 * through SystemOutLogger.
 */
package ic.base.platform

import ic.app.impl.AppEngine
import ic.network.impl.NetworkEngine
import ic.parallel.impl.ParallelEngine
import ic.storage.impl.StorageEngine
import ic.struct.value.ephemeral.impl.EphemeralEngine
import ic.system.impl.SystemEngine
import ic.util.analytics.impl.AnalyticsEngine
import ic.util.crypto.impl.CryptoEngine
import ic.util.locale.impl.LocaleEngine
import ic.util.log.Logger
import ic.util.log.SystemOutLogger
import ic.util.text.charset.impl.CharsetsEngine

abstract class BasePlatform {

	abstract val platformType: PlatformType

	abstract fun getNetworkEngine(): NetworkEngine

	abstract fun getStorageEngine(): StorageEngine

	abstract fun getEphemeralEngine(): EphemeralEngine

	abstract fun getSystemEngine(): SystemEngine

	/**
	 * Platforms that do not override this log through SystemOutLogger.
	 */
	open fun getGlobalLogger(): Logger = SystemOutLogger

	abstract fun getAnalyticsEngine(): AnalyticsEngine

	abstract fun getLocaleEngine(): LocaleEngine

	abstract fun getCharsetsEngine(): CharsetsEngine

	abstract fun getCryptoEngine(): CryptoEngine

	abstract fun getAppEngine(): AppEngine

	abstract fun getParallelEngine(): ParallelEngine

}
