/*
 * Calls the callback once at once with the current state, then adds it to an AbstractActivity's
 * change actions. The returned Task removes it again. For other activities only that first call
 * happens.
 */
package ic.android.ui.activity.ext.keyboard

import android.app.Activity
import ic.android.ui.activity.AbstractActivity
import ic.design.task.Task
import ic.ifaces.action.Action

fun Activity.listenKeyboardState(
    onKeyboardStateChanged: () -> Unit
): Task {

    onKeyboardStateChanged()

    val action = object : Action {
        override fun run() { onKeyboardStateChanged() }
    }

    if (this is AbstractActivity) {
        impl.onKeyboardStateChangedActions.addIfNotExists(action)
    }

    return object : Task {
        override fun cancel() {
            val activity = this@listenKeyboardState
            if (activity is AbstractActivity) {
                activity.impl.onKeyboardStateChangedActions.removeIfExists(action)
            }
        }
    }

}
