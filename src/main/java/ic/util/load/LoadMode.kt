package ic.util.load

import ic.util.time.duration.Duration

/**
 * Where a load takes its value from: the cache, the remote source, or one before the other.
 * expireDurationMs is how old a cached value may be and still be used.
 */
sealed class LoadMode {

	/**
	 * A cached value younger than expireDuration is taken; else the source is loaded and cached.
	 */
	class CacheFirst (val expireDurationMs: Long = Duration.Forever.inMs) : LoadMode() {

		val expireDuration get() = Duration(expireDurationMs)

		companion object {
			val Default = CacheFirst()
		}

	}

	/**
	 * The source is loaded and cached; if it fails, a cached value younger than expireDurationMs
	 * is taken.
	 */
	class RemoteFirst (val expireDurationMs: Long = Duration.Forever.inMs) : LoadMode()

	/**
	 * The source is loaded and cached; the cache is never read.
	 */
	object RemoteOnly : LoadMode()

	/**
	 * Only a cached value younger than expireDurationMs is taken; the source is never loaded.
	 */
	class CacheOnly (val expireDurationMs: Long = Duration.Forever.inMs) : LoadMode()

}
