package ic.design

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs what background threads post to the main looper until condition holds, for at most 5 s.
 */
internal fun onMainLooperUntil(condition: () -> Boolean) {
	val end = System.currentTimeMillis() + 5000
	while (!condition()) {
		check(System.currentTimeMillis() < end)
		shadowOf(Looper.getMainLooper()).idle()
		Thread.sleep(5)
	}
}
