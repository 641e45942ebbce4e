package ic.util.load

import ic.util.time.duration.Duration

/**
 * Where a cached job takes its output from: expireDurationMs is how old a cached output may be and
 * still be used.
 */
sealed class LoadMode {

	/**
	 * A fresh enough cached output, else the job.
	 */
	class CacheFirst (val expireDurationMs: Long = Duration.Forever.inMs) : LoadMode() {

		val expireDuration get() = Duration(expireDurationMs)

		companion object {
			val Default = CacheFirst()
		}

	}

	/**
	 * The job, else a fresh enough cached output.
	 */
	class RemoteFirst (val expireDurationMs: Long = Duration.Forever.inMs) : LoadMode()

	object RemoteOnly : LoadMode()

	class CacheOnly (val expireDurationMs: Long = Duration.Forever.inMs) : LoadMode()

}
