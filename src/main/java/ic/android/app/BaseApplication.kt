/*
 * Base Android application class whose sealed onCreate runs a fixed startup sequence: it records
 * the first-launch time in preferences, applies the subclass's tier, optional cookie store,
 * default location and localized context, then loads platform services and calls the launch hooks.
 * Subclasses customize startup only through the open and abstract members. Messaging callbacks
 * reach them through the internal notify methods.
 */
package ic.android.app

import androidx.multidex.MultiDexApplication
import ic.android.app.impl.initAndroidPlatformServices
import ic.android.storage.prefs.getPrefInt64Or
import ic.android.storage.prefs.setPrefInt64
import ic.android.util.locale.createLocalizedContext
import ic.android.util.locale.globalLocalizedContext
import ic.app.tier.Tier
import ic.app.tier.tier as globalTier
import ic.network.http.cookies.AndroidPersistentCookieStore
import ic.network.http.cookies.enableCookies
import ic.struct.map.finite.FiniteMap
import ic.system.funs.currentEpochTimeMs
import ic.util.geo.Location
import ic.util.geo.defaultLocation
import ic.util.time.Time

abstract class BaseApplication: MultiDexApplication() {


	internal fun notifyMessageReceived(
		from: String?, notificationTitle: String?, notificationBody: String?,
		data: FiniteMap<String, String>
	) { onMessageReceived(from, notificationTitle, notificationBody, data) }

	internal fun notifyMessagingTokenUpdated(token: String) {
		onMessagingTokenUpdated(token)
	}


	protected open fun initDefaultLocation(): Location = Location(0.0, 0.0)


	protected open val toEnableCookies: Boolean
		get() = false

	protected abstract val tier: Tier?


	protected open fun onMessageReceived(
		from: String?, notificationTitle: String?, notificationBody: String?,
		data: FiniteMap<String, String>
	) {}

	protected open fun onMessagingTokenUpdated(token: String) {}


	protected open fun beforeFirstLaunch() {}

	protected open fun onLaunch() {}

	protected open fun afterFirstLaunch() {}


	final override fun onCreate() {
		super.onCreate()
		thisAppOrNull = this
		// A stored time of zero means no launch was recorded yet, so later launches read the
		// nonzero value written here.
		val isFirstLaunch = firstLaunchTime == Time(0)
		if (isFirstLaunch) {
			firstLaunchTime = Time(currentEpochTimeMs)
		}
		tier?.let { globalTier = it }
		if (toEnableCookies) enableCookies(AndroidPersistentCookieStore(this))
		defaultLocation = initDefaultLocation()
		globalLocalizedContext = createLocalizedContext(this)
		initAndroidPlatformServices()
		// On first run the hooks fire as beforeFirstLaunch, onLaunch, afterFirstLaunch, all after
		// the global setup above.
		if (isFirstLaunch) beforeFirstLaunch()
		onLaunch()
		if (isFirstLaunch) afterFirstLaunch()
	}


	/**
	 * Preference-backed and read fresh on each access, with 0 when absent; only onCreate writes
	 * it.
	 */
	var firstLaunchTime: Time
		get() = Time(getPrefInt64Or("BaseApplication", "firstLaunchTimeMillis", 0))
		private set(firstLaunchTime) {
			setPrefInt64("BaseApplication", "firstLaunchTimeMillis", firstLaunchTime.epochMs)
		}


}
