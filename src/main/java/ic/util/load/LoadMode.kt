package ic.util.load

import ic.util.time.duration.Duration

/**
 * Where a load takes its value from: the cache, the remote source, or one before the other.
 */
sealed class LoadMode {

	/**
	 * A cached value younger than expireDuration is taken; else the source is loaded and cached.
	 */
	class CacheFirst(val expireDuration: Duration) : LoadMode() {
		companion object {
			val Default = CacheFirst(Duration.Forever)
		}
	}

	/**
	 * The source is loaded and cached; if it fails, a cached value younger than expireDurationMs
	 * is taken.
	 */
	class RemoteFirst(val expireDurationMs: Long) : LoadMode()

	/**
	 * Only a cached value younger than expireDurationMs is taken; the source is never loaded.
	 */
	class CacheOnly(val expireDurationMs: Long) : LoadMode()

	/**
	 * The source is loaded and cached; the cache is never read.
	 */
	object RemoteOnly : LoadMode()

}
