/*
 * Wraps an inner Mutex and logs each seize attempt, its success and each release under the "Mutex"
 * tag, so time spent blocked on a lock shows in the log.
 */
package ic.parallel.mutex.log

import ic.math.rand.randomInt64
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.Logger
import ic.util.log.StackTraceThrowable
import ic.util.log.globalLogger
import ic.util.text.numbers.hex.int64ToFixedSizeHexString

class LogMutex(
	private val name : String = int64ToFixedSizeHexString(randomInt64()),
	private val logger: Logger = globalLogger,
	private val logLevel: LogLevel = LogLevel.Debug,
	private val toEnableStackTrace: Boolean = false
) : Mutex {

	private val mutex = Mutex()

	override fun seize() {
		// A fresh random id for each call pairs a seize attempt with its Success line.
		val uid = int64ToFixedSizeHexString(randomInt64())
		if (toEnableStackTrace) {
			logger.log(logLevel, "Mutex") { "$name Seize $uid\n" + StackTraceThrowable().stackTraceToString() }
		} else {
			logger.log(logLevel, "Mutex") { "$name Seize $uid" }
		}
		mutex.seize()
		// Logged only after the inner seize returns, so a Seize line with no matching Success
		// means that call is still blocked.
		logger.log(logLevel, "Mutex") { "$name Seize $uid Success" }
	}

	override fun release() {
		logger.log(logLevel, "Mutex") { "$name Release" }
		mutex.release()
	}
}
