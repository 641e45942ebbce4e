/*
 * A concrete Activity forwards its lifecycle callbacks to this delegate, and the subclass maps
 * each abstract super* method to the matching platform super call. Each on* method does its
 * bookkeeping around that call: the global activity registry, the open and resumed flags, the
 * keyboard and location state carried from onPause to onResume, and decoding of activity results.
 * Calls to finish can be held back by a defer counter. While the keyboard is shown, finishing
 * waits 256 ms, and that wait is registered as a task so cancelTasks in onDestroy can stop it.
 */
package ic.android.ui.activity.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View

import ic.android.app.thisAppOrNull
import ic.android.ui.activity.AbstractActivity
import ic.android.ui.activity.all.allActivities
import ic.android.ui.activity.all.lastForegroundActivity
import ic.android.ui.activity.ext.safeRecreate
import ic.android.ui.activity.ext.keyboard.hideKeyboard
import ic.android.ui.activity.ext.keyboard.showKeyboard
import ic.android.ui.activity.impl.location.startListenLocation
import ic.android.util.handler.globalHandler
import ic.base.reflect.extends
import ic.base.reflect.getClassByNameOrNull
import ic.design.task.scope.BaseTaskScope
import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import ic.stream.input.fromis.ByteInputFromInputStream
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.util.log.logD
import ic.util.log.logW

import java.io.FileNotFoundException

import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE", "FunctionName")
abstract class ActivityImpl: BaseTaskScope() {

	abstract val activity: Activity

	/**
	 * Throws ClassCastException if activity is not an AbstractActivity; onBackPressed,
	 * onActivityResult and onSaveInstanceState all go through this cast.
	 */
	val abstractActivity: AbstractActivity inline get() = activity as AbstractActivity

	val onInsetsChangedActions: EditableSet<Action> = DefaultEditableSet()

	abstract fun superAttachBaseContext(newBase: Context)

	fun onCreate(stateBundle: Bundle?) {

		// Only the first created activity sets the app reference; later ones leave it unchanged.
		if (thisAppOrNull == null) thisAppOrNull = activity.application

		// Registered before superOnCreate, so the activity is already in allActivities while the
		// subclass sets itself up.
		allActivities.add(activity)

		superOnCreate(stateBundle)

		// isOpen becomes true only after superOnCreate returns; if it throws, the flag stays
		// false.
		_isOpen = true
	}

	abstract fun superOnCreate(stateBundle: Bundle?)

	fun onStart() {
		superOnStart()
	}

	abstract fun superOnStart()

	fun onResume() {

		lastForegroundActivity = activity

		isResumed = true

		// Exceptions from superOnResume are logged and swallowed, so the recreate, keyboard and
		// location steps below still run.
		try {
			superOnResume()
		} catch (e: Exception) {
			logW("Uncaught") { e }
		}

		// A pending recreate takes precedence, and the keyboard and location are not restored in
		// that case.
		if (isScheduledToRecreate) {
			activity.safeRecreate()
			return
		}

		onResumeKeyboard()

		// Restarts location listening that onPause stopped.
		if (wasListeningLocationWhileResumed) {
			startListenLocation()
		}

	}

	abstract fun superOnResume()

	fun onPause() {

		// For example, if listening is on, this becomes true, the pending task and listener are
		// dropped, and the next onResume calls startListenLocation.
		wasListeningLocationWhileResumed = isListeningLocation

		if (wasListeningLocationWhileResumed && isListeningLocation) {

			isListeningLocation = false

			delayedListenLocationTask?.apply {
				cancel()
				delayedListenLocationTask = null
			}

			locationListener?.apply {
				// Failures while removing updates are ignored, so the pause still completes.
				try {
					locationManager.removeUpdates(this)
				} catch (t: Throwable) {}
				locationListener = null
			}

		}

		superOnPause()

		onPauseKeyboard()

		isResumed = false
	}

	abstract fun superOnPause()

	fun onStop() {
		superOnStop()
	}

	abstract fun superOnStop()

