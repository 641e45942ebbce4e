/*
 * Registers a back-button callback on an AbstractActivity and returns a handle whose cancel()
 * unregisters it.
 */
package ic.android.ui.activity.ext

import android.app.Activity

import ic.android.ui.activity.AbstractActivity
import ic.base.throwables.NotSupportedException
import ic.design.task.Task
import ic.ifaces.cancelable.Cancelable

fun Activity.listenBackButtonBlocking(onBackButton: () -> Unit): Cancelable {

    // Only AbstractActivity has the impl stack, so any other activity throws
    // NotSupportedException.Runtime.
    if (this !is AbstractActivity) {
        throw NotSupportedException.Runtime()
    }

    val activity = this

    activity.impl.onBackButtonBlockingActionsStack.add(onBackButton)

    return object: Task {
        override fun cancel() {
            // Removes this same lambda instance, so callers must keep the returned handle to
            // unregister it.
            activity.impl.onBackButtonBlockingActionsStack.remove(onBackButton)
        }
    }

}
