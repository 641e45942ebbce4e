/*
 * Runs the deferred finish of an ActivityImpl after the keyboard delay.
 */
package ic.android.ui.activity.impl

import ic.design.task.scope.TaskScope
import ic.ifaces.cancelable.Cancelable

import kotlin.jvm.internal.Ref

internal class PostDelayedFinishRunnable(
	private val isCanceled: Ref.BooleanRef,
	private val task: Ref.ObjectRef<Cancelable>,
	private val scope: TaskScope,
	private val activity: ActivityImpl
): Runnable {

	override fun run() {
		// Skips the run if cancelled; otherwise it ends the task in the scope before finishing.
		if (isCanceled.element) return
		task.element?.let { scope.notifyTaskFinished(it) }
		activity.superFinish()
	}

}