	fun onDestroy() {

		if (lastForegroundActivity === activity) {
			lastForegroundActivity = null
		}

		_isOpen = false

		// Cancels tasks registered through notifyTaskStarted, including a delayed finish that is
		// still waiting for the keyboard.
		cancelTasks()

		superOnDestroy()

		// The activity is removed from the registry only after superOnDestroy returns.
		allActivities.remove(activity)
	}

	abstract fun superOnDestroy()

	final override val isOpen get() = _isOpen

	private var _isOpen = false

	fun onBackPressed() {

		activity.hideKeyboard()

		// Only the most recently pushed blocking action runs; the activity's own onBackButton runs
		// only when the stack is empty.
		when {
			onBackButtonBlockingActionsStack.isEmpty() -> {
				abstractActivity.onBackButton()
			}
			else -> {
				onBackButtonBlockingActionsStack.last().invoke()
			}
		}

	}

	abstract fun superOnBackPressed()

	/**
	 * Counts deferFinish calls. For example, after two deferFinish calls and then finish, the
	 * first undeferFinish leaves 1 and returns, and the second reaches 0 and finishes.
	 */
	private var finishDeferCount = 0

	private var isFinishPending = false

	fun deferFinish() {
		finishDeferCount++
	}

	fun undeferFinish() {

		finishDeferCount--

		if (!isFinishPending) return

		if (finishDeferCount > 0) return

		implementFinish()
	}

	private fun implementFinish() {

		when {
			// When the keyboard is up, it is hidden and the real finish is posted 256 ms later
			// instead of running now.
			isKeyboardShown -> {

				activity.hideKeyboard()

				// The Ref holders let the runnable and the Cancelable share the canceled flag and
				// the task object, even though the Cancelable is created after the runnable.
				val task = Ref.ObjectRef<Cancelable>()
				val isCanceled = Ref.BooleanRef()

				// Gives the keyboard time to hide before the activity finishes
				val runnable = PostDelayedFinishRunnable(isCanceled, task, this, this)

				globalHandler.postDelayed(runnable, 256L)

				// Setting the flag as well as removing the callback stops the finish even if the
				// runnable has already been dequeued.
				task.element = object : Cancelable {
					override fun cancel() {
						isCanceled.element = true
						globalHandler.removeCallbacks(runnable)
					}
				}

				// Registering the task lets cancelTasks abort the pending finish; the runnable
				// reports it finished when it fires.
				notifyTaskStarted(task.element ?: return)

			}
			else -> {
				superFinish()
			}
		}

	}

	fun finish() {

		isFinishPending = true

		if (finishDeferCount > 0) return

		implementFinish()
	}

	abstract fun superFinish()

	fun startActivityForResult(intent: Intent, requestCode: Int) {
		// Marks this activity as the one that started the request; the flag goes with the next
		// generic result and is then cleared.
		isOriginalActivity = true
		superStartActivityForResult(intent, requestCode)
	}

	fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
		isOriginalActivity = true
		superStartActivityForResult(intent, requestCode, options)
	}

	abstract fun superStartActivityForResult(intent: Intent, requestCode: Int)
	abstract fun superStartActivityForResult(intent: Intent, requestCode: Int, options: Bundle?)

	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

		// The super call runs for every result, including canceled ones.
		superOnActivityResult(requestCode, resultCode, data)

		when (resultCode) {
			Activity.RESULT_CANCELED -> return
		}

		// Results without data are ignored for every request code.
		val result = data ?: return

		when (requestCode) {
			// For the image picker request, the URI is opened and decoded into a Bitmap. A missing
			// file and undecodable data each get their own callback.
			4098 -> {

				when (resultCode) {
					Activity.RESULT_OK -> {}
					else -> return
				}

				val uri: Uri = result.data ?: return

				val inputStream = try {
					activity.contentResolver.openInputStream(uri) ?: return
				} catch (_: FileNotFoundException) {
					abstractActivity.onSelectedImageNotExists()
					return
				}

				// use closes the stream once decoding ends.
				val bitmap: Bitmap? = inputStream.use { BitmapFactory.decodeStream(it) }

				if (bitmap == null) {
					abstractActivity.onUnableToParseSelectedImage()
					return
				}

				abstractActivity.onImageSelected(bitmap)
			}

			// For the file picker request, the stream is passed to onFileSelected still open, and
			// a missing file is ignored without a callback.
			4097 -> {

				when (resultCode) {
					Activity.RESULT_OK -> {}
					else -> return
				}

				val uri: Uri = result.data ?: return

				val inputStream = try {
					activity.contentResolver.openInputStream(uri) ?: return
				} catch (_: FileNotFoundException) {
					return
				}

				abstractActivity.onFileSelected(ByteInputFromInputStream(inputStream))
			}

			else -> {

				// For any other code, the extras must name a loadable Activity subclass under
				// "activityClassName"; otherwise the result is dropped.
				val bundle: Bundle? = result.extras

				val activityClassName =
					bundle?.getString("activityClassName")
						?: return

				val activityClass =
					getClassByNameOrNull<Activity>(activityClassName)
						?: return

				if (!activityClass.extends(Activity::class)) {
					logW("Activity.onActivityResult") {
						"Class is not Activity. activityClassName: $activityClassName"
					}
					return
				}

				logD("ActivityNavigation") {
					"onActivityResult ${activity::class.qualifiedName ?: "Unknown"} " +
							"activityClass: $activityClassName, result: $bundle"
				}

				// Both overloads are notified: one with the Kotlin class, one with the Java class
				// and the origin flag.
				abstractActivity.onActivityResult(activityClass.kotlin, bundle)

				abstractActivity.onActivityResult(activityClass, bundle, isOriginalActivity)

				isOriginalActivity = false

			}
		}

	}

	abstract fun superOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

	internal var isResumed = false
	internal var isListeningLocation = false
	internal var isScheduledToRecreate = false

	private var isKeyboardShownWhenPaused = false

	private fun onResumeKeyboard() {

		if (isKeyboardShownWhenPaused) {

			logD("ActivityImpl") {
				"$activity Resuming Activity. Keyboard was shown when paused. Showing keyboard"
			}

			activity.showKeyboard()
		}

	}

	private fun onPauseKeyboard() {

		// A snapshot is taken before the flag is cleared, so onResumeKeyboard can reopen the
		// keyboard.
		isKeyboardShownWhenPaused = isKeyboardShown

		if (isKeyboardShownWhenPaused) {

			logD("ActivityImpl") {
				"$activity Pausing Activity. Keyboard has been shown."
			}

		}

		// Cleared so that a finish while paused skips the keyboard delay.
		isKeyboardShown = false
	}

	internal var wasListeningLocationWhileResumed = false

	var isKeyboardShown = false
		internal set

	private var isOriginalActivity = false

	internal fun onSaveInstanceState(stateBundle: Bundle) {
		superOnSaveInstanceState(stateBundle)
		// Platform state is saved first, then the activity's own state is added to the same
		// bundle.
		abstractActivity.saveStateToBundle(stateBundle)
	}

	abstract fun superOnSaveInstanceState(stateBundle: Bundle)

	abstract fun superOnRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	)

	abstract fun superSetContentView(view: View)

	var topInsetPx = 0
	var bottomInsetPx = 0

	var heightPx = 0
	var widthPx = 0

	var keyboardHidingTask: Cancelable? = null

	internal var delayedListenLocationTask: Cancelable? = null

	/**
	 * Works as a stack: entries are pushed at the end, and onBackPressed invokes the last one.
	 */
	internal val onBackButtonBlockingActionsStack = mutableListOf<() -> Unit>()
	val onKeyboardStateChangedActions: EditableSet<Action> = DefaultEditableSet()


	internal var locationListener: LocationListener? = null

	private var locationManagerField: LocationManager? = null

	/**
	 * The system service is fetched on first access and cached after that, so the activity must
	 * already have a context.
	 */
	internal val locationManager: LocationManager get() {
		var locationManager = locationManagerField
		if (locationManager == null) {
			locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
			locationManagerField = locationManager
		}
		return locationManager
	}

}
