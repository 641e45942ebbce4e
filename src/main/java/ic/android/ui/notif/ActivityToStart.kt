package ic.android.ui.notif

import android.app.Activity
import android.os.Bundle

/**
 * The activity a tap on a notification opens, with its extras.
 */
class ActivityToStart (
	val activityClass: Class<out Activity>,
	val extras: Bundle = Bundle()
)
