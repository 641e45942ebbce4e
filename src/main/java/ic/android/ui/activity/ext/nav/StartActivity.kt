/*
 * Extension functions on Context that open an Activity by its class, with an optional launch mode
 * and extras. Every overload converts its arguments and forwards to the first function. The first
 * function logs the request, builds an explicit Intent, sets task flags according to the mode,
 * attaches the extras and calls Context.startActivity. When no mode is given, the default is
 * AddToCurrentTask, and when no extras are given, an empty Bundle is used.
 */
package ic.android.ui.activity.ext.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import ic.android.util.bundle.Bundle
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger

import kotlin.reflect.KClass

inline fun Context.startActivity(

	activityClass: Class<out Activity>,
	mode: StartActivityMode,
	extras: Bundle = Bundle()

) {

	val logger = globalLogger
	val level = LogLevel.Debug
	// The message string is built only when Debug is enabled, so a disabled level costs just this
	// check.
	if (logger.isLogLevelEnabled(level)) {
		val message = "startActivity ${activityClass.name} mode: $mode, extras: $extras"
		// Log writes are serialized through the logger's mutex
		val mutex = (logger as Mutable).mutex
		mutex.seize()
		// The release is in finally, so an exception from implementLog cannot leave the mutex
		// held.
		try {
			logger.implementLog(level, "ActivityNavigation", message)
		} finally {
			mutex.release()
		}
	}

	val intent = Intent(this, activityClass)

	when (mode) {

		// No flags are added, so the new activity joins the caller's task.
		StartActivityMode.AddToCurrentTask -> { }

		StartActivityMode.StartInNewTask -> {

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			// MULTIPLE_TASK together with NEW_TASK opens a fresh task even when a task for this
			// activity already exists.
			intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

		}

	}


	intent.putExtras(extras)

	startActivity(intent)

}



fun Context.startActivity(

	activityClass: Class<out Activity>,
	extras: Bundle

) {

	startActivity(

		activityClass = activityClass,
		mode = StartActivityMode.AddToCurrentTask,
		extras = extras

	)

}



fun Context.startActivity(

	activityClass: Class<out Activity>

) {

	startActivity(

		activityClass = activityClass,
		mode = StartActivityMode.AddToCurrentTask,
		extras = Bundle()

	)

}



/**
 * The KClass overloads pass activityClass.java on to the Class-based version.
 */
fun Context.startActivity(

	activityClass: KClass<out Activity>,
	mode: StartActivityMode = StartActivityMode.AddToCurrentTask,
	extras: Bundle = Bundle()

) {

	startActivity(

		activityClass = activityClass.java,
		mode = mode,
		extras = extras

	)

}



fun Context.startActivity(

	activityClass: KClass<out Activity>,
	extras: Bundle = Bundle()

) {

	startActivity(

		activityClass = activityClass.java,
		mode = StartActivityMode.AddToCurrentTask,
		extras = extras

	)

}



/**
 * Pairs such as "id" to 5 are packed into a Bundle by Bundle(*extras) before forwarding.
 */
fun Context.startActivity(

	activityClass: KClass<out Activity>,
	mode: StartActivityMode = StartActivityMode.AddToCurrentTask,
	vararg extras: Pair<String, Any?>

) {

	startActivity(

		activityClass = activityClass.java,
		mode = mode,
		extras = Bundle(*extras)

	)

}



fun Context.startActivity(

	activityClass: KClass<out Activity>,
	vararg extras: Pair<String, Any?>

) {

	startActivity(

		activityClass = activityClass.java,
		extras = Bundle(*extras),
		mode = StartActivityMode.AddToCurrentTask

	)

}



fun Context.startActivity(

	activityClass: KClass<out Activity>

) {

	startActivity(

		activityClass = activityClass.java,
		mode = StartActivityMode.AddToCurrentTask,
		extras = Bundle()

	)

}



/**
 * The reified type lets callers write startActivity<SomeActivity>() without passing a class.
 */
inline fun <reified ActivityType : Activity> Context.startActivity() {

	startActivity(

		activityClass = ActivityType::class.java,
		mode = StartActivityMode.AddToCurrentTask,
		extras = Bundle()

	)

}



inline fun <reified ActivityType : Activity> Context.startActivity(

	vararg extras: Pair<String, Any?>

) {

	startActivity(

		activityClass = ActivityType::class.java,
		mode = StartActivityMode.AddToCurrentTask,
		extras = Bundle(*extras)

	)

}
